/*
 * A Robolectric test opens the cable-market map for user "1" and checks it has four child views,
 * the markers. Tapping a marker fills in and shows the details panel, and navigation starts a view
 * intent carrying the marker's coordinates and logs a view. Tapping the panel opens the market's
 * pictures, where a picture opens a web viewer, and a tap on the bare map hides the panel again.
 */
package com.brinodex.www.oldstack;

import static com.brinodex.www.Server.table;
import static com.brinodex.www.oldstack.OldStack.next;
import static com.brinodex.www.oldstack.OldStack.row;
import static com.brinodex.www.oldstack.OldStack.rows;
import static com.brinodex.www.oldstack.OldStack.start;
import static com.brinodex.www.oldstack.OldStack.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.ui.details.WebX5FileActivity;
import com.brinodex.www.ui.main.CableMarketActivity;
import com.brinodex.www.ui.main.CableMarketDetailActivity;
import com.brinodex.www.utils.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** The cable markets on the map, a market's panel, its pictures and navigation. */
@RunWith(RobolectricTestRunner.class)
public class CableMarketTest {

    /**
     * Runs once before the test, so the map can load its markers from the server.
     */
    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    /** The map's marker with this title. */
    private static View marker(ViewGroup map, String title) {
        // Only the map's direct children are searched, and the title must match the text exactly.
        for (int i = 0; i < map.getChildCount(); i++) {
            View v = map.getChildAt(i);
            if (v instanceof TextView && title.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        // A missing marker fails the test with its title instead of returning null.
        throw new AssertionError("no marker " + title);
    }

    private static String text(CableMarketActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void markersPanelPicturesAndNavigation() {
        SpUtils.addString("id", "1");
        CableMarketActivity a = start(CableMarketActivity.class);
        ViewGroup map = a.findViewById(R.id.mv_map);
        // The four children are the markers. The panel stays hidden until one of them is tapped.
        assertEquals(4, map.getChildCount());
        assertEquals(View.GONE, a.findViewById(R.id.rl_details).getVisibility());

        tap(marker(map, "宁晋电线电缆市场"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_details).getVisibility());
        assertEquals("宁晋电线电缆市场", text(a, R.id.tv_address_name));
        assertEquals("更新日期2023-05-12", text(a, R.id.tv_time));
        assertTrue(text(a, R.id.tv_sub).startsWith("河北省邢台市宁晋县 华北电线电缆集散地之一"));

        // Navigation hands the marker's point to the AMap app (here a stand-in that takes the intent).
        ComponentName amap = new ComponentName("com.autonavi.minimap", "com.autonavi.map.Navi");
        // An activity is registered that accepts `ACTION_VIEW` with the default category and the
        // `androidamap` scheme, so the package manager can resolve the navigation intent.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("androidamap");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(amap);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(amap, filter);
        // Baseline for the view that navigation logs.
        int logs = table("view_logs").size();
        tap(a.findViewById(R.id.tv_navigation));
        // The intent is read from the application's shadow, not from the activity's shadow.
        Intent navi = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The data string is passed as the failure message, so a mismatch shows the whole URI.
        assertTrue(navi.getDataString(), navi.getDataString().contains("lat=37.62&lon=114.92"));
        assertEquals(logs + 1, rows("view_logs", logs + 1));

        // Tapping the panel itself opens the market's detail screen with its pictures.
        tap(a.findViewById(R.id.rl_details));
        CableMarketDetailActivity detail = next(a, CableMarketDetailActivity.class);
        RecyclerView rv = detail.findViewById(R.id.recycler_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The second picture opens the web viewer with that picture's URL, which ends in "1-2".
        tap(row(rv, 1).findViewById(R.id.iv));
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebX5FileActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("images/market/1-2.png"));

        // A tap on the map away from the markers hides the panel.
        tap(map);
        assertEquals(View.GONE, a.findViewById(R.id.rl_details).getVisibility());
    }
}
