/*
 * Robolectric tests for the suppliers page inside Main2Activity and for FactoryListActivity, which
 * lists one supplier's shops by area. StandInServer is started once for the class, and the
 * activities load their data from it. Each test calls grant and login("2"), then opens an activity
 * and drives its views through the Homes helpers. It checks adapter counts, the extras of the next
 * started intent, and rows the server stored. Homes.clearPrefs runs before each test and
 * Homes.finishAll after it.
 */
package com.brinodex.www.series;

import static com.brinodex.www.Server.table;
import static com.brinodex.www.series.Homes.grant;
import static com.brinodex.www.series.Homes.login;
import static com.brinodex.www.series.Homes.next;
import static com.brinodex.www.series.Homes.row;
import static com.brinodex.www.series.Homes.start;
import static com.brinodex.www.series.Homes.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.factory_list.FactoryListActivity;
import com.brinodex.www.new_version.activity.main_new.Main2Activity;
import com.brinodex.www.ui.details.DetailsActivity;
import com.brinodex.www.view.azlist.AZBaseAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** Main2Activity's suppliers page and FactoryListActivity, a supplier's shops by area. */
@RunWith(RobolectricTestRunner.class)
public class SuppliersTest {

    /**
     * Runs once before any test in the class, so the server is up before the first activity asks
     * it for suppliers or shops.
     */
    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    @Before
    public void begin() {
        // Runs before every test, so a login or other stored preference left by one test cannot
        // change what the next one sees.
        Homes.clearPrefs();
    }

    @After
    public void end() {
        Homes.finishAll();
    }

