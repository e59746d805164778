/*
 * Shows advert categories as swipeable pages, one AdvertListFragment per category, in a ViewPager2
 * linked to a TabLayout, with a side drawer that lists the same categories. HomeAdvertPresenter
 * returns the category list. Each load rebuilds the pages and tabs and marks one drawer row as
 * selected. Tapping a drawer row selects the matching tab, and opening the drawer moves the
 * highlight to the current tab's row. HomeSetPresenter supplies the image URL and keyword used
 * when sharing, and sharing runs through a delayed Handler message. A network observer is
 * registered only while the screen is resumed, and it reloads the categories on reconnect.
 */
package com.brinodex.www.ui.main;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.shmm.com.LoadingLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brinodex.www.R;
import com.brinodex.www.adapter.main.AdvertAllSeriesAdrpter;
import com.brinodex.www.adapter.main.MyFragmentAdapter;
import com.brinodex.www.base.IBaseActivity;
import com.brinodex.www.bean.main.HomeAdvertCategoryBean;
import com.brinodex.www.bean.main.HomeSetBean;
import com.brinodex.www.presenter.main.HomeAdvertPresenter;
import com.brinodex.www.presenter.main.HomeSetPresenter;
import com.brinodex.www.rec.NetStateChangeReceiver;
import com.brinodex.www.utils.CenterLayoutManager;
import com.brinodex.www.utils.GetBitmapResControl;
import com.brinodex.www.utils.ShareUntils;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.utils.net.NetStateChangeObserver;
import com.brinodex.www.utils.net.NetworkType;
import com.brinodex.www.view.main.HomeAdvertCategoryView;
import com.brinodex.www.view.main.HomeSetView;

import java.util.ArrayList;
import java.util.List;

