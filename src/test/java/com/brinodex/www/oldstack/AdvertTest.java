/*
 * A Robolectric test opens the advert screen for user "1". It checks the category tabs, the
 * adverts of the first and the last category, and the picture detail that an advert opens. Each
 * category selection and each advert tap adds a row to `view_logs`, which is compared against a
 * size read before the screen starts.
 */
package com.brinodex.www.oldstack;

import static com.brinodex.www.Server.table;
import static com.brinodex.www.oldstack.OldStack.next;
import static com.brinodex.www.oldstack.OldStack.row;
import static com.brinodex.www.oldstack.OldStack.rows;
import static com.brinodex.www.oldstack.OldStack.settle;
import static com.brinodex.www.oldstack.OldStack.start;
import static com.brinodex.www.oldstack.OldStack.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.adapter.main.AdvertDetailAdapter;
import com.brinodex.www.ui.main.AdvertActivity;
import com.brinodex.www.ui.main.DetailssActivity;
import com.brinodex.www.utils.SpUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** A tab per advert category with its adverts; an advert opens its picture. */
@RunWith(RobolectricTestRunner.class)
public class AdvertTest {

    /**
     * Runs once before the test, so the screen can load its categories from the server.
     */
    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    /**
     * Pages are looked up by the tag "f" plus the index, and a page that has not been created yet
     * leads to a `NullPointerException`.
     */
    private static RecyclerView adverts(AdvertActivity a, int page) {
        return a.getSupportFragmentManager().findFragmentByTag("f" + page).getView().findViewById(R.id.recycler_rv);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesAdvertsAndDetail() {
        // User id "1" is stored before the screen starts, which makes its views count as logged.
        SpUtils.addString("id", "1");
        // The baseline is taken before the screen opens, because opening it already logs the first
        // category.
        int logs = table("view_logs").size();
        AdvertActivity a = start(AdvertActivity.class);
        assertEquals("广告设计", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("电缆附件", tabs.getTabAt(1).getText().toString());
        // Selecting a category is logged (the first one on opening).
        assertEquals(logs + 1, rows("view_logs", logs + 1));

        RecyclerView list = adverts(a, 0);
        // The first category has five adverts.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("宁晋鑫源电缆", text(row(list, 0), R.id.tv_title));
        // Tapping an advert both logs a view and opens `DetailssActivity`.
        tap(row(list, 0));
        assertEquals(logs + 2, rows("view_logs", logs + 2));
        DetailssActivity detail = next(a, DetailssActivity.class);
        RecyclerView pictures = detail.findViewById(R.id.recycler_rv);
        assertEquals(1, pictures.getAdapter().getItemCount());
        // The detail shows a single picture whose URL ends with the advert's image path.
        assertTrue(((AdvertDetailAdapter) pictures.getAdapter()).getItem(0).endsWith("images/advert/1.png"));

        tabs.getTabAt(2).select();
        settle();
        // Selecting the third tab is the third logged view.
        assertEquals(logs + 3, rows("view_logs", logs + 3));
        assertEquals("顺达物流专线", text(row(adverts(a, 2), 0), R.id.tv_title));
    }
}
