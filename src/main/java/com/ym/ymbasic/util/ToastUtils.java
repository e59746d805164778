package com.ym.ymbasic.util;

import android.widget.Toast;

public class ToastUtils {

    /**
     * Shows a short toast with the app context; may be called from any thread.
     */
    public static void showToast(final String msg) {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
