/*
 * Robolectric tests drive the home screen's category tabs against a server started once for the
 * class, on a 360×640 dp xhdpi screen. Each test builds the home for user "1" and selects a tab
 * with `page`. It then reads the tab's shops through `shops`, or taps rows and dialogs through the
 * `OldHome` helpers. Started intents are taken one by one from the activity's shadow, and server
 * rows are counted before and after each action, so rows left by earlier tests never shift the
 * expected totals.
 */
package com.brinodex.www.oldhome;

import static com.brinodex.www.oldhome.OldHome.count;
import static com.brinodex.www.oldhome.OldHome.find;
import static com.brinodex.www.oldhome.OldHome.home;
import static com.brinodex.www.oldhome.OldHome.row;
import static com.brinodex.www.oldhome.OldHome.started;
import static com.brinodex.www.oldhome.OldHome.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.ui.details.DetailsActivity;
import com.brinodex.www.ui.main.HomeActivity;
import com.brinodex.www.ui.main.HomeFragment;
import com.brinodex.www.ui.search.BusinessDisplayActivity;
import com.brinodex.www.ui.search.SelectRegionActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.device.Idle;
import standin.server.StandInServer;

/** A category page of the oldest home (sub-categories, shops, calls) and its area picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFragmentTest {

    /**
     * Runs once before any test in the class, so the server is up before the first home is built.
     */
    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    /**
     * Selects tab `tab`, lets the selection settle, then looks the page up by the tag "f" plus the
     * index, so tab 0 is "f0". If no fragment carries that tag, the cast passes and null is
     * returned, and callers then fail on `getView()`.
     */
    private static HomeFragment page(HomeActivity home, int tab) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // The lookup comes after the settle so that the page the selection brings up is in place
        // when it is searched for.
        Idle.settle();
        // A fragment under this tag that is not a `HomeFragment` makes the cast throw
        // `ClassCastException`.
        return (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("f" + tab);
    }

    /**
     * `getView()` is null until the page has created its view, so this only works on a page that
     * `page` has already settled.
     */
    private static RecyclerView list(HomeFragment page) {
        return page.getView().findViewById(R.id.recycler_rv);
    }

    /** The names of the shops the page lists. */
    private static String shops(HomeFragment page) {
        // The ids are joined with a space after each one, and the trim drops the last space: ids
        // 1, 2 and 3 give "1 2 3 ", which becomes "1 2 3". An empty adapter gives "".
        StringBuilder names = new StringBuilder();
        for (Object shop : page.mBusinessDisplayAdapter.getData()) {
            // Every adapter item is cast to `ShopListBean`, so any other item type makes this
            // throw.
            names.append(((com.brinodex.www.bean.search.SearchCompeBean.DataBean.ShopListBean) shop).getId()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void aCategoryShowsItsSubCategoriesAndShopsWhichOpenAndCall() throws InterruptedException {
        // The call flow at the end dials with `ACTION_CALL` and follows the phone's call state, so
        // the permissions are granted before the home is built.
        OldHome.grantAll();
        HomeActivity home = home("1", HomeActivityTest.CURRENT);
        HomeFragment page = page(home, 0);
        // The first tab lists shops 1, 2 and 3 in this order.
        assertEquals("1 2 3", shops(page));

        // Baseline for the sub-category click log. The field and value arguments come in pairs and
        // are compared as text.
        int logs = count("click_logs", "kind", "class_series", "target_id", "1", "user_id", "1");
        // The tap goes to the view that holds the "YJV" label, not to the label itself.
        tap((View) find(page.getView(), "YJV").getParent());
        // `started` takes the next started intent and fails unless it targets
        // `BusinessDisplayActivity`; the search extra carries the tapped label.
        assertEquals("YJV", started(home, BusinessDisplayActivity.class).getStringExtra(BusinessDisplayActivity.SEARCH));
        assertEquals(logs + 1, count("click_logs", "kind", "class_series", "target_id", "1", "user_id", "1"));

        // It is adapter position 1, not 0, whose details are asserted below as shop 1.
        View shop = row(list(page), 1);
        tap(shop);
        Intent details = started(home, DetailsActivity.class);
        // The default of 0 makes a missing extra fail the assertion instead of passing.
        assertEquals(1, details.getIntExtra("SHOPEID", 0));
        assertEquals("13800000001", details.getStringExtra("SHOPEPHONE"));

        // The extra-numbers button on the same row opens a dialog, and `find` searches that
        // dialog's window for the number.
        tap(shop.findViewById(R.id.more_number_tv));
        Dialog more = ShadowDialog.getLatestDialog();
        assertTrue(find(more.getWindow().getDecorView(), "037160001111") != null);
        // Dismissing this dialog keeps it from being the latest dialog read after the phone tap
        // below.
        more.dismiss();

        // the call flow: confirm, dial, and a call held for 3 s is logged
        int calls = count("call_logs", "shop_id", "1", "user_id", "1", "source", "android");
        tap(shop.findViewById(R.id.ll_phone));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("13800000001", ((TextView) confirm.findViewById(R.id.tv_phone)).getText().toString());
        // Confirming the number fires `ACTION_CALL` straight away; no dial pad step comes first.
        tap(confirm.findViewById(R.id.tv_call));
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
        TelephonyManager tm = (TelephonyManager) home.getSystemService(Context.TELEPHONY_SERVICE);
        // Going off-hook through the telephony shadow is the change the app's call-state handling
        // reacts to.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        // The loop polls at most 30 times with a real 200 ms sleep, about 6 s in all, so
        // wall-clock time passes for the held call. It stops as soon as the count moves, and the
        // assertion after it fails clearly if the count never moves.
        for (int i = 0; i < 30 && count("call_logs", "shop_id", "1", "user_id", "1", "source", "android") == calls; i++) {
            Thread.sleep(200);
            Idle.settle();
        }
        assertEquals(calls + 1, count("call_logs", "shop_id", "1", "user_id", "1", "source", "android"));
    }

    @Test
    public void aCategoryWithoutShopsShowsTheEmptyViewWhoseButtonCallsTheHotline() {
        // No permissions are granted here, because this path only opens the dial pad.
        HomeActivity home = home("1", HomeActivityTest.CURRENT);
        HomeFragment page = page(home, 4);
        // Tab 4 has no shops, so `shops` returns the empty string.
        assertEquals("", shops(page));
        // `find` skips views that are not shown, so a non-null result proves the empty view is
        // visible.
        assertTrue(find(page.getView(), "咨询人工客服") != null);
        tap(find(page.getView(), "咨询人工客服"));
        Intent dial = shadowOf(home).getNextStartedActivity();
        // `ACTION_DIAL` only opens the dial pad with the number filled in, which needs no call
        // permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-860-3721", dial.getDataString());
    }

    @Test
    public void theAreaPickerReloadsTheTabForTheChosenAreaAndCancelReturnsToAll() {
        HomeActivity home = home("1", HomeActivityTest.CURRENT);
        HomeFragment page = page(home, 0);
        // The page is scrolled far past its end, and the scroll view clamps this to the bottom;
        // the area bar is expected to be shown there.
        home.findViewById(R.id.sc).scrollTo(0, 10000);
        Idle.settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_area).getVisibility());
        tap(home.findViewById(R.id.ll_area));
        Intent ask = started(home, SelectRegionActivity.class);
        // The picker gets the current label in `DATA` and all areas, joined by commas, in
        // `ALLDATA`.
        assertEquals("地区", ask.getStringExtra(SelectRegionActivity.DATA));
        assertEquals("河南,上海,河北", ask.getStringExtra(SelectRegionActivity.ALLDATA));

        // The started intent is only recorded, so the picker is built by hand from that same
        // intent.
        SelectRegionActivity region = OldHome.start(SelectRegionActivity.class, ask);
        RecyclerView hot = region.findViewById(R.id.rv_hot);
        // The hot list shows two of the three areas from `ALLDATA`.
        assertEquals(2, hot.getAdapter().getItemCount());
        assertTrue(find(hot, "河南") != null && find(hot, "上海") != null);
        // The third area is picked from the indexed list rather than from the hot list.
        tap(find(region.findViewById(R.id.indexable_layout), "河北"));
        assertTrue(region.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(region).getResultCode());
        // The picker's result is handed back to the home with the original intent, so it arrives
        // as the answer to that request.
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, shadowOf(region).getResultIntent());
        Idle.settle();
        assertEquals("河北", ((TextView) home.findViewById(R.id.tv_area)).getText().toString());
        // For the chosen area only shop 3 remains on the same page object.
        assertEquals("3", shops(page));

        // Cancel restores the area label, shows the entry bar again and reloads the full list of
        // three shops.
        tap(home.findViewById(R.id.ll_cancel));
        assertEquals("地区", ((TextView) home.findViewById(R.id.tv_area)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_entry).getVisibility());
        assertEquals("1 2 3", shops(page));
    }
}
