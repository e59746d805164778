/*
 * Robolectric tests drive the price screen, which has a tab per series. Each tab's page shows
 * models on the left and prices for the selected model on the right. The first test selects a
 * model, applies a percentage through the adjust dialog, opens the shops for a price and switches
 * series, and checks the click logs the server keeps for each step. The second test revisits a
 * page and checks that the adjust dialog's options are not repeated.
 */
package com.brinodex.www.oldhome;

import static com.brinodex.www.oldhome.OldHome.count;
import static com.brinodex.www.oldhome.OldHome.row;
import static com.brinodex.www.oldhome.OldHome.started;
import static com.brinodex.www.oldhome.OldHome.tap;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.ui.main.PriceActivity;
import com.brinodex.www.ui.main.PriceListFragment;
import com.brinodex.www.ui.search.BusinessDisplayActivity;
import com.brinodex.www.utils.SpUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.device.Idle;
import standin.server.StandInServer;

/** The home's 参考售价 (PriceActivity), a tab per series with its models and prices. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PriceTest {

    /**
     * Runs once before the class's tests, so the price screen can load its series from the server.
     */
    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    /**
     * `row` scrolls row `n` into view and returns it, and the view under `id` must be a `TextView`
     * or the cast throws.
     */
    private static String text(RecyclerView rv, int n, int id) {
        return ((TextView) row(rv, n).findViewById(id)).getText().toString();
    }

    @Test
    public void aSeriesShowsItsModelsWhosePricesAdjustAndOpenTheShops() {
        // User "1" is saved first, because the click logs below are counted for that user id.
        SpUtils.saveUserInfo("id", "1");
        PriceActivity price = OldHome.start(PriceActivity.class, new Intent(RuntimeEnvironment.getApplication(), PriceActivity.class));
        TabLayout tabs = price.findViewById(R.id.tab_layout);
        assertEquals(8, tabs.getTabCount());
        assertEquals("YJV", tabs.getTabAt(0).getText().toString());
        // Pages are looked up by the tag "f" plus the tab index.
        PriceListFragment page = (PriceListFragment) price.getSupportFragmentManager().findFragmentByTag("f0");
        RecyclerView left = page.getView().findViewById(R.id.rv_left);
        RecyclerView right = page.getView().findViewById(R.id.rv_right);
        // The first series has three models, and the right list opens on the first model's price.
        assertEquals(3, left.getAdapter().getItemCount());
        assertEquals("28.00", text(right, 0, R.id.tvPrice));

        // Baseline for clicks on model 102, which is the model at left row 1.
        int modelLogs = count("type_clicks", "ref_id", "102", "uid", "1");
        tap(row(left, 1));
        assertEquals("4×16", text(right, 0, R.id.tvName));
        assertEquals("138.00", text(right, 0, R.id.tvPrice));
        assertEquals(modelLogs + 1, count("type_clicks", "ref_id", "102", "uid", "1"));

        // +10 %: from the app price, for the chosen model only
        tap(page.getView().findViewById(R.id.rl_adjust));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView options = picker.findViewById(android.R.id.list);
        // Position 40 with id 40 is the option that the label below shows as "10 % ".
        options.performItemClick(null, 40, 40);
        // `button1` is the dialog's positive button, which applies the choice.
        tap(picker.findViewById(android.R.id.button1));
        assertEquals("10 % ", ((TextView) page.getView().findViewById(R.id.tv_adjust)).getText().toString());
        // The price is recomputed from the model's own price: 138.00 × 1.10 = 151.80.
        assertEquals("151.80", text(right, 0, R.id.tvPrice));
        tap(row(left, 0));
        // Switching back to model 0 shows its unadjusted 28.00, because the adjustment applies
        // only to the model it was chosen for.
        assertEquals("28.00", text(right, 0, R.id.tvPrice));

        tap(row(right, 0));
        // A price row opens the shop search with the series' search text.
        assertEquals("电力电缆", started(price, BusinessDisplayActivity.class).getStringExtra(BusinessDisplayActivity.SEARCH));

        // Tab 1 belongs to series 12, and selecting it adds one series click for user "1".
        int seriesLogs = count("series_click_logs", "series_id", "12", "uid", "1");
        tabs.getTabAt(1).select();
        Idle.settle();
        assertEquals(seriesLogs + 1, count("series_click_logs", "series_id", "12", "uid", "1"));
    }

    @Test
    public void aPageVisitedAgainOffersEachAdjustmentOnce() {
        PriceActivity price = OldHome.start(PriceActivity.class, new Intent(RuntimeEnvironment.getApplication(), PriceActivity.class));
        TabLayout tabs = price.findViewById(R.id.tab_layout);
        // Moving to a distant tab and back makes the first page be shown a second time.
        tabs.getTabAt(6).select();
        Idle.settle();
        tabs.getTabAt(0).select();
        Idle.settle();
        PriceListFragment page = (PriceListFragment) price.getSupportFragmentManager().findFragmentByTag("f0");
        tap(page.getView().findViewById(R.id.rl_adjust));
        ListView options = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        // After the second visit the list still holds 61 options, the same count as a single set.
        assertEquals(61, options.getAdapter().getCount());
    }
}
