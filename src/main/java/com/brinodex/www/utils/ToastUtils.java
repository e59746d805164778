/*
 * Passes each message unchanged to com.ym.ymbasic.util.ToastUtils.showToast.
 */
package com.brinodex.www.utils;

public class ToastUtils {

    public static void showToast(String msg) {
        com.ym.ymbasic.util.ToastUtils.showToast(msg);
    }
}
