package com.brinodex.www.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.device.Idle;

/** Starts the search screens as the app does, against the in-process stand-in server. */
final class SearchScreens {

    private SearchScreens() {
    }

    /** Starts the activity with the extras (the test class starts the server first). */
    static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            if ("true".equals(extras[i + 1])) {
                intent.putExtra(extras[i], true);
            } else {
                intent.putExtra(extras[i], extras[i + 1]);
            }
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets delayed posts (tab selection after 100 ms) run and waits for the HTTP calls. */
    static void settle() {
        Idle.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Idle.settle();
    }

    /** The view of row n of a list, laid out. */
    static View row(RecyclerView rv, int n) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    static void tap(View v) {
        v.performClick();
        settle();
    }
}
