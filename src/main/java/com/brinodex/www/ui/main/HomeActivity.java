/*
 * Runs the app's home screen: a drawer layout with a left user panel, a locked right-hand category
 * list, a horizontal shortcut menu and a ViewPager2 of HomeFragment pages kept in step with a
 * TabLayout. On start, initView builds the views and listeners, then initData loads the user
 * profile and sends the installed version to the server. If no update is demanded, the version
 * callback requests the category tabs and the ranking list, and their callbacks build the pages
 * and fill the right-hand list. The fields tabPosition, selectName and mHomeAreaMsg link the tabs,
 * the area picker and the fragments, so a chosen city reaches the visible page. Network observer
 * callbacks rerun initData when the connection returns, and mBaseBean blocks actions for a
 * restricted account.
 */
package com.brinodex.www.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.shmm.com.LoadingLayout;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brinodex.www.R;
import com.brinodex.www.adapter.main.AllSeriesAdrpter;
import com.brinodex.www.adapter.main.HomeHorizontalAdrpter;
import com.brinodex.www.adapter.main.MyFragmentAdapter;
import com.brinodex.www.api.ApiManager;
import com.brinodex.www.api.HomeAreaMsg;
import com.brinodex.www.api.HomeRefreshMsg;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.base.BaseDialog;
import com.brinodex.www.base.CommonData;
import com.brinodex.www.base.PermissActivity;
import com.brinodex.www.base.YWYApplication;
import com.brinodex.www.bean.main.CommonListDiaBean;
import com.brinodex.www.bean.main.HomeCategoryBean;
import com.brinodex.www.bean.main.HomeHorizontalBean;
import com.brinodex.www.bean.main.HomeVersionBean;
import com.brinodex.www.bean.personal.FreeEntryBean;
import com.brinodex.www.bean.personal.UserInfoBean;
import com.brinodex.www.dialog.BottomAirlinesPhoneDialog;
import com.brinodex.www.dialog.CommonListDialog;
import com.brinodex.www.presenter.PersonalPresenter;
import com.brinodex.www.presenter.main.CommonListDiaPresenter;
import com.brinodex.www.presenter.main.HomeClassLogPresenter;
import com.brinodex.www.presenter.main.HomeNewPresenter;
import com.brinodex.www.presenter.main.HomeVersionPresenter;
import com.brinodex.www.rec.NetStateChangeReceiver;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.ui.me.FeedBackActivity;
import com.brinodex.www.ui.me.RawMaterialActivity;
import com.brinodex.www.ui.me.UserinfoActivity;
import com.brinodex.www.ui.search.OutgoingCallService;
import com.brinodex.www.ui.search.SelectRegionActivity;
import com.brinodex.www.ui.setting.SettingActivity;
import com.brinodex.www.ui.store.StoreManageActivity;
import com.brinodex.www.utils.CenterLayoutManager;
import com.brinodex.www.utils.NotchPhoneUtils;
import com.brinodex.www.utils.PrfUtils;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.utils.net.NetStateChangeObserver;
import com.brinodex.www.utils.net.NetworkType;
import com.brinodex.www.utils.net.NetworkUtil;
import com.brinodex.www.view.CircleImageView;
import com.brinodex.www.view.main.CommonListDiaView;
import com.brinodex.www.view.main.HomeCategoryView;
import com.brinodex.www.view.main.HomeVersionView;
import com.brinodex.www.view.personal.UserInfoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the view for the presenters created in initView and gets their results through the
 * implemented view callbacks. It also handles clicks for the left drawer header through onClick,
 * and watches the network while it is registered with NetStateChangeReceiver between onResume and
 * onPause.
 */
