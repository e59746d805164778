/*
 * Runs a logistics screen that must get the user's agreement to a statement before it lists parks.
 * Startup shows a loading state, requests the statement status and, separately, the share
 * settings. A statement result either opens a tip dialog whose agree button posts the agreement,
 * or loads the park areas directly. The park-area result fills a two-column grid of recent parks
 * and a vertical list of all parks. Network loss switches to a no-network state, and reconnecting
 * restarts the statement step. The right icon posts a delayed handler message that shares an image
 * fetched from the share settings.
 */
package com.brinodex.www.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.shmm.com.LoadingLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinodex.www.R;
import com.brinodex.www.adapter.main.LogisticsInforAdapter;
import com.brinodex.www.adapter.main.LogisticsRecentAdapter;
import com.brinodex.www.base.IBaseActivity;
import com.brinodex.www.bean.main.HomeLogisticsParkAreaBean;
import com.brinodex.www.bean.main.HomeLogisticsRecentBean;
import com.brinodex.www.bean.main.HomeLogisticsStatementBean;
import com.brinodex.www.bean.main.HomeSetBean;
import com.brinodex.www.dialog.LogisticsStatementDialog;
import com.brinodex.www.dialog.LogisticsTipDialog;
import com.brinodex.www.presenter.main.HomeLogisticsPresenter;
import com.brinodex.www.presenter.main.HomeSetPresenter;
import com.brinodex.www.rec.NetStateChangeReceiver;
import com.brinodex.www.utils.DisplayUtil;
import com.brinodex.www.utils.GetBitmapResControl;
import com.brinodex.www.utils.GridDecorationLpp;
import com.brinodex.www.utils.ShareUntils;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.utils.net.NetStateChangeObserver;
import com.brinodex.www.utils.net.NetworkType;
import com.brinodex.www.view.main.HomeLogisticsView;
import com.brinodex.www.view.main.HomeSetView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:物流信息
 */
public class LogisticsInforActivity extends IBaseActivity implements HomeLogisticsView, HomeSetView, NetStateChangeObserver {

    /**
     * The views in this block are assigned, and clicks wired, by
     * LogisticsInforActivity_ViewBinding, so they are null until binding has run.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mRvRight;
    @BindView(R.id.rv_lately)
    RecyclerView mRvLately;
    @BindView(R.id.tv_lately)
    TextView mTvLately;
    @BindView(R.id.rv_address)
    RecyclerView mRvAddress;
    @BindView(R.id.rv_address2)
    RecyclerView mRvAddress2;
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;
    @BindView(R.id.rl_layout)
    RelativeLayout mRlLayout;
    @BindView(R.id.top_view)
    View mTopView;

    private LogisticsRecentAdapter mLogisticsRecentAdapter;
    private LogisticsInforAdapter mLogisticsInforAdapter;
    private HomeLogisticsPresenter mHomeLogisticsPresenter;
    private HomeSetPresenter mHomeSetPresenter;
    /**
     * False only between onNetDisconnected and onNetConnected; onError uses it to decide whether
     * an error may close the screen.
     */
    private boolean isNet = true;
    //声明
    private String mTip = "";

    /**
     * Backing lists for the two adapters; onHomeLogisticsParkAreaSuccess replaces them with the
     * response's own lists, and item clicks index into them.
     */
    private List<HomeLogisticsParkAreaBean.DataBean.ListBean> mDataList = new ArrayList<>();
    private List<HomeLogisticsParkAreaBean.DataBean.RecentListBean> mDataRecentList = new ArrayList<>();


