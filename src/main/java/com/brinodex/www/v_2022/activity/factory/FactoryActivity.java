/*
 * Shows one category's listings split into area tabs, each backed by its own FactoryFragment in a
 * ViewPager, plus an optional red-packet entry. initData reads the category id, name and
 * red-packet flag from the launching intent and passes the id to FactoryPresenter. The presenter
 * fetches the area list and red-packet info asynchronously and calls back through IFactory.
 * showHomeLocation then builds one tab and one fragment per area, and two listeners set up in
 * initView keep the selected tab and the visible page in step. Choosing an area in
 * SelectLocationActivity returns a name that the presenter maps back to a page index.
 */
package com.brinodex.www.v_2022.activity.factory;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.main3.IndexRedBean;
import com.brinodex.www.new_version.adapter.ViewPageAdapter;
import com.brinodex.www.new_version.base.BaseActivity;
import com.brinodex.www.new_version.dialog_frag.get_red.GetRedDialogFragment;
import com.brinodex.www.new_version.fragment.main.main_top.HomeLocationBean;
import com.brinodex.www.new_version.pop.HomeAllCityPopWin;
import com.brinodex.www.ui.details.DetailsActivity;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.v_2022.activity.select_location.SelectLocationActivity;
import com.brinodex.www.v_2022.fragment.factory.FactoryFragment;
import com.ym.ymbasic.netstatus.NetUtils;
import com.ym.ymbasic.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IFactory so the presenter can push results back, and handles taps on the back button,
 * the area picker and the red-packet entry.
 */
