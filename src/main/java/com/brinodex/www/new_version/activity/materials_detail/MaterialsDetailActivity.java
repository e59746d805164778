/*
 * Shows one material spec's details and its suppliers, split by area. initData reads the spec ID
 * and name from the intent and hands the ID to the presenter. The presenter calls back
 * onShowMaterialsSpec with the detail, showSpecCityTab with the area list and showRightRv with the
 * drawer adapter. Tabs, pager pages and drawer rows share one index, kept in step by listeners in
 * both directions, and mCurrentPage records the visible page so the drawer can be told which area
 * is current when it opens.
 */
package com.brinodex.www.new_version.activity.materials_detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.materials_detail.company.CompanyFragment;
import com.brinodex.www.new_version.adapter.ViewPageAdapter;
import com.brinodex.www.new_version.base.BaseActivity;
import com.ym.ymbasic.netstatus.NetUtils;
import com.ym.ymbasic.util.UIUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A spec's detail and its suppliers: one tab and one CompanyFragment page per area ("全部" first),
 * and a right-hand drawer listing the areas. Extras: MaterialsSpecID, MaterialsName.
 */
public class MaterialsDetailActivity extends BaseActivity implements IMaterialsDetail, View.OnClickListener {
    private LinearLayout llLeft;
    private TextView tvTitle;
    private LinearLayout llTitle;
    private TextView tvSpecName;
    private TextView tvTypeName;
    private TextView tvMaterialsPrice;
    private TextView tvProfile;
    private TabLayout mTablayout;
    private RelativeLayout rlAll;
    private ViewPager mViewPager;
    private RecyclerView allAreaRv;
    private LinearLayout rightNv;
    private DrawerLayout activityMain;

    private MaterialsDetailPresenter presenter;
    private String mMaterialsSpecID;
    /**
     * Index of the visible page, set only by the pager's page listener; it starts at 0 and is read
     * when the pages are built and when the drawer opens.
     */
    private int mCurrentPage = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_materials_detail;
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
        presenter = new MaterialsDetailPresenter(this);
    }

    @Override
    public void initView() {
        llLeft = findViewById(R.id.ll_left);
        tvTitle = findViewById(R.id.tv_title);
        llTitle = findViewById(R.id.ll_title);
        tvSpecName = findViewById(R.id.tv_spec_name);
        tvTypeName = findViewById(R.id.tv_type_name);
        tvMaterialsPrice = findViewById(R.id.tv_materials_price);
        tvProfile = findViewById(R.id.tv_profile);
        mTablayout = findViewById(R.id.tabLayout);
        rlAll = findViewById(R.id.rl_all);
        mViewPager = findViewById(R.id.viewpager);
        allAreaRv = findViewById(R.id.all_series_rv);
        rightNv = findViewById(R.id.right_nv);
        activityMain = findViewById(R.id.activity_main);

        llLeft.setOnClickListener(this);
        rlAll.setOnClickListener(this);
        allAreaRv.setLayoutManager(new LinearLayoutManager(this));
        // Selecting a tab moves the pager and gives the tab an inflated 18sp text view;
        // unselecting drops that custom view, so only the selected tab shows the larger text.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                TextView view = (TextView) LayoutInflater.from(MaterialsDetailActivity.this).inflate(R.layout.tab_item_text, null);
                view.setTextSize(18);
                view.setText(tab.getText());
                tab.setCustomView(view);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // getTabAt is used without a null check, so this relies on there being one tab per
                // page, as showSpecCityTab adds them in the same loop.
                mTablayout.getTabAt(position).select();
                mCurrentPage = position;
            }
        });
    }

    @Override
    public void initData() {
        mMaterialsSpecID = getIntent().getStringExtra("MaterialsSpecID");
        tvTitle.setText(getIntent().getStringExtra("MaterialsName"));
        // The spec ID is set before init so the presenter's callbacks, and the CompanyFragments
        // built from them, all get the same ID.
        presenter.init(mMaterialsSpecID);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.rl_all:
                if (activityMain.isDrawerOpen(rightNv)) {
                    activityMain.closeDrawer(rightNv);
                } else {
                    // The presenter gets the current page before the drawer opens, so the drawer
                    // list can reflect the area being shown.
                    presenter.setAreaCurrentPager(mCurrentPage);
                    activityMain.openDrawer(rightNv);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onShowMaterialsSpec(SpecDetailBean.DataBean bean) {
        tvSpecName.setText(bean.getSpec_name());
        tvTypeName.setText(bean.getType_name() + "  " + bean.getVoltage_level());
        // Shown price as on the price list: the base price raised by float percent.
        double basePrice = Double.valueOf(bean.getNew_spec_price());
        // Worked example: base price "100" and float "5" give 100 + 5 / 100 * 100 = 105, formatted
        // as "105.00" before UIUtils.subZeroAndDot; Double.valueOf throws on a null or non-numeric
        // string.
        double price = basePrice + Double.valueOf(bean.getFloatX()) / 100 * basePrice;
        tvMaterialsPrice.setText(UIUtils.subZeroAndDot(new DecimalFormat("0.00").format(price)));
        tvProfile.setText(bean.getProfile());
    }

    /**
     * One tab and one supplier page per area, in list order, so tab, page and drawer row indices
     * match.
     */
    @Override
    public void showSpecCityTab(List<SpecAreaBean.DataBean> list) {
        // Each CompanyFragment gets its area code and the spec ID; addTab appends to the tabs
        // already present.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mTablayout.addTab(mTablayout.newTab().setText(list.get(i).getAbbreviation()));
            fragmentList.add(new CompanyFragment(list.get(i).getArea(), mMaterialsSpecID));
        }
        mViewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragmentList));
        // Shows the recorded page, which is 0 on the first load.
        mViewPager.setCurrentItem(mCurrentPage);
    }

    @Override
    public void showRightRv(SpecAreaAdapter specAreaAdapter) {
        allAreaRv.setAdapter(specAreaAdapter);
        // A drawer row selects the tab and page at its own index and then closes the drawer if it
        // is open.
        specAreaAdapter.setOnItemClickListener(new SpecAreaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mTablayout.getTabAt(position).select();
                mViewPager.setCurrentItem(position);
                if (activityMain.isDrawerOpen(rightNv)) {
                    activityMain.closeDrawer(rightNv);
                }
            }
        });
    }
}
