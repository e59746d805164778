/*
 * Drives SearchXlActivity under Robolectric and checks what it shows and what it starts. The
 * checks cover the series tabs, the son-series, type and price lists of the shown page, and the
 * drawer of all series. They also cover the live search with its highlighted results and no-result
 * dialog, opening at a series, son and type named in the intent, and the service call dialog. Each
 * test starts the activity with arguments such as isGoSeries, acts through tap and settle from
 * SearchScreens, and reads list rows through row. page finds the pager's current fragment by its
 * tag.
 */
package com.brinodex.www.search;

import static com.brinodex.www.search.SearchScreens.row;
import static com.brinodex.www.search.SearchScreens.settle;
import static com.brinodex.www.search.SearchScreens.start;
import static com.brinodex.www.search.SearchScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.materials_detail.MaterialsDetailActivity;
import com.brinodex.www.new_version.activity.search_xl.SearchXlActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchXlTest {

    /**
     * Runs once before any test of the class, so the server answers the first requests the
     * activity makes; the tab names, rows and prices asserted below all come from those answers.
     */
    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    /** The shown page: its son series, types and prices. */
    static View page(SearchXlActivity a) {
        // The ViewPager's current item chooses which page fragment to look up.
        int current = ((ViewPager) a.findViewById(R.id.viewPage)).getCurrentItem();
        // Uses the tag a FragmentPagerAdapter gives its fragments, android:switcher:<pager
        // id>:<position>; for position 1 that is android:switcher:<viewPage id>:1. A page that was
        // never created gives null here, and getView then throws.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPage + ":" + current).getView();
    }

    /**
     * The cast fails if the id names a view that is not a TextView, and a missing id gives null
     * from findViewById.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void seriesTabsShowSonsTypesAndPrices() {
        // With isGoSeries false the screen opens on the first series, 电力电缆, whose page is read
        // below.
        SearchXlActivity a = start(SearchXlActivity.class, "isGoSeries", "false");
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Four tabs, one per series; the drawer list checked later has the same four rows.
        assertEquals(4, tabs.getTabCount());
        assertEquals("电力电缆", tabs.getTabAt(0).getText());

        View page = page(a);
        RecyclerView sons = page.findViewById(R.id.rcy_series);
        RecyclerView types = page.findViewById(R.id.rcy_left);
        RecyclerView prices = page.findViewById(R.id.rcy_price);
        // The first page lists three son series, and the type and price lists show what belongs to
        // the first son, YJV.
        assertEquals(3, sons.getAdapter().getItemCount());
        assertEquals("YJV", text(row(sons, 0), R.id.tv_series_name));
        assertEquals("YJV-0.6/1kV 三芯", text(row(types, 0), R.id.tv_type_name));
        // new_spec_price 28 raised by float 5 %
        assertEquals("3×4", text(row(prices, 0), R.id.tv_materials_size));
        // Worked out as 28 × 1.05 = 29.40, shown as 29.4.
        assertEquals("29.4", text(row(prices, 0), R.id.tv_materials_price));

        // the drawer lists every series and jumps to one
        tap(a.findViewById(R.id.rl_all));
        // The drawer's list of every series; it is read from the activity, not from the page.
        RecyclerView all = a.findViewById(R.id.all_series_rv);
        assertEquals(4, all.getAdapter().getItemCount());
        // Tapping row 1 must move both the tab selection and the pager, so page(a) now looks up
        // position 1, whose first son is KVV.
        tap(row(all, 1).findViewById(R.id.series_tv));
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPage)).getCurrentItem());
        // page(a) is called again because the pager moved; the earlier page view belongs to tab 0.
        assertEquals("KVV", text(row((RecyclerView) page(a).findViewById(R.id.rcy_series), 0), R.id.tv_series_name));

        // a type shows its prices; a price opens the spec's suppliers
        tap(row((RecyclerView) page(a).findViewById(R.id.rcy_series), 1).findViewById(R.id.tv_series_name));
        // Choosing son 1, KVVP, refills the type list with its types.
        assertEquals("KVVP-450/750V", text(row((RecyclerView) page(a).findViewById(R.id.rcy_left), 0), R.id.tv_type_name));
        tap(row((RecyclerView) page(a).findViewById(R.id.rcy_price), 0));
        // getNextStartedActivity hands back the intent recorded for the last startActivity and
        // removes it, so each check sees that one start.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MaterialsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extras carry the first price row's spec id and the son series name, not the type
        // name.
        assertEquals("1014", next.getStringExtra("MaterialsSpecID"));
        assertEquals("KVVP", next.getStringExtra("MaterialsName"));
    }

    @Test
    public void liveSearchHighlightsAndJumpsAndRecordsMisses() {
        SearchXlActivity a = start(SearchXlActivity.class, "isGoSeries", "false");
        EditText search = a.findViewById(R.id.et_search);
        // setText fires the text watcher; settle then lets the live query be answered before the
        // results are read.
        search.setText("yjlv");
        settle();
        RecyclerView results = a.findViewById(R.id.recyclerview);
        assertEquals(View.VISIBLE, results.getVisibility());
        // Only one result matches yjlv.
        assertEquals(1, results.getAdapter().getItemCount());
        TextView result = row(results, 0).findViewById(R.id.tv_result);
        // The result text joins the son series name and the type name with a space.
        assertEquals("YJLV YJLV-0.6/1kV 四芯", result.getText().toString());
        // the typed part (upper-cased) is blue
        CharacterStyle typed = ((Spanned) result.getText()).getSpans(1, 2, CharacterStyle.class)[0];
        // The span found is a CharacterStyle wrapper, so getUnderlying gives the
        // ForegroundColorSpan; positions 1 to 2 lie inside the matched YJLV at the start.
        assertEquals(0xff3a7dd8, ((ForegroundColorSpan) typed.getUnderlying()).getForegroundColor());

        // tapping the result jumps to its son series and type
        tap(result);
        // Choosing a result empties the search box and shows the series area again.
        assertEquals("", search.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_series).getVisibility());
        View page = page(a);
        // The first price row of the type jumped to has size 4×25.
        assertEquals("4×25", text(row((RecyclerView) page.findViewById(R.id.rcy_price), 0), R.id.tv_materials_size));

        // a search key with no match names the query in the no-result dialog
        search.setText("zzz");
        settle();
        // Sends the keyboard's search action; settle lets the no-result answer arrive before the
        // dialog is looked up by its tag.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("SeriesSearchNoResultDialog");
        // The title quotes the query upper-cased in curly quotes: zzz becomes “ZZZ”.
        assertTrue(text(dialog.getDialog().getWindow().getDecorView(), R.id.tv_title).contains("“ZZZ”"));
    }

    @Test
    public void opensAtTheRequestedSeriesSonAndType() {
        // With isGoSeries true the series, son and type names in the intent pick where the screen
        // opens.
        SearchXlActivity a = start(SearchXlActivity.class, "isGoSeries", "true",
                "SeriesName", "控制电缆", "SonSeriesName", "KVVP", "TypeName", "KVVP-450/750V");
        // 控制电缆 is tab 1, so the page read below is at position 1.
        assertEquals(1, ((TabLayout) a.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        View page = page(a);
        // The requested type is the first type row, and its first price is 12.3 × 1.06 = 13.038,
        // shown to two places as 13.04.
        assertEquals("KVVP-450/750V", text(row((RecyclerView) page.findViewById(R.id.rcy_left), 0), R.id.tv_type_name));
        // 12.3 raised by 6 %
        assertEquals("13.04", text(row((RecyclerView) page.findViewById(R.id.rcy_price), 0), R.id.tv_materials_price));
    }

    @Test
    public void serviceDialogDialsTheServiceNumber() {
        // Granted before the activity starts; the test expects an ACTION_CALL intent, which needs
        // CALL_PHONE.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        SearchXlActivity a = start(SearchXlActivity.class, "isGoSeries", "false");
        // tv_right opens the service dialog, found below by its fragment tag.
        tap(a.findViewById(R.id.tv_right));
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ServiceDialogFragment");
        View view = dialog.getDialog().getWindow().getDecorView();
        assertEquals("是否拨打客服电话", text(view, R.id.tv_title));
        // tv_add is the dial button of this dialog.
        tap(view.findViewById(R.id.tv_add));
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The intent's data is a tel: URI holding the service number.
        assertEquals("tel:13800000000", call.getDataString());
    }
}
