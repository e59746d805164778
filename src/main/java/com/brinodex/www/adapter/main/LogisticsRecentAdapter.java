/*
 * Shows the recently used parks of HomeLogisticsParkAreaBean, one name per row in the tv_area view
 * of the layout passed to the constructor; no click handling is set here.
 */
package com.brinodex.www.adapter.main;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.bean.main.HomeLogisticsParkAreaBean;

import java.util.List;

public class LogisticsRecentAdapter extends BaseQuickAdapter<HomeLogisticsParkAreaBean.DataBean.RecentListBean, BaseViewHolder> {
    public LogisticsRecentAdapter(int layoutResId, List<HomeLogisticsParkAreaBean.DataBean.RecentListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeLogisticsParkAreaBean.DataBean.RecentListBean item) {
        helper.setText(R.id.tv_area,item.getName());
    }
}
