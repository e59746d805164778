/*
 * Robolectric tests of the v_2022 FactoryActivity, which lists the suppliers for one home class.
 * open saves the user id, passes the class id, the class name and IsHaveRed, and settles. page
 * fetches the FactoryFragment of the current ViewPager tab, and shops lays out that fragment's
 * list so its rows get view holders. The tests cover the area tabs, the banner, the logos, the
 * series strip, paging and refresh, and row taps that record details, search or login Intents.
 * They also cover the area picker's result selecting a tab, and the red envelope that adds one
 * red_logs row and then hides for that user.
 */
package com.brinodex.www.home;

import static com.brinodex.www.Server.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.search_xl.SearchXlActivity;
import com.brinodex.www.series.Homes;
import com.brinodex.www.ui.details.DetailsActivity;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.ui.search.BusinessDisplayActivity;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.v_2022.activity.factory.FactoryActivity;
import com.brinodex.www.v_2022.activity.select_location.SelectLocationActivity;
import com.brinodex.www.v_2022.fragment.factory.FactoryFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.ym.ymbasic.util.SharePreferHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.yokeyword.indexablerv.IndexableLayout;
import standin.device.Idle;
import standin.server.StandInServer;

/** The suppliers of a home class (v_2022 FactoryActivity), as HomeItemClassFragment opens it. */
@RunWith(RobolectricTestRunner.class)
public class FactoryActivityTest {
    static {
        // A static block rather than @BeforeClass, so the server is up as soon as the class loads.
        StandInServer.ensureStarted();
    }

    private static FactoryActivity open(String userId, String classId, String className) {
        // The id goes straight into SpUtils; the logged-out tests pass an empty string here.
        SpUtils.addString("id", userId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FactoryActivity.class)
                .putExtra("ClassID", classId).putExtra("ClassName", className).putExtra("IsHaveRed", 1);
        FactoryActivity activity = Robolectric.buildActivity(FactoryActivity.class, intent).setup().get();
        Idle.settle();
        return activity;
    }

