/*
 * Shows a confirmation dialog warning that restoring default settings cannot be undone, with
 * cancel and confirm buttons. onCreateView inflates the layout into frView. onStart then binds the
 * text views, fills in the two warning texts, routes both button clicks to onClick and sizes the
 * window. A confirm tap calls the optional OnRenewClickListener, set through
 * setOnRenewClickListener, before dismissing. A cancel tap only dismisses.
 */
package com.brinodex.www.new_version.dialog_frag;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brinodex.www.R;
import com.brinodex.www.utils.PrfUtils;

public class RenewSpecDialogFragment extends DialogFragment implements View.OnClickListener {


    private Window window;
    private View frView;

    private TextView tvCancel;
    private TextView tvSure;
    private TextView tv1;
    private TextView tv2;


    private OnRenewClickListener onRenewClickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //去除标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //这句设置了dialog的背景,使背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Inflated with no parent, so the layout root's own size params are dropped, and the
        // window size set in onStart decides the dialog's width instead.
        frView = inflater.inflate(R.layout.dialog_renew_spec, null);
        return frView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so frView is already inflated here; the views are
        // looked up and their listeners set again on every start.
        window = getDialog().getWindow();

        tvCancel = frView.findViewById(R.id.tv_cancel);
        tvSure = frView.findViewById(R.id.tv_sure);
        tv1 = frView.findViewById(R.id.tv_1);
        tv2 = frView.findViewById(R.id.tv_2);

        SpannableStringBuilder ssb1 = new SpannableStringBuilder("恢复默认设置操作不可逆，请谨慎 使用该功能。");
        // Colors the first two characters transparent, so they keep their width but cannot be
        // seen, which looks like a two-character first-line indent; the same is done to the second
        // text below.
        ssb1.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv1.setText(ssb1);
        SpannableStringBuilder ssb2 = new SpannableStringBuilder("所有数据均会恢复到系统默认状态， 您在本软件中设置的所有相关数据都会 被删除并恢复到系统默认状态。");
        ssb2.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv2.setText(ssb2);


        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvSure.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The full screen height is stored first, but the setLayout call after it sets the height
        // to WRAP_CONTENT, so the final window height follows the content.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.height = getResources().getDisplayMetrics().heightPixels;
        window.setAttributes(wlp);
        if (getDialog() != null) {
            //宽度取屏幕宽度的0.75，高度自适应
            window.setLayout((int) (PrfUtils.getWidthPixel() * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // The listener is optional; with none set, confirm behaves like cancel and only
                // closes the dialog. When one is set, the callback runs before dismiss.
                if (onRenewClickListener != null) {
                    onRenewClickListener.onRenewClick();
                }
                dismiss();
                break;
        }
    }





    public void setOnRenewClickListener(OnRenewClickListener l) {
        this.onRenewClickListener = l;
    }

    /**
     * Callback fired once per confirm tap, just before the dialog dismisses itself.
     */
    public interface OnRenewClickListener {
        void onRenewClick();

    }
}
