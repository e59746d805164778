/*
 * Lists price categories by series name, binding each DataBean's series_name into series_tv of the
 * layout given to the constructor; selection and clicks are left to whoever sets listeners on the
 * adapter.
 */
package com.brinodex.www.adapter.main;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.bean.main.PriceListCategoryBean;

import java.util.List;

public class PriceAllSeriesAdrpter extends BaseQuickAdapter<PriceListCategoryBean.DataBean, BaseViewHolder> {
    public PriceAllSeriesAdrpter(int layoutResId, List<PriceListCategoryBean.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, PriceListCategoryBean.DataBean item) {
        helper.setText(R.id.series_tv,item.getSeries_name());
    }
}
