package com.brinodex.www.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ym.ymbasic.util.UIUtils;

import java.util.Map;

/**
 * The logged-in user and small flags, in the prefs file that PrfUtils reads too.
 * Keys written at login: id, nickname, avatar, phone, is_shop, me_shop_id.
 */
public class SpUtils {

    static final String FILE_NAME = "user_info";

    static SharedPreferences sp() {
        return UIUtils.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The user id, or "" when nobody is logged in. */
    public static String getUserID() {
        return sp().getString("id", "");
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void addString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void saveUserInfo(Map<String, String> info) {
        SharedPreferences.Editor editor = sp().edit();
        for (Map.Entry<String, String> entry : info.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /** Stores the value as its string form. */
    public static void saveUserInfo(String key, Object value) {
        sp().edit().putString(key, String.valueOf(value)).apply();
    }

    /** Logs out: forgets the keys written at login. */
    public static void clearUserInfo() {
        sp().edit().remove("id").remove("nickname").remove("avatar").remove("phone")
                .remove("is_shop").remove("me_shop_id").apply();
    }
}
