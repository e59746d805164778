/*
 * Home screen fragment that shows a banner of ads, a row of shortcut tiles, and a tab bar linked
 * to a ViewPager of per-category pages. MainNewPresenter is created in initPresenter and calls
 * back into the IMainNew methods with banner and category data. showGeneralClass builds one tab
 * and one HomeItemClassFragment per category, then reports the starting page to the presenter. Two
 * listeners set up in initView keep tab selection and page swipes in step, and mCurrentPage
 * records the page shown. Every tile handler except the all-categories button first needs a stored
 * user ID, and the market tile also needs location permission.
 */
package com.brinodex.www.new_version.fragment.main_new;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.main3.Main3Activity;
import com.brinodex.www.new_version.activity.quotation.QuotationActivity;
import com.brinodex.www.new_version.activity.search_xl.SearchXlActivity;
import com.brinodex.www.new_version.adapter.ViewPageAdapter;
import com.brinodex.www.new_version.base.BaseFragment;
import com.brinodex.www.new_version.fragment.main_new.item_class.HomeItemClassFragment;
import com.brinodex.www.new_version.view.AutoPollRecyclerView;
import com.brinodex.www.presenter.main.HomeNewPresenter;
import com.brinodex.www.ui.details.DetailsActivity;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.ui.main.CableMarketActivity;
import com.brinodex.www.ui.main.ExecutiveStandardActivity;
import com.brinodex.www.ui.main.LogisticsInforActivity;
import com.brinodex.www.ui.main.PdfActivity;
import com.brinodex.www.ui.me.RawMaterialActivity;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.utils.ToastUtils;
import com.brinodex.www.view.main.BaseView;
import com.ym.ymbasic.util.LogUtils;
import com.ym.ymbasic.util.UIUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IMainNew for the presenter's data callbacks, OnClickListener for the tiles and the
 * all-categories button, and BaseView for error reports.
 */
public class MainNewFragment extends BaseFragment implements IMainNew, View.OnClickListener, BaseView {
    /**
     * The view fields below are assigned by the MainNewFragment_ViewBinding constructor and set
     * back to null by its unbind, so they are usable only between those two calls.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_hq)
    LinearLayout llHq;
    @BindView(R.id.ll_bjd)
    LinearLayout llBjd;
    @BindView(R.id.ll_dz)
    LinearLayout llDz;
    @BindView(R.id.ll_sc)
    LinearLayout llSc;
    @BindView(R.id.ll_wl)
    LinearLayout llWl;
    @BindView(R.id.ll_bz)
    LinearLayout llBz;
    @BindView(R.id.ll_jgb)
    LinearLayout llJgb;
    @BindView(R.id.rcv_type)
    AutoPollRecyclerView rcvType;
    @BindView(R.id.qiv_logo_1)
    QMUIRadiusImageView qivLogo1;
    @BindView(R.id.qiv_logo_2)
    QMUIRadiusImageView qivLogo2;
    @BindView(R.id.qiv_logo_3)
    QMUIRadiusImageView qivLogo3;
    @BindView(R.id.qiv_logo_4)
    QMUIRadiusImageView qivLogo4;
    @BindView(R.id.qiv_logo_5)
    QMUIRadiusImageView qivLogo5;
    @BindView(R.id.ll_logo)
    LinearLayout llLogo;
    @BindView(R.id.rcv_logo)
    AutoPollRecyclerView rcvLogo;
    @BindView(R.id.tabLayout)
    TabLayout mTablayout;
    @BindView(R.id.rl_all_city)
    RelativeLayout rlAllCity;
    @BindView(R.id.hs_icon)
    HorizontalScrollView hsIcon;
    @BindView(R.id.iv_all_city)
    ImageView ivAllCity;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.tv_tab_line)
    TextView tvTabLine;



    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_back)
    TextView tvBack;



    /**
     * Drives this view through the IMainNew callbacks, and is also asked for the resistance-table
     * URL (getDzUrl) and the full category list (getAllClass).
     */
    private MainNewPresenter presenter;
    /**
     * Used here only to report tile clicks through homeUserClick, with one numeric code per tile:
     * 7 for ll_hq, 2 for ll_bz, 6 for ll_wl and 4 for the market tile.
     */
    private HomeNewPresenter mHomeNewPresenter;

    private MainNewBannerAdapter adapter;
    /**
     * Holds the list passed to the latest showHomeBanner call.
     */
    private List<HomeBannerBean.DataBean> mHomeBannerList=new ArrayList<>();
    /**
     * Interval handed to the banner's setLoopTime; it stays 0 until showHomeBanner runs.
     */
    private int advSlideSpeed=0;

    /**
     * 当前页面
     */
    private int mCurrentPage=0;

    /**
     * viewpager 的 fragment 列表
     */
    private ArrayList<Fragment> fragmentList;

    private ViewPageAdapter viewPageAdapter;
    /**
     * Intent action for this app's details page in system settings, where a denied location
     * permission can be granted by hand; used by the confirm button in showPermission.
     */
    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";

