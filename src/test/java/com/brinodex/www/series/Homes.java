package com.brinodex.www.series;

import static com.brinodex.www.Server.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.utils.SpUtils;
import com.ym.ymbasic.http.OkHttpHelper;
import com.ym.ymbasic.util.SharePreferHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import standin.device.Idle;
import standin.server.StandInServer;

/** Test helpers for the earlier homes: users, screens, taps, the server and the network. */
public final class Homes {

    static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private Homes() {
    }

    /** Forgets the app's settings: SharePreferHelper keeps one prefs object for the whole run. */
    static void clearPrefs() {
        try {
            Field sp = SharePreferHelper.class.getDeclaredField("sp");
            sp.setAccessible(true);
            ((SharedPreferences) sp.get(null)).edit().clear().commit();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void login(String id) {
        SpUtils.saveUserInfo("id", id);
    }

    /** Signs a new phone in: the new user's id. */
    static String newUser(String phone) {
        post("api/login/send_code", "phone", phone);
        return post("api/login/signin", "phone", phone, "code", StandInServer.lastSmsCode(phone))
                .getAsJsonObject("data").get("id").getAsString();
    }

    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        settle();
        return controller.get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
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
        for (ActivityController<?> c : STARTED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already ended
            }
        }
        STARTED.clear();
    }

    /** Runs the main looper until the app's calls (its OkHttpHelper's) are answered and delivered. */
    static void settle() {
        for (int i = 0; i < 100; i++) {
            Idle.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Idle.settle();
            okhttp3.Dispatcher calls = client().dispatcher();
            if (calls.runningCallsCount() + calls.queuedCallsCount() == 0) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static OkHttpClient client() {
        try {
            Field client = OkHttpHelper.class.getDeclaredField("mClient");
            client.setAccessible(true);
            return (OkHttpClient) client.get(OkHttpHelper.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets real time pass (the carousels count with java.util.Timer), running what they post meanwhile. */
    static void waitReal(long ms) throws InterruptedException {
        long end = java.time.Instant.now().toEpochMilli() + ms;
        while (java.time.Instant.now().toEpochMilli() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void tap(View v) {
        v.performClick();
        settle();
    }

    /** What the view's touch listener hears of a finger going down on it (held) or lifting. */
    static void touch(View v, boolean down) {
        try {
            Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listeners = info.get(v);
            Field touch = listeners.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            long t = SystemClock.uptimeMillis();
            ((View.OnTouchListener) touch.get(listeners)).onTouch(v,
                    MotionEvent.obtain(t, t, down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 5, 20, 0));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    /** A tap on the letter bar at row index of its n letters. */
    static void tapLetter(View bar, int index, int n) {
        long now = SystemClock.uptimeMillis();
        float x = bar.getWidth() - 8;
        float y = bar.getHeight() * (index + 0.5f) / n;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The view of row n of the list, laid out. */
    static View row(RecyclerView rv, int n) {
        layout(rv);
        rv.scrollToPosition(n);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    /** Frames for a second: layout and draw, as a device does while something slides (a drawer). */
    static void frames(View root) {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        settle();
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 640);
    }

    /** The class of the next screen the activity started. */
    static Intent next(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static OkHttpClient online;

    /** Cuts the app off from the server (every call fails as on a dead network), or reconnects it. */
    public static void offline(boolean off) {
        try {
            Field client = OkHttpHelper.class.getDeclaredField("mClient");
            client.setAccessible(true);
            OkHttpHelper helper = OkHttpHelper.getInstance();
            if (off) {
                online = (OkHttpClient) client.get(helper);
                client.set(helper, online.newBuilder().addInterceptor(chain -> {
                    throw new IOException("offline");
                }).build());
            } else if (online != null) {
                client.set(helper, online);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A private field of the view (the letter bar's highlighted row). */
    static int intField(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.getInt(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
