/*
 * Builds each standard's row from its fields. The row shows a two-color name line, a justified 标准号
 * label, the standard number, begin and end times, and a colored state label chosen from the
 * status code.
 */
package com.brinodex.www.adapter.main;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.bean.main.HomeStandardBean;
import com.brinodex.www.utils.AlignedTextUtils;

import java.util.List;

public class ExecutiveStandardAdapter extends BaseQuickAdapter<HomeStandardBean.DataBean, BaseViewHolder> {

    public ExecutiveStandardAdapter(int layoutResId, List<HomeStandardBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeStandardBean.DataBean item) {
        SpannableString ss = new SpannableString(mContext.getResources().getString(R.string.executive_standard_name) + item.getName());
        // The first five characters are black and the rest grey. This requires the combined text
        // to be at least five characters long, or setSpan throws.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#585850")), 5, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_standard_name, ss);

        // The label is padded through AlignedTextUtils to a width of 4 before the colon is
        // appended.
        SpannableStringBuilder builder = AlignedTextUtils.justifyString("标准号", 4);
        builder.append("：");
        helper.setText(R.id.tv_standard_number_title, builder);
        helper.setText(R.id.tv_standard_number, item.getNumber());
        helper.setText(R.id.tv_release_time, item.getBegin_time());
        helper.setText(R.id.tv_implementation_time, item.getEnd_time());
        // Only status "1" and "2" set a label on tv_state. Any other value clears its text.
        if (item.getStatus().equals("1")) {
            helper.setTextColor(R.id.tv_state, Color.parseColor("#009301"));
            helper.setText(R.id.tv_state, "现行");
        } else if (item.getStatus().equals("2")) {
            helper.setTextColor(R.id.tv_state, Color.parseColor("#FD3B31"));
            helper.setText(R.id.tv_state, "废止");
        } else {
            // Only the text is cleared here. The color set for an earlier status stays on a
            // recycled row until status 1 or 2 sets it again.
            helper.setText(R.id.tv_state, "");
        }
    }

}
