/*
 * A Robolectric test opens a standards list with an empty user id and taps its first row. It
 * checks that the PDF screen still opens while `view_logs` keeps the size it had before.
 */
package com.brinodex.www.oldstack;

import static com.brinodex.www.Server.table;
import static com.brinodex.www.oldstack.OldStack.row;
import static com.brinodex.www.oldstack.OldStack.settle;
import static com.brinodex.www.oldstack.OldStack.start;
import static com.brinodex.www.oldstack.OldStack.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.ui.main.ExecutiveStandardActivity;
import com.brinodex.www.ui.main.PdfActivity;
import com.brinodex.www.utils.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** The click statistics (counted in HomeActivityTest): nothing is logged for nobody. */
@RunWith(RobolectricTestRunner.class)
public class ClickStatsTest {

    /**
     * Runs once before the test, so the list can load from the server.
     */
    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    @Test
    public void aLoggedOutViewOpensWithoutALog() {
        // An empty id stands for a logged-out user.
        SpUtils.addString("id", "");
        int logs = table("view_logs").size();
        ExecutiveStandardActivity a = start(ExecutiveStandardActivity.class);
        tap(row((RecyclerView) a.findViewById(R.id.recycler_rv), 0));
        // Opening the document is unaffected by the missing user.
        assertEquals(PdfActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The wait gives a log request time to land, so the unchanged size below means none was
        // sent.
        settle(500);
        assertEquals(logs, table("view_logs").size());
    }
}
