package com.ym.ymbasic.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

/**
 * The app context and the main thread for code that has no context of its own.
 * The Application calls {@link #init(Context)} first thing in onCreate.
 */
public class UIUtils {

    private static Context sContext;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static Resources getResource() {
        return sContext.getResources();
    }

    /**
     * Runs the task at once on the main thread, or posts it there from any other thread.
     */
    public static void runInMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            sHandler.post(task);
        }
    }

    public static int dip2px(int dip) {
        float density = getResource().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /**
     * Drops trailing zeros after the point, and the point itself: "105.00" → "105", "11.30" → "11.3".
     */
    public static String subZeroAndDot(String s) {
        if (s != null && s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }
}
