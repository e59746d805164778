/*
 * Binds HomeCategoryBean series entries the same way SearchSeriesTextAdapter binds search entries:
 * the series name as text, recolored from the bean when it carries a color.
 */
package com.brinodex.www.adapter.main;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.bean.main.HomeCategoryBean;

import java.util.List;

public class SeriesTextAdapter extends BaseQuickAdapter<HomeCategoryBean.DataBean.ListBean, BaseViewHolder> {
    public SeriesTextAdapter(int layoutResId, List<HomeCategoryBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeCategoryBean.DataBean.ListBean item) {
        helper.setText(R.id.series_tv,item.getName());
        // Null or empty color strings are skipped; any other value must be in a form
        // Color.parseColor accepts, such as #RRGGBB, or binding throws.
        if (item.getColor()!=null&& !item.getColor().equals("")){
            helper.setTextColor(R.id.series_tv,Color.parseColor(item.getColor()));
        }
    }
}
