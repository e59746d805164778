/*
 * Shows one category of common data as tabs over a ViewPager2, with a right-hand drawer that lists
 * the same series. initView reads the usedId and titleStr extras and creates both presenters, and
 * initData starts the category and home-settings requests. When the categories arrive,
 * onCommonDataCategorySuccess builds one CommonDataListFragment per series and fills the drawer
 * from the same list, so tab i, page i and drawer row i refer to the same series. The fields
 * upPosition and tabPosition keep the drawer highlight in step with the current tab. The menu
 * button shares a mini-program path using the image and keyword from home settings.
 */
package com.brinodex.www.ui.main;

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
import com.brinodex.www.adapter.main.CommonAllSeriesAdrpter;
import com.brinodex.www.adapter.main.MyFragmentAdapter;
import com.brinodex.www.base.IBaseActivity;
import com.brinodex.www.bean.main.CommonDataCategoryBean;
import com.brinodex.www.bean.main.HomeSetBean;
import com.brinodex.www.presenter.CommonDataPresenter;
import com.brinodex.www.presenter.main.HomeSetPresenter;
import com.brinodex.www.utils.CenterLayoutManager;
import com.brinodex.www.utils.GetBitmapResControl;
import com.brinodex.www.utils.ShareUntils;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.view.main.CommonDataCategoryView;
import com.brinodex.www.view.main.HomeSetView;

import java.util.ArrayList;
import java.util.List;

