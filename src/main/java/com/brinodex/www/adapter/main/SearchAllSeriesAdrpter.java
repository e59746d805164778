/*
 * Lists search categories by name and marks the one whose isSelect flag is set with a grey
 * background and input focus.
 */
package com.brinodex.www.adapter.main;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.bean.main.SearchCategoryBean;

import java.util.List;

public class SearchAllSeriesAdrpter extends BaseQuickAdapter<SearchCategoryBean.DataBean, BaseViewHolder> {
    public SearchAllSeriesAdrpter(int layoutResId, List<SearchCategoryBean.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, SearchCategoryBean.DataBean item) {
        helper.setText(R.id.series_tv,item.getName());
        // Either branch sets the background, so a recycled row never keeps a previous highlight;
        // the flag on the bean, not the adapter, decides which row is selected.
        if (item.isSelect()){
            helper.itemView.requestFocus();
            helper.getView(R.id.item_cl).setBackgroundColor(Color.parseColor("#F2F2F2"));
        }else {
            helper.getView(R.id.item_cl).setBackgroundColor(Color.parseColor("#ffffff"));
        }

    }
}
