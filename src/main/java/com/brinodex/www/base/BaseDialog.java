/*
 * Dialog that shows the given layout resource with the given theme and ignores touches outside it.
 */
package com.brinodex.www.base;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    private int res;

    public BaseDialog(Context context, int theme, int viewRes) {

        super(context, theme);

        setContentView(viewRes);

        res = viewRes;

        // 点击空白处不消失
        setCanceledOnTouchOutside(false);
    }
}
