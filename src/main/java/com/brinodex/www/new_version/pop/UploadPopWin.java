/*
 * Downloads a file from a URL into the public Downloads folder and shows its progress in a pop
 * that only its own button closes. The OkHttp call starts in the constructor and runs on OkHttp's
 * threads; save streams the body to disk, and both save and finished post every view change to the
 * main thread through one Handler. Dismissing cancels the call, and finished checks for that, so a
 * cancelled download leaves the views as they are.
 */
package com.brinodex.www.new_version.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinodex.www.R;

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
 * 新版本下载：弹出后立即从 url 下载安装包到下载目录，显示进度；“取消”停止下载并关闭。
 */
public class UploadPopWin extends PopupWindow {

    /**
     * OkHttp callbacks run off the main thread, so all view updates go through this main-looper
     * Handler.
     */
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final TextView tvTitle;
    private final ProgressBar pbProgress;
    private final TextView tvProgress;
    private final TextView tvCancel;
    private final Call mCall;

    public UploadPopWin(Activity activity, String url) {
        super(View.inflate(activity, R.layout.pop_upload, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        // Not outside-touchable, so only the cancel button closes the pop.
        setOutsideTouchable(false);
        View view = getContentView();
        tvTitle = view.findViewById(R.id.tv_title);
        pbProgress = view.findViewById(R.id.pb_progress);
        tvProgress = view.findViewById(R.id.tv_progress);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> dismiss());
        // The file name is the text after the last '/', e.g. "app.apk" for a URL ending in
        // "/app.apk"; a URL ending in '/' gives an empty name and falls back to "update.apk".
        String name = url.substring(url.lastIndexOf('/') + 1);
        final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                name.isEmpty() ? "update.apk" : name);
        mCall = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finished(false, file);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        save(body, file);
                        ok = true;
                    }
                } catch (IOException e) {
                    // On a read or write error, including a cancel during the transfer, the
                    // partial file is deleted and ok stays false.
                    file.delete();
                }
                finished(ok, file);
            }
        });
    }

    @Override
    public void dismiss() {
        mCall.cancel();
        super.dismiss();
    }

    private void save(ResponseBody body, File file) throws IOException {
        file.getParentFile().mkdirs();
        // contentLength is -1 when the server sends no length, and progress is then skipped.
        long total = body.contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    // Computed in long, so large files do not overflow; e.g. 4096 of 16384 bytes
                    // gives 25.
                    final int percent = (int) (done * 100 / total);
                    mMain.post(() -> {
                        pbProgress.setProgress(percent);
                        tvProgress.setText(percent + "%");
                    });
                }
            }
        }
    }

    private void finished(final boolean ok, final File file) {
        mMain.post(() -> {
            // A cancelled call also ends here, through onFailure or an error, so this check keeps
            // the closed pop's text unchanged.
            if (mCall.isCanceled()) {
                return;
            }
            if (ok) {
                pbProgress.setProgress(100);
                tvTitle.setText("下载完成");
                tvProgress.setText("已保存到 " + file.getAbsolutePath());
                tvCancel.setText("关闭");
            } else {
                tvTitle.setText("下载失败");
                tvProgress.setText("请检查网络后重试");
                tvCancel.setText("关闭");
            }
        });
    }
}