public class CommonDataActivity extends IBaseActivity implements CommonDataCategoryView, HomeSetView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mRvRight;
    @BindView(R.id.dl_search)
    DrawerLayout mDlSearch;
    @BindView(R.id.rl_tab)
    RelativeLayout mRlTab;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.main_vp2)
    ViewPager2 vp2;
    /**
     * Kept in a field so a later category load can detach the old mediator before attaching a new
     * one.
     */
    private TabLayoutMediator mTabLayoutMediator;
    @BindView(R.id.view_bac)
    View view_bac;
    @BindView(R.id.right_nv)
    LinearLayout rightNv;
    @BindView(R.id.all_series_rv)
    RecyclerView mAllSeries;
    private CommonAllSeriesAdrpter mAllSeriesAdrpter;
    /**
     * upPosition is the drawer row currently marked as selected, and tabPosition is the last
     * selected tab; opening the drawer moves the mark from the first to the second.
     */
    private int upPosition = 0,tabPosition=0;
    private CommonDataPresenter mCommonDataPresenter;
    private int usedId;
    private HomeSetPresenter mHomeSetPresenter;
    private String usedTitle="";
    private final int shareWxFriend = 0;
    /**
     * Default keyword for the share text, used until onHomeSetSuccess supplies a non-null keyword.
     */
    private String mSearch = "\u771f\u5b9e\u8d27\u6e90\t\u5373\u641c\u5373\u5f97";
    private CenterLayoutManager centerLayoutManager;
    /**
     * Stays empty until onHomeSetSuccess stores the image URL; the share handler passes it to the
     * bitmap loader as it stands.
     */
    private String shareHaoPicUrl = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_cmomon_data;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The usedId extra must be a decimal string; Integer.parseInt throws NumberFormatException
        // if it is missing or not numeric.
        usedId = Integer.parseInt(getIntent().getStringExtra("usedId"));
        usedTitle = getIntent().getStringExtra("titleStr");
        mTvTitle.setText(usedTitle);
        mRvRight.setVisibility(View.VISIBLE);
        mRvRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_three_dot));
        mCommonDataPresenter = new CommonDataPresenter(this);
        mHomeSetPresenter = new HomeSetPresenter(this);
        // The view log is sent only when a user id is stored, and that id must parse as an int.
        if (!SpUtils.getUserID().isEmpty()) {
            mCommonDataPresenter.commonDataLog(usedId, Integer.parseInt(SpUtils.getUserID()));
        }

        // The drawer adapter has to exist before initListener attaches its item click listener.
        setAllSeriesList();
        initListener();
    }

    @Override
    public void initData() {
        // The loading state lasts until onCommonDataCategorySuccess calls onShowSuccess or onError
        // calls onShowError.
        onShowLoading();
        mCommonDataPresenter.commonDataCategory(usedId);
        mHomeSetPresenter.homeSet(1);
    }

    private void setAllSeriesList() {
        // Kept in a field because the drawer toggle smooth-scrolls through this manager later.
        centerLayoutManager = new CenterLayoutManager(this);
        mAllSeries.setLayoutManager(centerLayoutManager);
        // The drawer starts empty; onCommonDataCategorySuccess replaces its data once the
        // categories load.
        List<CommonDataCategoryBean.DataBean> list = new ArrayList<>();
        mAllSeriesAdrpter = new CommonAllSeriesAdrpter(R.layout.iteam_text_all_series, list);
        View view = LayoutInflater.from(this).inflate(R.layout.iten_footer, null);
        mAllSeriesAdrpter.addFooterView(view);
        mAllSeries.setAdapter(mAllSeriesAdrpter);
    }

    private void initListener() {
        /*Picking a series in the drawer closes it and selects the matching tab*/
        mAllSeriesAdrpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a click arriving after unbind has set tabLayout to null.
                if(tabLayout==null){
                    return;
                }
                if (mDlSearch.isDrawerOpen(rightNv))
                    mDlSearch.closeDrawer(rightNv);
                // Drawer rows and tabs are built from the same list, so the clicked row's position
                // selects the tab of the same series.
                tabLayout.getTabAt(position).select();

            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Recorded so that the next time the drawer opens, it can mark the row of this
                // tab.
                tabPosition=tab.getPosition();
                // The selected tab gets an inflated custom text view, and onTabUnselected removes
                // it again, so only the current tab shows this layout.
                View view = LayoutInflater.from(mContext).inflate(R.layout.tab_textview, null);
                TextView tv = view.findViewById(R.id.tab_tv);
                tv.setText(tab.getText());
                tab.setCustomView(tv);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // A reload retries only the category request; the home-settings values from the first load
        // are kept.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onShowLoading();
                mCommonDataPresenter.commonDataCategory(usedId);
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.view_bac})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                /*Share as a mini program after a short delay*/
                mHandler.sendEmptyMessageDelayed(0, 500);
                break;
            case R.id.view_bac:
                // The same view both opens and closes the drawer; the highlight is updated only
                // when the drawer opens.
                if (mDlSearch.isDrawerOpen(rightNv)) {
                    mDlSearch.closeDrawer(rightNv);
                } else {
                    mDlSearch.openDrawer(rightNv);
                    // For example, with upPosition 0 and tabPosition 3, row 0 is unmarked, row 3
                    // is marked, both rows are rebound, and the list jumps and then smooth-scrolls
                    // to row 3.
                    if(upPosition!=tabPosition) {
                        mAllSeriesAdrpter.getData().get(upPosition).setSelect(false);
                        mAllSeriesAdrpter.notifyItemChanged(upPosition);
                        upPosition = tabPosition;
                        mAllSeriesAdrpter.getData().get(upPosition).setSelect(true);
                        mAllSeriesAdrpter.notifyItemChanged(upPosition);

                        mAllSeries.scrollToPosition(upPosition);
                        centerLayoutManager.smoothScrollToPosition(mAllSeries,new RecyclerView.State(),upPosition);
                    }
                }
                break;
        }
    }

    /**
     * Uses the default constructor, so it binds to the looper of the thread that creates the
     * activity and runs the share on that thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // On success the loaded bitmap is shared; on failure a capture of the drawer
                    // layout is shared instead. Both carry the same path with the title and id as
                    // query values.
                    new GetBitmapResControl(CommonDataActivity.this).doGetBitmap(shareHaoPicUrl, new GetBitmapResControl.CallbackBitmap<ImageView>() {
                        @Override
                        public void onSuccess(Bitmap resource) {
                            ShareUntils.shareApplets(resource, "/pages/zailiu/zailiu?name=" + usedTitle + "&zid=" + usedId, mSearch, mSearch, "\u771f\u5b9e\u8d27\u6e90\t\u5373\u641c\u5373\u5f97");
                        }

                        @Override
                        public void onError(String errorInfo) {
                            ShareUntils.shareApplets(ShareUntils.capture(CommonDataActivity.this, mDlSearch, true), "/pages/zailiu/zailiu?name=" + usedTitle + "&zid=" + usedId, mSearch, mSearch, "\u771f\u5b9e\u8d27\u6e90\t\u5373\u641c\u5373\u5f97");
                        }
                    });
                    break;
            }
        }
    };

    @Override
    public void onError(String error) {
        // Every presenter error shows the error state, and the LoadingLayout reload listener
        // retries the category load.
        onShowError();
    }

    @Override
    public void onCommonDataCategorySuccess(CommonDataCategoryBean bean) {
        // setVp2 runs before the highlight is set, and both use the same list.
        setVp2(bean);

        // On the first load upPosition is 0. After a reload it keeps its last value, so that row
        // is marked; a value beyond the new list falls back to the first row.
        if (upPosition >= bean.getData().size()) {
            upPosition = 0;
        }
        if (!bean.getData().isEmpty()) {
            bean.getData().get(upPosition).setSelect(true);
        }
        mAllSeriesAdrpter.replaceData(bean.getData());

        onShowSuccess();
    }

    /**
     * Recreates all pages and tabs from the given list each time it is called, so a reload
     * replaces the old pages rather than adding to them.
     */
    private void setVp2(CommonDataCategoryBean bean) {
        List<CommonDataCategoryBean.DataBean> data = bean.getData();
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ArrayList<CommonDataCategoryBean.DataBean> list1= (ArrayList<CommonDataCategoryBean.DataBean>) bean.getData();

            list.add(CommonDataListFragment.newInstance(data.get(i).getId()));
        }

        // Keeps one page on each side of the current one alive.
        vp2.setOffscreenPageLimit(1);
        vp2.setAdapter(new MyFragmentAdapter(this, list));
        // Detaching first stops the old mediator from syncing tabs with the replaced adapter.
        if (mTabLayoutMediator != null) {
            mTabLayoutMediator.detach();
        }
        mTabLayoutMediator = new TabLayoutMediator(tabLayout, vp2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // Tab text comes from the same list as the fragments, so tab titles line up with
                // pages by position.
                tab.setText(data.get(position).getName());
            }
        });
        mTabLayoutMediator.attach();
    }

    /*Share image and keyword from the home settings*/
    @Override
    public void onHomeSetSuccess(HomeSetBean bean) {
        // The keyword falls back to the default when it is null, but the image URL is stored as
        // received.
        shareHaoPicUrl = bean.getData().getImg();
        mSearch = bean.getData().getKeyword();
        if (mSearch == null) {
            mSearch = "\u771f\u5b9e\u8d27\u6e90\t\u5373\u641c\u5373\u5f97";
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending share so it cannot run after the activity is destroyed.
        mHandler.removeMessages(0);
        mCommonDataPresenter = null;
        mHomeSetPresenter=null;
    }

}
