/*
 * A home-page tab screen with a row of city tabs over a ViewPager of per-city pages, an ad banner,
 * up to five shop logos, a horizontal series list and a row of shortcut tiles. initPresenter
 * creates both presenters and must run before initView and initData, which use them; initData asks
 * MainPresenter for the city list, and its showHomeLocation callback builds one tab and one page
 * per city. Each page change stores mCurrentPage and asks the presenter for that city's banner and
 * logos, which come back through showHomeBanner and showHomeLogo. Almost every tap first checks
 * for a stored user ID and opens MainLoginActivity when it is empty; only the city picker skips
 * this check.
 */
package com.brinodex.www.new_version.fragment.main.main_top;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.material_all.MaterialActivity;
import com.brinodex.www.new_version.activity.price_list.PriceListActivity;
import com.brinodex.www.new_version.activity.quotation.QuotationActivity;
import com.brinodex.www.new_version.adapter.ViewPageAdapter;
import com.brinodex.www.new_version.base.BaseFragment;
import com.brinodex.www.new_version.bean.IsexistBean;
import com.brinodex.www.new_version.fragment.home.factory.CompanyLogoBean;
import com.brinodex.www.new_version.fragment.main.main_factory.MainFactoryFragment;
import com.brinodex.www.new_version.pop.HomeAllCityPopWin;
import com.brinodex.www.new_version.view.AutoPollRecyclerView;
import com.brinodex.www.presenter.main.HomeNewPresenter;
import com.brinodex.www.ui.details.DetailsActivity;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.ui.main.CableMarketActivity;
import com.brinodex.www.ui.main.ExecutiveStandardActivity;
import com.brinodex.www.ui.main.LogisticsInforActivity;
import com.brinodex.www.ui.main.PdfActivity;
import com.brinodex.www.ui.me.RawMaterialActivity;
import com.brinodex.www.ui.search.BusinessDisplayActivity;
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
 * Implements both the IMain and BaseView callback sets, so the presenters push data and visibility
 * decisions into the views below.
 */
public class MainFragment extends BaseFragment implements IMain, View.OnClickListener, BaseView {

    @BindView(R.id.tabLayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_tab_line)
    TextView tvTabLine;
    @BindView(R.id.iv_all_city)
    ImageView ivAllCity;
    @BindView(R.id.rl_all_city)
    RelativeLayout rlAllCity;
    @BindView(R.id.ll_hq)
    LinearLayout llHq;
    @BindView(R.id.ll_bz)
    LinearLayout llBz;
    @BindView(R.id.ll_dz)
    LinearLayout llDz;
    @BindView(R.id.ll_sc)
    LinearLayout llSc;
    @BindView(R.id.ll_wl)
    LinearLayout llWl;
    @BindView(R.id.ll_bjd)
    LinearLayout llBjd;
    @BindView(R.id.ll_jgb)
    LinearLayout llJgb;
    @BindView(R.id.hs_icon)
    HorizontalScrollView hsIcon;
    @BindView(R.id.ll_logo)
    LinearLayout llLogo;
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
    @BindView(R.id.rcv_logo)
    AutoPollRecyclerView rcvLogo;
    @BindView(R.id.rcv_type)
    AutoPollRecyclerView rcvType;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;

    /**
     * Kept so banner taps can find the tapped ad by position and so setUserVisibleHint can rebuild
     * the banner.
     */
    private List<HomeAdBean.DataBean> mHomeAdList;
    /**
     * Index i matches qivLogo(i+1); onLogoClick reads it by that index.
     */
    private List<HomeLogoBean.DataBean> mHomeLogoList;

