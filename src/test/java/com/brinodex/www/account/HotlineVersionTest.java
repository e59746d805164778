package com.brinodex.www.account;

import static com.brinodex.www.account.Account.post;
import static com.brinodex.www.account.Account.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brinodex.www.R;
import com.brinodex.www.api.ApiManager;
import com.brinodex.www.dialog.BottomAirlinesPhoneDialog;
import com.brinodex.www.new_version.activity.main_new.IMain2;
import com.brinodex.www.new_version.activity.main_new.Main2Presenter;
import com.brinodex.www.new_version.bean.VersionBean;
import com.brinodex.www.new_version.dialog_frag.UploadDialogFragment;
import com.brinodex.www.new_version.pop.UploadPopWin;
import com.brinodex.www.presenter.main.HomeNewPresenter;
import com.brinodex.www.utils.PrfUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import standin.server.StandInServer;

/** What the homes' drawers and start-up run: the hotline, the version update, the click statistics. */
@RunWith(RobolectricTestRunner.class)
public class HotlineVersionTest {

    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    private static FragmentActivity home() {
        PrfUtils.setWidthPixel(720);
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The service hotline entry, as the homes run it. */
    private static BottomAirlinesPhoneDialog hotline(FragmentActivity home, List<String> refused) {
        BottomAirlinesPhoneDialog[] shown = new BottomAirlinesPhoneDialog[1];
        ApiManager.getInstance().consumerHotline().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
            shown[0] = new BottomAirlinesPhoneDialog();
            shown[0].setData(bean.getData());
            shown[0].show(home.getSupportFragmentManager(), "AirlinesPhone");
            shown[0].setOnClickCallPhone(new BottomAirlinesPhoneDialog.CallBack() {
                @Override
                public void callPhone(String phone) {
                }

                @Override
                public void callPhoneNoPermission(String phone) {
                    refused.add(phone);
                }
            });
        });
        Account.settleUntil(() -> shown[0] != null);
        return shown[0];
    }

    @Test
    public void theHotlineIsFetchedShownAndDialledWithThePermission() {
        FragmentActivity home = home();
        List<String> refused = new ArrayList<>();
        BottomAirlinesPhoneDialog dialog = hotline(home, refused);
        View view = dialog.requireView();
        assertEquals("400-860-3721", ((TextView) view.findViewById(R.id.tv_phone)).getText().toString());

        // no permission: it is asked; refused, the home's own answer runs
        tap(view.findViewById(R.id.tv_call));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        Account.settle();
        assertEquals("[400-860-3721]", refused.toString());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());

        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(view.findViewById(R.id.tv_call));
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-860-3721", call.getDataString());
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }

    @Test
    public void anOlderVersionIsOfferedTheUpdateWhichDownloadsWithProgress() {
        FragmentActivity home = home();
        List<VersionBean.DataBean> offered = new ArrayList<>();
        Main2Presenter presenter = new Main2Presenter(new IMain2() {
            @Override
            public void showUserInfo() {
            }

            @Override
            public void showNewVersion(VersionBean.DataBean bean) {
                offered.add(bean);
            }
        });
        presenter.getVersion("2.1.0");
        Account.settle();
        assertTrue(offered.isEmpty());
        presenter.getVersion("2.0.0");
        Account.settleUntil(() -> !offered.isEmpty());
        assertEquals(1, offered.size());

        // shown as the homes show it: the dialog, then 升级 → storage permission → UploadPopWin
        VersionBean.DataBean bean = offered.get(0);
        UploadDialogFragment fragment = new UploadDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("VersionTitle", bean.getTitle());
        bundle.putString("VersionDesc", bean.getVersion_desc());
        bundle.putString("DownloadUrl", bean.getUrl());
        fragment.setArguments(bundle);
        fragment.show(home.getSupportFragmentManager(), "UploadDialogFragment");
        Account.settle();
        String[] url = new String[1];
        fragment.setOnUploadClickListener(uploadUrl -> url[0] = uploadUrl);
        View view = fragment.requireView();
        assertEquals("发现新版本 V2.1.0", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) view.findViewById(R.id.tv_msg)).getText().toString().contains("报价单"));
        tap(view.findViewById(R.id.versionchecklib_version_dialog_commit));
        assertTrue(url[0], url[0].endsWith("download/brinodex-2.1.0.apk"));

        AppOpsManager ops = (AppOpsManager) home.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode("android:manage_external_storage", Process.myUid(), home.getPackageName(), AppOpsManager.MODE_ALLOWED);
        boolean[] all = new boolean[1];
        XXPermissions.with(home).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> list, boolean b) {
                all[0] = b;
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
            }
        });
        assertTrue(all[0]);
        UploadPopWin pop = new UploadPopWin(home, url[0]);
        pop.showAtLocation(home.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        Account.settle();
        assertTrue(pop.isShowing());
        assertEquals("下载完成", ((TextView) pop.getContentView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(100, ((ProgressBar) pop.getContentView().findViewById(R.id.pb_progress)).getProgress());
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "brinodex-2.1.0.apk");
        assertTrue(apk.length() > 60 * 1024);
    }

    @Test
    public void homeClicksReachTheServerAndAreCounted() {
        String uid = Account.newUser("13900000031");
        List<String> errors = new ArrayList<>();
        HomeNewPresenter presenter = new HomeNewPresenter(errors::add);
        int before = post("api/log/user_click", "type", "5", "user_id", uid, "source", "").getAsJsonObject("data").get("count").getAsInt();
        presenter.homeUserClick(5, Integer.parseInt(uid), "");
        presenter.homeUserClick(5, Integer.parseInt(uid), "");
        Account.settle();
        int after = post("api/log/user_click", "type", "5", "user_id", uid, "source", "").getAsJsonObject("data").get("count").getAsInt();
        assertEquals(before + 3, after);
        assertTrue(errors.isEmpty());

        // a click the server refuses reaches the view's onError with its message
        presenter.homeUserClick(0, Integer.parseInt(uid), "");
        Account.settle();
        assertEquals("[参数错误]", errors.toString());
    }
}
