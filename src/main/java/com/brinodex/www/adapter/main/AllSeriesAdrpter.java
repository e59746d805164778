/*
 * Renders category names in a list where the selected item takes focus and is shaded light grey,
 * and the others are white.
 */
package com.brinodex.www.adapter.main;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.bean.main.HomeCategoryBean;

import java.util.List;

public class AllSeriesAdrpter extends BaseQuickAdapter<HomeCategoryBean.DataBean,BaseViewHolder> {

    public AllSeriesAdrpter(int layoutResId, List<HomeCategoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCategoryBean.DataBean item) {
        helper.setText(R.id.series_tv,item.getName());
        // Selection is read from the bean's flag on every bind. To move the highlight, change the
        // data and rebind the rows.
        if (item.isSelect()){
            helper.itemView.requestFocus();
            helper.getView(R.id.item_cl).setBackgroundColor(Color.parseColor("#F2F2F2"));
        }else {
            helper.getView(R.id.item_cl).setBackgroundColor(Color.parseColor("#ffffff"));
        }

    }
}
