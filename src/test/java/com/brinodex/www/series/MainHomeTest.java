/*
 * Drives MainActivity under Robolectric. The checks cover its series list, sorted A–Z with
 * recently used and common series on top, the letter bar, pull to refresh and the cache used
 * offline, the row swipe menu, and a series opening its sons, its prices or the business search.
 * They also cover the turning adverts, the header shortcuts and drawer, and a series click that is
 * sent later after failing offline. Tests make users with newUser, add common series by posting to
 * the server, and read server tables such as series_click_logs to see what the app sent. Prefs are
 * cleared before each test, and afterward the network is restored and every started screen ended.
 */
package com.brinodex.www.series;

import static com.brinodex.www.Server.post;
import static com.brinodex.www.Server.table;
import static com.brinodex.www.series.Homes.grant;
import static com.brinodex.www.series.Homes.intField;
import static com.brinodex.www.series.Homes.login;
import static com.brinodex.www.series.Homes.newUser;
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
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.main.MainActivity;
import com.brinodex.www.new_version.activity.main_new.Main2Activity;
import com.brinodex.www.new_version.activity.material_all.MaterialActivity;
import com.brinodex.www.new_version.activity.material_control.MaterialControlActivity;
import com.brinodex.www.ui.details.DetailsActivity;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.ui.main.AdvertActivity;
import com.brinodex.www.ui.main.CableMarketActivity;
import com.brinodex.www.ui.main.ExecutiveStandardActivity;
import com.brinodex.www.ui.main.SearchTabNewActivity;
import com.brinodex.www.ui.me.FeedBackActivity;
import com.brinodex.www.ui.me.RawMaterialActivity;
import com.brinodex.www.ui.me.UserinfoActivity;
import com.brinodex.www.ui.search.BusinessDisplayActivity;
import com.brinodex.www.ui.setting.SettingActivity;
import com.brinodex.www.ui.store.StoreManageActivity;
import com.brinodex.www.view.azlist.AZBaseAdapter;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ym.ymbasic.util.SharePreferHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import standin.server.StandInServer;

