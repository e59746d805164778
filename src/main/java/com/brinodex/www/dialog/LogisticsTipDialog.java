/*
 * Shows a centered two-button consent dialog around a caller-supplied tip and reports the user's
 * choice through the CacelListen callback. Construction stores the text and listener and builds
 * the view immediately. Each button calls its callback method first and then dismisses, so the
 * listener runs while the dialog is still on screen. Tapping outside does not close it, but the
 * back key keeps the platform default, and in that case neither callback runs.
 */
package com.brinodex.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brinodex.www.R;

public class LogisticsTipDialog {
    private Dialog dialog;
    private Context mContext;
    private View dialogView;
    private String mTip;
    private CacelListen mCacelListen;

    public LogisticsTipDialog(Context context,String tip,CacelListen mCacelListen) {
        this.mContext = context;
        this.mTip = tip;
        this.mCacelListen = mCacelListen;
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(mContext, R.style.NoTitleDialog);
        dialogView = View.inflate(mContext, R.layout.dialog_logistics_tip, null);
        ButterKnife.bind(this, dialogView);
        //设置点击外部是否关闭
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_translate_animation);
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置内容的显示位置
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        TextView tvTip = (TextView) dialogView.findViewById(R.id.tv_tip);
        tvTip.setText(mTip);
        dialogView.findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null, because it is called directly on each button
                // press.
                mCacelListen.cancel();
                dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCacelListen.agree();
                dismiss();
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
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    /**
     * Receives the user's choice: cancel for the disagree button and agree for the agree button,
     * one call per press.
     */
    public interface CacelListen {
        void cancel();
        void agree();
    }

}
