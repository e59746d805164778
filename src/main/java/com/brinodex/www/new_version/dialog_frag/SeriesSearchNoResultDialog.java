/*
 * Shows a "no results" message for a search term, with the term highlighted in blue and a close
 * button. The caller passes the term in the arguments under the "SearchTxt" key. onStart reads it
 * and builds a colored SpannableString for the title text view. It then sizes the window to three
 * quarters of the width returned by PrfUtils.getWidthPixel.
 */
package com.brinodex.www.new_version.dialog_frag;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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

public class SeriesSearchNoResultDialog extends DialogFragment {


    private TextView tvTitle;
    private TextView tvClose;



    private Window window;
    private View frView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //去除标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //这句设置了dialog的背景,使背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        frView = inflater.inflate(R.layout.dialog_search_no_result, null);
        return frView;
    }


    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();


        tvTitle = frView.findViewById(R.id.tv_title);
        tvClose = frView.findViewById(R.id.tv_close);


        // The arguments bundle must be set before the dialog starts, since it is read without a
        // null check; a missing key gives an empty term, which leaves the blue span empty.
        String searchStr = getArguments().getString("SearchTxt", "");
        ForegroundColorSpan colorSpan_black = new ForegroundColorSpan(Color.parseColor("#000000"));
        ForegroundColorSpan colorSpan_blue = new ForegroundColorSpan(Color.parseColor("#3a7dd8"));

        String strTest = "抱歉，没有找到与“" + searchStr + "”相关的结果，请尝试输入其他关键词";

        //前两个字符透明，作为首行缩进；搜索词标蓝，其余为黑色
        SpannableString spannableString = new SpannableString("缩进" + strTest);
        spannableString.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Index 11 is the 2 padding characters plus the 9 characters of fixed text before the
        // search term, so this black span covers exactly that fixed text.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 2, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The end, 9 + length + 2, equals 11 + length, so for a term "abc" the blue span covers
        // indices 11 to 14.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3a7dd8")), 11, 9 + searchStr.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Runs from the end of the term to 2 + strTest.length(), the end of the whole string,
        // because the 2 padding characters shift every index of strTest by 2.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 9 + searchStr.length() + 2, 2 + strTest.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTitle.setText(spannableString);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // The full screen height set here is replaced by WRAP_CONTENT in the setLayout call below,
        // so only the width stays fixed.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.height = getResources().getDisplayMetrics().heightPixels;
        window.setAttributes(wlp);
        if (getDialog() != null) {
            //宽度取屏幕宽度的0.75，高度自适应
            window.setLayout((int) (PrfUtils.getWidthPixel() * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


}
