/*
 * Shows a two-page search screen: a cable-series search page built from the "HomeTabName" extra
 * and a factory page, under a title bar with one tab for each. mCurrentPosition is the shared
 * record of the visible page. Tab clicks set it and move the pager, while swipes set it through
 * the page-change listener, and both paths restyle the tabs with setPagerChange. Touching the
 * title bar clears edit-text focus in the current page's fragment. That listener uses fragments
 * created in initViewPager, so initView has to run before initData.
 */
package com.brinodex.www.new_version.activity.search;

import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brinodex.www.R;
import com.brinodex.www.new_version.adapter.ViewPageAdapter;
import com.brinodex.www.new_version.base.BaseActivity;
import com.brinodex.www.new_version.fragment.home.factory.FactoryFragment;
import com.brinodex.www.new_version.fragment.search_cable.SearchCableFragment;
import com.ym.ymbasic.netstatus.NetUtils;
import com.ym.ymbasic.util.LogUtils;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_series)
    TextView tvSeries;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;


    /**
     * Holds 0 for the series page and 1 for the factory page. The title touch listener and the tab
     * clicks read it to decide which fragment to act on.
     */
    private int mCurrentPosition=0;
    private ArrayList<Fragment> fragmentList;
    private ViewPageAdapter viewPageAdapter;
    private SearchCableFragment mSearchCableFragment;
    private FactoryFragment mFactoryFragment;
    private String mHomeTabName;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search03;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void initView() {
        // The activity must be started with an extras bundle, since getExtras() is dereferenced
        // directly. A missing key falls back to an empty string.
        mHomeTabName = getIntent().getExtras().getString("HomeTabName", "");
        LogUtils.e("首页分类进入 - activity:"+mHomeTabName);
        initViewPager();
        tvSeries.setOnClickListener(this);
        tvFactory.setOnClickListener(this);
        llLeft.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Returning false leaves the touch unconsumed, so the tabs inside the title bar still
        // receive their clicks.
        llTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mCurrentPosition==0){
                    mSearchCableFragment.onClearEtFocus();
                }else {
                    mFactoryFragment.onClearEtFocus();
                }
                return false;
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View getTitleView() {
        return llTitle;
    }

    private void initViewPager() {
        fragmentList = new ArrayList<>();//创建 ViewPager展示的 Fragment
        LogUtils.e("首页分类进入01 - ："+mHomeTabName);
        // The tab name reaches the series fragment only through its constructor.
        mSearchCableFragment = new SearchCableFragment(mHomeTabName);
        mFactoryFragment = new FactoryFragment();
        // One page per title tab: series, then factory.
        fragmentList.add(mSearchCableFragment);
        fragmentList.add(mFactoryFragment);
        //创建适配器
        viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragmentList);
        //加载适配器
        mViewPager.setAdapter(viewPageAdapter);
        // The listener is added after this call, so setPagerChange does not run for the first page
        // and its tab styling is not applied here.
        mViewPager.setCurrentItem(mCurrentPosition);
        //监听滑动时 栏目改变
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float v, int i2) {
            }

            @Override
            public void onPageSelected(int p) {
                // Swipes keep mCurrentPosition in step with the pager, which the title touch
                // listener relies on.
                mCurrentPosition = p;
                setPagerChange(mCurrentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // With two pages, a limit of 1 keeps both fragments alive, so either one can be called
        // while the other page is visible.
        mViewPager.setOffscreenPageLimit(1);
    }

    /**
     * Position 0 makes the series tab bold with the selected background, and 1 does the same for
     * the factory tab. Any other value leaves both tabs unchanged.
     */
    private void setPagerChange(int position) {
        switch (position){
            case 0:
                tvSeries.setBackgroundResource(R.drawable.home_title_item_bg);
                tvSeries.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvFactory.setBackgroundResource(R.drawable.home_title_bg);
                tvFactory.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                tvSeries.setBackgroundResource(R.drawable.home_title_bg);
                tvSeries.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvFactory.setBackgroundResource(R.drawable.home_title_item_bg);
                tvFactory.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_series:
                // Both fragments lose focus before the switch, so no edit field on either page
                // stays focused.
                mSearchCableFragment.onClearEtFocus();
                mFactoryFragment.onClearEtFocus();
                mCurrentPosition = 0;
                // Selecting a different page also triggers onPageSelected, which sets the same
                // position and styling again.
                mViewPager.setCurrentItem(mCurrentPosition);
                setPagerChange(mCurrentPosition);
                break;
            case R.id.tv_factory:
                mSearchCableFragment.onClearEtFocus();
                mFactoryFragment.onClearEtFocus();
                mCurrentPosition = 1;
                mViewPager.setCurrentItem(mCurrentPosition);
                setPagerChange(mCurrentPosition);
                break;
        }
    }
}