public class HomeActivity extends PermissActivity implements

        HomeCategoryView,
        HomeVersionView,
        UserInfoView,
        CommonListDiaView,
        View.OnClickListener,
        NetStateChangeObserver {
    @BindView(R.id.activity_main)
    DrawerLayout activityMain;
    @BindView(R.id.sc)
    StickyScrollView mSc;
    @BindView(R.id.search_ll)
    LinearLayout mLlSearch;    //顶部搜索bar
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;    //左右TABlayout
    @BindView(R.id.view_bac)
    View view_bac;  //右侧菜单打开
    @BindView(R.id.main_vp2)
    ViewPager2 vp2;
    @BindView(R.id.personal_abt)
    LinearLayout personalAbt;
    /**
     * 左侧HeaderView控件
     **/
    private LinearLayout ll_maininfo;//有网络且登陆
    private RelativeLayout rl_info;
    private CircleImageView mHead;
    private TextView mLogin;
    private TextView mName;
    private RelativeLayout lly_management;//店铺管理

    /**
     * 右侧控件
     **/
    private RecyclerView mAllSeries;
    private LinearLayoutManager mLayoutManager;
    private CenterLayoutManager centerLayoutManager;
    /**
     * Index of the row in the right-hand list that is drawn as selected. It is moved to
     * tabPosition when the right drawer opens, and reset to 0 when a new category list has no row
     * at this index.
     */
    private int upPosition = 0;
    /**
     * Index of the selected tab, set in onTabSelected. It chooses the category id that is logged,
     * the HomeFragment that gets area refreshes, and the row the right drawer highlights.
     */
    private int tabPosition = 0;
    private AllSeriesAdrpter mAllSeriesAdrpter;
    /**
     * homefragment
     **/
    @BindView(R.id.rv_horizontal)
    RecyclerView mRvgHorizontal;    //HomeFragment横向菜单
    private HomeHorizontalAdrpter mHomeHorizontalAdrpter;

    /**
     * 功能
     **/
    private HomeClassLogPresenter mHomeClassLogPresenter;
    private CommonListDiaPresenter mCommonListDiaPresenter;
    private HomeNewPresenter mHomeNewPresenter;
    private PersonalPresenter mPersonalPresenter;
    private HomeVersionPresenter mHomeVersionPresenter;

    private static int reHeight = -1;
    /**
     * Set only by onBlacklistSuccess. When its code is "102", search, publish and the shortcut
     * menu show a toast instead of acting.
     */
    private BaseBean mBaseBean;//黑名单
    /**
     * Holds the version-checker task built by updatedVersion.
     */
    private DownloadBuilder builder;
    //双击退出
    private long preTime;
    //开启来电获取电话号码
    private Intent startOutgoingService;
    //权限
    private String BACK_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    /**
     * Permission set used when the device or the app's target SDK is at API level 28 or below.
     * initView picks either this array or a longer one that also asks for background location.
     */
    private String[] permiss = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,//获取基站和WiFi位置
            Manifest.permission.ACCESS_FINE_LOCATION,//精确定位
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//外置存储的写权限
            Manifest.permission.READ_EXTERNAL_STORAGE,//外置存储的读权限
            Manifest.permission.CALL_PHONE, //拨打电话的权限
            Manifest.permission.PROCESS_OUTGOING_CALLS,//来电监听电话号码
            Manifest.permission.READ_PHONE_STATE, //电话状态

    };
    /*
     *  HomeFragment所需高度
     * */
    private int mRvgHorizontalHeight = 156;
    /**
     * Scroll threshold base, copied once from mRvgHorizontalHeight when initListener runs. Later
     * layout passes change mRvgHorizontalHeight but not this copy. With 156 the threshold is 156 +
     * 156/6 = 156 + 26 = 182 pixels.
     */
    private int mLlHorizontalHeight;
    @BindView(R.id.left_nv)
    NavigationView leftNv;//支持LeftDrawer
    @BindView(R.id.right_nv)
    LinearLayout rightNv;//支持RightDrawer
    @BindView(R.id.ll_area)
    LinearLayout mLlArea;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.ll_cancel)
    LinearLayout mLlCancel;
    @BindView(R.id.ll_entry)
    LinearLayout mLlEntry;

    /**
     * False after initData or onNetDisconnected finds no connection. onError reads it to decide
     * whether to show the no-network state.
     */
    private boolean isNet = true;
    /**
     * Text of the selected tab. It is the key matched against each HomeAreaMsg's getSearch value
     * when reading or updating that tab's area.
     */
    private String selectName;
    /**
     * Filled by the HomeFragment areaData callbacks and cleared each time setVp2 rebuilds the
     * pages. When several entries match the same search text, the loops that read it end up using
     * the last match.
     */
    private List<HomeAreaMsg> mHomeAreaMsg = new ArrayList<>();//获取fragment地区
    /**
     * Empty until onCommonListDiaSuccess replaces it, so the ranking dialog shows whatever has
     * arrived when the shortcut is tapped.
     */
    private List<CommonListDiaBean.DataBean> commonListDiaDatas = new ArrayList<>();//榜单数据
    /**
     * Category list from the latest category response. onTabSelected indexes it with tabPosition.
     */
    private List<HomeCategoryBean.DataBean> categoryDatas = new ArrayList<>();//分类标签数据
    /**
     * One HomeFragment per category, in tab order, so index tabPosition is the visible page.
     */
    List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Kept so that setVp2 can detach the previous mediator before a new category list is attached.
     */
    private TabLayoutMediator mTabLayoutMediator;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Older devices and older target SDKs use permiss. Otherwise the same permissions are
        // requested together with the background location string.
        if (Build.VERSION.SDK_INT <= 28 || getApplicationContext().getApplicationInfo().targetSdkVersion <= 28) {
            permissionArray = permiss;
        }else{
            permissionArray = new String[] { Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.PROCESS_OUTGOING_CALLS,
                    BACK_LOCATION_PERMISSION };
        }
        //刘海屏适配
        NotchPhoneUtils.onConfigurationChanged(this, isNotch, type, activityMain);
        /**开启来电获取电话号码*/
        startOutgoingService = new Intent(this, OutgoingCallService.class);
        // The loading state stays until a category, blacklist or error callback calls
        // onShowSuccess.
        onShowLoading();
        mHomeClassLogPresenter = new HomeClassLogPresenter(this);//添加用户浏览的类目，未登录不能调用此接口
        mCommonListDiaPresenter = new CommonListDiaPresenter(this);//首页滑动榜单内容
        mHomeNewPresenter = new HomeNewPresenter(this);//获取分类标签类目内容
        mPersonalPresenter = new PersonalPresenter(this);//获取用户信息
        mHomeVersionPresenter = new HomeVersionPresenter(this);//获取app版本信息
        // With no saved user id the login screen opens, but setup below still runs so the home
        // screen is built when the user returns.
        if (SpUtils.getUserID().isEmpty()) {
            openActivity(MainLoginActivity.class);
        }
        // initListener must come after these three calls, because it adds listeners to the
        // adapters that initViewHorizontal and initViewRight create.
        initViewHorizontal();
        initViewLeft();
        initViewRight();
        initListener();
        //锁定右侧抽屉，禁止滑动打开
        activityMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                Gravity.RIGHT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so network callbacks arrive only while this
        // screen is in front.
        NetStateChangeReceiver.registerObserver(this);
        // Reapplies the stored login state to the left header each time the screen returns to the
        // front.
        if (!SpUtils.getUserID().isEmpty()) {
            // skipMemoryCache(true) skips Glide's memory cache for the head image, while
            // DiskCacheStrategy.ALL still caches it on disk.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.no_login)
                    .error(R.drawable.no_login)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            String resultImg = PrfUtils.getHeadimgurl();
            // A stored avatar that is not an absolute URL gets CommonData.mainUrl in front of it.
            // For example, "/img/a.png" becomes mainUrl + "/img/a.png".
            if (resultImg==null||!resultImg.startsWith("http")){
                resultImg=CommonData.mainUrl+resultImg;
            }
            Glide.with(mHead).asDrawable()
                    .load(resultImg)
                    .apply(options)
                    .into(mHead);
            mLogin.setVisibility(View.GONE);
            rl_info.setBackground(
                    ContextCompat.getDrawable(mContext, R.drawable.shape_yuanjiao_9_ffffff));
            ll_maininfo.setVisibility(View.VISIBLE);
            String nickname = PrfUtils.getNickname();
            mName.setText(nickname);
            // Only an is_shop value of 2 shows the store management entry.
            if (PrfUtils.isShop() == 2) {
                lly_management.setVisibility(View.VISIBLE);
            } else {
                lly_management.setVisibility(View.GONE);
            }
        } else {
            // Logged out: the store entry is hidden, the login button is shown, the gray card
            // background is used and the default head image is set.
            lly_management.setVisibility(View.GONE);
            mLogin.setVisibility(View.VISIBLE);
            rl_info.setBackground(
                    ContextCompat.getDrawable(mContext, R.drawable.shape_yuanjiao_9_gray));
            ll_maininfo.setVisibility(View.GONE);
            mHead.setImageResource(R.drawable.ic_no_login);
        }
    }

    @Override
    public void initData() {
        //判断网络
        if (NetworkUtil.getNetworkType(YWYApplication.getAppContext()) == NetworkType.NETWORK_NO) {
            // No connection: the screen is marked offline and no request is sent. onNetConnected
            // calls initData again once the connection returns.
            isNet = false;
            onShowNoNetwork();
        } else {
            // The profile is requested only for a logged-in user. Its result is handled in
            // onUserInfoSuccess.
            if (!SpUtils.getUserID().isEmpty()) {
                mPersonalPresenter.userInfo(SpUtils.getUserID());
            }
            // This fallback is sent only if the package lookup throws. Otherwise the installed
            // versionName is used.
            String versionName = "1.20";
            try {
                versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;//获取版本号
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The response decides the next step. onHomeVersionSuccess either shows the update
            // dialog or loads the categories and ranking list.
            mHomeVersionPresenter.homeVersion(versionName);//获取app版本信息
        }
    }

    /**
     * HomeFragment横向菜单
     */
    private void initViewHorizontal() {
        // Names and icons are paired by index. The loop runs over the names, so extra icons are
        // ignored, and a missing icon resolves to resource id 0.
        String[] home_mode_entries = getResources().getStringArray(R.array.home_mode_entries);//名字数组
        TypedArray home_mode_icons = getResources().obtainTypedArray(R.array.home_mode_icons);//图片数组
        List<HomeHorizontalBean> homeHorizontalBeans = new ArrayList<>();
        for (int i = 0; i < home_mode_entries.length; i++) {
            HomeHorizontalBean homeHorizontalBean = new HomeHorizontalBean();
            homeHorizontalBean.setTxt(home_mode_entries[i]);
            homeHorizontalBean.setPic((home_mode_icons.getResourceId(i, 0)));
            homeHorizontalBeans.add(homeHorizontalBean);
        }
        // The TypedArray is recycled once the resource ids have been copied into the beans as
        // plain ints.
        home_mode_icons.recycle();
        mRvgHorizontal.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The list order follows home_mode_entries, and the click handler's switch depends on that
        // order.
        mHomeHorizontalAdrpter = new HomeHorizontalAdrpter(R.layout.item_home_horizontal, homeHorizontalBeans);
        mRvgHorizontal.setAdapter(mHomeHorizontalAdrpter);
    }

    /**
     * 作用：初始化右侧view
     */
    private void initViewRight() {
        // The right-hand RecyclerView is looked up here rather than bound, and setAllSeriesList
        // gives it its adapter.
        mAllSeries = findViewById(R.id.all_series_rv);
        setAllSeriesList();
    }

    /**
     * 作用：初始化左侧view控件
     */
    private void initViewLeft() {
        // Views below are looked up in the inflated navigation header, not in the activity layout.
        View headerView = leftNv.inflateHeaderView(R.layout.activity_home_left);
        ll_maininfo = headerView.findViewById(R.id.ll_maininfo);//有网络且登陆
        rl_info = headerView.findViewById(R.id.rl_info);
        mHead = headerView.findViewById(R.id.head_img);
        mLogin = headerView.findViewById(R.id.login_bt);
        mName = headerView.findViewById(R.id.name_tv);
        lly_management = headerView.findViewById(R.id.rl_management);
        // Sets the starting visibility of the store entry by the same rule onResume uses.
        if (SpUtils.getUserID().isEmpty()) {
            lly_management.setVisibility(View.GONE);
        } else {
            if (PrfUtils.isShop() == 2) {
                lly_management.setVisibility(View.VISIBLE);
            } else {
                lly_management.setVisibility(View.GONE);
            }
        }
        // Every header row sends its clicks to this activity's onClick.
        headerView.findViewById(R.id.personal_left_abt).setOnClickListener(this);
        headerView.findViewById(R.id.rl_info).setOnClickListener(this);
        headerView.findViewById(R.id.rl_management).setOnClickListener(this);
        headerView.findViewById(R.id.rl_service).setOnClickListener(this);
        headerView.findViewById(R.id.rl_feedback).setOnClickListener(this);
        headerView.findViewById(R.id.rl_set).setOnClickListener(this);
    }

    /**
     * 作用：菜单和点击监听事件
     */
    private void initListener() {
        // Menu items only show their title as a toast and close the left drawer.
        leftNv.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                Toast.makeText(HomeActivity.this, menuItem.getTitle().toString(), Toast.LENGTH_SHORT).show();
                activityMain.closeDrawer(leftNv);//关闭侧滑栏
                return true;
            }
        });
        //点击右侧菜单项，切换到对应标签
        mAllSeriesAdrpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A right-hand row index is used directly as a tab index, since both come from the
                // same category response.
                if (tabLayout == null) {
                    return;
                }
                if (activityMain.isDrawerOpen(rightNv)) {
                    activityMain.closeDrawer(rightNv);
                }
                // Selecting the tab moves the ViewPager2 through the mediator and runs
                // onTabSelected.
                tabLayout.getTabAt(position).select();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                // Inflates a new TextView with the selected-tab look each time a tab is selected.
                // onTabUnselected removes it, so only the selected tab carries the custom view.
                TextView tab_tv = LayoutInflater.from(mContext).inflate(R.layout.tab_textview, null).findViewById(R.id.tab_tv);
                tab_tv.setText(tab.getText());
                tab.setCustomView(tab_tv);
                tabPosition = tab.getPosition();
                selectName = tab.getText().toString();
                // The area label falls back to "地区" unless a fragment has reported an area entry
                // for this tab.
                mTvArea.setText("地区");
                for (int i = 0; i < mHomeAreaMsg.size(); i++) {
                    if (mHomeAreaMsg.get(i).getSearch().equals(selectName)) {
                        mTvArea.setText(mHomeAreaMsg.get(i).getDiqu());
                    }
                }
                // Browsing is logged only for a logged-in user, with the category id at
                // tabPosition and the numeric user id.
                if (!SpUtils.getUserID().isEmpty()) {
                    mHomeClassLogPresenter.HomeClassLog(categoryDatas.get(tabPosition).getId(), Integer.parseInt(SpUtils.getUserID()));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the custom view lets the tab go back to its default text view.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //HomeFragment横向点击事件
        mHomeHorizontalAdrpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only case 0 needs extras, so only it builds an Intent. The other cases open
                // their screens directly.
                Intent intent = null;
                if (SpUtils.getUserID().isEmpty()) {
                    openActivity(MainLoginActivity.class);
                } else {
                    //判断是否已经被限制
                    if (mBaseBean != null && mBaseBean.getCode().equals("102")) {
                        onShowToast("该账号已被限制");
                    } else {
                        // The positions follow the order of home_mode_entries. Each case sends its
                        // own number to homeUserClick: 7, 1, 3, 2, 5 and 6, while the permission
                        // entry logs 4 in permissionPass.
                        switch (position) {
                            case 0:  //原材料
                                intent = new Intent(mContext, RawMaterialActivity.class);
                                intent.putExtra("rawMaterial", "0");
                                // Only the raw material entry passes "APP" as the third argument.
                                // The others pass an empty string.
                                mHomeNewPresenter.homeUserClick(7, Integer.parseInt(SpUtils.getUserID()), "APP");//添加首页排行被点击的次数
                                break;
                            case 1: //参考售价
                                openActivity(PriceActivity.class);
                                mHomeNewPresenter.homeUserClick(1, Integer.parseInt(SpUtils.getUserID()), "");//添加首页排行被点击的次数
                                break;
                            case 2://榜单
                                CommonListDialog commonListDialog = new CommonListDialog(mContext);
                                commonListDialog.show(commonListDiaDatas);
                                mHomeNewPresenter.homeUserClick(3, Integer.parseInt(SpUtils.getUserID()), "");//添加首页排行被点击的次数
                                break;
                            case 3: //质检标准
                                openActivity(ExecutiveStandardActivity.class);
                                mHomeNewPresenter.homeUserClick(2, Integer.parseInt(SpUtils.getUserID()), "");//添加首页排行被点击的次数
                                break;
                            case 4: //商家广告
                                openActivity(AdvertActivity.class);
                                mHomeNewPresenter.homeUserClick(5, Integer.parseInt(SpUtils.getUserID()), "");//添加首页排行被点击的次数
                                break;
                            case 5: //开启权限
                                // When every permission is granted, the base class flow ends in
                                // permissionPass, which opens CableMarketActivity.
                                applyForPermission();
                                break;
                            case 6: //物流信息
                                openActivity(LogisticsInforActivity.class);
                                mHomeNewPresenter.homeUserClick(6, Integer.parseInt(SpUtils.getUserID()), "");//添加首页排行被点击的次数
                                break;
                        }
                        // Set only in case 0.
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        // Runs on every layout pass and overwrites mRvgHorizontalHeight with the measured height
        // of the menu.
        mRvgHorizontal.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //获取横向表格高度
                        mRvgHorizontalHeight = mRvgHorizontal.getHeight();
                    }
                });
        /**视图滑动距离*/
        mLlHorizontalHeight = mRvgHorizontalHeight;
        // Switches the top bar into area-and-cancel mode once the page has scrolled past the
        // shortcut menu.
        mSc.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                // 表格该距离才改变ViewPager2
                if (scrollY > oldScrollY && mLlHorizontalHeight + mLlHorizontalHeight / 6 <= scrollY) {
                    // Scrolling down to the threshold or beyond swaps the entry and personal
                    // buttons for the area and cancel buttons. With a base of 156 this first
                    // happens at scrollY 182.
                    personalAbt.setVisibility(View.GONE);
                    mLlArea.setVisibility(View.VISIBLE);
                    mLlEntry.setVisibility(View.GONE);
                    mLlCancel.setVisibility(View.VISIBLE);
                }
                // Scrolling up while still beyond the threshold hides the shortcut menu. For
                // example, going from 300 to 250 with a threshold of 182 hides it.
                if (scrollY < oldScrollY && mLlHorizontalHeight + mLlHorizontalHeight / 6 < scrollY) {
                    mRvgHorizontal.setVisibility(View.GONE);
                }
            }
        });
        // A reload requests the categories again, with the user id or 0 when logged out.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onShowLoading();
                if (!SpUtils.getUserID().isEmpty()) {
                    mHomeNewPresenter.homeCategory(Integer.parseInt(SpUtils.getUserID()));
                } else {
                    mHomeNewPresenter.homeCategory(0);
                }
            }
        });
    }

    /**
     * 作用: 设置ViewPager2
     */
    private void setVp2(HomeCategoryBean baseBean) {
        // Every category response rebuilds all pages, so the old area entries and fragments are
        // dropped. The new fragments report their areas again through areaData.
        mHomeAreaMsg.clear();
        mFragmentList.clear();
        for (int i = 0; i < baseBean.getData().size(); i++) {
            // Each page gets its category's id, name and sub-list, plus a callback that adds its
            // area entry to mHomeAreaMsg.
            mFragmentList.add(HomeFragment.newInstance
                    (baseBean.getData().get(i).getId(), baseBean.getData().get(i).getName(),
                            (ArrayList) baseBean.getData().get(i).getList(),
                            new HomeFragment.HomeFragmentClicklListen() {
                                @Override
                                public void areaData(HomeAreaMsg homeAreaMsg) {
                                    mHomeAreaMsg.add(homeAreaMsg);
                                }
                            }));
        }
        // A new adapter replaces the old one on the ViewPager2 each time.
        MyFragmentAdapter adapter = new MyFragmentAdapter(this, mFragmentList);
        vp2.setAdapter(adapter);
        //使用TabLayoutMediator配合ViewPager2联动(使用TabLayout加载出tab)
        if (mTabLayoutMediator != null) {
            // Detaching stops the old mediator from syncing the tabs before the new one is
            // attached to the same TabLayout and ViewPager2.
            mTabLayoutMediator.detach();
        }
        // Called for each page position to label its tab with the category name.
        mTabLayoutMediator = new TabLayoutMediator(tabLayout, vp2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(baseBean.getData().get(position).getName());
                // The tab's view is cast to LinearLayout and tagged with its position. Its click
                // listener is replaced with mTabOnClickListener.
                LinearLayout view = (LinearLayout) tab.view;
                view.setTag(position);
                view.setOnClickListener(mTabOnClickListener);
            }
        });
        // Attaching fills the TabLayout from the adapter and keeps it in step with page swipes.
        mTabLayoutMediator.attach();
    }

    /**
     * A tab click puts the top bar into compact mode, hides the shortcut menu and scrolls the page
     * back to the top.
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            personalAbt.setVisibility(View.GONE);
            mLlArea.setVisibility(View.VISIBLE);
            mLlEntry.setVisibility(View.GONE);
            mLlCancel.setVisibility(View.VISIBLE);
            mRvgHorizontal.setVisibility(View.GONE);
            mSc.scrollTo(0, 0);

            int pos = (int) v.getTag();
            //获取点击了哪个
        }
    };

    /**
     * 作用:右侧菜单布局
     */
    private void setAllSeriesList() {
        mLayoutManager = new LinearLayoutManager(this);
        // CenterLayoutManager is kept in a field because the view_bac click scrolls through it
        // directly.
        centerLayoutManager = new CenterLayoutManager(this);
        mAllSeries.setLayoutManager(centerLayoutManager);
        // The list starts empty. onHomeCategorySuccess fills it with replaceData.
        List<HomeCategoryBean.DataBean> list = new ArrayList<>();
        mAllSeriesAdrpter = new AllSeriesAdrpter(R.layout.iteam_text_all_series, list);
        // A footer view is added after the list rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.iten_footer, null);
        mAllSeriesAdrpter.addFooterView(emptyView);
        mAllSeries.setAdapter(mAllSeriesAdrpter);
    }

    /**
     * 作用: 地址筛选城市回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return with request code 16061 reruns the permission check. permissionPass is called
        // only if every entry of permissionArray is now granted.
        if (requestCode == 16061) {
            if (EasyPermissions.hasPermissions(this, permissionArray)) {
                permissionPass();
            }
        }
        // Request code 1 is the area picker started from the ll_area click.
        if (resultCode == RESULT_OK && requestCode == 1) {
            String city = data.getExtras().getString("city");
            mTvArea.setText(city);
            mSc.scrollTo(0, 0);
            HomeRefreshMsg mHomeRefreshMsg = new HomeRefreshMsg();
            mHomeRefreshMsg.setDiqu(city);
            // The stored area of the current tab is updated so the label stays right after
            // switching tabs, and the tab's hid is copied into the refresh message.
            for (int i = 0; i < mHomeAreaMsg.size(); i++) {
                if (mHomeAreaMsg.get(i).getSearch().equals(selectName)) {
                    mHomeAreaMsg.get(i).setDiqu(city);
                    mHomeRefreshMsg.setHid(mHomeAreaMsg.get(i).getHid());
                }
            }
            mHomeRefreshMsg.setSearch(selectName);
            // The fragment at tabPosition is the visible page, since mFragmentList follows tab
            // order.
            HomeFragment homeFragment = (HomeFragment) mFragmentList.get(tabPosition);
            homeFragment.refreshArea(mHomeRefreshMsg);
        }
    }

    /**
     * ButterKnife routes clicks on these bound views here. Left header clicks go to onClick
     * instead.
     */
    @OnClick({R.id.view_bac, R.id.search_ll, R.id.ll_area, R.id.ll_cancel, R.id.personal_abt, R.id.ll_entry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_abt://左侧个人中心
                // Toggles the left drawer.
                if (activityMain.isDrawerOpen(leftNv)) {
                    activityMain.closeDrawer(leftNv);
                } else {
                    activityMain.openDrawer(leftNv);
                }
                break;
            case R.id.view_bac://右侧菜单
                if (activityMain.isDrawerOpen(rightNv)) {
                    activityMain.closeDrawer(rightNv);
                } else {
                    activityMain.openDrawer(rightNv);
                    //右边菜单翻向索引
                    if (upPosition != tabPosition) {
                        mAllSeriesAdrpter.getData().get(upPosition).setSelect(false);
                        mAllSeriesAdrpter.notifyItemChanged(upPosition);
                        upPosition = tabPosition;
                        mAllSeriesAdrpter.getData().get(upPosition).setSelect(true);
                        mAllSeriesAdrpter.notifyItemChanged(upPosition);
                        //先直接移动到指定项，再平滑滚动使其居中
                        mAllSeries.scrollToPosition(upPosition);
                        // A new RecyclerView.State is passed because the layout manager is called
                        // directly rather than through the RecyclerView.
                        centerLayoutManager.smoothScrollToPosition(mAllSeries, new RecyclerView.State(), upPosition);
                    }
                }
                break;
            case R.id.search_ll://顶部搜索bar
                // Search needs a logged-in user that is not restricted.
                if (SpUtils.getUserID().isEmpty()) {
                    openActivity(MainLoginActivity.class);
                } else {
                    //判断是否已经被限制
                    if (mBaseBean != null && mBaseBean.getCode().equals("102")) {
                        onShowToast("该账号已被限制");
                    } else {
                        startActivity(new Intent(this, SearchTabNewActivity.class));
                    }
                }
                break;
            case R.id.ll_area://表格置顶后显示常用地区选择器
                // Opens the picker with the current label and the tab's full area list. The result
                // comes back in onActivityResult with code 1. Nothing opens when no area entry
                // matches the tab.
                for (int i = 0; i < mHomeAreaMsg.size(); i++) {
                    if (mHomeAreaMsg.get(i).getSearch().equals(selectName)) {
                        String oldGe = mTvArea.getText().toString().trim();
                        String allGe = mHomeAreaMsg.get(i).getAlldiqu();
                        Intent mIntent = new Intent(mContext, SelectRegionActivity.class);
                        Log.e("地区", oldGe);
                        mIntent.putExtra(SelectRegionActivity.DATA, oldGe);
                        mIntent.putExtra(SelectRegionActivity.ALLDATA, allGe);
                        startActivityForResult(mIntent, 1);
                        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
                    }
                }
                break;
            case R.id.ll_cancel://表格置顶后显示取消按钮
                // Cancel restores the normal top bar and the shortcut menu.
                personalAbt.setVisibility(View.VISIBLE);
                mLlArea.setVisibility(View.GONE);
                mLlEntry.setVisibility(View.VISIBLE);
                mLlCancel.setVisibility(View.GONE);
                mRvgHorizontal.setVisibility(View.VISIBLE);
                mHomeHorizontalAdrpter.notifyDataSetChanged();
                //刷新
                HomeRefreshMsg mHomeRefreshMsg = new HomeRefreshMsg();
                // Sends "全部" as the area, with the current tab's hid, to reset the visible page.
                // The label then goes back to "地区".
                mHomeRefreshMsg.setDiqu("全部");
                for (int i = 0; i < mHomeAreaMsg.size(); i++) {
                    if (mHomeAreaMsg.get(i).getSearch().equals(selectName)) {
                        mHomeRefreshMsg.setHid(mHomeAreaMsg.get(i).getHid());
                    }
                }
                // The fragment at tabPosition is the page on screen.
                HomeFragment homeFragment = (HomeFragment) mFragmentList.get(tabPosition);
                homeFragment.refreshArea(mHomeRefreshMsg);
                mTvArea.setText("地区");
                mSc.scrollTo(0, 0);
                break;
            case R.id.ll_entry://发布
                if (SpUtils.getUserID().isEmpty()) {
                    openActivity(MainLoginActivity.class);
                } else {
                    // Publishing has the same login and restriction checks as search.
                    if (mBaseBean != null && mBaseBean.getCode().equals("102")) {
                        onShowToast("该账号已被限制");
                    } else {
                        openActivity(EntryActivity.class);
                    }
                }
                break;
        }
    }

    /**
     * 作用：左侧个人中心控件点击事件
     */
    @Override
    public void onClick(View view) {
        // Handles clicks on the rows of the left drawer header.
        switch (view.getId()) {
            case R.id.personal_left_abt://关闭左侧边侧滑栏
                activityMain.closeDrawer(leftNv);
                break;
            case R.id.rl_set://设置
                openActivity(SettingActivity.class);
                break;
            case R.id.rl_service://服务热线
                // Fetches the hotline on an IO thread and handles it on the main thread. Success
                // shows the number in a bottom dialog, and failure shows a toast.
                ApiManager.getInstance().consumerHotline()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<FreeEntryBean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                onShowToast("获取服务热线失败");
                            }

                            @Override
                            public void onNext(FreeEntryBean freeEntryBean) {
                                String phone = freeEntryBean.getData();
                                BottomAirlinesPhoneDialog bottomAirlinesPhoneDialog =
                                        new BottomAirlinesPhoneDialog();
                                bottomAirlinesPhoneDialog.setData(phone);
                                bottomAirlinesPhoneDialog.show(getSupportFragmentManager(),
                                        "AirlinesPhone");
                            }
                        });
                break;
            case R.id.rl_feedback://意见反馈
                openActivity(FeedBackActivity.class);
                break;
            case R.id.rl_info://用户信息
                // The profile card opens login when there is no saved user id.
                if (SpUtils.getUserID().isEmpty()) {
                    openActivity(MainLoginActivity.class);
                } else {
                    openActivity(UserinfoActivity.class);
                }
                break;
            case R.id.rl_management://店铺管理
                openActivity(StoreManageActivity.class);
                break;
        }
    }

    /**
     * 作用：标签返回
     */
    @Override
    public void onHomeCategorySuccess(HomeCategoryBean mHomeCategoryBean) {
        // categoryDatas is assigned before setVp2, so any tab selection that happens while the
        // mediator attaches reads the new list.
        categoryDatas = mHomeCategoryBean.getData();
        setVp2(mHomeCategoryBean);
        // Keeps the highlight index inside the new list. For example, upPosition 7 with 5
        // categories becomes 0.
        if (upPosition >= mHomeCategoryBean.getData().size()) {
            upPosition = 0;
        }
        if (!mHomeCategoryBean.getData().isEmpty()) {
            // The flag is set before replaceData so the right-hand list arrives already
            // highlighted. This is skipped for an empty list.
            mHomeCategoryBean.getData().get(upPosition).setSelect(true);
        }
        mAllSeriesAdrpter.replaceData(mHomeCategoryBean.getData());
        onShowSuccess();
    }

    /**
     * 作用：黑名单返回
     */
    @Override
    public void onBlacklistSuccess(BaseBean baseBean) {
        // Stores the response. The shortcut, search and publish actions check its code from now
        // on.
        mBaseBean = baseBean;
        onShowSuccess();
        onShowToast("该账号已被限制");
    }

    /**
     * 作用：返回错误
     */
    @Override
    public void onError(String msg) {
        // Ends the loading state. If the screen is offline, the no-network state is shown instead.
        onShowSuccess();
        if (!isNet) {
            onShowNoNetwork();
        }
    }

    /**
     * 作用：获取用户信息返回
     */
    @Override
    public void onUserInfoSuccess(UserInfoBean userInfoBean) {
        // Builds the profile map for SpUtils. The avatar key is added only when the response
        // carries an avatar.
        HashMap<String, String> list = new HashMap<String, String>();
        list.put("id", String.valueOf(userInfoBean.getData().getId()));
        list.put("nickname", userInfoBean.getData().getNickname());
        if (userInfoBean.getData().getAvatar() != null) {
            list.put("avatar", userInfoBean.getData().getAvatar());
        }
        list.put("phone", userInfoBean.getData().getPhone());
        SpUtils.saveUserInfo(list);
        // is_shop is saved, then read back through PrfUtils to set the store entry's visibility.
        SpUtils.saveUserInfo("is_shop", Integer.valueOf(userInfoBean.getData().getIs_shop()));
        if (PrfUtils.isShop() == 2) {
            lly_management.setVisibility(View.VISIBLE);
        } else {
            lly_management.setVisibility(View.GONE);
        }
        // The shop id is saved as a string through string concatenation.
        SpUtils.saveUserInfo("me_shop_id", "" + userInfoBean.getData().getShop_id());
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.no_login)
                .error(R.drawable.no_login)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Builds the head image URL the same way as onResume.
        String resultImg = PrfUtils.getHeadimgurl();
        if (resultImg==null||!resultImg.startsWith("http")){
            resultImg=CommonData.mainUrl+resultImg;
        }
        Glide.with(mHead).asDrawable()
                .load(resultImg)
                .apply(options)
                .into(mHead);
        mLogin.setVisibility(View.GONE);
        rl_info.setBackground(
                ContextCompat.getDrawable(mContext, R.drawable.shape_yuanjiao_9_ffffff));
        ll_maininfo.setVisibility(View.VISIBLE);
        String nickname = PrfUtils.getNickname();
        Log.e("TAG_首页", "nickname=" + nickname);
        mName.setText(nickname);
    }

    /**
     * 作用：版本信息返回
     */
    @Override
    public void onHomeVersionSuccess(HomeVersionBean mHomeVersionBean) {
        // An is_up value of 2 shows the update dialog, and the category and ranking requests are
        // not sent. Any other value loads them.
        if (mHomeVersionBean.getData().getIs_up() == 2) {//要更新
            updatedVersion(mHomeVersionBean.getData().getTitle(), mHomeVersionBean.getData().getVersion_desc(),
                    mHomeVersionBean.getData().getUrl());
        } else {
            if (!SpUtils.getUserID().isEmpty()) {
                // Logged-out users request the categories with id 0.
                mHomeNewPresenter.homeCategory(Integer.parseInt(SpUtils.getUserID()));
            } else {
                mHomeNewPresenter.homeCategory(0);
            }
            mCommonListDiaPresenter.CommonListDia();
        }
    }

    /**
     * 作用：更新版本
     */
    private void updatedVersion(String title, String content, String url) {
        // downloadOnly takes a UIData that carries the download URL, so the library downloads from
        // that URL without a version request of its own.
        builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        crateUIData(title, content, url)
                );
        // On a forced update, leaving the update dialog finishes this activity.
        builder.setForceUpdateListener(() -> finish());
        builder.setForceRedownload(true);
        builder.setShowDownloadingDialog(true);
        builder.setShowNotification(false);//不显示后台下载通知栏
        builder.setShowDownloadFailDialog(false);//关闭显示后台下载失败提示弹出框
        builder.setRunOnForegroundService(false);//是否在前台service运行
        // The APK is saved under a folder in the external storage root.
        builder.setDownloadAPKPath(Environment.getExternalStorageDirectory() + "/ALLEN/AllenVersionPath2");
        builder.setCustomVersionDialogListener(createCustomDialogTwo());//自定义Dialog2
        // Starts the dialog and download task with this activity as the context.
        builder.executeMission(this);//启动版本检查任务
    }

    /**
     * 作用：生成更新版本数据
     */
    private UIData crateUIData(String title, String content, String url) {
        // Packs the server's title, description and download URL for the version checker.
        UIData uiData = UIData.create();
        uiData.setTitle(title);
        uiData.setDownloadUrl((url));
        uiData.setContent(content);
        return uiData;
    }

    /**第二种更新界面**/
    private CustomVersionDialogListener createCustomDialogTwo() {
        // Builds the custom update dialog each time it is needed. The dialog shows the version
        // description and closes on an outside touch.
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            textView.setText(versionBundle.getContent());
            baseDialog.setCanceledOnTouchOutside(true);
            return baseDialog;
        };
    }

    @Override
    protected void permissionPass() {
        // Runs when the permissions are granted: it opens CableMarketActivity and logs shortcut
        // click 4.
        super.permissionPass();
        openActivity(CableMarketActivity.class);
        mHomeNewPresenter.homeUserClick(4, Integer.parseInt(SpUtils.getUserID()), "");//添加首页排行被点击的次数
    }

    /**
     * 作用：榜单内容返回
     */
    @Override
    public void onCommonListDiaSuccess(CommonListDiaBean commonListDiaBean) {
        // Replaces the list that the ranking dialog shows.
        commonListDiaDatas = commonListDiaBean.getData();
    }

    @Override
    public void onNetDisconnected() {
        // Shows the no-network state. Requests already in flight still end in their own callbacks.
        isNet = false;
        onShowNoNetwork();
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        // Reconnection reruns the whole initData chain: profile, version, then categories.
        isNet = true;
        onShowLoading();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the observer that onResume registered.
        NetStateChangeReceiver.unRegisterObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenters are released after the base class teardown.
        mHomeNewPresenter = null;
        mCommonListDiaPresenter = null;
        mPersonalPresenter = null;
        mHomeClassLogPresenter = null;
        mHomeVersionPresenter = null;
        AllenVersionChecker.getInstance().cancelAllMission();//防止退出太快，仍然会下载
        // Stops the OutgoingCallService targeted by the Intent built in initView.
        if (startOutgoingService != null) {
            stopService(startOutgoingService);
        }
    }

    /**
     * 作用：点击返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double-press exit: preTime is set on key up, so a second press within 2000 ms finishes
        // the activity. For example, a press 1500 ms after the last release finishes it, while one
        // 2500 ms later only shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - preTime) > 2000)  //如果两次按键时间间隔大于2000毫秒，则不退出
            {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
        }
        // The key-down event is still passed to the base class.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 作用：点击返回事件
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back key releases are consumed here after recording the time, so the base class never
        // receives the back key-up event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            preTime = System.currentTimeMillis();//更新
            return true;//不向下传递事件
        }
        return super.onKeyUp(keyCode, event);
    }
}
