/*
 * Robolectric tests that start the home launcher under a chosen installed version name, then
 * follow the drawer's hotline dialog and the update offer. launcher sets the package's versionName
 * and stores user id 2 before starting, so the server's version reply is compared against that
 * name. answer plays the system permission dialog for CALL_PHONE, granting the permission first
 * when allowed. It then hands the result to the activity and settles.
 */
package com.brinodex.www.account;

import static com.brinodex.www.account.Account.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.main3.Main3Activity;
import com.brinodex.www.utils.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import standin.server.StandInServer;

/** From the launcher, as a person runs them: the drawer's service hotline and the update offer a start gets. */
@RunWith(RobolectricTestRunner.class)
public class HotlineVersionTest {

    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    /** The launcher, as the installed build of this version starts it for 李工 after the login. */
    private static Main3Activity launcher(String versionName) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's package info is mutable, so this versionName is what the app reads as its
        // own version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
        SpUtils.addString("id", "2");
        return Account.start(Main3Activity.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Answers the open permission request as the system dialog does. */
    private static void answer(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Fails at once if the pending request asks for anything but the phone permission.
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        if (allow) {
            // Granted before the result arrives, so a permission check made inside the callback
            // passes.
            shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        Account.settle();
    }

    @Test
    public void theHotlineIsFetchedShownAndDialledWithThePermission() {
        Main3Activity home = launcher("2.0.0");
        // ll_left opens the drawer, and ll_service opens the hotline dialog, which is found by its
        // fragment tag.
        tap(home.findViewById(R.id.ll_left));
        tap(home.findViewById(R.id.ll_service));
        DialogFragment hotline = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("AirlinesPhone");
        View view = hotline.requireView();
        // The number shown is the one fetched from the server.
        assertEquals("400-860-3721", text(view, R.id.tv_phone));

        // refused: the home's own answer, a dialog that points to the settings
        tap(view.findViewById(R.id.tv_call));
        answer(home, false);
        assertEquals("拨打电话需要用到您的电话权限，立即前往设置打开电话权限",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_showdialog_text));

        // The second tap asks again; allowing it dials directly with ACTION_CALL and dismisses the
        // hotline dialog.
        tap(view.findViewById(R.id.tv_call));
        answer(home, true);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-860-3721", call.getDataString());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("AirlinesPhone"));
    }

    @Test
    public void anOlderVersionIsOfferedTheUpdateWhichDownloadsWithProgress() throws Exception {
        Main3Activity current = launcher("2.1.0");
        // 2.1.0 is the server's latest version, so that start gets no offer fragment.
        assertNull(current.getSupportFragmentManager().findFragmentByTag("UploadDialogFragment"));

        Main3Activity home = launcher("2.0.0");
        // A 2.0.0 start gets the offer, titled with the new version and carrying its notes.
        DialogFragment offer = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("UploadDialogFragment");
        View view = offer.requireView();
        assertEquals("发现新版本 V2.1.0", text(view, R.id.tv_title));
        assertTrue(text(view, R.id.tv_msg).contains("新增报价单导出"));

        tap(view.findViewById(R.id.versionchecklib_version_dialog_commit));
        // Committing dismisses the offer and opens the download popup, the app's newest popup
        // window.
        assertFalse(offer.isAdded());
        PopupWindow download = shadowOf(home.getApplication()).getLatestPopupWindow();
        View pop = download.getContentView();
        // Polls at most 50 settle rounds, about 10 s, until the title reports completion.
        Account.settleUntil(() -> text(pop, R.id.tv_title).equals("下载完成"));
        assertTrue(download.isShowing());
        assertEquals(100, ((ProgressBar) pop.findViewById(R.id.pb_progress)).getProgress());
        // The saved file is named after the version and sits in the public Downloads directory;
        // the popup shows its path.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "brinodex-2.1.0.apk");
        assertEquals("已保存到 " + apk.getAbsolutePath(), text(pop, R.id.tv_progress));
        // the 2.1.0 release the server sends for the version 2.0.0 start
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("2.1.0 1. 新增报价单导出"));
    }
}
