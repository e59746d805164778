/*
 * Checks the logistics screen's statement dialog and its park lists: disagreeing finishes the
 * screen, while agreeing shows parks grouped by city and opens a park's screen with its areas and
 * companies. On that screen a company's phone tap starts a dial intent and logs a view. The agree
 * test keeps its ActivityController so it can take the list screen through pause, stop, restart
 * and resume, then find the opened park in the recently used list.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.ui.main.LogisticsInforActivity;
import com.brinodex.www.ui.main.LogisticsParkActivity;
import com.brinodex.www.utils.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** The logistics statement, parks by city and recently used, a park's companies. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsTest {

    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * getLatestDialog returns the most recently shown dialog, so each call after a tap sees the
     * dialog current at that moment.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void disagreeingClosesTheScreen() {
        SpUtils.addString("id", "3");
        LogisticsInforActivity a = start(LogisticsInforActivity.class);
        // The statement dialog is already showing once start has settled, before any tap.
        assertTrue(dialog().isShowing());
        tap(dialog().findViewById(R.id.tv_disagree));
        assertTrue(a.isFinishing());
    }

    @Test
    public void agreeThenOpenAParkAndCallACompany() {
        SpUtils.addString("id", "2");
        // Built here instead of with start so the controller stays available for the lifecycle
        // steps at the end; settle then waits for the first load.
        ActivityController<LogisticsInforActivity> c = Robolectric.buildActivity(LogisticsInforActivity.class).setup();
        settle();
        LogisticsInforActivity a = c.get();
        assertTrue(text(dialog().getWindow().getDecorView(), R.id.tv_tip).startsWith("本平台展示的物流园区"));
        tap(dialog().findViewById(R.id.tv_agree));
        RecyclerView cities = a.findViewById(R.id.rv_address);
        assertEquals(3, cities.getAdapter().getItemCount());
        assertEquals("石家庄", text(row(cities, 0), R.id.tv_city));
        // Before any park is opened, the recently used list is hidden; it is checked again after
        // the lifecycle round trip.
        assertEquals(View.GONE, a.findViewById(R.id.rv_lately).getVisibility());

        tap(a.findViewById(R.id.rl_statement));
        assertTrue(text(dialog().getWindow().getDecorView(), R.id.tv_tip).startsWith("本平台展示的物流园区"));
        // The statement reopened from rl_statement carries the same text; it is closed through
        // ll_cancel before the park list is used.
        tap(dialog().findViewById(R.id.ll_cancel));

        // Each city row holds its own nested park list; row lays the city list out first, so city
        // 1's nested list has views to tap.
        RecyclerView parks = row(cities, 1).findViewById(R.id.rv_park_area);
        tap(row(parks, 1));
        LogisticsParkActivity park = next(a, LogisticsParkActivity.class);
        assertEquals("宁晋物流园区", text(park.findViewById(R.id.rl_layout), R.id.tv_title));
        RecyclerView areas = park.findViewById(R.id.rv_left);
        assertEquals("专线区", text(row(areas, 0), R.id.tv_name));
        RecyclerView firms = park.findViewById(R.id.rv_right);
        assertEquals(2, firms.getAdapter().getItemCount());
        assertEquals("中联物流", text(row(firms, 0), R.id.tv_name));
        // The log table is sized before the phone tap, so only the row that tap adds is counted;
        // rows polls up to 2 s for it.
        int dials = table("view_logs").size();
        tap(row(firms, 0).findViewById(R.id.tv_phone));
        // The phone tap launches a dial intent, read from the park screen's queue of started
        // activities, carrying the company's number as a tel: URI.
        Intent call = shadowOf(park).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0311-86000015", call.getDataString());
        assertEquals(dials + 1, rows("view_logs", dials + 1));

        // Back on the list, the park shows as recently used.
        c.pause().stop().restart().resume();
        // Lets requests made on resume finish before rv_lately is read.
        settle();
        RecyclerView recent = a.findViewById(R.id.rv_lately);
        assertEquals(View.VISIBLE, recent.getVisibility());
        assertEquals("宁晋物流园区", text(row(recent, 0), R.id.tv_area));
    }
}