    @Override
    public void initPresenter() {
        // Both presenters take this fragment as their view.
        presenter=new MainNewPresenter(this);
        mHomeNewPresenter = new HomeNewPresenter(this);
        presenter.init();
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getContentViewLayoutID() {
        // The layout whose views the fields above are bound to.
        return R.layout.fragment_main;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public void initView() {
        // All tiles and the all-categories button share one onClick, which dispatches on the view
        // ID.
        llHq.setOnClickListener(this);
        llBz.setOnClickListener(this);
        llDz.setOnClickListener(this);
        llSc.setOnClickListener(this);
        llWl.setOnClickListener(this);
        llBjd.setOnClickListener(this);
        llJgb.setOnClickListener(this);
        rlAllCity.setOnClickListener(this);

        // If these listeners exist before showGeneralClass adds tabs, the first tab's automatic
        // selection also runs onTabSelected and gets the enlarged custom view.
        initViewPager();
    }

    @Override
    public void showHomeBanner(List<HomeBannerBean.DataBean> mHomeAdList, int advSlideSpeed) {
        this.mHomeBannerList=mHomeAdList;
        this.advSlideSpeed=advSlideSpeed;
        // A new adapter on each call replaces the banner's pages with the given list.
        adapter=new MainNewBannerAdapter(mHomeAdList);
        // addBannerLifecycleObserver ties auto-play to this fragment's lifecycle, so looping stops
        // with the fragment and restarts with it. The 10dp corner radius is converted to pixels,
        // and the loop interval comes from the server value.
        banner.setAdapter(adapter)
                .addBannerLifecycleObserver(this)
                .setBannerRound(BannerUtils.dp2px(10))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // An empty stored user ID means not logged in, and the banner then opens
                        // MainLoginActivity.
                        if (SpUtils.getUserID().isEmpty()) {
                            Intent intent = new Intent(mContext, MainLoginActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            // The banner reports the real data index rather than the looped page
                            // index, so position addresses the list given to this call directly.
                            // The entry's s_id goes to DetailsActivity as SHOPEID, with an empty
                            // SHOPEPHONE.
                            HomeBannerBean.DataBean homeAdvBean = mHomeAdList.get(position);
                            Intent intent = new Intent(mContext, DetailsActivity.class);
                            intent.putExtra("SHOPEPHONE", "");
                            intent.putExtra("SHOPEID", homeAdvBean.getS_id());
                            mContext.startActivity(intent);
                        }
                    }
                })
                .setIndicator(new CircleIndicator(getActivity()))
                .setLoopTime(advSlideSpeed)
                .start();


    }

    @Override
    public void showGeneralClass(List<GetGeneralClassBean.DataBean> list) {
        fragmentList = new ArrayList<>();
        // Tab i and fragment i are built from the same entry, so tab positions match pager
        // positions. For example, with three categories, tab 2 shows the fragment created with
        // list.get(2).getId().
        for (int i=0;i<list.size();i++){
            mTablayout.addTab(mTablayout.newTab().setText(list.get(i).getName()));
            HomeItemClassFragment mItemFragment=new HomeItemClassFragment(list.get(i).getId());
            fragmentList.add(mItemFragment);
        }
        // The child fragment manager scopes the category pages to this fragment rather than to the
        // activity.
        viewPageAdapter=new ViewPageAdapter(getChildFragmentManager(), fragmentList);

        mViewPager.setAdapter(viewPageAdapter);
        // When mCurrentPage equals the pager's current item, as on the first load with 0,
        // ViewPager fires no onPageSelected. The presenter is therefore told about the starting
        // page directly on the next line.
        mViewPager.setCurrentItem(mCurrentPage);

        presenter.onClassClick(mCurrentPage);
    }

    @Override
    public void onClick(View v) {
        // Each case below, except rl_all_city, sends a user with an empty stored ID to
        // MainLoginActivity instead of the tile's screen.
        switch (v.getId()){
            case R.id.ll_hq:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                } else {
                    Intent intent = new Intent(getActivity(), RawMaterialActivity.class);
                    // The raw-material screen receives the string "0" under rawMaterial.
                    intent.putExtra("rawMaterial","0");
                    // The stored ID is parsed as an int for the click report. This tile sends the
                    // source "APP", while the other reporting tiles send an empty source.
                    mHomeNewPresenter.homeUserClick(7, Integer.parseInt(SpUtils.getUserID()), "APP");
                    startActivity(intent);
                }
                break;
            case R.id.ll_bz:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                } else {
                    readyGo(ExecutiveStandardActivity.class);
                    mHomeNewPresenter.homeUserClick(2, Integer.parseInt(SpUtils.getUserID()), "");
                }