    @Override
    public int getLayoutResId() {
        return R.layout.activity_logistics_infor;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvTitle.setText("物流信息");
        mRvRight.setVisibility(View.VISIBLE);
        mRvRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_three_dot));

        // Each presenter gets this activity as its view, so results come back through the
        // on...Success callbacks or onError below.
        mHomeLogisticsPresenter = new HomeLogisticsPresenter(LogisticsInforActivity.this);//物流信息
        mHomeSetPresenter = new HomeSetPresenter(LogisticsInforActivity.this);//分享

        // setList must run before initListener, because the listeners attach to the adapters that
        // setList creates.
        setList();
        initListener();
    }

    private void setList() {
        mRvLately.setLayoutManager(new GridLayoutManager(mContext, 2));
        mLogisticsRecentAdapter = new LogisticsRecentAdapter(R.layout.item_logistics_infor_list, mDataRecentList);
        mRvLately.setAdapter(mLogisticsRecentAdapter);
        // Two columns, with 22dp and 20dp spacing converted to pixels for this screen's density.
        mRvLately.addItemDecoration(new GridDecorationLpp(2, DisplayUtil.dip2px(mContext, 22), DisplayUtil.dip2px(mContext, 20), false));

        mRvAddress.setLayoutManager(new LinearLayoutManager(mContext));
        // The list adapter receives the presenter so that its item views can issue requests
        // themselves.
        mLogisticsInforAdapter = new LogisticsInforAdapter(R.layout.item_logistics_infor, mDataList, mHomeLogisticsPresenter);
        mRvAddress.setAdapter(mLogisticsInforAdapter);
    }

    @Override
    public void initData() {
        onShowLoading();
        // Integer.parseInt throws NumberFormatException if the stored user id is not numeric; the
        // same parse is repeated at every request below.
        mHomeLogisticsPresenter.homeLogisticsStatement(Integer.parseInt(SpUtils.getUserID()));//物流信息 声明
        // The share-settings result only updates the share image URL and keyword; it does not
        // affect the loading state.
        mHomeSetPresenter.homeSet(4);
    }

    private void initListener() {

        mLogisticsRecentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the recent use, then opens the park screen with the id, name and profile
                // of the tapped park as extras.
                mHomeLogisticsPresenter.homeLogisticsRecentUse(Integer.parseInt(SpUtils.getUserID()), mDataRecentList.get(position).getId());

                Intent intent = new Intent(mContext, LogisticsParkActivity.class);
                intent.putExtra("ParkId", mDataRecentList.get(position).getId());
                intent.putExtra("ParkAddress", mDataRecentList.get(position).getName());
                intent.putExtra("ParkProfile", mDataRecentList.get(position).getProfile());
                startActivity(intent);
            }
        });

        // A reload restarts from the statement step only; the share settings are not requested
        // again.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onShowLoading();
                mHomeLogisticsPresenter.homeLogisticsStatement(Integer.parseInt(SpUtils.getUserID()));//物流信息 声明
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_statement, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // Sharing runs 500 ms later through mHandler with what 0, the value of
                // shareWxFriend; onDestroy removes it if still pending.
                mHandler.sendEmptyMessageDelayed(0, 500);
                break;
            case R.id.rl_statement:
                //声明--dialog
                new LogisticsStatementDialog(mContext, mTip).show();
                break;
        }
    }

    @Override
    public void onHomeLogisticsStatementSuccess(HomeLogisticsStatementBean bean) {
        onShowSuccess();
        mTip = bean.getData().getV();
        // Only 2 counts as not agreed; any other value goes straight to the park list.
        if (bean.getData().getIs_agree() == 2) {//未同意
            // Cancel closes the screen; agree sends value 1, and its success callback loads the
            // park areas.
            new LogisticsTipDialog(mContext, mTip, new LogisticsTipDialog.CacelListen() {
                @Override
                public void cancel() {
                    finish();
                }

                @Override
                public void agree() {
                    mHomeLogisticsPresenter.homeLogisticsIsAgreeStatement(Integer.parseInt(SpUtils.getUserID()), 1);
                }
            }).show();
        } else {//已同意,获取园区列表
            mHomeLogisticsPresenter.homeLogisticsParkArea(Integer.parseInt(SpUtils.getUserID()));
        }
    }

    @Override
    public void onHomeLogisticsStatementAgreeSuccess() {
        mHomeLogisticsPresenter.homeLogisticsParkArea(Integer.parseInt(SpUtils.getUserID()));
    }

    @Override
    public void onHomeLogisticsParkAreaSuccess(HomeLogisticsParkAreaBean bean) {
        mDataRecentList.clear();
        mDataList.clear();
        // The recent grid and its heading are shown only for a non-null, non-empty recent list and
        // hidden otherwise. For example, a response with 3 recent parks shows both views with 3
        // cells; an empty recent list hides both.
        if (bean.getData().getRecent_list() != null && bean.getData().getRecent_list().size() > 0) {
            mRvLately.setVisibility(View.VISIBLE);
            mTvLately.setVisibility(View.VISIBLE);
            if (bean.getData().getRecent_list().size() > 0) {
                mDataRecentList = bean.getData().getRecent_list();
                mLogisticsRecentAdapter.replaceData(mDataRecentList);
            }
        } else {
            mRvLately.setVisibility(View.GONE);
            mTvLately.setVisibility(View.GONE);
        }
        // The full list is replaced on every response, whether or not there are recent parks.
        mDataList = bean.getData().getList();
        mLogisticsInforAdapter.replaceData(mDataList);
    }

    @Override
    public void onHomeLogisticsRecentSuccess(HomeLogisticsRecentBean bean) {

    }

    @Override
    public void onError(String msg) {
        // While online, the message "声明没同意" closes the screen, and any other message shows the
        // error layout. While offline, every error shows the error layout, so this message does
        // not close the screen then.
        if (isNet) {
            if (msg.equals("声明没同意")) {
                finish();
            } else {
                onShowError();
            }
        } else {
            onShowError();
        }
    }

    /**
     * Message code for the share request; it must stay 0 to match sendEmptyMessageDelayed(0, …)
     * and removeMessages(0).
     */
    private final int shareWxFriend = 0;
    private String mSearch = "真实货源\t即搜即得";
    private String shareHaoPicUrl = "";

    @Override
    public void onHomeSetSuccess(HomeSetBean bean) {
        shareHaoPicUrl = bean.getData().getImg();
        mSearch = bean.getData().getKeyword();
        // Falls back to the default keyword when the settings carry none, so the share title and
        // description are never null.
        if (mSearch == null) {
            mSearch = "真实货源\t即搜即得";
        }
    }
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case shareWxFriend:
                    // Loads the image from the share settings URL. If loading fails, a capture of
                    // mLlBg is shared instead, with the same path and texts, so either way a share
                    // is attempted.
                    new GetBitmapResControl(LogisticsInforActivity.this).doGetBitmap(shareHaoPicUrl, new GetBitmapResControl.CallbackBitmap<ImageView>() {
                        @Override
                        public void onSuccess(Bitmap resource) {
                            ShareUntils.shareApplets(resource, "/pages/wuliu/wuliu", mSearch, mSearch, "真实货源\t即搜即得");
                        }

                        @Override
                        public void onError(String error) {
                            ShareUntils.shareApplets(ShareUntils.capture(LogisticsInforActivity.this, mLlBg, true), "/pages/wuliu/wuliu", mSearch, mSearch, "真实货源\t即搜即得");
                        }
                    });
                    break;
            }
        }
    };

    @Override
    public void onNetDisconnected() {
        isNet = false;
        // isNet stays false until onNetConnected, which changes how onError reacts.
        onShowNoNetwork();
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        isNet = true;
        onShowLoading();
        // Reconnecting reruns the whole statement check, not just the park list.
        mHomeLogisticsPresenter.homeLogisticsStatement(Integer.parseInt(SpUtils.getUserID()));//物流信息 声明
    }

    @Override
    protected void onResume() {
        super.onResume();
        //添加网络状变化监听
        NetStateChangeReceiver.registerObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NetStateChangeReceiver.unRegisterObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending share message so that the handler does not start a share after the
        // activity is gone.
        mHandler.removeMessages(0);
        mHomeLogisticsPresenter = null;
        mHomeSetPresenter = null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return from a stopped state, such as coming back from the park screen, reloads the
        // park lists without repeating the statement check.
        mHomeLogisticsPresenter.homeLogisticsParkArea(Integer.parseInt(SpUtils.getUserID()));
    }
}
