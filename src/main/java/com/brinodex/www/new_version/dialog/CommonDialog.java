/*
 * Wraps dialog_common and looks up its four text views once in the constructor. It is
 * non-cancelable, so back presses and outside taps do not close it, and the button setters only
 * attach listeners, so closing is left to those listeners.
 */
package com.brinodex.www.new_version.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brinodex.www.R;

/**
 * A dialog with a title, a content text and two buttons (不同意 / 同意).
 */
public class CommonDialog extends Dialog {

    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvCancel;
    private final TextView tvConfirm;

    public CommonDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_common);
        setCancelable(false);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
    }

    /**
     * Overloads Dialog.setTitle with a String parameter, so a String argument fills the layout's
     * title view rather than the window title.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /**
     * Hands out the view itself, so callers can change more than its text.
     */
    public TextView getTvContent() {
        return tvContent;
    }

    public void setCancelListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
    }
}
