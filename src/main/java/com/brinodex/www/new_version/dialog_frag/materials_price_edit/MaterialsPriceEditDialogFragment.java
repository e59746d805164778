/*
 * Shows a borderless confirmation dialog whose two text views warn that restoring default settings
 * cannot be undone and replaces the user's data with defaults, and sizes its window to three
 * quarters of the screen width. onCreateView only inflates the layout into frView, and onStart
 * then looks up and fills the views. The cancel view and the confirm view both dismiss the dialog.
 */
package com.brinodex.www.new_version.dialog_frag.materials_price_edit;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brinodex.www.R;
import com.brinodex.www.utils.PrfUtils;

public class MaterialsPriceEditDialogFragment extends DialogFragment implements View.OnClickListener {

    private Window window;
    private TextView tvCancel;
    private TextView tvSure;
    private TextView tv1;
    private TextView tv2;
    private View frView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //使dialog的背景透明点
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Inflated with no parent, so the root's own layout size attributes are not applied; the
        // window size set in onStart decides the dialog's size.
        frView = inflater.inflate(R.layout.dialog_renew_spec, null);
        return frView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so frView is already set here; it runs again on every
        // restart and refills the same views.
        window = getDialog().getWindow();
        tvCancel = frView.findViewById(R.id.tv_cancel);
        tvSure = frView.findViewById(R.id.tv_sure);
        tv1 = frView.findViewById(R.id.tv_1);
        tv2 = frView.findViewById(R.id.tv_2);
        SpannableStringBuilder builder1 = new SpannableStringBuilder("恢复默认设置操作不可逆，请谨慎 使用该功能。");
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(0);
        // The span covers indexes 0 to 2, so only the first two characters take the colour.
        builder1.setSpan(colorSpan1, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv1.setText(builder1);
        SpannableStringBuilder builder2 = new SpannableStringBuilder("所有数据均会恢复到系统默认状态， 您在本软件中设置的所有相关数据都会 被删除并恢复到系统默认状态。");
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(0);
        builder2.setSpan(colorSpan2, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv2.setText(builder2);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        // ORs the underline flag into the paint's existing flags, so the other flags are kept.
        tvSure.getPaint().setFlags(tvSure.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = getResources().getDisplayMetrics().heightPixels;
        window.setAttributes(wl);
        if (getDialog() != null) {
            //宽度为屏幕宽度的75%，高度包裹内容
            window.setLayout((int) (0.75 * PrfUtils.getWidthPixel()), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // Both branches just close the dialog.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                dismiss();
                break;
        }
    }
}
