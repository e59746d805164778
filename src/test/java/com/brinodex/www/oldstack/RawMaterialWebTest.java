/*
 * Checks the raw-material screen in its two modes, chosen by the "rawMaterial" extra, and the web
 * screen opened for a search answer. The price modes are checked through the title and the list
 * rows; the web page is checked by fetching the URL the WebView was asked to load.
 */
package com.brinodex.www.oldstack;

import static com.brinodex.www.oldstack.OldStack.row;
import static com.brinodex.www.oldstack.OldStack.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.ui.WebActivity;
import com.brinodex.www.ui.me.RawMaterialActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.StandInServer;

/** Raw-material prices, and the web page a search answer names. */
@RunWith(RobolectricTestRunner.class)
public class RawMaterialWebTest {

    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void marketPricesShowEachMaterialsLatestPrice() {
        // "0" gives the market-price title, with one row per material showing its latest price and
        // date.
        RawMaterialActivity a = start(RawMaterialActivity.class, "rawMaterial", "0");
        assertEquals("原料行情", text(a.findViewById(R.id.rl_layout), R.id.tv_title));
        RecyclerView rv = a.findViewById(R.id.recycler_rv);
        assertEquals(5, rv.getAdapter().getItemCount());
        View copper = row(rv, 0);
        assertEquals("铜", text(copper, R.id.tv_name));
        assertEquals("80790元/吨", text(copper, R.id.tv_price));
        assertEquals("2024-06-07", text(copper, R.id.tv_date));
    }

    @Test
    public void copperHistoryNewestFirst() {
        // "1" gives the copper history; its rows run newest first, so row 4 holds the oldest of
        // the five prices.
        RawMaterialActivity a = start(RawMaterialActivity.class, "rawMaterial", "1");
        assertEquals("历史铜价", text(a.findViewById(R.id.rl_layout), R.id.tv_title));
        RecyclerView rv = a.findViewById(R.id.recycler_rv);
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals("2024-06-06", text(row(rv, 1), R.id.tv_date));
        assertEquals("80120元/吨", text(row(rv, 4), R.id.tv_price));
    }

    @Test
    public void webPageOfTheSearchAnswer() throws IOException {
        WebActivity a = start(WebActivity.class, "WEB_TYPE", WebActivity.WEB_TYPE, "key_name", "铜价走势");
        assertEquals("铜价走势", text(a.findViewById(R.id.rl_layout), R.id.tv_title));
        // Robolectric's WebView does not fetch pages, so the test takes the last URL handed to it
        // and fetches that with OkHttp.
        String url = shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl();
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            String html = page.body().string();
            // Passing the HTML as the message prints the whole page if either fragment is missing.
            assertTrue(html, html.contains("<h2>铜价走势</h2>") && html.contains("近一周长江现货铜价"));
        }
    }
}
