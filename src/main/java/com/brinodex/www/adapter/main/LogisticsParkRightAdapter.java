/*
 * Binds logistics company entries, showing each company's name and profile text in one row.
 */
package com.brinodex.www.adapter.main;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.bean.main.HomeLogisticsListBean;

import java.util.List;

public class LogisticsParkRightAdapter extends BaseQuickAdapter<HomeLogisticsListBean.DataBean, BaseViewHolder> {
    public LogisticsParkRightAdapter(int layoutResId, List<HomeLogisticsListBean.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeLogisticsListBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getLogistics_name());
        helper.setText(R.id.tv_sub,item.getLogistics_profile());
        // Registers the phone view so taps on it reach the adapter's item-child click listener
        // instead of counting as a tap on the whole row.
        helper.addOnClickListener( R.id.tv_phone);
    }
}