    private ViewPageAdapter viewPageAdapter;
    private ArrayList<Fragment> fragmentList;
    /**
     * Index of the selected city page. It is shared by the page listener, the city popup and
     * showHomeLocation, and it starts at the first city.
     */
    private int mCurrentPage = 0;
    //tab内容
    private String tabName;
    /**
     * Passed to presenter.init and to every MainFactoryFragment page.
     */
    private int tabID;
    //tab位置
    private int currentPosition;
    //首页数据
    private MainPresenter presenter;
    private HomeNewPresenter mHomeNewPresenter;
    /**
     * Not read or written anywhere in this class.
     */
    private boolean isAllCityShow = false;
    /**
     * Becomes true on the first showHomeBanner. After that a new banner stops the old one first,
     * and becoming visible rebuilds it.
     */
    private boolean isBannerShow = false;
    /**
     * Given to the banner as its loop time and kept so the rebuild in setUserVisibleHint reuses
     * it.
     */
    private int advSlideSpeed;//轮播图速度 单位毫秒

    /**
     * With the no-arg constructor, tabName stays null and tabID and currentPosition stay 0, so
     * this path gets the mall layout.
     */
    public MainFragment() {
    }

    /**
     * 首页frag
     *
     * @param tabName
     */
    public MainFragment(String tabName, int tabID, int currentPosition) {
        this.tabName = tabName;
        this.tabID = tabID;
        this.currentPosition = currentPosition;
    }

    @Override
    public void initPresenter() {
        // getCommonList is requested at once. Later, the ll_dz tile reads its resistance-table URL
        // from this presenter through getDzUrl.
        presenter = new MainPresenter(this);
        mHomeNewPresenter = new HomeNewPresenter(this);
        presenter.getCommonList();
    }

    @Override
    public void initView() {
        // currentPosition 0 shows the icon strip and hides the logo row and series list; any other
        // value does the reverse. The logo row and series list can be switched back on or off
        // later by the show...IsVisble callbacks and showHomeLogo.
        if (currentPosition == 0) {//商城 currentPosition==0
            hsIcon.setVisibility(View.VISIBLE);
            llLogo.setVisibility(View.GONE);
            rcvType.setVisibility(View.GONE);
        } else {
            //原APP列表
            hsIcon.setVisibility(View.GONE);
            llLogo.setVisibility(View.VISIBLE);
            rcvType.setVisibility(View.VISIBLE);
        }
        //推荐企业
        rcvLogo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        //推荐线缆
        rcvType.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Registers the tab and page listeners before showHomeLocation sets the adapter, so the
        // first page change is already handled.
        initViewPager();

        llHq.setOnClickListener(this);
        llBz.setOnClickListener(this);
        llDz.setOnClickListener(this);
        llSc.setOnClickListener(this);
        llWl.setOnClickListener(this);
        llBjd.setOnClickListener(this);
        llJgb.setOnClickListener(this);
        rlAllCity.setOnClickListener(this);
        //LOGO
        qivLogo1.setOnClickListener(this);
        qivLogo2.setOnClickListener(this);
        qivLogo3.setOnClickListener(this);
        qivLogo4.setOnClickListener(this);
        qivLogo5.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The location list requested here comes back through showHomeLocation.
        presenter.init(tabID);
        presenter.getHomeLocation();
    }

