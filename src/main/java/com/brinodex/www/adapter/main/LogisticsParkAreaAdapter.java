/*
 * Binds one park of a city's park list into the two-column grid that LogisticsInforAdapter nests
 * in each city row, showing only the park name; clicks are wired by that outer adapter.
 */
package com.brinodex.www.adapter.main;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.bean.main.HomeLogisticsParkAreaBean;

import java.util.List;

public class LogisticsParkAreaAdapter extends BaseQuickAdapter<HomeLogisticsParkAreaBean.DataBean.ListBean.ParkListBean, BaseViewHolder> {
    public LogisticsParkAreaAdapter(int layoutResId, List<HomeLogisticsParkAreaBean.DataBean.ListBean.ParkListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeLogisticsParkAreaBean.DataBean.ListBean.ParkListBean item) {
        helper.setText(R.id.tv_area,item.getName());
    }
}
