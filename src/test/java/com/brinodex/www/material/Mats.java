package com.brinodex.www.material;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.device.Idle;

/** Test helpers of the material screens: user, screens, taps, rows, the server. */
final class Mats {

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private Mats() {
    }

    static void login(String id) {
        SpUtils.saveUserInfo("id", id);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        settle();
        return controller.get();
    }

    /** Leaving the screen and coming back to it. */
    static void pauseAndResume(Activity a) {
        for (ActivityController<?> c : STARTED) {
            if (c.get() == a) {
                c.pause().stop().restart().start().resume();
            }
        }
        settle();
    }

    /** Ends the screens of the test (their timers and event subscriptions go with them). */
    static void finishAll() {
        // a dialog left open is closed first, as back would: its dismiss reloads the screen under it
        for (ActivityController<?> c : STARTED) {
            if (c.get() instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) c.get()).getSupportFragmentManager().getFragments()) {
                    if (f instanceof DialogFragment) {
                        ((DialogFragment) f).dismissAllowingStateLoss();
                    }
                }
            }
        }
        settle();
        for (ActivityController<?> c : STARTED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already ended
            }
        }
        STARTED.clear();
    }

    static void settle() {
        Idle.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Idle.settle();
    }

    static void tap(View v) {
        v.performClick();
        settle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of row n of the list, laid out. */
    static View row(RecyclerView rv, int n) {
        rv.scrollToPosition(n);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    static Dialog dialog(FragmentActivity a, String tag) {
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** The next screen the app started, of the expected class. */
    static Intent next(Class<?> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

}
