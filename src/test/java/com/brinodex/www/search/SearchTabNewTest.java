/*
 * Checks the newer search screen, whose tabs each hold a keyword grid. A series keyword opens its
 * prices, while other keywords and typed words start the screen the server's answer names. The
 * first row of the second page opens a dialog listing document categories. The keywords helper
 * selects a tab before reading its grid, because the grid belongs to the fragment that tab shows.
 */
package com.brinodex.www.search;

import static com.brinodex.www.search.SearchScreens.row;
import static com.brinodex.www.search.SearchScreens.settle;
import static com.brinodex.www.search.SearchScreens.start;
import static com.brinodex.www.search.SearchScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.material_all.MaterialActivity;
import com.brinodex.www.ui.main.ExecutiveStandardActivity;
import com.brinodex.www.ui.main.LogisticsInforActivity;
import com.brinodex.www.ui.main.SearchFragment;
import com.brinodex.www.ui.main.SearchTabNewActivity;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTabNewTest {

    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    /** The keyword grid of category page n. */
    private static RecyclerView keywords(SearchTabNewActivity a, int n) {
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(n).select();
        // Selection and settling come first, so the page's fragment exists and its keywords have
        // loaded.
        settle();
        // "f" plus the position is the tag ViewPager2's FragmentStateAdapter gives its fragments
        // when item ids equal positions.
        return a.getSupportFragmentManager().findFragmentByTag("f" + n).getView().findViewById(R.id.recycler_rv);
    }

    /**
     * Each call removes one launch from the queue, so calls must follow the launches in order.
     */
    private static String started(SearchTabNewActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void keywordsAndTypedWordsGoWhereTheServerSays() {
        SearchTabNewActivity a = start(SearchTabNewActivity.class);
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("资料", tabs.getTabAt(1).getText());

        // a keyword that is a series opens its prices
        RecyclerView cables = keywords(a, 0);
        // Row 2 of the first grid is the YJV series keyword.
        assertEquals("YJV", ((TextView) row(cables, 2).findViewById(R.id.series_tv)).getText().toString());
        tap(row(cables, 2));
        Intent series = shadowOf(a).getNextStartedActivity();
        assertEquals(MaterialActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("YJV", series.getStringExtra("SeriesName"));

        // other keywords and typed words go to the screen of the answer code
        tap(row(keywords(a, 3), 1));
        // Row 1 of tab 3's grid starts the logistics screen.
        assertEquals(LogisticsInforActivity.class.getName(), started(a));
        EditText search = a.findViewById(R.id.search_et);
        search.setText("执行标准");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(ExecutiveStandardActivity.class.getName(), started(a));

        // 常用资料 lists the document categories
        tap(row(keywords(a, 1), 0));
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list.isShowing());
        // Checks only that the category list is not empty; its contents come from the server.
        assertTrue(((RecyclerView) list.findViewById(R.id.rv_common_list)).getAdapter().getItemCount() > 0);
    }
}