/** MainActivity, the first new_version home: series A–Z, adverts, header and drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainHomeTest {

    /**
     * Runs once before the class's tests, so the users and series they post and read are on an
     * answering server.
     */
    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    @Before
    public void begin() {
        // Clears recent series and login left by an earlier test, since the prefs object is shared
        // across the run.
        Homes.clearPrefs();
    }

    @After
    public void end() {
        // Restores the saved client even when a test failed while cut off; while no client was
        // ever saved it leaves the current one in place.
        Homes.offline(false);
        Homes.finishAll();
    }

    /**
     * The list's adapter is an AZBaseAdapter, which gives each row's sort letter.
     */
    private static AZBaseAdapter<?, ?> list(MainActivity a) {
        return (AZBaseAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
    }

    /**
     * row lays the list out and scrolls row n into view before its name is read.
     */
    private static String name(MainActivity a, int n) {
        return ((TextView) row(a.findViewById(R.id.recyclerView), n).findViewById(R.id.tv_materials_name)).getText().toString();
    }

    @Test
    public void seriesAzWithRecentAndCommonOnTopRefreshedAndCached() throws Exception {
        grant();
        // A new phone per test gives each test its own user, whose common series are only those
        // added here.
        String user = newUser("13955500001");
        login(user);
        // Series 21 becomes common for this user; it shows below as KVV.
        post("api/sindex/add_comm", "uid", user, "id", "21");
        // Recent series are read from prefs as JSON: three entries, 电力电缆 with num 3.
        SharePreferHelper.setStringValues("RecentlyUsedSeries", "[{\"series_id\":\"31\",\"series_name\":\"BV\",\"num\":0,\"seriesType\":\"Recently\"},"
                + "{\"series_id\":\"1\",\"series_name\":\"电力电缆\",\"num\":3,\"seriesType\":\"Recently\"},"
                + "{\"series_id\":\"51\",\"series_name\":\"光伏电缆\",\"num\":0,\"seriesType\":\"Recently\"}]");
        MainActivity a = start(MainActivity.class);
        AZBaseAdapter<?, ?> list = list(a);
        // 3 recent, 1 common, then the 15 series A–Z
        assertEquals(19, list.getItemCount());
        // Rows 0–2 are the recent ones under 热门, 电力电缆 second; row 3 is the common KVV; rows 4–18
        // are A–Z, from B to Y.
        assertEquals("热门", list.getSortLetters(2));
        assertEquals("电力电缆", name(a, 1));
        assertEquals("常用", list.getSortLetters(3));
        assertEquals("KVV", name(a, 3));
        assertEquals("B", list.getSortLetters(4));
        assertEquals("Y", list.getSortLetters(18));

        // the letter bar: # 常用 B D G K R T V W X Y; K jumps to 控制电缆
        View bar = a.findViewById(R.id.sideBarView);
        assertEquals(View.VISIBLE, bar.getVisibility());
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Measuring the root at 720 × 640 gives the bar a height, which tapLetter needs to place
        // the touch.
        Homes.layout(rv.getRootView());
        // Letter 5 of 12 is K; the touch lands at y = height × 5.5 / 12 near the bar's right edge.
        Homes.tapLetter(bar, 5, 12);
        Homes.layout(rv.getRootView());
        int first = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
        // K's first series is then the first visible row, position 8.
        assertEquals(8, first);
        // the bar follows the list: K is lit, back on top the head row
        assertEquals(5, intField(bar, "mCurrentSelect"));
        // Scrolling up by 5000 px passes the top; settle lets the bar hear the scroll before
        // mCurrentSelect is read again.
        rv.scrollBy(0, -5000);
        Homes.settle();
        assertEquals(0, intField(bar, "mCurrentSelect"));

        // pull to refresh reloads: a second common series
        post("api/sindex/add_comm", "uid", user, "id", "31");
        // The refresh listener is taken from SwipeRefreshLayout's private field and called
        // directly, as a pull would.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.findViewById(R.id.refreshLayout))).onRefresh();
        Homes.settle();
        // 3 recent + 2 common + 15 series = 20; rows 3 and 4 now both carry 常用.
        assertEquals(20, list(a).getItemCount());
        assertEquals("常用", list(a).getSortLetters(4));

        // without the server the list comes from the cache
        Homes.offline(true);
        MainActivity b = start(MainActivity.class);
        // The cached list keeps the 20 rows, and 控制电缆 moves from 8 to 9 because of the extra
        // common row.
        assertEquals(20, list(b).getItemCount());
        assertEquals("控制电缆", name(b, 9));
    }

    @Test
    public void aRowsSwipeMenuPinsItsCommonSeriesOrAddsANormalOne() {
        grant();
        String user = newUser("13955500004");
        login(user);
        // Series 21, KVV, is common and, with no recent series, is row 0.
        post("api/sindex/add_comm", "uid", user, "id", "21");
        MainActivity a = start(MainActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // the common KVV offers 置顶 and 删除, a normal series 常用
        View common = row(rv, 0);
        assertEquals(View.VISIBLE, common.findViewById(R.id.btnTop).getVisibility());
        assertEquals(View.VISIBLE, common.findViewById(R.id.btnDelete).getVisibility());
        assertEquals(View.GONE, common.findViewById(R.id.btnCommon).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.btnCommon).getVisibility());
        // Pinning swaps the top button for cancel-top on the same row.
        tap(common.findViewById(R.id.btnTop));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.btnCancleTop).getVisibility());
        // Making row 1 common adds a row: 1 common + 15 series + 1 new common = 17.
        tap(row(rv, 1).findViewById(R.id.btnCommon));
        assertEquals(17, list(a).getItemCount());
    }

    @Test
    public void aSeriesOpensItsSonsThenItsPricesOrTheSearch() {
        grant();
        // Logged out, starting the home goes to login, and so does tapping a series.
        MainActivity out = start(MainActivity.class);
        next(out, MainLoginActivity.class);
        tap(row(out.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_materials_name));
        next(out, MainLoginActivity.class);

        String user = newUser("13955500002");
        login(user);
        MainActivity a = start(MainActivity.class);
        // the tap made logged out put BV on top; 电力电缆 (row 2) has sons: the right drawer lists them
        assertEquals("BV", name(a, 0));
        tap(row(a.findViewById(R.id.recyclerView), 2).findViewById(R.id.tv_materials_name));
        // The drawer slides open over several frames; frames draws and idles until it is open.
        Homes.frames(a.getWindow().getDecorView());
        assertTrue(((DrawerLayout) a.findViewById(R.id.activity_main)).isDrawerOpen(a.findViewById(R.id.right_nv)));
        assertEquals("电力电缆", ((TextView) a.findViewById(R.id.tv_series_name)).getText().toString());
        RecyclerView sons = a.findViewById(R.id.rv_item_series);
        assertEquals(3, sons.getAdapter().getItemCount());
        // The server logged the click for this user and series 1, checked together as "<user>/1".
        JsonArray clicks = table("series_click_logs");
        JsonObject click = clicks.get(clicks.size() - 1).getAsJsonObject();
        assertEquals(user + "/1", click.get("uid").getAsString() + "/" + click.get("series_id").getAsString());
        // and it is now recently used, on top
        assertEquals("热门", list(a).getSortLetters(0));
        assertEquals("电力电缆", name(a, 0));

        // The first son, YJV, opens MaterialActivity with its name and id 11.
        tap(row(sons, 0));
        Intent yjv = next(a, MaterialActivity.class);
        assertEquals("YJV", yjv.getStringExtra("SeriesName"));
        assertEquals("11", yjv.getStringExtra("SeriesID"));

        // 光伏电缆 has no sons and no prices: the business search
        int solar = 0;
        // Rows are searched by name because the recent rows shift positions; a name that is
        // missing ends in a failure from row.
        while (!"光伏电缆".equals(name(a, solar))) {
            solar++;
        }
        tap(row(a.findViewById(R.id.recyclerView), solar).findViewById(R.id.tv_materials_name));
        assertEquals("光伏电缆", next(a, BusinessDisplayActivity.class).getStringExtra(BusinessDisplayActivity.SEARCH));
        // The latest tapped series leads the recent rows and the one tapped before follows it.
        assertEquals("光伏电缆", name(a, 0));
        assertEquals("电力电缆", name(a, 1));
    }

    @Test
    public void advertsTurnAtTheServersSpeedAndPauseForTheCallDialog() throws Exception {
        grant();
        login("2");
        MainActivity a = start(MainActivity.class);
        ViewPager pager = a.findViewById(R.id.viewpager);
        // 3 adverts between copies of the last and the first
        assertEquals(5, pager.getAdapter().getCount());
        // a touch restarts the turning: the next turn comes 3 s after it
        Homes.touch(pager, true);
        pager.setCurrentItem(1, false);
        Homes.touch(pager, false);
        // One turn within 3.4 s after the finger lifts: page 1 to page 2.
        Homes.waitReal(3400);
        assertEquals(2, pager.getCurrentItem());

        Fragment ad = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2");
        tap(ad.getView().findViewById(R.id.rl_phone));
        Dialog call = ShadowDialog.getLatestDialog();
        // The call dialog is up, and while it is, a further 3.4 s leaves the page at 2.
        assertTrue(call.isShowing());
        Homes.waitReal(3400);
        assertEquals(2, pager.getCurrentItem());
        tap(call.findViewById(R.id.tv_call));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals("tel:13700000003", dial.getDataString());
        // With the dialog closed by the call, the turning resumes: page 2 to page 3.
        Homes.waitReal(3400);
        assertEquals(3, pager.getCurrentItem());

        tap(ad.getView().findViewById(R.id.ll_container));
        Intent details = next(a, DetailsActivity.class);
        // The advert's details get the shop id 3 and its phone number.
        assertEquals(3, details.getIntExtra("SHOPEID", 0));
        assertEquals("13700000003", details.getStringExtra("SHOPEPHONE"));
    }

    @Test
    public void headerShortcutsForALoggedInUser() {
        grant();
        // Logged out, the home and the ll_gl shortcut both lead to login.
        MainActivity out = start(MainActivity.class);
        next(out, MainLoginActivity.class);
        tap(out.findViewById(R.id.ll_gl));
        next(out, MainLoginActivity.class);

        login("2");
        MainActivity a = start(MainActivity.class);
        tap(a.findViewById(R.id.ll_hq));
        assertEquals("0", next(a, RawMaterialActivity.class).getStringExtra("rawMaterial"));
        tap(a.findViewById(R.id.ll_gl));
        next(a, MaterialControlActivity.class);
        tap(a.findViewById(R.id.ll_search));
        next(a, SearchTabNewActivity.class);
        // The title switches to the second home, Main2Activity.
        tap(a.findViewById(R.id.tv_title));
        next(a, Main2Activity.class);
    }

    @Test
    public void drawerVersionCheckAndUserInfoOnReturn() {
        grant();
        String user = newUser("13955500003");
        login(user);
        MainActivity a = start(MainActivity.class);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("UploadDialogFragment"));
        View drawer = ((NavigationView) a.findViewById(R.id.left_nv)).getHeaderView(0);
        TextView name = drawer.findViewById(R.id.login_bt);
        // A new user's name is 用户 plus the last four digits of the phone: 13955500003 gives
        // 用户0003.
        assertEquals("用户0003", name.getText().toString());
        assertEquals(View.GONE, drawer.findViewById(R.id.ll_shop_manage).getVisibility());
        // The nickname changes only on the server; the drawer shows it after the screen returns.
        post("api/user/edit", "user_id", user, "nickname", "新昵称");
        // back from a login the series are reloaded (and a use counted) once
        SharePreferHelper.setBooleanValues("IsBackLogin", true);
        int uses = table("use_logs").size();
        // The first return reloads the user info and the series; the second, with the flag already
        // used, adds no further use.
        Homes.pauseAndResume(a);
        assertEquals("新昵称", name.getText().toString());
        Homes.pauseAndResume(a);
        // Two returns count one use: uses + 1.
        assertEquals(uses + 1, table("use_logs").size());

        // Each drawer entry starts one screen, checked right after its tap.
        tap(drawer.findViewById(R.id.ll_user_info));
        next(a, UserinfoActivity.class);
        tap(drawer.findViewById(R.id.ll_execute_standard));
        next(a, ExecutiveStandardActivity.class);
        tap(drawer.findViewById(R.id.ll_market));
        next(a, CableMarketActivity.class);
        tap(drawer.findViewById(R.id.ll_adv));
        next(a, AdvertActivity.class);
        tap(drawer.findViewById(R.id.ll_setting));
        next(a, SettingActivity.class);
        tap(drawer.findViewById(R.id.ll_opinion));
        next(a, FeedBackActivity.class);
        tap(drawer.findViewById(R.id.ll_service));
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("AirlinesPhone"));

        // a shop owner also gets 店铺管理
        login("1");
        // A new screen for the owner, since the drawer entries depend on who is logged in when it
        // starts.
        MainActivity owner = start(MainActivity.class);
        View ownerDrawer = ((NavigationView) owner.findViewById(R.id.left_nv)).getHeaderView(0);
        assertEquals(View.VISIBLE, ownerDrawer.findViewById(R.id.ll_shop_manage).getVisibility());
        tap(ownerDrawer.findViewById(R.id.ll_shop_manage));
        next(owner, StoreManageActivity.class);
    }

    @Test
    public void aClickMadeOfflineIsSentOnReturn() {
        grant();
        login("2");
        MainActivity a = start(MainActivity.class);
        // Clicks on the server before the tap, for comparison.
        int before = table("series_click_logs").size();
        Homes.offline(true);
        // Offline the click cannot reach the server, so the table keeps its size.
        tap(row(a.findViewById(R.id.recyclerView), 2).findViewById(R.id.tv_materials_name));
        assertEquals(before, table("series_click_logs").size());
        Homes.offline(false);
        // Back online, the first return sends the held click once; a second return sends nothing
        // more.
        Homes.pauseAndResume(a);
        assertEquals(before + 1, table("series_click_logs").size());
        Homes.pauseAndResume(a);
        assertEquals(before + 1, table("series_click_logs").size());
    }
}
