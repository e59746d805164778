// Stand-in for CheckVersionLib v2 (com.allenliu.versionchecklib.v2.builder.DownloadBuilder): shows the caller's version dialog and downloads the APK with OkHttp.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * executeMission shows the dialog from the CustomVersionDialogListener. Its view with id
 * "versionchecklib_version_dialog_commit" (an id in the app's layout) starts the download; one
 * with id "versionchecklib_version_dialog_cancel", if present, cancels. Cancelling calls the
 * ForceUpdateListener. The APK is saved under the download path and then offered to an installer.
 * No notification is shown and no service is used.
 */
public class DownloadBuilder {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final UIData uiData;
    private ForceUpdateListener forceUpdateListener;
    private CustomVersionDialogListener customVersionDialogListener;
    private boolean forceRedownload;
    private boolean showDownloadingDialog = true;
    private boolean showDownloadFailDialog = true;
    private String downloadAPKPath;
    private Dialog versionDialog;
    private ProgressDialog downloadingDialog;
    private Call call;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        this.forceUpdateListener = listener;
        return this;
    }

    /** Download again even when the APK file is already there. */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        this.showDownloadingDialog = show;
        return this;
    }

    /** This stand-in never posts a notification. */
    public DownloadBuilder setShowNotification(boolean show) {
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean show) {
        this.showDownloadFailDialog = show;
        return this;
    }

    /** This stand-in downloads in the app's process, never in a service. */
    public DownloadBuilder setRunOnForegroundService(boolean run) {
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String path) {
        this.downloadAPKPath = path;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public void executeMission(final Context context) {
        versionDialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        View commit = findById(context, versionDialog, "versionchecklib_version_dialog_commit");
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    versionDialog.dismiss();
                    download(context);
                }
            });
        }
        View cancel = findById(context, versionDialog, "versionchecklib_version_dialog_cancel");
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    versionDialog.cancel();
                }
            });
        }
        versionDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (forceUpdateListener != null) {
                    forceUpdateListener.onShouldForceUpdate();
                }
            }
        });
        versionDialog.show();
    }

    private static View findById(Context context, Dialog dialog, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    private void download(final Context context) {
        File dir = downloadAPKPath != null ? new File(downloadAPKPath) : context.getExternalCacheDir();
        final File apk = new File(dir, context.getPackageName() + ".apk");
        if (apk.exists() && !forceRedownload) {
            install(context, apk);
            return;
        }
        if (showDownloadingDialog) {
            downloadingDialog = new ProgressDialog(context);
            downloadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            downloadingDialog.setTitle(uiData.getTitle());
            downloadingDialog.setMessage("正在下载...");
            downloadingDialog.setMax(100);
            downloadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancel();
                }
            });
            downloadingDialog.show();
        }
        call = CLIENT.newCall(new Request.Builder().url(uiData.getDownloadUrl()).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                onMain(context, apk, false);
            }

            @Override
            public void onResponse(Call c, Response response) {
                boolean ok = false;
                try {
                    ResponseBody body = response.body();
                    if (response.isSuccessful() && body != null) {
                        save(body, apk);
                        ok = true;
                    }
                } catch (IOException e) {
                    apk.delete();
                } finally {
                    response.close();
                }
                onMain(context, apk, ok);
            }
        });
    }

    private void save(ResponseBody body, File apk) throws IOException {
        apk.getParentFile().mkdirs();
        long total = body.contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    final int percent = (int) (done * 100 / total);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (downloadingDialog != null) {
                                downloadingDialog.setProgress(percent);
                            }
                        }
                    });
                }
            }
        }
    }

    private void onMain(final Context context, final File apk, final boolean ok) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (call == null || call.isCanceled()) {
                    return;
                }
                call = null;
                if (downloadingDialog != null) {
                    downloadingDialog.dismiss();
                    downloadingDialog = null;
                }
                if (ok) {
                    install(context, apk);
                } else if (showDownloadFailDialog) {
                    new AlertDialog.Builder(context)
                            .setMessage("下载失败")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    download(context);
                                }
                            })
                            .show();
                }
            }
        });
    }

    /** Hands the APK to an installer, if the device has one. */
    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /** Stops a running download and closes this mission's dialogs. */
    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        if (downloadingDialog != null) {
            downloadingDialog.dismiss();
            downloadingDialog = null;
        }
        if (versionDialog != null && versionDialog.isShowing()) {
            versionDialog.dismiss();
        }
    }
}
