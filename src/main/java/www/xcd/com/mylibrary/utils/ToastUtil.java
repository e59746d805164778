/*
 * Forwards to ToastUtils.showToast, so it too works from any thread.
 */
package www.xcd.com.mylibrary.utils;

import com.ym.ymbasic.util.ToastUtils;

public class ToastUtil {

    public static void showToast(String msg) {
        ToastUtils.showToast(msg);
    }
}
