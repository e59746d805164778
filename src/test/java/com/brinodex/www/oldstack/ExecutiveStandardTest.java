package com.brinodex.www.oldstack;

import static com.brinodex.www.Server.table;
import static com.brinodex.www.oldstack.OldStack.next;
import static com.brinodex.www.oldstack.OldStack.row;
import static com.brinodex.www.oldstack.OldStack.rows;
import static com.brinodex.www.oldstack.OldStack.scrollToEnd;
import static com.brinodex.www.oldstack.OldStack.settle;
import static com.brinodex.www.oldstack.OldStack.start;
import static com.brinodex.www.oldstack.OldStack.tap;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.ui.main.ExecutiveStandardActivity;
import com.brinodex.www.ui.main.PdfActivity;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.utils.net.NetworkType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** The standards list, its paging and search, a standard's PDF. */
@RunWith(RobolectricTestRunner.class)
public class ExecutiveStandardTest {

    @BeforeClass
    public static void server() {
        // Starting the server once per class makes it available before any screen's first request;
        // ensureStarted is called again later only to get its address.
        StandInServer.ensureStarted();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listPagesSearchesAndOpensThePdf() {
        // Stores "2" under "id" through SpUtils before the activity starts, so the value is in
        // place for its first load.
        SpUtils.addString("id", "2");
        ExecutiveStandardActivity a = start(ExecutiveStandardActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycler_rv);
        // Page 1 holds ten rows; the 14 after scrolling means page 2 appended its four rows after
        // them.
        assertEquals(10, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals("GB/T 12706.1-2020", text(first, R.id.tv_standard_number));
        assertEquals("2020-06-02", text(first, R.id.tv_release_time));
        assertEquals("现行", text(first, R.id.tv_state));
        assertEquals(Color.parseColor("#009301"), ((TextView) first.findViewById(R.id.tv_state)).getCurrentTextColor());
        View repealed = row(rv, 1);
        assertEquals("废止", text(repealed, R.id.tv_state));
        assertEquals(Color.parseColor("#FD3B31"), ((TextView) repealed.findViewById(R.id.tv_state)).getCurrentTextColor());

        // Scrolling to the end loads page 2 (the last four).
        scrollToEnd(rv);
        assertEquals(14, rv.getAdapter().getItemCount());

        // Pull to refresh starts again at page 1.
        ((SmartRefreshLayout) a.findViewById(R.id.refresh_layout)).autoRefresh();
        // 2500 ms instead of the default 300 lets the refresh run its delayed posts; the count
        // falling from 14 back to 10 shows page 1 replaced the list rather than being added to it.
        settle(2500);
        assertEquals(10, rv.getAdapter().getItemCount());

        EditText search = a.findViewById(R.id.search_et);
        search.setText("19666");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("GB/T 19666-2005", text(row(rv, 1), R.id.tv_standard_number));

        // The log table is sized before the tap, and rows then polls for up to 2 s, because the
        // view-log request may arrive after tap's own settle.
        int logs = table("view_logs").size();
        tap(row(rv, 1));
        assertEquals(logs + 1, rows("view_logs", logs + 1));
        PdfActivity pdf = next(a, PdfActivity.class);
        assertEquals("GB/T 19666-2005", text(pdf.findViewById(R.id.rl_layout), R.id.tv_title));
        settle();
        assertEquals("共1页", text(pdf.getWindow().getDecorView(), R.id.tv_msg));
        assertEquals(1, ((LinearLayout) pdf.findViewById(R.id.ll_pages)).getChildCount());
    }

    @Test
    public void aReconnectReloadsTheFirstPageInPlace() {
        ExecutiveStandardActivity a = start(ExecutiveStandardActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycler_rv);
        assertEquals(10, rv.getAdapter().getItemCount());
        // Called directly to mimic a reconnect; a count of 10 rather than 20 shows the reload
        // replaced page 1 instead of appending it.
        a.onNetConnected(NetworkType.NETWORK_WIFI);
        settle();
        assertEquals(10, rv.getAdapter().getItemCount());
    }

    @Test
    public void shareWithoutWechatSaysSo() {
        ExecutiveStandardActivity a = start(ExecutiveStandardActivity.class);
        tap(a.findViewById(R.id.iv_right));
        settle(1000);
        // After the 1 s settle, polls in 100 ms steps at most 20 times, up to 2 s more, and stops
        // as soon as any toast text exists.
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) {
            settle(100);
        }
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFileTheServerDoesNotHaveSaysSo() {
        // ensureStarted returns the server's base address; the PDF path appended to it names an id
        // for which the server has no file.
        PdfActivity a = start(PdfActivity.class, "pdf_name", "GB/T 0-0000", "pdf_url",
                StandInServer.ensureStarted() + "api/file/pdf?kind=standard&id=999");
        assertEquals("文件下载失败", text(a.getWindow().getDecorView(), R.id.tv_msg));
    }
}