public class FactoryActivity extends BaseActivity implements View.OnClickListener, IFactory {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tabLayout)
    TabLayout mTablayout;
    @BindView(R.id.iv_all_city)
    ImageView ivAllCity;
    @BindView(R.id.rl_all_city)
    RelativeLayout rlAllCity;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.tv_tab_line)
    TextView tvTabLine;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.qiv_red_logo)
    QMUIRadiusImageView qivRedLogo;
    @BindView(R.id.rl_red)
    RelativeLayout rlRed;


    /**
     * Created in initPresenter and used by initData. It also holds the area list and red-packet
     * data that onClick and onActivityResult read back later.
     */
    private FactoryPresenter presenter;
    private String mClassID;
    private String mClassName;

    /**
     * Index of the visible page, updated by onPageSelected. Index 0 is the 全部 entry the presenter
     * puts first in the area list.
     */
    private int mCurrentPage = 0;

    private ViewPageAdapter viewPageAdapter;
    private ArrayList<Fragment> fragmentList;
    /**
     * Read as an int extra, so it is 0 when the extra is absent. Only the value 1 triggers the
     * red-packet request.
     */
    private int mIsHaveRed=0;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_factory;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void initPresenter() {
        presenter = new FactoryPresenter(this);
    }

    @Override
    public View getTitleView() {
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
        www.xcd.com.mylibrary.base.activity.BaseActivity.setTransparent(this, ContextCompat.getColor(this, R.color.white));
        llLeft.setOnClickListener(this);
        rlAllCity.setOnClickListener(this);
        rlRed.setOnClickListener(this);
        // Only registers listeners here. The adapter is attached later in showHomeLocation, once
        // the area list has arrived.
        initViewPager();
    }

    @Override
    public void initData() {
        // Precondition: the launching intent must carry extras with ClassID, ClassName and
        // IsHaveRed. getExtras() returns null when there are none, and these calls would then
        // throw.
        mClassID = getIntent().getExtras().getString("ClassID");
        mClassName = getIntent().getExtras().getString("ClassName");
        mIsHaveRed = getIntent().getExtras().getInt("IsHaveRed");
        tvTitle.setText(mClassName);

        // Starts the area-list request. Tabs and pages appear only when its callback reaches
        // showHomeLocation.
        presenter.init(mClassID);
        // The red-packet request is sent only when the flag equals 1. Otherwise rlRed keeps
        // whatever visibility the layout gives it.
        if (mIsHaveRed == 1) {
            presenter.onGetRedInfo(mClassID);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.rl_all_city:
                Intent intent1 = new Intent(this, SelectLocationActivity.class);
                List<HomeLocationBean.DataBean> allCity = presenter.getAllCity();
                intent1.putExtra("ClassID",mClassID);
                // The pager index is used directly as an index into the presenter's list. This
                // lines up because showHomeLocation built one page per list entry in the same
                // order, and it needs the area list to have loaded.
                intent1.putExtra("CurrentArea",allCity.get(mViewPager.getCurrentItem()).getArea_name());
                // Request code 1 is the one matched in onActivityResult.
                startActivityForResult(intent1, 1);
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
                break;
            case R.id.rl_red:
                onShowRed();
                break;
        }
    }

    /**
     * 展示红包
     */
    private void onShowRed() {

        // The presenter sets this only after a successful red-packet response, which is also the
        // only case that shows rlRed.
        final IndexRedBean.DataBean mHomeRedBean = presenter.getHomeRedBean();

        Bundle bundle = new Bundle();
        bundle.putSerializable("RedBean", mHomeRedBean);

        final GetRedDialogFragment getRedDialogFragment = new GetRedDialogFragment();
        getRedDialogFragment.setArguments(bundle);
        getRedDialogFragment.show(getSupportFragmentManager(), "GetRed");

        getRedDialogFragment.setOnGetRedListener(new GetRedDialogFragment.OnGetRedListener() {
            @Override
            public void onGetRedResult() {
                // Runs when the dialog reports a claim. An empty user id sends the user to the
                // login screen. Otherwise DetailsActivity opens for the red packet's shop, with
                // GetRedSuccess set and the packet's price.
                String userId = SpUtils.getUserID();
                if (userId.isEmpty()) {
                    Intent intent = new Intent(FactoryActivity.this, MainLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent(FactoryActivity.this, DetailsActivity.class);
                    intent1.putExtra("GetRedSuccess", true);
                    intent1.putExtra("RedPrice", mHomeRedBean.getPrice());
                    intent1.putExtra("SHOPEPHONE", "");
                    intent1.putExtra("SHOPEID", mHomeRedBean.getShop_id());
                    startActivity(intent1);
                }
            }
        });
    }

    /**
     * 展示地址pop
     */
    private void showAllCityPop() {
        int height = mViewPager.getHeight();

        List<HomeLocationBean.DataBean> allCity = presenter.getAllCity();

        HomeAllCityPopWin allCityPopWin = new HomeAllCityPopWin(UIUtils.getContext(), allCity, mCurrentPage, height, new HomeAllCityPopWin.OnPopClickListener() {
            @Override
            public void onItemCityClick(int position) {
                mTablayout.getTabAt(position).select();
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onPopDismiss() {
                ivAllCity.setImageResource(R.mipmap.icon_arrow_bottom);
                onBackGroundhide();
            }
        });
        allCityPopWin.showAsDropDown(tvTabLine);
    }

    /**
     * 灰色背景
     */
    private void onBackGroundShow() {
        tvBack.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(100);
        tvBack.startAnimation(alphaAnimation);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvBack.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tvBack.clearAnimation();
    }

    private void onBackGroundhide() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(100);
        tvBack.startAnimation(alphaAnimation);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvBack.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    @Override
    public void showHomeLocation(List<HomeLocationBean.DataBean> locationlist) {
        // Creates one tab, labelled with the abbreviation, and one FactoryFragment, given the area
        // name, for each entry in list order. Tab index, page index and list index therefore
        // match; entry 0 is the prepended 全部 entry.
        fragmentList = new ArrayList<>();

        for (int i = 0; i < locationlist.size(); i++) {
            mTablayout.addTab(mTablayout.newTab().setText(locationlist.get(i).getAbbreviation()));

            FactoryFragment factoryFragment = new FactoryFragment(mClassID, locationlist.get(i).getArea_name(),mClassName);
            fragmentList.add(factoryFragment);
        }
        viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(viewPageAdapter);

        // Restores mCurrentPage, which is 0 on first load.
        mViewPager.setCurrentItem(mCurrentPage);

    }

    private void initViewPager() {
        // Selecting a tab moves the pager and swaps in an inflated 18sp text view as the tab's
        // custom view. Unselecting removes that view, so only the selected tab shows the larger
        // label.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());

                TextView tv = (TextView) LayoutInflater.from(FactoryActivity.this).inflate(R.layout.tab_item_text, null);
                tv.setTextSize(18);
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

        // A swipe selects the matching tab and records mCurrentPage. Together with the tab
        // listener, this keeps tabs and pages in sync whichever one the user touches.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTablayout.getTabAt(position).select();
                mCurrentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a RESULT_OK from the area picker launched with request code 1. The returned
        // data must carry a "city" extra.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Bundle extras = data.getExtras();
            String city = extras.getString("city");
            Log.e("huidao", city);
            // The presenter maps the name to an index by abbreviation and returns 0 (全部) when
            // nothing matches. Moving the pager then selects the tab through onPageSelected.
            int position = presenter.onCitySelect(city);
            mViewPager.setCurrentItem(position);
        }
    }

    /**
     * 是否有红包
     *
     * @param isHaveRed
     * @param data
     */
    @Override
    public void onIsHaveHomeRed(boolean isHaveRed, IndexRedBean.DataBean data) {
        // On true, the entry is shown and its logo is loaded with Glide, but only when data is
        // non-null. On false, the entry is hidden.
        if (isHaveRed) {
            rlRed.setVisibility(View.VISIBLE);
            if (data != null) {
                Glide.with(this).load(data.getLogo()).into(qivRedLogo);
            }
        } else {
            rlRed.setVisibility(View.GONE);
        }

    }
}
