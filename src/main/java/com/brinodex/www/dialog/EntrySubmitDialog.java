/*
 * Wraps a centred, title-less Dialog that is built once in the constructor and slides in using the
 * translate animation style. Back presses and touches outside are both switched off, so apart from
 * a call to dismiss(), tv_ok is the only way to close it. A tap on it dismisses first and then
 * tells the listener.
 */
package com.brinodex.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brinodex.www.R;

/**
 * Tells the user the entry was submitted; its button closes the dialog and calls success().
 */
public class EntrySubmitDialog {
    private Dialog dialog;
    private Context mContext;
    private View dialogView;
    private ClicklListen mClicklListen;

    /**
     * The listener is called without a null check when the button is tapped, so it must not be
     * null.
     */
    public EntrySubmitDialog(Context context, ClicklListen clicklListen) {
        this.mContext = context;
        this.mClicklListen = clicklListen;
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(mContext, R.style.NoTitleDialog);
        dialogView = View.inflate(mContext, R.layout.dialog_entry_submit, null);
        // Together with setCancelable(false), this keeps the dialog open until the button is
        // tapped or dismiss() is called.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_translate_animation);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        dialogView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mClicklListen.success();
            }
        });
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }

    public void show() {
        // Returns early when the dialog is already showing, so a second show() while it is open
        // does nothing.
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    public interface ClicklListen {
        void success();
    }
}
