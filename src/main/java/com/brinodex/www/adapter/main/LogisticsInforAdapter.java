/*
 * Shows logistics parks grouped by city: each outer row prints a city name and fills its own
 * two-column grid with that city's parks through LogisticsParkAreaAdapter. Tapping a park first
 * asks HomeLogisticsPresenter to record it as recently used for the current user, then opens
 * LogisticsParkActivity with the park's id, name and profile.
 */
package com.brinodex.www.adapter.main;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.bean.main.HomeLogisticsParkAreaBean;
import com.brinodex.www.presenter.main.HomeLogisticsPresenter;
import com.brinodex.www.ui.main.LogisticsParkActivity;
import com.brinodex.www.utils.DisplayUtil;
import com.brinodex.www.utils.GridDecorationLpp;
import com.brinodex.www.utils.SpUtils;

import java.util.List;

public class LogisticsInforAdapter extends BaseQuickAdapter<HomeLogisticsParkAreaBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Supplied by the caller and used only to record recent park use when a park is tapped.
     */
    private HomeLogisticsPresenter mHomeLogisticsPresenter;
    public LogisticsInforAdapter(int layoutResId, List<HomeLogisticsParkAreaBean.DataBean.ListBean> data,HomeLogisticsPresenter homeLogisticsPresenter) {
        super(layoutResId, data);
        this.mHomeLogisticsPresenter = homeLogisticsPresenter;
    }
    @Override
    protected void convert(BaseViewHolder helper, final HomeLogisticsParkAreaBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_city,item.getName());
        RecyclerView recyclerView = helper.getView(R.id.rv_park_area);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Rows are recycled, so the same inner RecyclerView is bound many times; adding the
        // decoration only when none exists keeps the spacing from stacking up on each rebind.
        if(recyclerView.getItemDecorationCount() == 0){
            recyclerView.addItemDecoration(new GridDecorationLpp(2, DisplayUtil.dip2px(mContext,22),DisplayUtil.dip2px(mContext,20), false));
        }
        // A fresh inner adapter is built on each bind, so the click listener below always works on
        // this row's park list.
        LogisticsParkAreaAdapter logisticsParkAreaAdapter = new LogisticsParkAreaAdapter(R.layout.item_logistics_infor_list,item.getPark_list());
        recyclerView.setAdapter(logisticsParkAreaAdapter);
        logisticsParkAreaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The stored user ID must parse as a decimal int, or Integer.parseInt throws
                // before the activity is started.
                mHomeLogisticsPresenter.homeLogisticsRecentUse(Integer.parseInt(SpUtils.getUserID()),item.getPark_list().get(position).getId());
                Intent intent = new Intent(mContext, LogisticsParkActivity.class);
                // The park name travels under the ParkAddress key.
                intent.putExtra("ParkId",item.getPark_list().get(position).getId());
                intent.putExtra("ParkAddress",item.getPark_list().get(position).getName());
                intent.putExtra("ParkProfile",item.getPark_list().get(position).getProfile());
                mContext.startActivity(intent);
            }
        });
    }
}
