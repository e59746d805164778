/*
 * Static wrapper over one private SharedPreferences file named config, opened when the class first
 * loads, so UIUtils.getContext must already return a context by then.
 */
package com.ym.ymbasic.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferHelper {
    private static SharedPreferences sp = UIUtils.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);

    public static boolean getBooleanValues(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static int getIntValues(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static String getStrValues(String key, String defvalues) {
        return sp.getString(key, defvalues);
    }

    public static void setBooleanValues(String key, boolean value) {
        // commit writes synchronously on the calling thread; its success flag is ignored.
        sp.edit().putBoolean(key, value).commit();
    }


    public static void setIntValues(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    public static void setStringValues(String key, String value) {
        sp.edit().putString(key, value).commit();
    }
}
