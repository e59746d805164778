package com.brinodex.www.utils;

/**
 * Screen width, the user's profile as shown, and the WeChat sign-in state; same prefs file as SpUtils,
 * so the nickname, avatar and is_shop saved at login are read here.
 */
public class PrfUtils {

    public static int getWidthPixel() {
        return SpUtils.sp().getInt("widthPixel", 0);
    }

    public static void setWidthPixel(int width) {
        SpUtils.sp().edit().putInt("widthPixel", width).apply();
    }

    public static String getHeadimgurl() {
        return SpUtils.sp().getString("avatar", "");
    }

    public static void setHeadimgurl(String url) {
        SpUtils.sp().edit().putString("avatar", url).apply();
    }

    public static String getNickname() {
        return SpUtils.sp().getString("nickname", "");
    }

    public static void setNickname(String nickname) {
        SpUtils.sp().edit().putString("nickname", nickname).apply();
    }

    /** is_shop as saved at login: 2 means the user runs a shop; 0 when unknown. */
    public static int isShop() {
        try {
            return Integer.parseInt(SpUtils.sp().getString("is_shop", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True while a WeChat sign-in is waiting for the phone to be bound. */
    public static boolean isWexinAuth() {
        return SpUtils.sp().getBoolean("wexinAuth", false);
    }

    public static void setWexinAuth(boolean auth) {
        SpUtils.sp().edit().putBoolean("wexinAuth", auth).apply();
    }

    public static String getUnionid() {
        return SpUtils.sp().getString("unionid", "");
    }

    public static String getOpenid() {
        return SpUtils.sp().getString("openid", "");
    }
}