    @Override
    public void onClick(View view) {
        // The first switch handles the shortcut tiles and the city picker, and the second handles
        // the five logos. An id matches at most one of them, and a login redirect returns before
        // the second switch.
        switch (view.getId()) {
            case R.id.ll_bjd:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                // IsShowEdit true asks QuotationActivity for its editable mode.
                bundle.putBoolean("IsShowEdit", true);
                readyGo(QuotationActivity.class, bundle);
                break;
            case R.id.ll_bz:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                    return;
                }
                readyGo(ExecutiveStandardActivity.class);
                //实时信息接口
                mHomeNewPresenter.homeUserClick(2, Integer.parseInt(SpUtils.getUserID()), "");

                break;
            case R.id.ll_dz:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                    return;
                }
                // Opens the PDF viewer only when the presenter holds a URL; null or empty shows a
                // toast instead.
                String dzUrl = presenter.getDzUrl();
                if (!TextUtils.isEmpty(dzUrl)) {
                    Intent intent = new Intent(mContext, PdfActivity.class);
                    intent.putExtra("pdf_name", "线缆导体电阻表");
                    intent.putExtra("pdf_url", dzUrl);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast("没有找到电阻表");
                }
                break;
            case R.id.ll_hq:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                    return;
                }
                Intent intent = new Intent(getActivity(), RawMaterialActivity.class);//原材料

                // "0" is passed as the rawMaterial extra; the click is reported before the
                // activity starts.
                intent.putExtra("rawMaterial", "0");
                //实时信息接口
                mHomeNewPresenter.homeUserClick(7, Integer.parseInt(SpUtils.getUserID()), "APP");
                startActivity(intent);
                break;
            case R.id.ll_jgb:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                    return;
                }
                readyGo(PriceListActivity.class);//价格表列表
                break;
            case R.id.ll_sc:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                    return;
                }
                // The market screen opens only from the permission-granted callback, not directly
                // from here.
                applyForPermission();

                break;
            case R.id.ll_wl:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                    return;
                }
                readyGo(LogisticsInforActivity.class);//物流查询
                //实时信息接口
                mHomeNewPresenter.homeUserClick(6, Integer.parseInt(SpUtils.getUserID()), "");
                break;
            case R.id.rl_all_city:
                // Opening the popup fades in the dim background and flips the arrow up. The
                // popup's dismiss callback undoes both.
                showAllCityPop();
                onBackGroundShow();
                ivAllCity.setImageResource(R.mipmap.icon_arrow_top);
                break;
            default:
                break;
        }
        // Each logo maps to its list index: qiv_logo_1 to 0 through qiv_logo_5 to 4.
        switch (view.getId()) {
            case R.id.qiv_logo_1:
                onLogoClick(0);
                break;
            case R.id.qiv_logo_2:
                onLogoClick(1);
                break;
            case R.id.qiv_logo_3:
                onLogoClick(2);
                break;
            case R.id.qiv_logo_4:
                onLogoClick(3);
                break;
            case R.id.qiv_logo_5:
                onLogoClick(4);
                break;
            default:
                break;
        }

    }

    /**
     * 展示TABLAYOUT下方半透明背景
     */
    private void onBackGroundShow() {
        // The view is made visible before the fade so the 0-to-1 alpha animation over 100 ms can
        // be seen.
        tvBack.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(100);
        tvBack.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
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

    /**
     * 隐藏半透明背景
     */
    private void onBackGroundhide() {
        // Fades from 1 to 0 over 100 ms. The view is set to GONE only when the animation ends, so
        // it stays visible while fading.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(100);
        tvBack.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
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

    /**
     * LOGO 点击
     */
    private void onLogoClick(int position) {
        // Logged-out users go to MainLoginActivity and nothing else happens.
        if (SpUtils.getUserID().isEmpty()) {
            Intent intent = new Intent(mContext, MainLoginActivity.class);
            mContext.startActivity(intent);
            return;
        }else {
            // Only indices below the list size have visible logos (see showHomeLogo), so a
            // clickable logo has a matching entry.
            HomeLogoBean.DataBean dataBean = mHomeLogoList.get(position);
            String[] phoneArray;
            String phone = "";
            // Takes the first number of a comma-separated list, for example "111,222" gives "111".
            // A null or empty phone, or an empty first part, sends "".
            if (dataBean.getPhone() != null && !TextUtils.isEmpty(dataBean.getPhone())) {
                phoneArray = dataBean.getPhone().split(",");
                if (phoneArray != null && phoneArray.length > 0) {
                    phone = phoneArray[0];
                }
            }
            Intent intent = new Intent(mContext, DetailsActivity.class);
            intent.putExtra("SHOPEPHONE", phone);
            intent.putExtra("SHOPEID", dataBean.getS_id());
            mContext.startActivity(intent);
        }

    }

    /**
     * 全地市弹窗
     */
    private void showAllCityPop() {
        // The ViewPager height and the current page are handed to the popup, which highlights the
        // city at mCurrentPage.
        int selTabHeight = mViewPager.getHeight();
        List<HomeLocationBean.DataBean> dataBeanList = presenter.getAllCity();
        HomeAllCityPopWin homeAllCityPopWin = new HomeAllCityPopWin(UIUtils.getContext(), dataBeanList, mCurrentPage, selTabHeight, new HomeAllCityPopWin.OnPopClickListener() {
            @Override
            public void onItemCityClick(int position) {
                // Choosing a city selects both the tab and the page, so the two stay in step; the
                // page listener then loads that city's banner and logos.
                mTablayout.getTabAt(position).select();
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onPopDismiss() {
                ivAllCity.setImageResource(R.mipmap.icon_arrow_bottom);
                onBackGroundhide();
            }
        });
        homeAllCityPopWin.showAsDropDown(tvTabLine);
    }

    /**
     * 动态申请权限 定位权限
     */
    public void applyForPermission() {
        // Asks at runtime for the LOCATION permission group. Granting it opens the cable market
        // and reports the click; refusing shows a dialog that leads to the app's settings page.
        AndPermission.with(getActivity())
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // 定位权限已授予
                        LogUtils.e("-------onAction--------");
                        readyGo(CableMarketActivity.class);//电缆市场
                        //实时信息接口
                        mHomeNewPresenter.homeUserClick(4, Integer.parseInt(SpUtils.getUserID()), "");
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // 定位权限被拒绝
                        LogUtils.e("-------onDenied--------");
                        showPermission("电缆市场需要用到您的位置权限，立即前往设置打开位置权限");
                    }
                })
                .start();
    }

    /**
     * Same value as the platform's application-details settings action. Used with a package: URI
     * so the system opens this app's own settings page.
     */
    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";

    /**
     * Builds a two-button dialog from R.layout.dialog_base. Cancel only closes it; OK closes it
     * and opens this app's system settings page.
     */
    private void showPermission(String content) {
        /*弹窗*/
        AlertDialog dialots = new AlertDialog.Builder(getActivity()).create();
        //加载dialog布局
        View inflate = View.inflate(UIUtils.getContext(), R.layout.dialog_base, null);
        //获取控制布局
        TextView tvDialogCancel = inflate.findViewById(R.id.tv_dialog_cancel);
        TextView tvDialogOk = inflate.findViewById(R.id.tv_dialog_ok);
        TextView tvDialogtText = inflate.findViewById(R.id.tv_showdialog_text);

        //显示dialog
        dialots.show();
        //设置文本信息
        tvDialogtText.setText(content);
        //获取Window对象
        Window window = dialots.getWindow();
        //设置背景框透明情况
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //再去加载布局
        window.setContentView(inflate);

        //设置点击事件
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialots.dismiss();
            }
        });
        tvDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialots.dismiss();
                // 跳转Activity，这是系统Api
                Intent intent = new Intent()
                        .setAction(SETTINGS_ACTION)
                        .setData(Uri.fromParts("package", UIUtils.getContext().getPackageName(), null));
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // A selected tab moves the ViewPager and swaps in an 18sp TextView from tab_item_text as
        // its custom view. Unselecting removes it, so only the current tab shows the larger text.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());

                //主动新的textView
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tab_item_text, null);
                textView.setTextSize(18.0f);
                textView.setText(tab.getText());

                //设置colum的view
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //隐藏自定义 view
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page and tab selection drive each other. Selecting a tab that is already
                // selected goes to the empty onTabReselected, so the sync ends there.
                mTablayout.getTabAt(position).select();
                mCurrentPage = position;
                // Each page change reloads the banner and logos for the new city index.
                presenter.getHomeBanner(mCurrentPage);
                presenter.getHomeLogo(mCurrentPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Tab i and page i come from the same list entry. The tab shows the abbreviation, and the page
     * gets tabID plus the full area name.
     */
    @Override
    public void showHomeLocation(List<HomeLocationBean.DataBean> list) {
        fragmentList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mTablayout.addTab(mTablayout.newTab().setText(list.get(i).getAbbreviation()));
            MainFactoryFragment mainTabFac = new MainFactoryFragment(tabID, list.get(i).getArea_name());
            fragmentList.add(mainTabFac);
        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPageAdapter = new ViewPageAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(viewPageAdapter);
        mViewPager.setCurrentItem(mCurrentPage);
    }

    private ImageBannerAdapter adapter;

    @Override
    public void showHomeBanner(final List<HomeAdBean.DataBean> adList, int advSlideSpeed) {
        LogUtils.e("Banner - showHomeBanner --- " + adList.size());
        try {
            // If a banner was already running it is stopped before the new adapter replaces it.
            if (isBannerShow) {
                banner.stop();
            }
            isBannerShow = true;
            // The list and speed are stored first so the click listener and a later
            // setUserVisibleHint rebuild use the same data.
            mHomeAdList = adList;
            this.advSlideSpeed = advSlideSpeed;
            adapter = new ImageBannerAdapter(adList);
            // Builds the banner with rounded 10dp corners, a circle indicator and a loop time of
            // advSlideSpeed milliseconds. The lifecycle observer ties playback to this fragment.
            banner.setAdapter(adapter)
                    .addBannerLifecycleObserver(this)
                    .setBannerRound(BannerUtils.dp2px(10))
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // Logged-out users go to MainLoginActivity.
                            if (SpUtils.getUserID().isEmpty()) {
                                Intent intent = new Intent(mContext, MainLoginActivity.class);
                                mContext.startActivity(intent);
                                return;
                            }else {
                                // A tap opens the shop page in the same way as onLogoClick: the
                                // first comma-separated phone number and the shop ID are passed to
                                // DetailsActivity.
                                HomeAdBean.DataBean dataBean = mHomeAdList.get(position);
                                String[] phoneArray;
                                String phone = "";
                                if (dataBean.getPhone() != null && !TextUtils.isEmpty(dataBean.getPhone())) {
                                    phoneArray = dataBean.getPhone().split(",");
                                    if (phoneArray != null && phoneArray.length > 0) {
                                        phone = phoneArray[0];
                                    }
                                }
                                Intent intent = new Intent(mContext, DetailsActivity.class);
                                intent.putExtra("SHOPEPHONE", phone);
                                intent.putExtra("SHOPEID", dataBean.getS_id());
                                mContext.startActivity(intent);
                            }

                        }
                    })
                    .setIndicator(new CircleIndicator(getActivity()))
                    .setLoopTime(advSlideSpeed).start();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible again after a banner was shown, the banner is rebuilt with
        // the stored list and speed so it starts looping again.
        if (isVisibleToUser) {
            LogUtils.e("Banner - setUserVisibleHint --- " + tabName);
            if (isBannerShow)//重新可见时 轮播图继续播放
                showHomeBanner(mHomeAdList, advSlideSpeed);
        }
    }

    @Override
    public void showHomeLogo(List<HomeLogoBean.DataBean> list) {
        // The row appears only for a non-empty list on a tab other than the mall (currentPosition
        // != 0). showHomeLogoIsVisble also sets this row, so the later of the two calls decides.
        mHomeLogoList = list;
        //list.size()<=0,原数据不显示
        if (mHomeLogoList.size() > 0 && currentPosition != 0) {
            llLogo.setVisibility(View.VISIBLE);
        } else {
            llLogo.setVisibility(View.GONE);
        }
        // All five logos are hidden first. INVISIBLE keeps their spacing, so stale images from the
        // previous city are never shown.
        qivLogo1.setVisibility(View.INVISIBLE);
        qivLogo2.setVisibility(View.INVISIBLE);
        qivLogo3.setVisibility(View.INVISIBLE);
        qivLogo4.setVisibility(View.INVISIBLE);
        qivLogo5.setVisibility(View.INVISIBLE);
        // Fills logos from the left. For example, 3 entries show logos 1 to 3 and leave 4 and 5
        // invisible; entries past the fifth are ignored.
        for (int i = 0; i < mHomeLogoList.size(); i++) {
            switch (i) {
                case 0:
                    Glide.with(UIUtils.getContext()).load(mHomeLogoList.get(i).getLogo()).into(qivLogo1);
                    qivLogo1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    Glide.with(UIUtils.getContext()).load(mHomeLogoList.get(i).getLogo()).into(qivLogo2);
                    qivLogo2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    Glide.with(UIUtils.getContext()).load(mHomeLogoList.get(i).getLogo()).into(qivLogo3);
                    qivLogo3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    Glide.with(UIUtils.getContext()).load(mHomeLogoList.get(i).getLogo()).into(qivLogo4);
                    qivLogo4.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    Glide.with(UIUtils.getContext()).load(mHomeLogoList.get(i).getLogo()).into(qivLogo5);
                    qivLogo5.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the logo row only when shop_style is positive and this is not the mall tab. Zero or
     * negative values hide it.
     */
    @Override
    public void showHomeLogoIsVisble(int shop_style) {
        //原商城不加载
        if (shop_style > 0 && currentPosition > 0) {
            llLogo.setVisibility(View.VISIBLE);
        } else {
            llLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Any positive ad_style shows the banner; zero or negative hides it.
     */
    @Override
    public void showHomeBannerIsVisble(int ad_style) {
        if (ad_style > 0) {
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * The series list needs both a positive flag and a non-mall tab, matching the logo-row rule.
     */
    @Override
    public void showHomeSeriesIsVisble(int ad_style) {
        //原商城不加载
        if (ad_style > 0 && currentPosition > 0) {
            rcvType.setVisibility(View.VISIBLE);
        } else {
            rcvType.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHomeSeries(List<HomeSeriesBean.DataBean> list) {
        // A new adapter is created for each call, replacing the previous list and its click
        // listener.
        final HomeSeriesAdapter adapter = new HomeSeriesAdapter(list);
        rcvType.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeSeriesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A logged-in tap first records the click for that position, then asks the
                // presenter to check the series before moving on.
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                    return;
                }
                //系列点击统计
                presenter.addHomeTypeClickNum(position);
                //确认厂家，开始跳转
                presenter.onSeriesIsExist(position);
            }
        });
    }

    @Override
    public void goSeriesPrice(IsexistBean.DataBean dataBean) {
        Intent intent = new Intent(getActivity(), MaterialActivity.class);
        // SeriesID is sent empty, so MaterialActivity gets only the series and type names from
        // dataBean.
        intent.putExtra("SeriesID", "");
        intent.putExtra("SeriesName", dataBean.getSeries_name());
        intent.putExtra("TypeName", dataBean.getType_name());
        startActivity(intent);
    }

    @Override
    public void goSeriesFactory(HomeSeriesBean.DataBean dataBean) {
        // Opens the business search with the series key_name as the search text.
        Intent intent = new Intent(mContext, BusinessDisplayActivity.class);
        intent.putExtra(BusinessDisplayActivity.SEARCH, dataBean.getKey_name());
        mContext.startActivity(intent);

    }

    /**
     * logo
     *
     * @param adLogoList
     */
    @Override
    public void showAdLogo(List<CompanyLogoBean.DataBean> adLogoList) {

    }

    /*全地市*/
    @Override
    public void showAllCity(AllCityAdapter allCityAdapter) {

    }

    @Override
    public View getTitleView() {
        // No title view is supplied to the base class.
        return null;
    }

    @Override
    public void onError(String error) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Returns null, so no view is named as the loading target.
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        // The @BindView fields above are looked up in this layout.
        return R.layout.fragment_main;
    }

}