public class AdvertActivity extends IBaseActivity implements HomeAdvertCategoryView, HomeSetView, NetStateChangeObserver {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mRvRight;
    @BindView(R.id.rl_tab)
    RelativeLayout mRlTab;
    @BindView(R.id.dl_search)
    DrawerLayout mDlSearch;
    @BindView(R.id.all_series_rv)
    RecyclerView mAllSeries;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.main_vp2)
    ViewPager2 vp2;
    private HomeAdvertPresenter mHomeAdvertPresenter;
    /**
     * The list is replaced by reference on each successful load. Tab callbacks index into it by
     * tab position, so tabs and drawer rows share its order.
     */
    private List<HomeAdvertCategoryBean.DataBean> allSeriesList = new ArrayList<>();
    private AdvertAllSeriesAdrpter mAllSeriesAdrpter;
    @BindView(R.id.right_nv)
    LinearLayout rightNv;
    @BindView(R.id.view_bac)
    View view_bac;
    /**
     * upPosition is the drawer row currently marked selected. tabPosition is the last selected
     * tab. The two are compared when the drawer opens.
     */
    private int upPosition = 0, tabPosition = 0;
    /**
     * Set to false on disconnect; onError reads it to decide whether to show the error view.
     */
    private boolean isNet = true;
    private CenterLayoutManager centerLayoutManager;
    private TabLayoutMediator mTabLayoutMediator;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_cmomon_data;
    }

    @Override
    public void initView(Bundle mSavedInstanceState) {
        mTvTitle.setText("广告设计");
        mRvRight.setVisibility(View.VISIBLE);
        mRvRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_three_dot));
        mHomeAdvertPresenter = new HomeAdvertPresenter(this);
        mHomeSetPresenter = new HomeSetPresenter(this);
        // The adapter must exist before initListener attaches its item click listener.
        setAllSeriesList();
        initListener();
    }

    @Override
    public void initData() {
        // Starts both requests together. The loading view stays until the category response or an
        // error arrives.
        onShowLoading();
        mHomeAdvertPresenter.homeAdvertType();
        mHomeSetPresenter.homeSet(5);
    }

    private void setAllSeriesList() {
        centerLayoutManager = new CenterLayoutManager(this);
        mAllSeries.setLayoutManager(centerLayoutManager);
        mAllSeriesAdrpter = new AdvertAllSeriesAdrpter(R.layout.iteam_text_all_series, allSeriesList);
        View footerView = LayoutInflater.from(this).inflate(R.layout.iten_footer, null);
        // The footer is added after the data rows, so drawer row indices still match tab indices.
        mAllSeriesAdrpter.addFooterView(footerView);
        mAllSeries.setAdapter(mAllSeriesAdrpter);
    }

    private void initListener() {
        mAllSeriesAdrpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a tap that arrives when the tab layout is not bound.
                if (tabLayout == null) return;
                if (mDlSearch.isDrawerOpen(rightNv)) {
                    mDlSearch.closeDrawer(rightNv);
                }
                // Uses the drawer row position directly as the tab index, because both come from
                // allSeriesList in the same order.
                tabLayout.getTabAt(position).select();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                LayoutInflater inflater = LayoutInflater.from(mContext);
                // Only the selected tab gets this custom text view. onTabUnselected removes it, so
                // exactly one tab shows it at a time.
                View newView = inflater.inflate(R.layout.tab_textview, null);
                TextView mTvSelect = newView.findViewById(R.id.tab_tv);
                mTvSelect.setText(tab.getText());
                tab.setCustomView(mTvSelect);
                // Logs the selection only when a user ID is stored. The stored ID string is parsed
                // as an int.
                if (!SpUtils.getUserID().isEmpty()) {
                    mHomeAdvertPresenter.HomeAdvertTypeLog(allSeriesList.get(tabPosition).getId(), Integer.parseInt(SpUtils.getUserID()));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A reload retries only the category request, not the share settings.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onShowLoading();
                mHomeAdvertPresenter.homeAdvertType();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.view_bac})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // Posts the share message with a 500 ms delay through mHandler rather than sharing
                // directly.
                mHandler.sendEmptyMessageDelayed(shareWxFriend, 500);
                break;
            case R.id.view_bac:
                if (mDlSearch.isDrawerOpen(rightNv)) {
                    mDlSearch.closeDrawer(rightNv);
                } else {
                    mDlSearch.openDrawer(rightNv);
                    // Moves the highlight only when the tab has changed since the last opening.
                    // For example, with upPosition 0 and tabPosition 3, row 0 is deselected, row 3
                    // is selected, and both rows are refreshed. Then upPosition becomes 3 and the
                    // list scrolls to row 3.
                    if (upPosition != tabPosition) {
                        mAllSeriesAdrpter.getData().get(upPosition).setSelect(false);
                        mAllSeriesAdrpter.notifyItemChanged(upPosition);
                        upPosition = tabPosition;
                        mAllSeriesAdrpter.getData().get(upPosition).setSelect(true);
                        mAllSeriesAdrpter.notifyItemChanged(upPosition);
                        mAllSeries.scrollToPosition(upPosition);
                        // The jump is made first, and then centerLayoutManager performs the smooth
                        // scroll to the same row using a fresh RecyclerView.State.
                        centerLayoutManager.smoothScrollToPosition(mAllSeries, new RecyclerView.State(), upPosition);
                    }
                }
        }
    }

    @Override
    public void onError(String message) {
        // Clears the loading view. The error view appears only when the network has been reported
        // as lost; otherwise the current content stays visible.
        onShowSuccess();
        if (!isNet) onShowError();
    }

    @Override
    public void onHomeAdvertCategorySuccess(HomeAdvertCategoryBean mHomeAdvertCategoryBean) {
        allSeriesList.clear();
        // allSeriesList and the adapter both take the response list. setVp2 reads allSeriesList,
        // so this assignment must come before that call.
        allSeriesList = mHomeAdvertCategoryBean.getData();
        mAllSeriesAdrpter.replaceData(mHomeAdvertCategoryBean.getData());
        setVp2();
        // Falls back to the first row when the response holds fewer categories than upPosition.
        if (upPosition >= mHomeAdvertCategoryBean.getData().size()) upPosition = 0;
        // Marks the selection on the response data the adapter now holds. An empty response leaves
        // every row unmarked.
        if (!mHomeAdvertCategoryBean.getData().isEmpty()) mHomeAdvertCategoryBean.getData().get(upPosition).setSelect(true);
        onShowSuccess();
    }

    private void setVp2() {
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < allSeriesList.size(); i++) {
            // Each page is built from its category's id, in list order, so page index equals tab
            // index.
            fragmentList.add(AdvertListFragment.newInstance(allSeriesList.get(i).getId()));
        }
        vp2.setUserInputEnabled(true);
        vp2.setAdapter(new MyFragmentAdapter(this, fragmentList));
        // The previous mediator is detached before a new one attaches, so only one mediator drives
        // the tabs after a reload.
        if (mTabLayoutMediator != null) mTabLayoutMediator.detach();
        mTabLayoutMediator = new TabLayoutMediator(tabLayout, vp2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Tab titles come from allSeriesList at the same position as the page.
                tab.setText(allSeriesList.get(position).getName());
            }
        });
        mTabLayoutMediator.attach();
    }


    @Override
    public void onHomeSetSuccess(HomeSetBean mHomeSetBean) {
        // The image URL and keyword are stored for the next share. A null keyword falls back to
        // the same default text the field starts with.
        shareHaoPicUrl = mHomeSetBean.getData().getImg();
        mSearch = mHomeSetBean.getData().getKeyword();
        if (mSearch == null) mSearch = "真实货源\t即搜即得";
    }

    @Override
    public void onNetDisconnected() {
        isNet = false;
        onShowNoNetwork();
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        isNet = true;
        onShowLoading();
        // Reconnecting shows the loading view and refetches the categories.
        mHomeAdvertPresenter.homeAdvertType();
    }

    //分享
    private final int shareWxFriend = 0;
    private String mSearch = "真实货源\t即搜即得", shareHaoPicUrl = "";
    private HomeSetPresenter mHomeSetPresenter;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case shareWxFriend:
                    // Downloads the share image. On success the bitmap is shared; on failure a
                    // capture of the drawer layout is shared instead, with the same path and text.
                    new GetBitmapResControl(AdvertActivity.this).doGetBitmap(shareHaoPicUrl, new GetBitmapResControl.CallbackBitmap<ImageView>() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            ShareUntils.shareApplets(bitmap, "/pages/guanggao/guanggao", mSearch, mSearch, "真实货源\t即搜即得");
                        }

                        @Override
                        public void onError(String error) {
                            ShareUntils.shareApplets(ShareUntils.capture(AdvertActivity.this, mDlSearch, true), "/pages/guanggao/guanggao", mSearch, mSearch, "真实货源\t即搜即得");
                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause limits network callbacks to the
        // time the screen is in the foreground.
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
        // Drops any pending share message so it cannot run after the activity is destroyed.
        mHandler.removeMessages(shareWxFriend);
        mHomeAdvertPresenter = null;
        mHomeSetPresenter = null;
    }

}
