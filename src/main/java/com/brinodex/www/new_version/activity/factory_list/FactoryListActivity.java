/*
 * Shows one supplier's shops on a ViewPager with matching tabs. initData shows a loading view and
 * posts the shop search for the supplier id taken from the extras. When the search answers, with
 * or without shops, the area list is posted, and only then are the pages built. A failed shop
 * search stops the chain with a toast, so no pages appear.
 */
package com.brinodex.www.new_version.activity.factory_list;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brinodex.www.R;
import com.brinodex.www.new_version.adapter.ViewPageAdapter;
import com.brinodex.www.new_version.base.BaseActivity;
import com.brinodex.www.new_version.fragment.home.factory_info_list.FactoryInfoListFragment;
import com.brinodex.www.new_version.fragment.main.main_top.HomeLocationBean;
import com.brinodex.www.new_version.http.MyHttp;
import com.brinodex.www.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.ym.ymbasic.http.BaseCallback;
import com.ym.ymbasic.http.OkHttpHelper;
import com.ym.ymbasic.netstatus.NetUtils;
import com.ym.ymbasic.util.SharePreferHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * One supplier's shops, a page per area: "全部" first, then every area of the platform, each a
 * FactoryInfoListFragment over the same shop list. Extras (in a Bundle): FactoryID, FactoryName.
 */
public class FactoryListActivity extends BaseActivity {

    private final OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private String mFactoryId;
    /**
     * Starts as an empty list so the pages can still be built when the search brings no data. A
     * successful search replaces this list rather than filling it.
     */
    private List<FactoryListBean.DataBean.DataBeanX> mShopList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_factory_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.viewpager);
    }

    @Override
    public View getTitleView() {
        return findViewById(R.id.ll_title);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        // getExtras is read without a null check, so the activity must be started with a Bundle
        // that holds FactoryID.
        mFactoryId = extras.getString("FactoryID");
        ((TextView) findViewById(R.id.tv_title)).setText(extras.getString("FactoryName"));
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewpager);
        // These two listeners keep tab selection and pager position in step in both directions.
        // Tabs are added later in showPages, in the same order as the fragments.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    @Override
    public void initData() {
        showLoading("加载中");
        getShops();
    }

    /** The supplier's shops, then the areas. */
    private void getShops() {
        Map<String, String> params = new HashMap<>();
        params.put("company_id", mFactoryId);
        okHttpHelper.post(MyHttp.SearchShopUrl, params, new BaseCallback<FactoryListBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
                hideLoading();
                ToastUtils.showToast("获取失败，请稍候重试");
            }

            @Override
            public void onSuccess(Response response, FactoryListBean bean) {
                // Both data levels are checked, since either may be missing. The response code is
                // not checked here, unlike in getAreas.
                if (bean.getData() != null && bean.getData().getData() != null) {
                    mShopList = bean.getData().getData();
                }
                // Runs only after the shop list is set, so every page built later shares that one
                // list.
                getAreas();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                hideLoading();
                ToastUtils.showToast("获取失败，请稍候重试");
            }
        });
    }

    private void getAreas() {
        Map<String, String> params = new HashMap<>();
        params.put("latitude", SharePreferHelper.getStrValues("Latitude", ""));
        params.put("longitude", SharePreferHelper.getStrValues("Longitude", ""));
        okHttpHelper.post(MyHttp.HomeRegionUrl, params, new BaseCallback<HomeLocationBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // A failed area request still builds the pages, just with the single 全部 tab.
                showPages(new ArrayList<HomeLocationBean.DataBean>());
            }

            @Override
            public void onSuccess(Response response, HomeLocationBean bean) {
                List<HomeLocationBean.DataBean> areas = new ArrayList<>();
                // Areas count only when code is 1 and data is present. Otherwise the empty list
                // leaves one tab.
                if (bean.getCode() == 1 && bean.getData() != null) {
                    areas = bean.getData();
                }
                showPages(areas);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                showPages(new ArrayList<HomeLocationBean.DataBean>());
            }
        });
    }

    private void showPages(List<HomeLocationBean.DataBean> areas) {
        // Hiding the loading view here means every path that reaches the pages clears it first.
        hideLoading();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // The 全部 tab and fragment are added before the loop, so position 0 is always 全部. Tab i and
        // fragment i come from the same step, so they line up. For example, two areas give three
        // tabs: 全部, then the two short names.
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        fragmentList.add(new FactoryInfoListFragment("全部", mShopList));
        for (HomeLocationBean.DataBean area : areas) {
            mTabLayout.addTab(mTabLayout.newTab().setText(area.getAbbreviation()));
            // A shop's area is the short name.
            fragmentList.add(new FactoryInfoListFragment(area.getAbbreviation(), mShopList));
        }
        mViewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragmentList));
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }
}
