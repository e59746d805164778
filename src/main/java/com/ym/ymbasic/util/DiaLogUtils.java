/*
 * Shows three custom dialogs, a close-only notice, a one-button alert and a two-button confirm,
 * each an AlertDialog whose window content is replaced by an inflated layout on a transparent
 * background. A lazily created shared instance serves the calls but holds no state, so every call
 * builds and shows a new dialog. Button presses dismiss the dialog and report to an optional
 * OnDiaLogBtnClick.
 */
package com.ym.ymbasic.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.ymbasic.R;

public class DiaLogUtils {

    private DiaLogUtils() {
    }

    public static DiaLogUtils diaLogUtils = null;

    public static DiaLogUtils getInstance() {
        if (diaLogUtils == null) {
            diaLogUtils = new DiaLogUtils();
        }
        return diaLogUtils;
    }

    public void showDiaLogNotice(Context context,String content){
        final AlertDialog noticeDialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.diaog_nobtn, null);
        LinearLayout ll_layout = (LinearLayout) view.findViewById(R.id.ll_close);
        TextView tv_content= (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content);
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown, which would replace content set earlier; the transparent background lets
        // the custom layout's own shape show.
        noticeDialog.show();
        Window window = noticeDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);
        ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
            }
        });
    }
    public void showDiaLogOneBtn(Context context, String title, String content, final OnDiaLogBtnClick onDiaLogBtnClick) {
        final AlertDialog noticeDialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_onebtn, null);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_content.setText(content);
        // Not cancelable, and the key listener consumes the search key, so only the sure button
        // closes this dialog.
        noticeDialog.setCancelable(false);
        noticeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }

        });
        noticeDialog.show();
        Window window = noticeDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);
        // Dismisses before calling onSureClick, and only onSureClick is ever called here, so
        // onCancleClick may be left empty for this dialog.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
                if (onDiaLogBtnClick != null) {
                    onDiaLogBtnClick.onSureClick(v);
                }
            }
        });
    }

    public void showDiaLogTwoBtn(Context context, String title, String content, final OnDiaLogBtnClick onDiaLogBtnClick) {
        final AlertDialog noticeDialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_twobtn, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content);
        tv_title.setText(title);
        // Unlike the one-button dialog this one stays cancelable, so the back key can dismiss it
        // without calling either callback.
        noticeDialog.show();
        Window window = noticeDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);
        // Here the callback runs before dismiss, the reverse of the one-button dialog, so the
        // dialog is still showing while onSureClick executes.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDiaLogBtnClick != null) {
                    onDiaLogBtnClick.onSureClick(v);
                }
                noticeDialog.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDiaLogBtnClick != null) {
                    onDiaLogBtnClick.onCancleClick(v);
                }
                noticeDialog.dismiss();
            }
        });
    }

    /**
     * Callback for dialog buttons; showDiaLogOneBtn only calls onSureClick, while showDiaLogTwoBtn
     * calls each method for its own button.
     */
    public interface OnDiaLogBtnClick {
        public void onSureClick(View v);

        public void onCancleClick(View v);
    }
}
