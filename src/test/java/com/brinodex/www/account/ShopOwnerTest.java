/*
 * Robolectric tests of the shop-owner screen StoreManageActivity, run against the StandInServer
 * backend. The main test reads three counters from the screen. A new buyer then visits the shop,
 * calls it and likes it through direct server posts. The test restarts the screen and expects each
 * counter to be one higher and the buyer to be the first row of each list. The firstRow helper
 * follows a counter's row to StoreRecordsActivity and lays out its list by hand. A second test
 * logs in with an unknown shop and checks the toast.
 */
package com.brinodex.www.account;

import static com.brinodex.www.Server.post;
import static com.brinodex.www.account.Account.login;
import static com.brinodex.www.account.Account.newUser;
import static com.brinodex.www.account.Account.start;
import static com.brinodex.www.account.Account.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.ui.store.StoreManageActivity;
import com.brinodex.www.ui.store.StoreRecordsActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** The shop owner's page (user 1 runs shop 1) and the lists behind its counters. */
@RunWith(RobolectricTestRunner.class)
public class ShopOwnerTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test in the class, so the data the screens load is there when they
        // start.
        StandInServer.ensureStarted();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int count(StoreManageActivity a, int id) {
        // Each counter is a TextView holding a bare integer; any other character makes parseInt
        // throw NumberFormatException, which fails the test.
        return Integer.parseInt(text(a.getWindow().getDecorView(), id));
    }

    /** The first row of the list the counter's row opens. */
    private static View firstRow(StoreManageActivity a, int row) {
        // Under Robolectric the tap starts nothing and only records the Intent, so the test
        // fetches that Intent and starts StoreRecordsActivity itself.
        tap(a.findViewById(row));
        Intent list = shadowOf(a).getNextStartedActivity();
        StoreRecordsActivity records = start(StoreRecordsActivity.class, list);
        RecyclerView rv = records.findViewById(R.id.recycler_rv);
        // Robolectric runs no real layout pass, so the list is measured and laid out at 720 by
        // 2000 by hand; without this, findViewHolderForAdapterPosition returns null and the next
        // line throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2000);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void theShopsHeadCountsAndListsFollowVisitsCallsAndLikes() {
        login("1", "2", "1");
        StoreManageActivity a = start(StoreManageActivity.class);
        assertEquals("郑州远东电缆有限公司", text(a.getWindow().getDecorView(), R.id.compe_name_tv));
        assertEquals("河南", text(a.getWindow().getDecorView(), R.id.area_tv));
        assertTrue(text(a.getWindow().getDecorView(), R.id.name_tv).contains("张经理"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_red_result).getVisibility());
        // The counts are read before the buyer acts, so the test relies only on each growing by
        // one, not on starting values that other tests in the run may have raised.
        int saw = count(a, R.id.number_how_saw_me_tv);
        int calls = count(a, R.id.number_call_records_tv);
        int reliable = count(a, R.id.number_reliable_tv);

        // a buyer opens the shop, calls it and marks it 靠谱
        String buyer = newUser("13900000021");
        // The posts go straight to the server rather than through the app; opening the details is
        // the visit that the owner's visit counter later reflects.
        post("api/shop/details", "shop_id", "1", "user_id", buyer);
        // call_time is epoch milliseconds; the records row is only checked against a date-time
        // pattern, so the formatting time zone does not matter.
        post("api/log/add_call_log", "user_id", buyer, "shop_id", "1", "shop_phone", "13800000001",
                "call_time", "1700000000000", "is_connect", "否", "source", "android");
        JsonObject like = post("api/shop/like", "shop_id", "1", "user_id", buyer);
        assertEquals("点赞成功", like.get("msg").getAsString());

        // A fresh start is needed because the counters load when the screen starts; the earlier
        // instance would still show the old numbers.
        a = start(StoreManageActivity.class);
        assertEquals(saw + 1, count(a, R.id.number_how_saw_me_tv));
        assertEquals(calls + 1, count(a, R.id.number_call_records_tv));
        assertEquals(reliable + 1, count(a, R.id.number_reliable_tv));

        View call = firstRow(a, R.id.call_records_ll);
        assertEquals("用户0021", text(call, R.id.name_tv));
        assertEquals("13900000021", text(call, R.id.phone_tv));
        // Only the shape yyyy-MM-dd HH:mm:ss is checked, since the formatted clock value depends
        // on the JVM's time zone.
        assertTrue(text(call, R.id.time_tv).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The who-saw-me rows hold the name in tv_name, while the call and reliable rows use
        // name_tv.
        assertEquals("用户0021", text(firstRow(a, R.id.who_saw_me_ll), R.id.tv_name));
        assertEquals("用户0021", text(firstRow(a, R.id.reliable_ll), R.id.name_tv));
    }

    @Test
    public void aShopTheServerDoesNotKnowShowsItsMessage() {
        // This is the same login helper with 999 where the first test passes 1; the screen shows
        // the server's not-found toast instead of shop data.
        login("2", "2", "999");
        start(StoreManageActivity.class);
        assertEquals("店铺不存在", ShadowToast.getTextOfLatestToast());
    }
}
