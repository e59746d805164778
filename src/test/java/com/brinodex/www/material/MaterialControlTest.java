/*
 * Checks MaterialControlActivity for user 510: a category list on the left and a price list on the
 * right, where tapping a category selects it and scrolls the prices to its first row, and editing
 * a price saves it on the server. userPrice reads api/raw/getraw to confirm the stored value, and
 * a fresh open confirms the saved price is shown again. Mats helpers start the activities and
 * settle the looper, and finishAll closes them after each test.
 */
package com.brinodex.www.material;

import static com.brinodex.www.Server.post;
import static com.brinodex.www.material.Mats.login;
import static com.brinodex.www.material.Mats.row;
import static com.brinodex.www.material.Mats.tap;
import static com.brinodex.www.material.Mats.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.material_control.MaterialControlActivity;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** MaterialControlActivity, the raw-material prices by category. */
@RunWith(RobolectricTestRunner.class)
public class MaterialControlTest {

    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    @After
    public void end() {
        Mats.finishAll();
    }

    private static MaterialControlActivity open() {
        // Starts the screen with no extras; what it lists depends only on the logged-in user.
        return Mats.start(MaterialControlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MaterialControlActivity.class));
    }

    private static String userPrice(String uid, int rawId) {
        // Walks each category and then each raw item, returning the user's own price (u_raw.price)
        // for rawId; null when the item is absent or has no per-user price.
        for (JsonElement cate : post("api/raw/getraw", "uid", uid).getAsJsonArray("data")) {
            for (JsonElement raw : cate.getAsJsonObject().getAsJsonArray("raw")) {
                if (raw.getAsJsonObject().get("id").getAsInt() == rawId && raw.getAsJsonObject().has("u_raw")) {
                    return raw.getAsJsonObject().getAsJsonObject("u_raw").get("price").getAsString();
                }
            }
        }
        return null;
    }

    @Test
    public void categoriesScrollToTheirPricesAndAnEditedPriceIsKept() {
        login("510");
        MaterialControlActivity a = open();
        RecyclerView categories = a.findViewById(R.id.rcv_category);
        RecyclerView prices = a.findViewById(R.id.rcv_detail);
        assertEquals(5, categories.getAdapter().getItemCount());
        // Ten price rows across all five categories, not just the selected one.
        assertEquals(10, prices.getAdapter().getItemCount());
        assertTrue(row(categories, 0).findViewById(R.id.tv_category).isSelected());

        tap(row(categories, 2));
        assertEquals("护套料", text(row(categories, 2), R.id.tv_category));
        assertTrue(row(categories, 2).findViewById(R.id.tv_category).isSelected());
        // Category 2 starts at price row 4, so selecting it scrolls that row to the top.
        assertEquals(4, ((LinearLayoutManager) prices.getLayoutManager()).findFirstVisibleItemPosition());

        EditText price = row(prices, 4).findViewById(R.id.et_materials_price);
        assertEquals("8500", price.getText().toString());
        // Typing alone saves the price, with no confirm button; Mats.settle lets the request
        // finish before the server is read.
        price.setText("8800");
        Mats.settle();
        // Price row 4 is raw item 5 on the server.
        assertEquals("8800", userPrice("510", 5));
        // Rebinding proves the adapter's data holds the edit, not just the EditText.
        prices.getAdapter().notifyDataSetChanged();
        Mats.settle();
        assertEquals("8800", text(row(prices, 4), R.id.et_materials_price));

        // A new activity loads from the server again, so the edit must have been stored there.
        MaterialControlActivity again = open();
        assertEquals("8800", text(row(again.findViewById(R.id.rcv_detail), 4), R.id.et_materials_price));
    }
}
