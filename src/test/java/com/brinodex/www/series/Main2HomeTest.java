/*
 * Drives Main2Activity under Robolectric through the Homes helpers. The checks cover its two
 * pages, switched by title or by swipe, and re-creation on rotation. On the series page they cover
 * the turning adverts, the series tabs and type rows, and the shortcut buttons, and they also
 * cover the drawer for logged-out and logged-in users. Every test clears the app's prefs first and
 * ends every screen it started afterward, so one test's login and running timers do not reach the
 * next. Logging in only writes a user id through login, and grant gives permissions before start.
 */
package com.brinodex.www.series;

import static com.brinodex.www.series.Homes.grant;
import static com.brinodex.www.series.Homes.login;
import static com.brinodex.www.series.Homes.next;
import static com.brinodex.www.series.Homes.row;
import static com.brinodex.www.series.Homes.start;
import static com.brinodex.www.series.Homes.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.main_new.Main2Activity;
import com.brinodex.www.new_version.activity.material_all.MaterialActivity;
import com.brinodex.www.ui.details.DetailsActivity;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.ui.main.CableMarketActivity;
import com.brinodex.www.ui.main.CommonDataActivity;
import com.brinodex.www.ui.main.EntryActivity;
import com.brinodex.www.ui.main.ExecutiveStandardActivity;
import com.brinodex.www.ui.main.LogisticsInforActivity;
import com.brinodex.www.ui.main.SearchTabNewActivity;
import com.brinodex.www.ui.me.RawMaterialActivity;
import com.brinodex.www.ui.me.UserinfoActivity;
import com.brinodex.www.ui.setting.SettingActivity;
import com.brinodex.www.ui.store.StoreManageActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** Main2Activity, the second new_version home: its two pages, the series page and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class Main2HomeTest {

    /**
     * Runs once before the class's tests, so the screens' first requests find the server
     * answering.
     */
    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    /**
     * The app's prefs object lives for the whole run, so a login or cached list from an earlier
     * test would otherwise still be there.
     */
    @Before
    public void begin() {
        Homes.clearPrefs();
    }

    /**
     * Ends every activity this test started, so their advert timers and subscriptions stop before
     * the next test.
     */
    @After
    public void end() {
        Homes.finishAll();
    }

    /**
     * The home pager's pages are in the activity's fragment manager under the FragmentPagerAdapter
     * tag for position n; an uncreated page gives null.
     */
    static Fragment page(Main2Activity a, int n) {
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + n);
    }

    /**
     * A title counts as selected only when its typeface is bold; a null typeface counts as not
     * bold.
     */
    private static boolean bold(Main2Activity a, int id) {
        Typeface t = ((TextView) a.findViewById(id)).getTypeface();
        return t != null && t.getStyle() == Typeface.BOLD;
    }

    @Test
    public void titlesSwitchThePagesAndFollowASwipe() {
        grant();
        login("2");
        // User 2 is logged in, so starting the home does not send to login as it does in the
        // logged-out test below.
        Main2Activity a = start(Main2Activity.class);
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Tapping the factory title moves the pager to page 1 and bolds that title.
        tap(a.findViewById(R.id.tv_factory));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(bold(a, R.id.tv_factory));
        // Setting the item directly imitates a swipe; the titles must follow the pager's page
        // change, not only the taps.
        pager.setCurrentItem(0);
        Homes.settle();
        assertTrue(bold(a, R.id.tv_series));
        assertTrue(!bold(a, R.id.tv_factory));
    }

    @Test
    public void aRotationReCreatesBothPages() {
        grant();
        login("2");
        start(Main2Activity.class);
        // The last controller recorded by start is the one just created; recreate puts it through
        // a configuration change and yields a new activity instance.
        ActivityController<?> controller = Homes.STARTED.get(Homes.STARTED.size() - 1);
        controller.recreate();
        Homes.settle();
        // controller.get() now gives the new instance, and the earlier one must not be used.
        Main2Activity a = (Main2Activity) controller.get();
        // Both pages have views again after re-creation, not only the current one.
        assertNotNull(page(a, 0).getView());
        assertNotNull(page(a, 1).getView());
        // a re-created series group still lists its own series
        ((TabLayout) page(a, 0).getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        Homes.settle();
        View group = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPage + ":1").getView();
        View yjv = row(group.findViewById(R.id.recyclerview), 0);
        assertEquals("YJV", ((TextView) yjv.findViewById(R.id.tv_series_name)).getText().toString());
    }

    @Test
    public void seriesPageTabsTypesAdvertsAndShortcuts() throws Exception {
        grant();
        login("2");
        Main2Activity a = start(Main2Activity.class);
        View series = page(a, 0).getView();
        // the adverts turn every 3 s, not while touched nor while the call dialog is up
        ViewPager ads = series.findViewById(R.id.viewpager);
        // Five pages in the advert pager.
        assertEquals(5, ads.getAdapter().getCount());
        // Holding a finger down keeps the adverts still: after 3.4 s of real time the page is
        // still 1.
        Homes.touch(ads, true);
        ads.setCurrentItem(1, false);
        // Real time must pass because the turning runs on a java.util.Timer, not on the main
        // looper's clock.
        Homes.waitReal(3400);
        assertEquals(1, ads.getCurrentItem());
        // After the finger lifts, one 3 s turn within 3.4 s moves page 1 to page 2.
        Homes.touch(ads, false);
        Homes.waitReal(3400);
        assertEquals(2, ads.getCurrentItem());
        // Advert pages are in the series page's child fragment manager, here at position 2.
        View ad = page(a, 0).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2").getView();
        tap(ad.findViewById(R.id.rl_phone));
        // The call dialog is the latest dialog shown; while it is up a further 3.4 s leaves the
        // advert at page 2.
        Dialog call = ShadowDialog.getLatestDialog();
        Homes.waitReal(3400);
        assertEquals(2, ads.getCurrentItem());
        tap(call.findViewById(R.id.tv_call));
        // Confirming the call starts an intent whose data is the tel: URI of this advert's shop.
        assertEquals("tel:13700000003", shadowOf(a).getNextStartedActivity().getDataString());
        tap(ad.findViewById(R.id.ll_container));
        // The advert body opens the shop's details with its id as SHOPEID; 0 is only the default
        // when the extra is absent.
        assertEquals(3, next(a, DetailsActivity.class).getIntExtra("SHOPEID", 0));

        TabLayout tabs = series.findViewById(R.id.tabLayout);
        // Five series tabs, 常用 first.
        assertEquals(5, tabs.getTabCount());
        assertEquals("常用", tabs.getTabAt(0).getText());
        tabs.getTabAt(1).select();
        Homes.settle();
        View group = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPage + ":1").getView();
        // Homes.touch calls the list's own OnTouchListener directly, so the group list must have
        // one set or this throws.
        Homes.touch(group.findViewById(R.id.recyclerview), true);
        View yjv = row(group.findViewById(R.id.recyclerview), 0);
        assertEquals("YJV", ((TextView) yjv.findViewById(R.id.tv_series_name)).getText().toString());
        // Each son-series row holds a nested list of types; tapping the first type opens
        // MaterialActivity with that type's name.
        tap(row(yjv.findViewById(R.id.recyclerview), 0).findViewById(R.id.tv_type_name));
        Intent type = next(a, MaterialActivity.class);
        assertEquals("YJV-0.6/1kV 三芯", type.getStringExtra("TypeName"));

        // Each shortcut starts one screen; next both removes and checks it, so every tap must be
        // followed by its own check.
        tap(series.findViewById(R.id.ll_search));
        next(a, SearchTabNewActivity.class);
        tap(series.findViewById(R.id.ll_hq));
        assertEquals("0", next(a, RawMaterialActivity.class).getStringExtra("rawMaterial"));
        tap(series.findViewById(R.id.ll_bz));
        next(a, ExecutiveStandardActivity.class);
        tap(series.findViewById(R.id.ll_dz));
        Intent dz = next(a, CommonDataActivity.class);
        // The extras name the page title and usedId 1.
        assertEquals("电阻表", dz.getStringExtra("titleStr"));
        assertEquals("1", dz.getStringExtra("usedId"));
        tap(series.findViewById(R.id.ll_sc));
        next(a, CableMarketActivity.class);
        tap(series.findViewById(R.id.ll_wl));
        next(a, LogisticsInforActivity.class);
    }

    @Test
    public void shortcutsAndDrawerSendALoggedOutUserToLogin() {
        grant();
        // With no user id, starting the home itself sends to login, so that intent is removed
        // before the shortcuts are checked.
        Main2Activity a = start(Main2Activity.class);
        next(a, MainLoginActivity.class);
        tap(page(a, 0).getView().findViewById(R.id.ll_wl));
        next(a, MainLoginActivity.class);
        tap(a.findViewById(R.id.ll_right));
        next(a, MainLoginActivity.class);
        View drawer = ((NavigationView) a.findViewById(R.id.left_nv)).getHeaderView(0);
        // The shop-management entry stays hidden while nobody is logged in.
        assertEquals(View.GONE, drawer.findViewById(R.id.ll_shop_manage).getVisibility());
        tap(drawer.findViewById(R.id.ll_user_info));
        next(a, MainLoginActivity.class);
    }

    @Test
    public void drawerEntryAndVersionCheck() {
        grant();
        // User 1 is a shop owner, for whom the shop-management entry works.
        login("1");
        Main2Activity a = start(Main2Activity.class);
        // The version check shows its dialog fragment as soon as the screen starts.
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("UploadDialogFragment"));
        View drawer = ((NavigationView) a.findViewById(R.id.left_nv)).getHeaderView(0);
        // The drawer header shows the logged-in user's name from the server.
        assertEquals("张经理", ((TextView) drawer.findViewById(R.id.login_bt)).getText().toString());
        tap(drawer.findViewById(R.id.ll_shop_manage));
        next(a, StoreManageActivity.class);
        tap(drawer.findViewById(R.id.ll_user_info));
        next(a, UserinfoActivity.class);
        tap(drawer.findViewById(R.id.ll_setting));
        next(a, SettingActivity.class);
        tap(drawer.findViewById(R.id.ll_service));
        // The service entry shows a dialog fragment tagged AirlinesPhone instead of starting a
        // screen.
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("AirlinesPhone"));
        // For a logged-in user ll_right opens EntryActivity rather than login.
        tap(a.findViewById(R.id.ll_right));
        next(a, EntryActivity.class);
    }
}
