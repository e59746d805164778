package com.brinodex.www.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import java.lang.reflect.Method;

/**
 * Notch ("刘海屏") detection through each maker's own API, and room for the notch above a view.
 * Every check answers false where the maker's API is not there.
 */
public class NotchPhoneUtils {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static boolean HasNotchVivo(Context context) {
        try {
            Class<?> ftFeature = context.getClassLoader().loadClass("android.util.FtFeature");
            Method method = ftFeature.getMethod("isFeatureSupport", int.class);
            return (Boolean) method.invoke(ftFeature, 0x20);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasNotchAtHuawei(Context context) {
        try {
            Class<?> util = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method method = util.getMethod("hasNotchInScreen");
            return (Boolean) method.invoke(util);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean HasNotchOPPO(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean HasNotchXiaoMi() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method getInt = properties.getMethod("getInt", String.class, int.class);
            return (Integer) getInt.invoke(null, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * On a notch phone, pads the top of the view (drawn under the translucent status bar) by the notch
     * height: Huawei reports it (type 2), Xiaomi has a notch_height resource (type 4), others use the
     * status bar height.
     */
    public static void onConfigurationChanged(Activity activity, Boolean isNotch, int type, View view) {
        if (isNotch == null || !isNotch) {
            return;
        }
        int height = 0;
        if (type == 2) {
            try {
                Class<?> util = activity.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
                height = ((int[]) util.getMethod("getNotchSize").invoke(util))[1];
            } catch (Exception e) {
                height = 0;
            }
        } else if (type == 4) {
            height = dimen(activity, "notch_height");
        }
        if (height == 0) {
            height = dimen(activity, "status_bar_height");
        }
        view.setPadding(view.getPaddingLeft(), height, view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int dimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
