/*
 * Shows a market's image list and navigates to it. The market id and image URLs arrive as extras
 * from CableMarketActivity's detail panel. The target point is that screen's static mLatLng, the
 * last marker tapped there. Navigation also logs the visit through HomePositionPresenter when a
 * user id is stored.
 */
package com.brinodex.www.ui.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.NaviPara;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinodex.www.R;
import com.brinodex.www.adapter.main.AdvertDetailAdapter;
import com.brinodex.www.base.IBaseActivity;
import com.brinodex.www.presenter.main.HomePositionPresenter;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.view.main.BaseView;

import java.util.ArrayList;

public class CableMarketDetailActivity extends IBaseActivity implements BaseView{
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mRvRight;
    @BindView(R.id.recycler_rv)
    RecyclerView recyclerRv;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private ArrayList<String> mDataBeanList = new ArrayList<>();
    private AdvertDetailAdapter mAdvertDetailAdapter;
    private String marketId;
    private HomePositionPresenter mHomePositionPresenter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_cable_market_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Set by CableMarketActivity when rl_details is tapped. The id is parsed as an integer for
        // the visit log.
        marketId = getIntent().getStringExtra("DetailId");
        // Becomes null if the extra is missing, and the adapter below then gets no list.
        mDataBeanList = getIntent().getStringArrayListExtra("DetailFile");
        mTvTitle.setText("市场详情");
        mRvRight.setVisibility(View.VISIBLE);
        Drawable right = getResources().getDrawable(R.drawable.ic_nav);
        mRvRight.setImageDrawable(right);
        // The list is fixed for the screen's lifetime, so pull-to-refresh and load-more are turned
        // off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        mHomePositionPresenter = new HomePositionPresenter(this);
        recyclerRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdvertDetailAdapter = new AdvertDetailAdapter(R.layout.item_image, mDataBeanList);
        recyclerRv.setAdapter(mAdvertDetailAdapter);
    }

    @Override
    public void initData() {
        // Reloads the adapter with the list it was built with.
        mAdvertDetailAdapter.replaceData(mDataBeanList);
    }
    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                //获取上一页面存的位置信息
                NaviPara naviPara = new NaviPara();
                // Uses the position of the marker last tapped on CableMarketActivity.
                naviPara.setTargetPoint(CableMarketActivity.mLatLng);
                naviPara.setNaviStyle(4);
                try {
                    // If opening navigation throws AMapException, getLatestAMapApp is called
                    // instead.
                    AMapUtils.openAMapNavi(naviPara, getApplicationContext());
                } catch (com.amap.api.maps.AMapException e) {
                    AMapUtils.getLatestAMapApp(getApplicationContext());
                }
                if (!SpUtils.getUserID().isEmpty()) {
                    // Logs the visit only when a user id is stored; both ids must parse as
                    // integers.
                    mHomePositionPresenter.homePositionLog(Integer.parseInt(marketId),Integer.parseInt(SpUtils.getUserID()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHomePositionPresenter = null;
    }

    @Override
    public void onError(String msg) {

    }
}
