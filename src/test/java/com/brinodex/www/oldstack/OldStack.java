package com.brinodex.www.oldstack;

import static com.brinodex.www.Server.table;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import standin.device.Idle;

/** Starts the older-stack screens as the app does, against the in-process stand-in server. */
final class OldStack {

    private OldStack() {
    }

    /** Starts the activity with String extras (the test class starts the server first). */
    static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(type, intent);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The activity the given one started last, started as the app would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return start(type, intent);
    }

    /** Runs delayed posts up to ms later and waits for the HTTP calls they make. */
    static void settle(long ms) {
        Idle.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Idle.settle();
    }

    static void settle() {
        settle(300);
    }

    /** Lays the list out on a tall screen and gives row n's view. */
    static View row(RecyclerView rv, int n) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    /** Lays the list out on a phone-sized screen and scrolls it to its end, as a finger would. */
    static void scrollToEnd(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 400);
        rv.scrollBy(0, 100000);
        // What the next drawn frame does after a scroll (no frames are drawn here).
        ReflectionHelpers.callInstanceMethod(rv.getViewTreeObserver(), "dispatchOnScrollChanged");
        settle();
    }

    static void tap(View v) {
        v.performClick();
        settle();
    }

    /** The table's size once it has reached n rows (the app's last call may still be on its way), or after 2 s. */
    static int rows(String name, int n) {
        for (int i = 0; i < 40 && table(name).size() < n; i++) {
            settle(50);
        }
        return table(name).size();
    }

}
