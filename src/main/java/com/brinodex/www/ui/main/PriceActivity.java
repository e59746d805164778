/*
 * Shows a price table screen. On start it asks one presenter for the list of categories and
 * another for share settings. The category reply builds one PriceListFragment per category in the
 * ViewPager2, links the TabLayout to it through a TabLayoutMediator, and fills the side drawer
 * list with the same entries, so index N means the same category in tabs, pages and drawer rows.
 * Tapping a drawer row selects the matching tab, and selecting a tab records tabPosition and logs
 * the view for a logged-in user. Opening the drawer moves its highlight from upPosition to
 * tabPosition, and the share icon posts a delayed message whose handler builds the share card.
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
import com.brinodex.www.adapter.main.MyFragmentAdapter;
import com.brinodex.www.adapter.main.PriceAllSeriesAdrpter;
import com.brinodex.www.base.IBaseActivity;
import com.brinodex.www.bean.main.HomeSetBean;
import com.brinodex.www.bean.main.PriceListCategoryBean;
import com.brinodex.www.presenter.PriceListPresenter;
import com.brinodex.www.presenter.main.HomeSetPresenter;
import com.brinodex.www.utils.CenterLayoutManager;
import com.brinodex.www.utils.GetBitmapResControl;
import com.brinodex.www.utils.ShareUntils;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.view.main.HomeSetView;
import com.brinodex.www.view.main.PriceListCategoryView;

import java.util.ArrayList;
import java.util.List;

public class PriceActivity extends IBaseActivity implements PriceListCategoryView, HomeSetView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mRvRight;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.dl_search)
    DrawerLayout mDlSearch;
    @BindView(R.id.rl_tab)
    RelativeLayout mRlTab;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.main_vp2)
    ViewPager2 vp2;
    private TabLayoutMediator mTabLayoutMediator;
    @BindView(R.id.view_bac)
    View view_bac;
    @BindView(R.id.right_nv)
    LinearLayout rightNv;
    @BindView(R.id.all_series_rv)
    RecyclerView mAllSeries;
    /**
     * upPosition is the drawer row currently flagged as selected; tabPosition is the tab last
     * selected. The two can differ until the drawer is next opened, which brings upPosition up to
     * date.
     */
    private int upPosition = 0;
    private int tabPosition = 0;
    /**
     * Holds the categories in tab order; setVp2 reassigns it to each new reply, and the tab titles
     * and the tab-selection log read from it by position.
     */
    private List<PriceListCategoryBean.DataBean> CategoryDatas = new ArrayList<>();

    /**
     * Message code for the delayed share, also used in onDestroy to drop a pending message.
     */
    private final int shareWxFriend = 0x00;
    private PriceListPresenter mPriceListPresenter;
    private PriceAllSeriesAdrpter mAllSeriesAdrpter;
    private CenterLayoutManager centerLayoutManager;
    /**
     * Share title and description; replaced by the keyword from onHomeSetSuccess and set back to
     * this default text when that keyword is null.
     */
    private String mSearch = "真实货源\t即搜即得";
    private HomeSetPresenter mHomeSetPresenter;
    /**
     * Image URL for the share card, empty until onHomeSetSuccess sets it.
     */
    private String shareHaoPicUrl = "";
    /**
     * Created on the thread that builds the activity, so the share work runs on the UI thread once
     * the delay has passed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case shareWxFriend:
                    //分享
                    new GetBitmapResControl(PriceActivity.this).doGetBitmap(shareHaoPicUrl, new GetBitmapResControl.CallbackBitmap<ImageView>() {
                        @Override
                        public void onSuccess(Bitmap result) {
                            ShareUntils.shareApplets(result, "/pages/jiage/jiage", mSearch, mSearch, "真实货源\t即搜即得");
                        }

                        @Override
                        public void onError(String msg) {
                            ShareUntils.shareApplets(ShareUntils.capture(PriceActivity.this, mLlTop, true), "/pages/jiage/jiage", mSearch, mSearch, "真实货源\t即搜即得");
                        }
                    });
                    break;
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_price;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvTitle.setText("价格表");
        mRvRight.setVisibility(View.VISIBLE);
        mRvRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_three_dot));
        mPriceListPresenter = new PriceListPresenter(this);
        mHomeSetPresenter = new HomeSetPresenter(this);
        // setAllSeriesList must run before initListener, which attaches a click listener to
        // mAllSeriesAdrpter.
        setAllSeriesList();
        initListener();
    }

    @Override
    public void initData() {
        // The loading view stays up until onPriceListCategorySuccess calls onShowSuccess or
        // onError shows the error view.
        onShowLoading();
        mPriceListPresenter.priceListCategory();
        // The home-set reply only fills the share fields and does not change the loading state.
        mHomeSetPresenter.homeSet(7);

    }

    private void setAllSeriesList() {
        centerLayoutManager = new CenterLayoutManager(this);
        mAllSeries.setLayoutManager(centerLayoutManager);
        // Starts empty; onPriceListCategorySuccess swaps in the category list with replaceData.
        List<PriceListCategoryBean.DataBean> Datas = new ArrayList<>();
        mAllSeriesAdrpter = new PriceAllSeriesAdrpter(R.layout.iteam_text_all_series, Datas);
        // Inflated with no parent because the adapter, not this code, places it as a footer.
        @SuppressLint("InflateParams") View footView = LayoutInflater.from(this).inflate(R.layout.iten_footer, null);
        mAllSeriesAdrpter.addFooterView(footView);
        mAllSeries.setAdapter(mAllSeriesAdrpter);
    }

    private void initListener() {


        mAllSeriesAdrpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // tabLayout is null after unbind, so a click arriving after that is ignored.
                if (tabLayout == null) {
                    return;
                }
                if (mDlSearch.isDrawerOpen(rightNv)) {
                    mDlSearch.closeDrawer(rightNv);
                }
                // Drawer rows and tabs come from the same category list, so row N selects tab N,
                // which in turn fires onTabSelected.
                tabLayout.getTabAt(position).select();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                // The selected tab gets a custom view from tab_textview showing the same text, and
                // onTabUnselected removes it, so only the selected tab shows that layout.
                View v = LayoutInflater.from(mContext).inflate(R.layout.tab_textview, null);
                TextView tv = v.findViewById(R.id.tab_tv);
                tv.setText(tab.getText());
                tab.setCustomView(tv);
                // An empty stored user id means nobody is logged in, so no view log is sent.
                if (!SpUtils.getUserID().isEmpty()) {
                    mPriceListPresenter.homeSeriesLog(CategoryDatas.get(tabPosition).getId(), Integer.parseInt(SpUtils.getUserID()));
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

        // A reload repeats only the category request; the share settings are not fetched again.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onShowLoading();
                mPriceListPresenter.priceListCategory();
            }
        });
    }

    @OnClick({R.id.iv_right, R.id.view_bac, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // Shares 500 ms later through mHandler rather than in the click itself.
                mHandler.sendEmptyMessageDelayed(shareWxFriend, 500);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.view_bac:
                //所有系列
                if (mDlSearch.isDrawerOpen(rightNv)) {
                    mDlSearch.closeDrawer(rightNv);
                } else {
                    mDlSearch.openDrawer(rightNv);
                    // Only when the tab changed since the last sync: clear the old row's flag,
                    // flag the new row, refresh both, then scroll to it. For example, with
                    // upPosition 0 and tabPosition 3, row 0 is unflagged, row 3 is flagged and the
                    // list scrolls to row 3.
                    if (upPosition != tabPosition) {
                        mAllSeriesAdrpter.getData().get(upPosition).setSelect(false);
                        mAllSeriesAdrpter.notifyItemChanged(upPosition);
                        upPosition = tabPosition;
                        mAllSeriesAdrpter.getData().get(upPosition).setSelect(true);
                        mAllSeriesAdrpter.notifyItemChanged(upPosition);
                        mAllSeries.scrollToPosition(upPosition);
                        // Jumps to the row first, then asks the layout manager for a smooth scroll
                        // to the same row.
                        centerLayoutManager.smoothScrollToPosition(mAllSeries, new RecyclerView.State(), upPosition);
                    }
                }
                break;
        }
    }

    @Override
    public void onError(String msg) {
        // Any presenter error shows the error view; its reload listener retries the category
        // request.
        onShowError();
    }

    @Override
    public void onPriceListCategorySuccess(PriceListCategoryBean bean) {
        // A stored upPosition beyond the new list falls back to the first row; an empty list
        // marks no row.
        setVp2(bean);
        if (upPosition >= bean.getData().size()) {
            upPosition = 0;
        }
        if (!bean.getData().isEmpty()) {
            bean.getData().get(upPosition).setSelect(true);
        }
        mAllSeriesAdrpter.replaceData(bean.getData());
        onShowSuccess();
    }

    private void setVp2(PriceListCategoryBean bean) {
        CategoryDatas.clear();
        CategoryDatas = bean.getData();
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < CategoryDatas.size(); i++) {
            fragments.add(PriceListFragment.newInstance(CategoryDatas.get(i).getId()));
        }
        // Keeps one page on each side of the current one alive.
        vp2.setOffscreenPageLimit(1);
        // A new adapter is set on every reply, so a reload replaces all pages.
        vp2.setAdapter(new MyFragmentAdapter(this, fragments));
        // The old mediator is detached before a new one is attached, so only one mediator drives
        // the TabLayout and ViewPager2 at a time.
        if (mTabLayoutMediator != null) {
            mTabLayoutMediator.detach();
        }
        mTabLayoutMediator = new TabLayoutMediator(tabLayout, vp2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Titles are read from CategoryDatas when each tab is configured, which is why it
                // is reassigned before the mediator is attached.
                tab.setText(CategoryDatas.get(position).getSeries_name());
            }
        });
        mTabLayoutMediator.attach();
    }

    @Override
    public void onHomeSetSuccess(HomeSetBean bean) {
        shareHaoPicUrl = bean.getData().getImg();
        mSearch = bean.getData().getKeyword();
        if (mSearch == null) {
            mSearch = "真实货源\t即搜即得";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a share message still pending so the handler does not run after the activity is
        // gone.
        mHandler.removeMessages(shareWxFriend);
        mPriceListPresenter = null;
        mHomeSetPresenter = null;
    }
}
