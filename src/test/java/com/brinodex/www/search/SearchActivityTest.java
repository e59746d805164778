/*
 * Checks the search screen's two navigation layers. In the first test, the category tabs open at
 * the tab named by "HomeTabName", a keyword row starts the business search, and a typed word
 * starts the screen of the server's answer. In the second test, tv_factory and tv_series switch
 * the title-level pager, and leaving the factory page takes focus off its search field.
 */
package com.brinodex.www.search;

import static com.brinodex.www.search.SearchScreens.row;
import static com.brinodex.www.search.SearchScreens.settle;
import static com.brinodex.www.search.SearchScreens.start;
import static com.brinodex.www.search.SearchScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.search.SearchActivity;
import com.brinodex.www.new_version.fragment.home.factory.FactoryFragment;
import com.brinodex.www.ui.main.ExecutiveStandardActivity;
import com.brinodex.www.ui.search.BusinessDisplayActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    @Test
    public void homeTabKeywordsAndTypedWords() {
        SearchActivity a = start(SearchActivity.class, "HomeTabName", "资料");
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        // it opens at the home class's tab
        assertEquals(1, tabs.getSelectedTabPosition());
        // With HomeTabName "资料", both the selected tab and the pager's current item are 1.
        ViewPager pages = a.findViewById(R.id.viewPage);
        assertEquals(1, pages.getCurrentItem());

        // a keyword opens the business search for its key
        View page = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPage + ":1").getView();
        // Row 1 of page 1's keyword list, found through the FragmentPagerAdapter tag for position
        // 1.
        View resistance = row((RecyclerView) page.findViewById(R.id.recyclerview), 1);
        assertEquals("电阻表", ((TextView) resistance.findViewById(R.id.tv_type_name)).getText().toString());
        tap(resistance.findViewById(R.id.tv_type_name));
        Intent keyword = shadowOf(a).getNextStartedActivity();
        assertEquals(BusinessDisplayActivity.class.getName(), keyword.getComponent().getClassName());
        assertEquals("电阻表", keyword.getStringExtra(BusinessDisplayActivity.SEARCH));

        // a typed word goes to the screen of the answer code
        EditText search = a.findViewById(R.id.et_search);
        search.setText("执行标准");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // settle waits for the search request, whose answer decides which screen starts.
        settle();
        assertEquals(ExecutiveStandardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void titleTabsSwitchPagesAndClearTheInputsFocus() {
        SearchActivity a = start(SearchActivity.class, "HomeTabName", "电力电缆");
        // This pager is viewpager, driven by the title views, not the viewPage used with the
        // category tabs in the other test.
        ViewPager pages = a.findViewById(R.id.viewpager);
        tap(a.findViewById(R.id.tv_factory));
        assertEquals(1, pages.getCurrentItem());
        // Index 1 of getFragments is cast to FactoryFragment, so this depends on the order in
        // which the fragments were added.
        EditText factory = ((FactoryFragment) a.getSupportFragmentManager().getFragments().get(1)).getView().findViewById(R.id.et_search);
        factory.requestFocus();
        tap(a.findViewById(R.id.tv_series));
        assertEquals(0, pages.getCurrentItem());
        // Switching back to page 0 through tv_series must take focus off the factory page's search
        // field.
        assertFalse(factory.hasFocus());
    }
}
