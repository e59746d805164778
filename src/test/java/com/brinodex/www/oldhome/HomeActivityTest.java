package com.brinodex.www.oldhome;

import static com.brinodex.www.Server.table;
import static com.brinodex.www.oldhome.OldHome.count;
import static com.brinodex.www.oldhome.OldHome.find;
import static com.brinodex.www.oldhome.OldHome.home;
import static com.brinodex.www.oldhome.OldHome.row;
import static com.brinodex.www.oldhome.OldHome.started;
import static com.brinodex.www.oldhome.OldHome.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.adapter.main.AllSeriesAdrpter;
import com.brinodex.www.ui.main.AdvertActivity;
import com.brinodex.www.ui.main.CableMarketActivity;
import com.brinodex.www.ui.main.ExecutiveStandardActivity;
import com.brinodex.www.ui.main.HomeActivity;
import com.brinodex.www.ui.main.LogisticsInforActivity;
import com.brinodex.www.ui.main.PriceActivity;
import com.brinodex.www.ui.me.RawMaterialActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import standin.device.Idle;
import standin.server.StandInServer;

/** The oldest home: start-up, the menu, the right drawer, leaving, and the forced update. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeActivityTest {

    /** A build as new as the server's newest release: no update is offered. */
    static final String CURRENT = "2.1.0";

    /**
     * The server starts only once, and its tables keep rows written by earlier tests.
     */
    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    private static TabLayout tabs(HomeActivity home) {
        return home.findViewById(R.id.tab_layout);
    }

    @Test
    public void startFillsTheDrawerWithTheUserAndShowsTheCategoriesAsTabs() {
        HomeActivity home = home("1", CURRENT);
        // Each row of the server's home_classes table becomes one tab, in order.
        assertEquals(table("home_classes").size(), tabs(home).getTabCount());
        assertEquals("电力电缆", tabs(home).getTabAt(0).getText().toString());
        View drawer = ((NavigationView) home.findViewById(R.id.left_nv)).getHeaderView(0);
        assertEquals("张经理", ((TextView) drawer.findViewById(R.id.name_tv)).getText().toString());
        // For user "1", the drawer header shows the management entry and hides the login button.
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.rl_management).getVisibility());
        assertEquals(View.GONE, drawer.findViewById(R.id.login_bt).getVisibility());
        RecyclerView all = home.findViewById(R.id.all_series_rv);
        assertEquals(table("home_classes").size(), ((AllSeriesAdrpter) all.getAdapter()).getData().size());
    }

    @Test
    public void loggedOutTheLoginOpens() {
        HomeActivity home = home(null, CURRENT);
        // With no user, the login screen starts, yet the categories still load.
        started(home, com.brinodex.www.ui.login.MainLoginActivity.class);
        assertEquals(table("home_classes").size(), tabs(home).getTabCount());
    }

    @Test
    public void aRestrictedAccountIsToldAndTheMenuRefusesIt() {
        HomeActivity home = home("3", CURRENT);
        assertEquals("该账号已被限制", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tabs(home).getTabCount());
        // Clearing the toasts ensures that the next check sees a toast caused by the tap and not
        // the one shown at start-up.
        ShadowToast.reset();
        tap(row(home.findViewById(R.id.rv_horizontal), 1));
        assertEquals("该账号已被限制", ShadowToast.getTextOfLatestToast());
        // The refused tap starts no screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkTheNoNetworkPageShowsAndReloadingRetries() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the home shows its no-network page and no tabs.
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeActivity home = home("1", CURRENT);
        View reload = find(home.findViewById(R.id.loading_layout), "重新加载");
        assertTrue(reload != null);
        assertEquals(0, tabs(home).getTabCount());
        // Reloading only succeeds once a connected Wi-Fi network is reported.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        tap(reload);
        assertEquals(table("home_classes").size(), tabs(home).getTabCount());
    }

    @Test
    public void theMenuOpensEachFeatureAndLogsEachClick() {
        HomeActivity home = home("1", CURRENT);
        RecyclerView menu = home.findViewById(R.id.rv_horizontal);
        // Baseline for user 1's click rows, since earlier tests may already have added some.
        int logged = count("user_clicks", "user_id", "1");
        tap(row(menu, 0));
        assertEquals("0", started(home, RawMaterialActivity.class).getStringExtra("rawMaterial"));
        tap(row(menu, 1));
        started(home, PriceActivity.class);
        tap(row(menu, 2));
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list.isShowing());
        assertTrue(find(list.getWindow().getDecorView(), "电阻表") != null);
        // The list dialog is dismissed so that later taps reach the menu.
        list.dismiss();
        tap(row(menu, 3));
        started(home, ExecutiveStandardActivity.class);
        tap(row(menu, 4));
        started(home, AdvertActivity.class);
        tap(row(menu, 6));
        started(home, LogisticsInforActivity.class);

        // the market asks for the permissions first and opens once they are granted
        tap(row(menu, 5));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        OldHome.grantAll();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // new int[n] is all zeros, and 0 is PERMISSION_GRANTED, so every permission reads as
        // granted.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Idle.settle();
        started(home, CableMarketActivity.class);
        // Seven taps log seven rows, one per click type from "1" to "7".
        assertEquals(logged + 7, count("user_clicks", "user_id", "1"));
        for (String type : new String[]{"1", "2", "3", "4", "5", "6", "7"}) {
            assertTrue(type, count("user_clicks", "user_id", "1", "type", type) > 0);
        }
    }

    @Test
    public void theRightDrawerJumpsToACategoryAndMarksTheCurrentOne() {
        HomeActivity home = home("1", CURRENT);
        // Selecting tab 2 first lets the drawer mark that category as current.
        tabs(home).getTabAt(2).select();
        Idle.settle();
        DrawerLayout drawers = home.findViewById(R.id.activity_main);
        View right = home.findViewById(R.id.right_nv);
        tap(home.findViewById(R.id.view_bac));
        // One second of looper time lets the drawer finish opening.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(drawers.isDrawerOpen(right));
        RecyclerView all = home.findViewById(R.id.all_series_rv);
        AllSeriesAdrpter adapter = (AllSeriesAdrpter) all.getAdapter();
        assertTrue(adapter.getData().get(2).isSelect());
        assertFalse(adapter.getData().get(0).isSelect());

        int logs = count("click_logs", "kind", "home_class", "target_id", "5", "user_id", "1");
        // Row 4 jumps to tab 4, closes the drawer and logs one home_class click for target "5".
        tap(row(all, 4));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Idle.settle();
        assertEquals(4, tabs(home).getSelectedTabPosition());
        assertFalse(drawers.isDrawerOpen(right));
        assertEquals(logs + 1, count("click_logs", "kind", "home_class", "target_id", "5", "user_id", "1"));
    }

    /**
     * Real time has to pass as well as looper time. An interrupt becomes an unchecked failure.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void back(HomeActivity home) {
        // Back is sent as a down event followed by an up event, like a key press.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Idle.settle();
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        HomeActivity home = home("1", CURRENT);
        back(home);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // the app reads the wall clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // After 2.1 s, more than the 2 s window, the next back counts as a first press again.
        sleep(2100);
        back(home);
        assertFalse(home.isFinishing());
        // This back is within the window of the previous one, so the activity finishes.
        back(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aForcedUpdateShowsTheDialogAndDownloadsInsteadOfLoadingTheCategories() {
        // Version 2.0.0 is older than the server's newest release, so the forced update dialog
        // replaces loading the categories.
        HomeActivity home = home("1", "2.0.0");
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(((TextView) update.findViewById(R.id.tv_msg)).getText().toString().contains("报价单"));
        assertEquals(0, tabs(home).getTabCount());
        File apk = new File(Environment.getExternalStorageDirectory() + "/ALLEN/AllenVersionPath2", home.getPackageName() + ".apk");
        tap(update.findViewById(R.id.versionchecklib_version_dialog_commit));
        assertFalse(update.isShowing());
        // The download has to exceed 60 × 1024 = 61440 bytes, and the tabs stay empty.
        assertTrue(apk.length() > 60 * 1024);
        assertEquals(0, tabs(home).getTabCount());
    }

    @Test
    public void closingTheForcedUpdateLeavesTheApp() {
        HomeActivity home = home("1", "2.0.0");
        // Cancelling a forced update finishes the home activity.
        ShadowDialog.getLatestDialog().cancel();
        Idle.settle();
        assertTrue(home.isFinishing());
    }
}