    private static View page(FactoryActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        return ((FactoryFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static RecyclerView shops(View page) {
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // measure(0, 0) is an UNSPECIFIED spec, so the list takes its content size; a 4000 px tall
        // layout then gives every row a view holder.
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);
        return list;
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void areasAreTabsWithAllFirst() {
        FactoryActivity activity = open("2", "1", "电力电缆");
        assertEquals("电力电缆", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Four tabs, with the all-areas tab first; index 3 is the area the picker test later
        // selects.
        assertEquals(4, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("河北", tabs.getTabAt(3).getText().toString());
        assertTrue(page(activity) != null);
    }

    @Test
    public void tabShowsBannerLogosSeriesAndPagedSuppliers() {
        FactoryActivity activity = open("2", "1", "电力电缆");
        View page = page(activity);
        Banner<?, ?> banner = page.findViewById(R.id.banner);
        assertEquals(2, banner.getRealCount());
        // Loading the page also stores the banner speed in SharePreferHelper under HomeAdvSpeed.
        assertEquals(3000, SharePreferHelper.getIntValues("HomeAdvSpeed", 0));
        assertEquals(View.VISIBLE, page.findViewById(R.id.qiv_logo_3).getVisibility());
        // The fourth logo slot is INVISIBLE rather than GONE, so it still keeps its space in the
        // row.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.qiv_logo_4).getVisibility());
        assertEquals(4, ((RecyclerView) page.findViewById(R.id.rcv_type)).getAdapter().getItemCount());

        RecyclerView list = shops(page);
        assertEquals(2, list.getAdapter().getItemCount());
        // The load-more footer shows while more pages remain; one tap appends the next page,
        // taking the list from 2 rows to 3.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_load_more_view).getVisibility());
        page.findViewById(R.id.ll_load_more).performClick();
        Idle.settle();
        assertEquals(3, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        Idle.settle();
        // A refresh reloads the first page, dropping the list back to 2 rows.
        assertEquals(2, list.getAdapter().getItemCount());
        // a refresh that fails still ends, so the next one can start
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        // Homes.offline(true) makes this refresh fail; autoRefresh returning true afterwards shows
        // that the failed refresh still finished.
        Homes.offline(true);
        refresh.autoRefresh();
        Idle.settle();
        Homes.offline(false);
        assertTrue(refresh.autoRefresh());
        Idle.settle();

        page.findViewById(R.id.qiv_logo_1).performClick();
        // Logo 1 records a details Intent for shop 1.
        assertEquals(1, next(activity).getIntExtra("SHOPEID", 0));
        // the banner turns with the clock: back to its first advert
        banner.stop().setCurrentItem(banner.getStartPosition(), false);
        Idle.settle();
        // The ViewPager2's first child is its internal RecyclerView; clicking the current page's
        // item view is the advert tap.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView.performClick();
        Intent details = next(activity);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("SHOPEID", 0));
        assertEquals("13800000001", details.getStringExtra("SHOPEPHONE"));
    }

    @Test
    public void seriesOpensSearchWhenTheServerHasItElseShops() {
        FactoryActivity activity = open("2", "1", "电力电缆");
        RecyclerView strip = page(activity).findViewById(R.id.rcv_type);
        strip.measure(0, 0);
        // Laid out 4000 px wide so all four items, including row 3, get view holders.
        strip.layout(0, 0, 4000, 80);
        // Row 0's series has a search on the server, so SearchXlActivity opens with its names; row
        // 3's has none, so the tap falls back to a shop search by its name.
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        Idle.settle();
        Intent search = next(activity);
        assertEquals(SearchXlActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("YJV", search.getStringExtra("SonSeriesName"));
        assertEquals("YJV-0.6/1kV 三芯", search.getStringExtra("TypeName"));
        strip.findViewHolderForAdapterPosition(3).itemView.performClick();
        Idle.settle();
        Intent shops = next(activity);
        assertEquals(BusinessDisplayActivity.class.getName(), shops.getComponent().getClassName());
        assertEquals("阻燃电缆", shops.getStringExtra(BusinessDisplayActivity.SEARCH));
    }

    @Test
    public void supplierRowOpensDetailsAndItsPhoneCalls() {
        // Only CALL_PHONE is granted, which is enough for the phone tap to show the call confirm
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        FactoryActivity activity = open("2", "1", "电力电缆");
        RecyclerView list = shops(page(activity));
        // Row 1 is shop 3, as the details extras confirm.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        row.performClick();
        Intent details = next(activity);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(3, details.getIntExtra("SHOPEID", 0));
        assertEquals("13700000003", details.getStringExtra("SHOPEPHONE"));

        TextView phone = row.findViewById(R.id.tv_shop_user_phone);
        assertEquals("13700000003", phone.getText().toString());
        phone.performClick();
        Idle.settle();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("13700000003", ((TextView) call.findViewById(R.id.tv_phone)).getText().toString());
        // The first dialog is dismissed, so the more-numbers tap must produce a different dialog
        // that is showing.
        call.dismiss();
        row.findViewById(R.id.tv_shop_more_phone).performClick();
        Idle.settle();
        assertTrue(ShadowDialog.getLatestDialog() != call && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loggedOutUserSeesMaskedPhoneAndGoesToLogin() {
        FactoryActivity activity = open("", "1", "电力电缆");
        View row = shops(page(activity)).findViewHolderForAdapterPosition(0).itemView;
        TextView phone = row.findViewById(R.id.tv_shop_user_phone);
        // When logged out, the number is masked, so shop 1's leading digits do not appear.
        assertFalse(phone.getText().toString().contains("138"));
        phone.performClick();
        assertEquals(MainLoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void choosingAnAreaSelectsItsTab() {
        FactoryActivity activity = open("2", "1", "电力电缆");
        activity.findViewById(R.id.rl_all_city).performClick();
        Intent pick = next(activity);
        // The picker receives the current area, which starts as the all-areas tab.
        assertEquals("全部", pick.getStringExtra("CurrentArea"));
        SelectLocationActivity select = Robolectric.buildActivity(SelectLocationActivity.class, pick).setup().get();
        Idle.settle();
        RecyclerView hot = select.findViewById(R.id.rcv_hot);
        hot.measure(0, 0);
        hot.layout(0, 0, 720, 200);
        assertEquals(2, hot.getAdapter().getItemCount());
        IndexableLayout index = select.findViewById(R.id.indexableLayout);
        // The IndexableLayout's first child is its RecyclerView; its five items include letter
        // headers, and position 1 is the first area after the first header.
        RecyclerView areas = (RecyclerView) index.getChildAt(0);
        assertEquals(5, areas.getAdapter().getItemCount()); // H: 河北 河南, S: 上海
        areas.measure(0, 0);
        areas.layout(0, 0, 720, 2000);
        areas.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping an area finishes the picker with that area in the city extra.
        assertTrue(select.isFinishing());
        Intent result = shadowOf(select).getResultIntent();
        assertEquals("河北", result.getStringExtra("city"));

        // Robolectric delivers no result by itself; receiveResult hands the picker's result back
        // to FactoryActivity, which selects the matching tab at index 3.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        Idle.settle();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(3).isSelected());
    }

    @Test
    public void classRedEnvelopeIsReceivedOnceAndOpensDetails() throws Exception {
        FactoryActivity activity = open("1", "1", "电力电缆");
        // The envelope is visible for user 1 at first.
        View red = activity.findViewById(R.id.rl_red);
        assertEquals(View.VISIBLE, red.getVisibility());
        red.performClick();
        Idle.settle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GetRed");
        View view = dialog.getDialog().getWindow().getDecorView();
        assertEquals("河北华通线缆集团", ((TextView) view.findViewById(R.id.tv_shop_name)).getText().toString());
        // The red_logs count is read before and after, so opening the envelope must add exactly
        // one row.
        int paid = table("red_logs").size();
        view.findViewById(R.id.tv_open_red).performClick();
        Idle.settle();
        assertEquals(paid + 1, table("red_logs").size());
        Intent details = next(activity);
        // The details Intent carries GetRedSuccess and the amount, which DetailsTest shows
        // DetailsActivity turning into the amount dialog.
        assertTrue(details.getBooleanExtra("GetRedSuccess", false));
        assertEquals("5.00", details.getStringExtra("RedPrice"));
        assertEquals(3, details.getIntExtra("SHOPEID", 0));

        // A second open for the same user and class finds the envelope already taken, so rl_red is
        // GONE.
        FactoryActivity again = open("1", "1", "电力电缆");
        assertEquals(View.GONE, again.findViewById(R.id.rl_red).getVisibility());
    }

    @Test
    public void loggedOutUserOpeningTheEnvelopeGoesToLogin() {
        FactoryActivity activity = open("", "1", "电力电缆");
        // When logged out, the envelope dialog still opens; only the open tap redirects to login.
        activity.findViewById(R.id.rl_red).performClick();
        Idle.settle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GetRed");
        assertNotNull(dialog);
        dialog.getDialog().getWindow().getDecorView().findViewById(R.id.tv_open_red).performClick();
        Idle.settle();
        assertEquals(MainLoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }
}
