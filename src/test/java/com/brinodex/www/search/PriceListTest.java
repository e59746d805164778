/*
 * Checks the price-list screen reached from the series search title: its category tabs, and a
 * tab's series page with type lists nested in each series row. It also checks the launch of a
 * type's price screen and the search box, which opens a series' prices for a series name and the
 * business search for any other word. Launches are read from Robolectric's queue of started
 * activities rather than followed.
 */
package com.brinodex.www.search;

import static com.brinodex.www.search.SearchScreens.row;
import static com.brinodex.www.search.SearchScreens.settle;
import static com.brinodex.www.search.SearchScreens.start;
import static com.brinodex.www.search.SearchScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.material_all.MaterialActivity;
import com.brinodex.www.new_version.activity.price_list.PriceListActivity;
import com.brinodex.www.new_version.activity.search_xl.SearchXlActivity;
import com.brinodex.www.ui.search.BusinessDisplayActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PriceListTest {

    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    @Test
    public void seriesTabsTypesAndSearch() {
        // SearchScreens.start converts only the value "true" into a boolean extra, so "false" here
        // is put as a String.
        SearchXlActivity xl = start(SearchXlActivity.class, "isGoSeries", "false");
        tap(xl.findViewById(R.id.tv_title));
        assertEquals(PriceListActivity.class.getName(), shadowOf(xl).getNextStartedActivity().getComponent().getClassName());

        // Started on its own instead of from the captured intent, since SearchScreens only starts
        // screens from extras.
        PriceListActivity a = start(PriceListActivity.class);
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("电力电缆", tabs.getTabAt(1).getText());
        // Selecting tab 1 and settling lets its page fragment be created and load its series
        // before the tag lookup below.
        tabs.getTabAt(1).select();
        settle();
        View page = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPage + ":1").getView();
        RecyclerView series = page.findViewById(R.id.recyclerview);
        assertEquals(3, series.getAdapter().getItemCount());
        View yjv = row(series, 0);
        assertEquals("YJV", ((TextView) yjv.findViewById(R.id.tv_series_name)).getText().toString());

        // a type opens its prices
        tap(row((RecyclerView) yjv.findViewById(R.id.recyclerview), 1).findViewById(R.id.tv_type_name));
        // The tapped type row sits in a list nested inside the YJV series row; its launch carries
        // both the series and the type name.
        Intent type = shadowOf(a).getNextStartedActivity();
        assertEquals(MaterialActivity.class.getName(), type.getComponent().getClassName());
        assertEquals("YJV", type.getStringExtra("SeriesName"));
        assertEquals("YJV-0.6/1kV 四芯", type.getStringExtra("TypeName"));

        // the search box: a series opens its prices, any other word the business search
        EditText search = a.findViewById(R.id.et_search);
        search.setText("KVV");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // For KVV, a series name, the launch carries it as SeriesName; the target class is not
        // checked here.
        assertEquals("KVV", shadowOf(a).getNextStartedActivity().getStringExtra("SeriesName"));
        search.setText("阻燃");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // Each getNextStartedActivity call takes the oldest launch not yet read, so these checks
        // must follow the order of the taps and searches.
        Intent other = shadowOf(a).getNextStartedActivity();
        assertEquals(BusinessDisplayActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("阻燃", other.getStringExtra(BusinessDisplayActivity.SEARCH));
    }
}
