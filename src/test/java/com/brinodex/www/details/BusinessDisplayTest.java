/*
 * Robolectric tests of the search result screen BusinessDisplayActivity. Each test starts the
 * screen with a search word in an Intent extra, then checks the result rows, the empty view, or
 * the detail Intent that a row tap records. The call test grants the phone permissions and taps a
 * row's phone, then confirms in the call dialog. It checks the ACTION_CALL Intent and holds the
 * line off-hook past three seconds so that a call_logs row appears. It then picks the third number
 * from the more-numbers dialog. The Shop helpers settle the main looper after each start and tap,
 * so request results are in place before the asserts run.
 */
package com.brinodex.www.details;

import static com.brinodex.www.Server.table;
import static com.brinodex.www.details.Shop.assertDialled;
import static com.brinodex.www.details.Shop.callDialog;
import static com.brinodex.www.details.Shop.grantPhone;
import static com.brinodex.www.details.Shop.login;
import static com.brinodex.www.details.Shop.offHook;
import static com.brinodex.www.details.Shop.row;
import static com.brinodex.www.details.Shop.start;
import static com.brinodex.www.details.Shop.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.ui.details.DetailsActivity;
import com.brinodex.www.ui.search.BusinessDisplayActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** The shops that match a search word, and calling one from the list. */
@RunWith(RobolectricTestRunner.class)
public class BusinessDisplayTest {

    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    private static BusinessDisplayActivity search(String word) {
        // Shop.start sets up the activity and settles it, so the search request's rows are already
        // in the adapter when this returns.
        return start(BusinessDisplayActivity.class, new Intent().putExtra(BusinessDisplayActivity.SEARCH, word));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMatchingShopsAndARowOpensItsDetail() {
        login("2");
        BusinessDisplayActivity a = search("控制电缆");
        RecyclerView list = a.findViewById(R.id.recycler_rv);
        // Two shops match this word in the server's data; only the first has extra numbers, so
        // only its more-numbers label is visible.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("郑州远东电缆有限公司", text(row(list, 0), R.id.name_tv));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.more_number_tv).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.more_number_tv).getVisibility());

        tap(row(list, 1));
        // The tap only records the Intent; it carries the shop id as an int extra and its phone as
        // a string extra, under the same keys that DetailsTest starts DetailsActivity with.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("SHOPEID", 0));
        assertEquals("13900000002", detail.getStringExtra("SHOPEPHONE"));
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        login("2");
        BusinessDisplayActivity a = search("铝合金");
        // The empty view's message quotes the word that was searched.
        assertEquals("抱歉，没有找到与“铝合金”相关的结果，请尝试输入其他关键词。", text(a.getWindow().getDecorView(), R.id.tv_msg));
    }

    @Test
    public void aRowsPhoneIsCalledAndLoggedAndMoreNumbersListTheRest() throws Exception {
        login("2");
        grantPhone();
        BusinessDisplayActivity a = search("矿用");
        RecyclerView list = a.findViewById(R.id.recycler_rv);
        // The table size is read first, so the new log sits at index logs whatever rows earlier
        // tests added.
        int logs = table("call_logs").size();
        tap(row(list, 0).findViewById(R.id.ll_phone));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_call));
        assertDialled(a, "13700000003");
        // A 3300 ms hold is past the three seconds after which a call is logged; DetailsTest shows
        // that a 1200 ms hold logs nothing.
        offHook(3300);
        JsonObject log = table("call_logs").get(logs).getAsJsonObject();
        assertEquals("3", log.get("shop_id").getAsString());
        assertEquals("13700000003", log.get("shop_phone").getAsString());

        tap(row(list, 0).findViewById(R.id.more_number_tv));
        ListView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        assertEquals(3, numbers.getAdapter().getCount());
        // Index 2 picks the third of the three numbers; callDialog then waits for its confirm
        // dialog.
        shadowOf(numbers).performItemClick(2);
        tap(callDialog().findViewById(R.id.tv_call));
        assertDialled(a, "031100003333");
    }
}