                break;
            case R.id.ll_dz:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                } else {
                    // The resistance-table URL comes from the presenter. If it is null or empty
                    // (TextUtils.isEmpty covers both), a toast saying the table was not found is
                    // shown instead of opening PdfActivity.
                    String dzUrl = presenter.getDzUrl();
                    if (!TextUtils.isEmpty(dzUrl)) {
                        Intent intent = new Intent(mContext, PdfActivity.class);
                        intent.putExtra("pdf_name", "线缆导体电阻表");
                        intent.putExtra("pdf_url", dzUrl);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast("没有找到电阻表");
                    }
                }

                break;
            case R.id.ll_sc:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                } else {
                    // The market screen opens only from the permission-granted callback in
                    // applyForPermission, which also sends click code 4.
                    applyForPermission();
                }

                break;
            case R.id.ll_wl:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                } else {
                    readyGo(LogisticsInforActivity.class);
                    mHomeNewPresenter.homeUserClick(6, Integer.parseInt(SpUtils.getUserID()), "");
                }
                break;
            case R.id.ll_bjd:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    // QuotationActivity receives IsShowEdit as true in the bundle.
                    bundle.putBoolean("IsShowEdit",true);
                    readyGo(QuotationActivity.class, bundle);
                }
                break;
            case R.id.ll_jgb:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    // SearchXlActivity receives isGoSeries as false.
                    bundle.putBoolean("isGoSeries", false);
                    readyGo(SearchXlActivity.class, bundle);
                }
                break;
            case R.id.rl_all_city:
                // Opens the right-side category panel in the host activity, passing the full list
                // and the current page index.
                onAllClassClick();
                break;
        }
    }

    /**
     * Forwards the full category list to the hosting activity. The host must be a Main3Activity,
     * or the cast throws ClassCastException.
     */
    @Override
    public void showAllClassOnRight(List<GetGeneralClassBean.DataBean> list) {
        ((Main3Activity)getActivity()).onShowRight(list);
    }

    /**
     * 右侧分类显示
     */
    private void onAllClassClick(){
        ((Main3Activity) getActivity()).onOpenRight(presenter.getAllClass(),mCurrentPage);
    }




    //申请定位权限
    public void applyForPermission() {
        // Requests the location permission group at runtime. The granted action opens
        // CableMarketActivity and reports click code 4; the denied action shows a dialog that
        // leads to this app's settings page.
        AndPermission.with(getActivity())
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtils.e("-------onAction--------");
                        readyGo(CableMarketActivity.class);
                        mHomeNewPresenter.homeUserClick(4, Integer.parseInt(SpUtils.getUserID()), "");
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtils.e("-------onDenied--------");
                        // The message tells the user that the cable market needs location
                        // permission and offers to open settings now.
                        showPermission("电缆市场需要用到您的位置权限，立即前往设置打开位置权限");


                    }
                })
                .start();
    }

    /**
     * Builds a two-button dialog from dialog_base: cancel only dismisses it, and confirm dismisses
     * it and opens the app's details settings page.
     */
    private void showPermission(String body) {
        AlertDialog dialots;
        dialots = new AlertDialog.Builder(getActivity()).create();
        // The dialog layout is inflated with the application context from UIUtils rather than the
        // activity.
        View inflate = View.inflate(UIUtils.getContext(), R.layout.dialog_base, null);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_dialog_cancel);
        TextView tv_queding = (TextView) inflate.findViewById(R.id.tv_dialog_ok);
        TextView tv_body = (TextView) inflate.findViewById(R.id.tv_showdialog_text);
        // The dialog is shown before setContentView is called on its window. AlertDialog installs
        // its own layout when shown, so setting the custom view afterwards replaces that default
        // layout.
        dialots.show();
        tv_body.setText(body);
        Window window = dialots.getWindow();
        // A transparent window background lets dialog_base's own shape show without the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(inflate);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialots.dismiss();

            }
        });
        tv_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialots.dismiss();
                // A "package:" URI with this app's package name, combined with the
                // details-settings action, opens the settings page for this app.
                Intent intent = new Intent().setAction(SETTINGS_ACTION)
                        .setData(Uri.fromParts("package", UIUtils.getContext().getPackageName(), null));
                startActivity(intent);

            }
        });
    }

    /**
     * 初始化 viewpager 和 tablayout
     */
    private void initViewPager(){
        // A selected tab moves the pager and gets an 18sp custom text view. Unselecting removes
        // the custom view, so the tab falls back to its default text style.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Before the pager has an adapter, ViewPager ignores this call, so an early tab
                // selection does no harm.
                mViewPager.setCurrentItem(tab.getPosition());
                TextView customView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tab_item_text, null);
                customView.setTextSize(18);
                customView.setText(tab.getText());
                tab.setCustomView(customView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A swipe selects the matching tab, records the page and tells the presenter. The tab
        // selection then runs onTabSelected, whose setCurrentItem for the page already shown
        // returns early, so the two listeners do not loop.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Relies on one tab per page; getTabAt returns null for a position without a tab.
                mTablayout.getTabAt(position).select();
                mCurrentPage= position;

                presenter.onClassClick(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Viewpage切换
     * @param position
     */
    public void onClassChangeClick(int position){
        // If the tab at position is already selected, TabLayout fires only onTabReselected, which
        // does nothing here. In that case the explicit setCurrentItem below is what moves the
        // pager. Otherwise onTabSelected has already moved it and the call is a no-op.
        mTablayout.getTabAt(position).select();
        mViewPager.setCurrentItem(position);
    }


    @Override
    public void onError(String string) {

    }


}
