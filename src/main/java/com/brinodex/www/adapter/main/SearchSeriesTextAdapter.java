/*
 * Shows the series names of one search category, coloring each name with the color string its bean
 * carries.
 */
package com.brinodex.www.adapter.main;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.bean.main.SearchCategoryBean;

import java.util.List;

public class SearchSeriesTextAdapter extends BaseQuickAdapter<SearchCategoryBean.DataBean.ListBean, BaseViewHolder> {
    public SearchSeriesTextAdapter(int layoutResId, List<SearchCategoryBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, SearchCategoryBean.DataBean.ListBean item) {
        helper.setText(R.id.series_tv,item.getName());
        // Only a non-null, non-empty color is parsed; any other value must be a form
        // Color.parseColor accepts, such as #RRGGBB, or it throws IllegalArgumentException during
        // binding.
        if (item.getColor()!=null&& !item.getColor().equals("")){
            helper.setTextColor(R.id.series_tv, Color.parseColor(item.getColor()));
        }
    }
}
