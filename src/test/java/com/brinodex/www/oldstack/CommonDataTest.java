/*
 * A Robolectric test opens a document category screen with a title and id passed as extras. It
 * checks the tabs, the drawer's matching rows, paging of the first tab's list, opening a document
 * as a PDF and selecting a tab from the drawer. Opening the screen and tapping a document each add
 * a row to `view_logs`, compared against a size read before the screen starts.
 */
package com.brinodex.www.oldstack;

import static com.brinodex.www.Server.table;
import static com.brinodex.www.oldstack.OldStack.row;
import static com.brinodex.www.oldstack.OldStack.rows;
import static com.brinodex.www.oldstack.OldStack.scrollToEnd;
import static com.brinodex.www.oldstack.OldStack.settle;
import static com.brinodex.www.oldstack.OldStack.start;
import static com.brinodex.www.oldstack.OldStack.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.ui.main.CommonDataActivity;
import com.brinodex.www.ui.main.PdfActivity;
import com.brinodex.www.utils.SpUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** A document entry's categories as tabs and in the drawer, each with its documents. */
@RunWith(RobolectricTestRunner.class)
public class CommonDataTest {

    /**
     * Runs once before the test, so the screen can load its categories and documents from the
     * server.
     */
    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    /**
     * Pages are looked up by the tag "f" plus the index, and a page without a view leads to a
     * `NullPointerException`.
     */
    private static RecyclerView documents(CommonDataActivity a, int page) {
        return a.getSupportFragmentManager().findFragmentByTag("f" + page).getView().findViewById(R.id.recycler_rv);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsDrawerDocumentsAndPaging() {
        SpUtils.addString("id", "1");
        int logs = table("view_logs").size();
        // The extras are given as name and value pairs: the title shown and the id of the entry.
        CommonDataActivity a = start(CommonDataActivity.class, "titleStr", "电阻表", "usedId", "1");
        // Opening the screen logs one view.
        assertEquals(logs + 1, rows("view_logs", logs + 1));
        assertEquals("电阻表", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("绞线电阻", tabs.getTabAt(1).getText().toString());
        RecyclerView drawer = a.findViewById(R.id.all_series_rv);
        // The drawer lists the same categories as the tabs, starting with the first one.
        assertEquals("电阻表", text(row(drawer, 0), R.id.series_tv));

        RecyclerView docs = documents(a, 0);
        // The first load brings ten documents.
        assertEquals(10, docs.getAdapter().getItemCount());
        assertEquals("线缆导体电阻表", text(row(docs, 0), R.id.tv_title));
        scrollToEnd(docs);
        // Scrolling to the end loads the next page, and the wait gives it time to arrive: 10 + 2 =
        // 12.
        settle(2500);
        assertEquals(12, docs.getAdapter().getItemCount());

        tap(row(docs, 0));
        // Tapping a document is the second logged view.
        assertEquals(logs + 2, rows("view_logs", logs + 2));
        Intent pdf = shadowOf(a).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("线缆导体电阻表", pdf.getStringExtra("pdf_name"));
        // The PDF is fetched by kind and id through the file endpoint.
        assertTrue(pdf.getStringExtra("pdf_url").contains("api/file/pdf?kind=essay&id=1"));

        // A drawer row selects its tab, whose page lists that category's documents.
        tap(a.findViewById(R.id.view_bac));
        // Drawer row 1 matches tab 1.
        tap(row(drawer, 1));
        settle();
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("铜绞线直流电阻表", text(row(documents(a, 1), 0), R.id.tv_title));
    }
}
