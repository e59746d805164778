/*
 * Master-detail screen for one logistics park. initData asks the presenter for the park's areas.
 * When they arrive, the left list is filled and, if it has any, the first area is selected and its
 * companies are requested. Tapping an area selects it and requests its companies, which replace
 * the right list on each result. A child click on a company logs the dial through the presenter
 * and opens the dialer with its phone number. Every request carries the userId read once in
 * initView.
 */
package com.brinodex.www.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.adapter.main.LogisticsParkLeftAdapter;
import com.brinodex.www.adapter.main.LogisticsParkRightAdapter;
import com.brinodex.www.base.IBaseActivity;
import com.brinodex.www.bean.main.HomeLogisticsAreaBean;
import com.brinodex.www.bean.main.HomeLogisticsListBean;
import com.brinodex.www.presenter.main.HomeLogisticsParkPresenter;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.utils.ToastUtils;
import com.brinodex.www.view.main.HomeLogisticsParkView;

import java.util.ArrayList;

/**
 * One logistics park (extras ParkId, ParkAddress, ParkProfile): its areas on the left, the
 * logistics companies of the chosen area on the right, each with a call button.
 */
public class LogisticsParkActivity extends IBaseActivity implements HomeLogisticsParkView {
    private LogisticsParkLeftAdapter mLeftAdapter;
    private LogisticsParkRightAdapter mRightAdapter;
    private HomeLogisticsParkPresenter mHomeLogisticsParkPresenter;
    private int parkId;
    private int userId;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_logistics_park;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        parkId = getIntent().getIntExtra("ParkId", 0);
        // The stored user ID is parsed once here and reused for every request.
        userId = Integer.parseInt(SpUtils.getUserID());
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("ParkAddress"));
        ((TextView) findViewById(R.id.tv_profile)).setText(getIntent().getStringExtra("ParkProfile"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mHomeLogisticsParkPresenter = new HomeLogisticsParkPresenter(this);

        RecyclerView rvLeft = findViewById(R.id.rv_left);
        rvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        mLeftAdapter = new LogisticsParkLeftAdapter(mContext);
        rvLeft.setAdapter(mLeftAdapter);
        // setPos moves the selection before the request, so the highlight changes while the
        // companies load.
        mLeftAdapter.setOnItemClickListener((view, position) -> {
            mLeftAdapter.setPos(position);
            mHomeLogisticsParkPresenter.homeLogisticsList(mLeftAdapter.datas.get(position).getId(), userId);
        });

        RecyclerView rvRight = findViewById(R.id.rv_right);
        rvRight.setLayoutManager(new LinearLayoutManager(mContext));
        mRightAdapter = new LogisticsParkRightAdapter(R.layout.item_logistics_park_right, new ArrayList<HomeLogisticsListBean.DataBean>());
        rvRight.setAdapter(mRightAdapter);
        mRightAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeLogisticsListBean.DataBean item = mRightAdapter.getItem(position);
            mHomeLogisticsParkPresenter.homeDial(item.getId(), userId);
            // ACTION_DIAL only puts the number into the dialer; the user still starts the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPhone())));
        });
    }

    @Override
    public void initData() {
        mHomeLogisticsParkPresenter.homeLogisticsArea(parkId, userId);
    }

    @Override
    public void onHomeLogisticsAreaSuccess(HomeLogisticsAreaBean bean) {
        mLeftAdapter.setItems(bean.getData());
        // With no areas, nothing is selected and the right list keeps its empty starting data.
        if (!bean.getData().isEmpty()) {
            mLeftAdapter.setPos(0);
            mHomeLogisticsParkPresenter.homeLogisticsList(bean.getData().get(0).getId(), userId);
        }
    }

    @Override
    public void onHomeLogisticsParkListSuccess(HomeLogisticsListBean bean) {
        // setNewData replaces the list, so companies of the previously selected area are dropped.
        mRightAdapter.setNewData(bean.getData());
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
    }
}
