// Stands in for a device's "wait until the screen is quiet": runs the main looper until the app's HTTP work is done.
package standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import java.time.Duration;
import java.time.Instant;

import standin.server.StandInServer;

/** For tests and the start command: call {@link #settle()} after an action, before looking at the screen. */
public final class Idle {

    /** A request that ended this recently may still be delivering its answer. */
    private static final long QUIET_MS = 150;
    private static final long TIMEOUT_MS = 15000;
    /** At most this much of Robolectric's clock is run forward per settle (frames, short posts). */
    private static final long MAX_FRAMES_MS = 2000;
    private static final long FRAME_MS = 16;
    private static final String[] WORKERS = {"OkHttp", "Rx", "glide-", "AsyncTask"};

    private Idle() {
    }

    /**
     * Runs the main looper's due tasks and the next frames (layout after new data), and waits while the
     * stand-in server is answering or just answered, or an OkHttp / RxJava / Glide worker is running,
     * so that what they post to the main looper has run when this returns. Gives up after 15 s.
     */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        enableClicks();
        long deadline = realMillis() + TIMEOUT_MS;
        long framesRun = 0;
        boolean quietOnce = false;
        while (true) {
            looper.idle();
            computeScrolls();
            if (realMillis() > deadline) {
                System.err.println("[device] still busy after " + TIMEOUT_MS + " ms; going on");
                return;
            }
            if (backgroundBusy()) {
                quietOnce = false;
                sleep(10);
                continue;
            }
            Duration next = looper.getNextScheduledTaskTime();
            long wait = next.isZero() ? -1 : next.toMillis() - android.os.SystemClock.uptimeMillis();
            if (wait >= 0 && wait <= FRAME_MS && framesRun < MAX_FRAMES_MS) {
                long step = Math.max(wait, 1);
                looper.idleFor(Duration.ofMillis(step));
                framesRun += step;
                continue;
            }
            if (looper.isIdle()) {
                if (quietOnce) {
                    return;
                }
                // a request the app queued a moment ago may not have reached a worker or the server yet
                quietOnce = true;
                sleep(QUIET_MS);
            }
        }
    }

    /**
     * ButterKnife lets the next click through once its re-enable post has run on the main looper.
     * Robolectric drops the queue between tests, so a test that ended right after a click would leave
     * clicks blocked for the next one: this does what that dropped post would have done.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What a screen's draw does for scrolling: each view's computeScroll, so scrolls and drawer slides move on. */
    private static void computeScrolls() {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            computeScrolls(root);
        }
    }

    private static void computeScrolls(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                computeScrolls(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static boolean backgroundBusy() {
        if (StandInServer.inFlight() > 0 || realMillis() - StandInServer.lastRequestMillis() < QUIET_MS) {
            return true;
        }
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getState() != Thread.State.RUNNABLE && t.getState() != Thread.State.BLOCKED) {
                continue;
            }
            for (String prefix : WORKERS) {
                if (t.getName().startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Wall-clock time: Robolectric turns System.currentTimeMillis() into its own clock. */
    static long realMillis() {
        return Instant.now().toEpochMilli();
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
