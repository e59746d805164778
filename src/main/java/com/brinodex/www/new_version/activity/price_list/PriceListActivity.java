/*
 * Price list screen. initData asks SeriesPresenter for the series groups, and showSeriesSort
 * builds one tab and one SeriesListFragment per group at the same index. The keyboard's search
 * action calls onSearch, which queries IsexistUrl and opens either MaterialActivity or
 * BusinessDisplayActivity. clearEtFouse drops the search box's focus and the keyboard when a tab
 * is picked or a search starts, and it is public so the pages can call it too.
 */
package com.brinodex.www.new_version.activity.price_list;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.material_all.MaterialActivity;
import com.brinodex.www.new_version.adapter.ViewPageAdapter;
import com.brinodex.www.new_version.base.BaseActivity;
import com.brinodex.www.new_version.bean.AdvBean;
import com.brinodex.www.new_version.bean.IsexistBean;
import com.brinodex.www.new_version.fragment.home.series.ISeries;
import com.brinodex.www.new_version.fragment.home.series.SeriesPresenter;
import com.brinodex.www.new_version.fragment.home.series.SeriesSortBean;
import com.brinodex.www.new_version.fragment.home.series_list.SeriesListFragment;
import com.brinodex.www.new_version.http.MyHttp;
import com.brinodex.www.new_version.utils.KeyboardUtils;
import com.brinodex.www.ui.search.BusinessDisplayActivity;
import com.ym.ymbasic.http.BaseCallback;
import com.ym.ymbasic.http.OkHttpHelper;
import com.ym.ymbasic.netstatus.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import www.xcd.com.mylibrary.utils.ToastUtil;

/**
 * 价格表: one tab and one SeriesListFragment page per series group, and a search box. A searched
 * name opens its series' MaterialActivity, or the business search when the server has no such
 * series.
 */
public class PriceListActivity extends BaseActivity implements ISeries, View.OnClickListener {
    private LinearLayout llLeft;
    private TextView tvTitle;
    private LinearLayout llTitle;
    private EditText etSearch;
    private TabLayout mTablayout;
    private ViewPager mViewPage;

    private SeriesPresenter presenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_price_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public View getTitleView() {
        return llTitle;
    }

    @Override
    public void initPresenter() {
        presenter = new SeriesPresenter(this);
    }

    @Override
    public void initView() {
        llLeft = findViewById(R.id.ll_left);
        tvTitle = findViewById(R.id.tv_title);
        llTitle = findViewById(R.id.ll_title);
        etSearch = findViewById(R.id.et_search);
        mTablayout = findViewById(R.id.tabLayout);
        mViewPage = findViewById(R.id.viewPage);

        tvTitle.setText("价格表");
        llLeft.setOnClickListener(this);
        // Choosing a tab moves the pager and takes focus away from the search box, hiding the
        // keyboard.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPage.setCurrentItem(tab.getPosition());
                clearEtFouse();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // A swipe selects the matching tab; getTabAt is not null-checked, which relies on tabs and
        // pages being built together.
        mViewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTablayout.getTabAt(position).select();
            }
        });
        // Only the search action is consumed (true); any other action returns false, so default
        // handling goes on. The text is trimmed, so "  cable " is searched as "cable".
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // The groups are loaded once here; they arrive in showSeriesSort.
        presenter.getSeriesSort();
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_left) {
            finish();
        }
    }

    /**
     * 价格表输入框失去焦点 (the series pages call it when their list is touched)
     */
    public void clearEtFouse() {
        // The keyboard is hidden only when the box actually had focus.
        if (etSearch.hasFocus()) {
            etSearch.clearFocus();
            KeyboardUtils.hideKeyboard(this);
        }
    }

    @Override
    public void showSeriesSort(List<SeriesSortBean.DataBean> data) {
        // Tabs and pages are added in server order, so tab i shows page i; the pager then starts
        // at the first page.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            mTablayout.addTab(mTablayout.newTab().setText(data.get(i).getSeries_name()));
            fragmentList.add(new SeriesListFragment(data.get(i).getSeries_id()));
        }
        mViewPage.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragmentList));
        mViewPage.setCurrentItem(0);
    }

    @Override
    public void showAdv(List<AdvBean.DataBean> data, int slide_speed) {
        // The price list shows no adverts.
    }

    /**
     * Asks the server whether the name is a series (or a type of one): yes opens its prices, no
     * opens the business search for the name.
     */
    private void onSearch(final String name) {
        // Empty or blank input ("   " trims to "") only shows a toast, and no request is sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入搜索内容");
            return;
        }
        clearEtFouse();
        // Uri.encode escapes the name for the query string, so "a b" is sent as "a%20b" and
        // Chinese text is percent-encoded.
        OkHttpHelper.getInstance().get(MyHttp.IsexistUrl + "?name=" + Uri.encode(name), new BaseCallback<IsexistBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(Response response, IsexistBean bean) {
                // A match sends an empty SeriesID together with the series and type names returned
                // by the server.
                if (bean.getCode() == 1 && bean.getData() != null) {
                    Intent intent = new Intent(PriceListActivity.this, MaterialActivity.class);
                    intent.putExtra("SeriesID", "");
                    intent.putExtra("SeriesName", bean.getData().getSeries_name());
                    intent.putExtra("TypeName", bean.getData().getType_name());
                    startActivity(intent);
                } else {
                    // This branch handles both a code other than 1 and null data, and it passes
                    // the name as the user typed it.
                    Intent intent = new Intent(PriceListActivity.this, BusinessDisplayActivity.class);
                    intent.putExtra(BusinessDisplayActivity.SEARCH, name);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.showToast("搜索失败，请稍后重试");
            }
        });
    }
}
