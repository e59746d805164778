package com.ym.ymbasic.util;

import android.util.Log;

@SuppressWarnings("unused")
public class LogUtils {

    private static final Object mLogLock = new Object();
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;
    private static String mTag = "LogUtils";
    private static int mDebuggable = LEVEL_ERROR;
    private static long mTimestamp = 0;

    public static void v(String msg) {

        if (mDebuggable >= LEVEL_VERBOSE) {
            Log.v(mTag, msg);
        }
    }

    /**
     * Send a {@link #LEVEL_DEBUG} log message.
     *
     * @param msg
     */
    public static void d(String msg) {

        if (mDebuggable >= LEVEL_DEBUG) {
            Log.d(mTag, msg);
        }
    }

    /**
     * Send an {@link #LEVEL_INFO} log message.
     *
     * @param msg
     */
    public static void i(String msg) {
        if (mDebuggable >= LEVEL_INFO) {
            Log.i(mTag, msg);
        }
    }

    /**
     * Send a {@link #LEVEL_WARN} log message
     *
     * @param msg
     */
    public static void w(String msg) {
        if (mDebuggable >= LEVEL_WARN) {
            Log.w(mTag, msg);
        }
    }

    /*
     * Send a {@link #LEVEL_WARN} log message and log the exception.
     * @param tr
     */
    public static void w(Throwable tr) {
        if (mDebuggable >= LEVEL_WARN) {
            Log.w(mTag, "", tr);
        }
    }

    public static void w(String msg, Throwable tr) {

        if (mDebuggable >= LEVEL_WARN && null != msg) {
            Log.w(mTag, msg, tr);
        }
    }

    public static void e(String msg) {
        if (mDebuggable >= LEVEL_ERROR) {
            if (msg.length() > 3 * 1024) {
                while (msg.length() > 3 * 1024) {
                    String msgOne = msg.substring(0, 3 * 1024);
                    msg = msg.substring(3 * 1024);
                    Log.e(mTag, msgOne);
                }
                Log.e(mTag, msg);
            } else {
                Log.e(mTag, msg);
            }
        }
    }

    public static void e(Throwable tr) {
        if (mDebuggable >= LEVEL_ERROR) {
            Log.e(mTag, "", tr);
        }
    }

    /**
     * Send a {@link #LEVEL_ERROR} log message and log the exception.
     *
     * @param msg
     * @param tr  An exception to log
     */
    public static void e(String msg, Throwable tr) {
        if (mDebuggable >= LEVEL_ERROR && null != msg) {
            Log.e(mTag, msg, tr);
        }
    }
}
