/*
 * The dialog is built once in the constructor and can be opened again through show() and closed
 * through dismiss(). It is centred and slides in using the translate animation style. A tap on 呼叫
 * dismisses it before telling the listener, so the dialog is already closing when callPhoneDia
 * runs. A touch outside, 取消 or dismiss() closes it without any call.
 */
package com.brinodex.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brinodex.www.R;

/**
 * Asks before dialling: shows the number; 呼叫 calls callPhoneDia(), 取消 only closes. The listener
 * hears onCallDialogDismiss() each time the dialog closes.
 */
public class CallPhoneDialog {
    private Dialog dialog;
    private Context mContext;
    private String mPhone;
    private ClicklPhoneListen mListen;

    /**
     * The listener is called without a null check, both when 呼叫 is tapped and on every dismissal,
     * so it must not be null.
     */
    public CallPhoneDialog(Context context, String phone, ClicklPhoneListen listen) {
        this.mContext = context;
        this.mPhone = phone;
        this.mListen = listen;
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(mContext, R.style.NoTitleDialog);
        View dialogView = View.inflate(mContext, R.layout.dialog_call_phone, null);
        // A touch outside closes the dialog, and that still triggers the dismiss listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_translate_animation);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        ((TextView) dialogView.findViewById(R.id.tv_phone)).setText(mPhone);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mListen.callPhoneDia();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mListen.onCallDialogDismiss();
            }
        });
    }

    public void show() {
        // Checking isShowing first means a second show() while the dialog is open does nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface ClicklPhoneListen {
        /** 呼叫 was tapped. */
        void callPhoneDia();

        void onCallDialogDismiss();
    }
}