    @Test
    public void suppliersAzWithRecommendedOnTopLogosAndSearch() {
        // Permissions and a logged-in user "2" are set up before the activity starts, because
        // starting it triggers the first load.
        grant();
        login("2");
        Main2Activity a = start(Main2Activity.class);
        tap(a.findViewById(R.id.tv_factory));
        // Tapping tv_factory switches the home pager to page index 1, and that fragment's view
        // holds the supplier list.
        View page = Main2HomeTest.page(a, 1).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        AZBaseAdapter<?, ?> adapter = (AZBaseAdapter<?, ?>) list.getAdapter();
        // 3 recommended, then the 14 suppliers A–Z
        assertEquals(17, adapter.getItemCount());
        // Index 2 is the last of the three recommended rows, grouped under 热门. Index 3 is the
        // first supplier in the A–Z part, which checks the boundary between the two groups.
        assertEquals("热门", adapter.getSortLetters(2));
        assertEquals("A", adapter.getSortLetters(3));
        // Row 0 is the first recommended supplier, which comes before the alphabetical part.
        assertEquals("远东电缆", ((TextView) row(list, 0).findViewById(R.id.tv_materials_name)).getText().toString());

        // the letter bar (热门 A B C D H J M N S T X Y Z): H jumps to 华通线缆
        Homes.layout(page);
        // Letter index 5 of the bar's 14 entries is H: 热门 0, A 1, B 2, C 3, D 4, H 5.
        Homes.tapLetter(page.findViewById(R.id.sideBarView), 5, 14);
        // A second layout pass applies the scroll the letter tap requested, so the first visible
        // position can be read.
        Homes.layout(page);
        // Position 7 follows from 3 recommended rows (0–2) plus four suppliers under A–D (3–6), so
        // the first H supplier is at 7.
        assertEquals(7, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // The side bar keeps its own selected index, read by reflection, and it has to match the
        // tapped letter.
        assertEquals(5, Homes.intField(page.findViewById(R.id.sideBarView), "mCurrentSelect"));

        // a supplier is logged and opens its shops
        tap(row(list, 7).findViewById(R.id.tv_materials_name));
        // next returns the intent the activity started last, and FactoryListActivity reads
        // FactoryID and FactoryName from its extras.
        Bundle extras = next(a, FactoryListActivity.class).getExtras();
        assertEquals("2", extras.getString("FactoryID"));
        assertEquals("华通线缆", extras.getString("FactoryName"));
        // The tap also posts a click to the server, so the newest company_clicks row must carry
        // supplier id 2.
        JsonArray clicks = table("company_clicks");
        assertEquals("2", clicks.get(clicks.size() - 1).getAsJsonObject().get("company_id").getAsString());

        // logos: ten a page, a dot a page
        ViewPager logos = page.findViewById(R.id.viewpager);
        // Ten logos a page across 14 suppliers gives two pages, and the indicator list has one dot
        // per page.
        assertEquals(2, logos.getAdapter().getCount());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rcv_indicate)).getAdapter().getItemCount());
        logos.setCurrentItem(1);
        Homes.settle();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this finds the second logo page.
        View second = Main2HomeTest.page(a, 1).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView();
        // The second page holds 14 − 10 = 4 suppliers, so the fourth slot shows and the fifth is
        // left invisible.
        assertEquals(View.VISIBLE, second.findViewById(R.id.qiv_logo_4).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.qiv_logo_5).getVisibility());
        tap(second.findViewById(R.id.qiv_logo_4));
        // The fourth logo on page two is the 14th supplier, whose id is "14".
        assertEquals("14", next(a, FactoryListActivity.class).getExtras().getString("FactoryID"));

        // the search box finds suppliers by name, the typed part in colour
        EditText search = page.findViewById(R.id.et_search);
        search.setText("沪");
        // Settling lets the text watcher's filtering and the layout run before the result list is
        // read.
        Homes.settle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_search).getVisibility());
        RecyclerView found = page.findViewById(R.id.rcv_search);
        assertEquals(1, found.getAdapter().getItemCount());
        TextView hit = row(found, 0).findViewById(R.id.tv_shop_name);
        Spanned text = (Spanned) hit.getText();
        assertEquals("沪光电缆", text.toString());
        // Exactly one colour span must cover [0, 1), the single typed character at the start of
        // 沪光电缆.
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(1, text.getSpanEnd(spans[0]));
        tap(row(found, 0));
        assertEquals("3", next(a, FactoryListActivity.class).getExtras().getString("FactoryID"));
        search.setText("");
        // Emptying the box switches back from the search results to the supplier list.
        Homes.settle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_factory).getVisibility());
    }

    /**
     * Builds the same FactoryID and FactoryName extras the supplier list puts on its intent, so a
     * test can open a supplier's shops directly.
     */
    private static FactoryListActivity open(String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("FactoryID", id);
        bundle.putString("FactoryName", name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FactoryListActivity.class);
        intent.putExtras(bundle);
        return start(FactoryListActivity.class, intent);
    }

    private static View shopsPage(FactoryListActivity a, int n) {
        // Uses the FragmentPagerAdapter tag for page n, so the page must already have been
        // created, either by selecting its tab or as page 0.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + n).getView();
    }

    @Test
    public void aSuppliersShopsByAreaWithDetailsCallsAndNumbers() {
        grant();
        login("2");
        FactoryListActivity a = open("1", "远东电缆");
        assertEquals("远东电缆", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // 全部 and the five areas
        assertEquals(6, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText());
        RecyclerView all = shopsPage(a, 0).findViewById(R.id.recyclerview);
        // Supplier 1 has three shops across all areas.
        assertEquals(3, all.getAdapter().getItemCount());

        tabs.getTabAt(2).select();
        // Settling after selecting the tab lets the pager create the Shanghai page before it is
        // looked up.
        Homes.settle();
        RecyclerView shanghai = shopsPage(a, 2).findViewById(R.id.recyclerview);
        assertEquals(1, shanghai.getAdapter().getItemCount());
        assertEquals("上海沪光电线电缆厂", ((TextView) row(shanghai, 0).findViewById(R.id.tv_shop_name)).getText().toString());

        // 江苏 has none of its shops: the empty view
        tabs.getTabAt(5).select();
        Homes.settle();
        // Page 5 is the last area tab. Because that area has no shops, the page shows the empty
        // message instead of rows.
        View jiangsu = shopsPage(a, 5);
        assertEquals("没有数据", ((TextView) jiangsu.findViewById(R.id.message_info)).getText().toString());

        View first = row(all, 0);
        tap(first);
        Intent details = next(a, DetailsActivity.class);
        // The details intent carries the shop id as an int and the phone number as a string, both
        // taken from the tapped row.
        assertEquals(1, details.getIntExtra("SHOPEID", 0));
        assertEquals("13800000001", details.getStringExtra("SHOPEPHONE"));

        tap(first.findViewById(R.id.tv_shop_user_phone));
        // The phone field opens a confirm dialog first; only its tv_call button starts the tel:
        // intent.
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());
        tap(call.findViewById(R.id.tv_call));
        assertEquals("tel:13800000001", shadowOf(a).getNextStartedActivity().getDataString());

        tap(first.findViewById(R.id.tv_shop_more_phone));
        Dialog more = ShadowDialog.getLatestDialog();
        assertTrue(more.isShowing());
        // The "more phones" field opens a second, separate dialog, not the call dialog again.
        assertTrue(more != call);
    }

    @Test
    public void aSupplierWithoutShopsShowsTheEmptyView() {
        grant();
        login("2");
        FactoryListActivity a = open("5", "安达电缆");
        // Supplier 5 has no shops at all, so even the 全部 page shows the empty message.
        assertEquals("没有数据", ((TextView) shopsPage(a, 0).findViewById(R.id.message_info)).getText().toString());
    }
}
