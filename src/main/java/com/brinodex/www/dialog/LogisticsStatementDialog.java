/*
 * Builds a centered, title-less dialog that shows a caller-supplied tip text and closes when the
 * cancel area is tapped. The constructor stores the context and text and then builds the whole
 * view at once, so show and dismiss can be called any number of times afterwards. show does
 * nothing while the dialog is already visible.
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

public class LogisticsStatementDialog {
    private Dialog dialog;
    private Context mContext;
    private View dialogView;
    private String mTip;

    public LogisticsStatementDialog(Context context,String tip) {
        this.mContext = context;
        this.mTip = tip;
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(mContext, R.style.NoTitleDialog);
        dialogView = View.inflate(mContext, R.layout.dialog_logistics_statement, null);
        ButterKnife.bind(this, dialogView);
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
        // The text is fixed at construction, and the class offers no way to change it afterwards.
        tvTip.setText(mTip);
        dialogView.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void dismiss(){
        if (dialog == null)
            return;
        dialog.dismiss();
    }

    public void show() {
        if (dialog == null)
            return;
        // Skipping when already visible avoids calling show again on a dialog that is already on
        // screen.
        if (dialog.isShowing())
            return;
        dialog.show();
    }

}
