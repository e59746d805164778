/*
 * Runs the home screen: a series list indexed by a letter side bar, a right drawer of sub-series,
 * a left navigation drawer with account and feature entries, an auto-rotating ad pager, and the
 * update and permission dialogs. Work starts in initPresenter, which asks MainPresenter for series
 * and ad data. The presenter answers through the view callbacks showSeries, showLetter,
 * showSeriesItem, showAdv, showUserInfo and showNewVersion. The ad rotation state (mTimer, isLoop
 * and fragmentList) is shared by the timer task, mHandler, the pager's touch and page listeners,
 * and the HomeAdvEvent subscriber. Every listener and lifecycle method here calls through
 * presenter, so initPresenter must run before any of them fires.
 */
package com.brinodex.www.new_version.activity.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.brinodex.www.R;
import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.BaseDialog;
import com.brinodex.www.base.CommonData;
import com.brinodex.www.bean.personal.FreeEntryBean;
import com.brinodex.www.dialog.BottomAirlinesPhoneDialog;
import com.brinodex.www.new_version.activity.main_new.Main2Activity;
import com.brinodex.www.new_version.activity.material_all.MaterialActivity;
import com.brinodex.www.new_version.activity.material_control.MaterialControlActivity;
import com.brinodex.www.new_version.adapter.ViewMaterialFragmentPagerAdapter;
import com.brinodex.www.new_version.base.BaseActivity;
import com.brinodex.www.new_version.bean.AdvBean;
import com.brinodex.www.new_version.bean.SeriesInfoBean;
import com.brinodex.www.new_version.bean.VersionBean;
import com.brinodex.www.new_version.dialog_frag.UploadDialogFragment;
import com.brinodex.www.new_version.event.HomeAdvEvent;
import com.brinodex.www.new_version.fragment.AdvFragment;
import com.brinodex.www.new_version.pop.UploadPopWin;
import com.brinodex.www.new_version.utils.ViewPagerScroller;
import com.brinodex.www.presenter.main.HomeNewPresenter;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.ui.main.AdvertActivity;
import com.brinodex.www.ui.main.CableMarketActivity;
import com.brinodex.www.ui.main.ExecutiveStandardActivity;
import com.brinodex.www.ui.main.SearchTabNewActivity;
import com.brinodex.www.ui.me.FeedBackActivity;
import com.brinodex.www.ui.me.RawMaterialActivity;
import com.brinodex.www.ui.me.UserinfoActivity;
import com.brinodex.www.ui.search.BusinessDisplayActivity;
import com.brinodex.www.ui.setting.SettingActivity;
import com.brinodex.www.ui.store.StoreManageActivity;
import com.brinodex.www.utils.PrfUtils;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.view.CircleImageView;
import com.brinodex.www.view.azlist.AZTitleDecoration;
import com.brinodex.www.view.azlist.AZWaveSideBarView;
import com.brinodex.www.view.main.BaseView;
import com.ym.ymbasic.netstatus.NetUtils;
import com.ym.ymbasic.util.LogUtils;
import com.ym.ymbasic.util.SharePreferHelper;
import com.ym.ymbasic.util.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.xcd.com.mylibrary.utils.ToastUtil;

/**
 * Serves as the view for MainPresenter and for HomeNewPresenter, and as the single click listener
 * for the header buttons and the left-drawer entries; onClick dispatches on the view id.
 */
public class MainActivity extends BaseActivity implements IMain, View.OnClickListener, BaseView {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.sideBarView)
    AZWaveSideBarView sideBarView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.left_nv)
    NavigationView leftNv;

    @BindView(R.id.rv_item_series)
    RecyclerView rvItemSeries;

    @BindView(R.id.activity_main)
    DrawerLayout activityMain;

    @BindView(R.id.right_nv)
    LinearLayout rightNv;

    /**
     * Created in initPresenter. The list, drawer, refresh, network and resume code all go through
     * it to load data and resolve list positions.
     */
    private MainPresenter presenter;

    /**
     * Set only in showSeries with the adapter the presenter builds. The side-bar letter listener
     * looks up section positions through it.
     */
    private MaterialsSeriesAdapter mAdapter;

    @BindView(R.id.tv_series_name)
    TextView tvSeriesName;

    /**
     * The same list instance is handed to SeriesItemAdapter. showSeriesItem therefore refills it
     * in place and notifies the adapter instead of rebuilding it, and click positions in the right
     * drawer index directly into it.
     */
    private List<SeriesItemBean.DataBean> mSeriesItemList = new ArrayList<>();

    private SeriesItemAdapter mSeriesItemAdapter;

    /**
     * 头部标题
     */
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    /**
     * 搜索
     */
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * 留样
     */
    @BindView(R.id.ll_hq)
    LinearLayout llHq;
    /**
     * 规格
     */
    @BindView(R.id.ll_gl)
    LinearLayout llGl;
    /**
     * 左侧弹窗
     */
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    /**
     * 左侧布局：个人信息
     */
    private LinearLayout llUserInfo;
    /**
     * 左侧布局：头像
     */
    private CircleImageView ivHead;
    /**
     * 左侧布局：登录/姓名
     */
    private TextView tvLogin;
    /**
     * 左侧布局：店铺管理
     */
    private LinearLayout llShopManage;


    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Used only to report feature clicks to the server. The numeric codes passed in onClick are 2,
     * 4, 5 and 7, matching the labels beside each call.
     */
    private HomeNewPresenter mHomeNewPresenter;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private ViewMaterialFragmentPagerAdapter viewPageAdapter;

    /**
     * Kept so that showAdv can remove the previous listener before adding a new one; otherwise
     * every ad reload would stack another wrap-around listener on the pager.
     */
    private ViewPager.OnPageChangeListener mAdvPageChangeListener;

    /**
     * Holds the ad pages with two wrap-around copies. Index 0 copies the last real ad and the last
     * index copies the first one, so the real ads sit at 1 to size-2. For example, ads A, B, C
     * become [C, A, B, C, A].
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    private DownloadBuilder builder;

    /**
     * 广告 - 切换滑动速度
     */
    private int advSlideSpeed = 2000;

    /**
     * 广告 - 开启轮播
     */
    private boolean isLoop = true;

    /**
     * Created on the activity's thread, so handleMessage runs on the UI thread. It receives the
     * empty message posted by each timer tick and advances the pager one page with animation, but
     * only while isLoop is true.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isLoop) {
                int total = fragmentList.size();
                // The next index may land on the trailing copy. For example, from index 3 (the
                // real C) in [C, A, B, C, A] it goes to 4. The idle check in the page-change
                // listener, or the next tick, then jumps back to index 1.
                int index = (mViewPager.getCurrentItem() + 1);
                LogUtils.e("viewpager 滑动 - Handler：" + index);
                // 滑动监听切换
                LogUtils.e("viewpager 滑动监听切换：setCurrentItem ：" + index);
                mViewPager.setCurrentItem(index, true);
            }
        }
    };

    /**
     * A Timer cannot schedule again once cancelled. Every restart of the rotation (touch up, event
     * dismissal, showAdv) therefore assigns a new Timer before calling sendToLoop.
     */
    Timer mTimer = new Timer();

    /**
     * Holds the same string as the platform's application-details settings action. showPermission
     * pairs it with a package URI to open this app's own settings page.
     */
    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";

    /**
     * The loading indicator shown here is hidden again in onGetDataSuccess. The series and ad
     * requests run in parallel and do not wait on each other.
     */
    @Override
    public void initPresenter() {
        presenter = new MainPresenter(this);
        showLoading("加载中");
        presenter.onGetSeries();

        // 广告数据
        presenter.getAdvData();

        // 首页用户动作统计
        mHomeNewPresenter = new HomeNewPresenter(this);
    }

    /**
     * Sets up the list, the drawers, the click listeners and the refresh listener. It relies on
     * presenter already being set, because the scroll and letter listeners call it.
     */
    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(this)));

        // 设置右侧不可以拉出
        activityMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

        // 广告 - viewpager
        initViewPager();

        initViewLeft();

        llLeft.setOnClickListener(this);
        /**
         * 留样
         */
        llHq.setOnClickListener(this);
        /**
         * 规格
         */
        llGl.setOnClickListener(this);
        /**
         * 搜索监听
         */
        llSearch.setOnClickListener(this);
        //头部标题点击
        tvTitle.setOnClickListener(this);

        /**
         * 规格 - 导航点击
         */
        sideBarView.setOnLetterChangeListener(new AZWaveSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // The side bar can report a null letter, which is ignored here.
                if (letter != null) {
                    /**
                     * 当前点击字母在分类中所定位的位置。
                     */
                    int position = mAdapter.getSortLettersFirstPosition(letter);
                    LogUtils.e("导航点击 - letter：" + letter);
                    LogUtils.e("导航点击 - position：" + position);

                    // 返回-1表示没有找到对应位置，显示在顶部
                    if (position == -1) {
                        position = 0;
                    }
                    // With offset 0, scrollToPositionWithOffset puts the section's first row at
                    // the top edge; plain scrollToPosition would only bring it into view.
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) recyclerView.getLayoutManager())
                                .scrollToPositionWithOffset(position, 0);
                    } else {
                        recyclerView.getLayoutManager().scrollToPosition(position);
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            /**
             * 列表 - 现有规格
             * 滚动时同步导航的高亮字母
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取第一个可视区域的position
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // The presenter maps a row position to an index in the letter list. A result of -1
                // leaves the current highlight unchanged.
                int letterPosition = presenter.getLetterPosition(firstVisibleItemPosition);
                if (letterPosition != -1) {
                    sideBarView.setCurrentTopPosition(letterPosition);
                }
            }
        });

        // 分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));

        // 设置布局
        rvItemSeries.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        /**
         * DrawerLayout 监听
         */
        activityMain.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                /**
                 * slideOffset:
                 *          拖动过程中手指的滑动距离。 最大值为1 最小值为0 也就是滑动的百分比。可以通过该参数设置对应布局的动画。移动动画
                 */
                LogUtils.e("-----onDrawerSlide----:" + slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                /**
                 * 一些优化，解决滑动冲突等问题
                 */
                if (drawerView.equals(rightNv)) {
                    //打开右侧
                    activityMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
                }
                // Opening either drawer closes the other one if it is open, so the two panels
                // never overlap.
                if (drawerView.equals(rightNv)) {
                    if (activityMain.isDrawerOpen(leftNv)) {
                        activityMain.closeDrawer(leftNv);
                    }
                } else if (drawerView.equals(leftNv)) {
                    if (activityMain.isDrawerOpen(rightNv)) {
                        activityMain.closeDrawer(rightNv);
                    }
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Locks the right drawer closed again however it was closed, so the next opening
                // must come from showSeriesItem.
                if (drawerView.equals(rightNv)) {
                    activityMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                //newState=>0：drawerlayout中还没有任何变化
                //newState=1  :正在拖动drawerlayout
                //newState=2 : drawerlayout 打开或关闭
            }
        });

        /**
         * 下拉刷新
         */
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 获取规格
                presenter.onGetSeries();
                // 获取广告数据
                presenter.getAdvData();
            }
        });
    }

    @Override
    public void showLetter(List<String> letterList) {
        LogUtils.e("letter:" + new Gson().toJson(letterList));
        // The side bar is made visible only here, once real letter data exists. onShowErrorLayout
        // replaces its letters without touching its visibility.
        sideBarView.setLetterData(letterList);
        sideBarView.setVisibility(View.VISIBLE);
    }

    @Override
    public void goSeriesPage(String seriesName, String seriesId) {
        // The series id is passed as a string; the click handlers convert numeric ids with
        // String.valueOf before handing them to the presenter.
        Intent intent = new Intent(this, MaterialActivity.class);
        intent.putExtra("SeriesID", seriesId);
        intent.putExtra("SeriesName", seriesName);
        startActivity(intent);
    }

    @Override
    public void goSearchPage(String word) {
        Intent intent = new Intent(this, BusinessDisplayActivity.class);
        intent.putExtra(BusinessDisplayActivity.SEARCH, word);
        startActivity(intent);
    }

    @Override
    public void getSeriesSuccess() {
        // 停止刷新
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void initData() {
        // Paired with the unregister call in onDestroy; the registration is what lets
        // onMessageEvent receive HomeAdvEvent.
        EventBus.getDefault().register(this);

        //先进行权限的申请
        AndPermission.with(MainActivity.this).runtime().permission(Permission.Group.LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //  Action是全部权限都申请成功的回调
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtils.e("-------onDenied--------");
                    }
                })
                .start();

        // 如果没登录就跳转到登录界面
        if (SpUtils.getUserID().isEmpty()) {
            readyGo(MainLoginActivity.class);
        }

        getVersion();
    }

    // 获取版本的更新
    private void getVersion() {
        // 获取本地的版本名
        String version = null;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Falls back to "2.0" when the package info can't be read, so the version check still
            // receives a value.
            version = "2.0";
        }
        presenter.getVersion(version);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling the timer stops further ticks from posting pager moves after the activity is
        // gone.
        mTimer.cancel();
    }

    @Override
    public View getTitleView() {
        return llTitle;
    }

    /**
     * Loading, empty and error states from the base class are drawn over the refresh layout, so
     * the title bar stays usable.
     */
    @Override
    protected View getLoadingTargetView() {
        // 设置目标view
        return refreshLayout;
    }

    /**
     * 网络监听
     */
    boolean isNetConnected = true;

    @Override
    protected void onNetworkDisConnected() {
        isNetConnected = false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        if (!isNetConnected) {
            presenter.onDealCache();
        }
        isNetConnected = true;
    }

    /**
     * Takes the adapter the presenter has built. Every callback below passes the adapter position
     * back to the presenter, which resolves it against its own data.
     */
    @Override
    public void showSeries(MaterialsSeriesAdapter adapter) {
        this.mAdapter = adapter;
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MaterialsSeriesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                com.ym.ymbasic.util.LogUtils.e("item 点击3");
                // 没有登录就跳转到登录界面
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                } else {
                    /**
                     * 获取下标
                     */
                    SeriesInfoBean itemSeries = presenter.getSeriesBean(position);
                    // 增加点击数
                    presenter.addSeriesClickNum(String.valueOf(itemSeries.getSeries_id()));

                    // 有子规格就在右侧列表显示，没有就直接跳转
                    int itemS = itemSeries.getNum();
                    if (itemS > 0) {
                        // 获取数据，进行显示
                        com.ym.ymbasic.util.LogUtils.e("item 点击4");
                        tvSeriesName.setText(itemSeries.getSeries_name());
                        // The right drawer opens when showSeriesItem delivers this data. The lock
                        // set just after keeps the user from swiping it open meanwhile.
                        presenter.getItemSeriesData(itemSeries.getSeries_id());

                        // 锁定右侧抽屉为关闭状态
                        activityMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
                    } else {
                        com.ym.ymbasic.util.LogUtils.e("item 点击5");
                        // 跳转到详情界面
                        presenter.getIsHaveSeries(itemSeries.getSeries_name(), String.valueOf(itemSeries.getSeries_id()));
                    }

                }

                /**
                 * 增加最近使用
                 */
                presenter.addRecentlyUsed(position);
            }

            /**
             * 增加常用品牌
             */
            @Override
            public void onAddCommonClick(int position) {
                // The common-brand add, delete, pin and unpin actions only forward the position;
                // the presenter changes the data and refreshes the list.
                presenter.onAddCommon(position);
            }

            /**
             * 删除常用品牌
             */
            @Override
            public void onDeleteCommonClick(int position) {
                presenter.onDeleteCommon(position);
            }

            /**
             * 常用品牌置：顶
             */
            @Override
            public void onTopCommonClick(int position) {
                presenter.onTopCommon(position);
            }

            /**
             * 常用品牌置：取消顶
             */
            @Override
            public void onTopCancleCommonClick(int position) {
                presenter.onTopCancleCommon(position);
            }
        });
    }

    @Override
    public void showSeriesItem(List<SeriesItemBean.DataBean> seriesItemList) {
        mSeriesItemList.clear();
        mSeriesItemList.addAll(seriesItemList);

        // The adapter and its click listener are created only on the first call; later calls
        // refill the shared list and notify the adapter.
        if (mSeriesItemAdapter == null) {
            mSeriesItemAdapter = new SeriesItemAdapter(mSeriesItemList);
            rvItemSeries.setAdapter(mSeriesItemAdapter);

            mSeriesItemAdapter.setOnItemClickListener(new SeriesItemAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int position) {
                    /**
                     * 增加点击数
                     */
                    presenter.addSeriesClickNum(String.valueOf(mSeriesItemList.get(position).getId()));

                    // closeDrawer works whatever the lock mode, and onDrawerClosed then relocks it
                    // closed.
                    presenter.getIsHaveSeries(mSeriesItemList.get(position).getSeries_name(), String.valueOf(mSeriesItemList.get(position).getId()));
                    // 关闭右侧的抽屉
                    activityMain.closeDrawer(rightNv);
                }
            });

        } else {
            mSeriesItemAdapter.notifyDataSetChanged();
        }

        // The left drawer is closed before the right one opens. onDrawerOpened then unlocks the
        // right drawer so it can be swiped shut.
        if (activityMain.isDrawerOpen(leftNv)) {
            activityMain.closeDrawer(leftNv);
        }
        activityMain.openDrawer(rightNv);
    }

    /**
     * Inflates the left drawer's header and keeps the views that onResume and showUserInfo later
     * refresh. Shop management is shown only to a logged-in user whose isShop() value is 2.
     */
    private void initViewLeft() {
        View headerLayout = leftNv.inflateHeaderView(R.layout.activity_main_left);

        llUserInfo = headerLayout.findViewById(R.id.ll_user_info);
        ivHead = headerLayout.findViewById(R.id.head_img);
        tvLogin = headerLayout.findViewById(R.id.login_bt);
        // 店铺管理
        llShopManage = headerLayout.findViewById(R.id.ll_shop_manage);
        if (SpUtils.getUserID().isEmpty()) {
            // 隐藏店铺管理的显示
            llShopManage.setVisibility(View.GONE);
        } else {
            if (PrfUtils.isShop() == 2) {
                llShopManage.setVisibility(View.VISIBLE);
            } else {
                llShopManage.setVisibility(View.GONE);
            }
        }

        // This control only closes the left drawer.
        headerLayout.findViewById(R.id.personal_left_abt).setOnClickListener(this);

        /**
         * 左侧布局 - 点击
         */
        // 个人信息
        llUserInfo.setOnClickListener(this);
        // 店铺管理
        llShopManage.setOnClickListener(this);
        // 执行标准
        headerLayout.findViewById(R.id.ll_execute_standard).setOnClickListener(this);
        // 电缆市场
        headerLayout.findViewById(R.id.ll_market).setOnClickListener(this);
        // 广告投放
        headerLayout.findViewById(R.id.ll_adv).setOnClickListener(this);
        // 设置
        headerLayout.findViewById(R.id.ll_setting).setOnClickListener(this);
        // 平台客服
        headerLayout.findViewById(R.id.ll_service).setOnClickListener(this);
        // 功能体验反馈
        headerLayout.findViewById(R.id.ll_opinion).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_left_abt:
                activityMain.closeDrawer(leftNv);
                break;
            case R.id.ll_user_info:
                if (SpUtils.getUserID().isEmpty()) {
                    startActivity(new Intent(MainActivity.this, MainLoginActivity.class));
                } else {
                    startActivity(new Intent(this, UserinfoActivity.class));
                }
                break;
            case R.id.ll_shop_manage:
                // 店铺管理
                readyGo(StoreManageActivity.class);
                break;
            case R.id.ll_execute_standard:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                } else {
                    // 执行标准
                    readyGo(ExecutiveStandardActivity.class);
                    // 首页用户点击功能统计
                    /**
                     * 2：标准
                     */
                    mHomeNewPresenter.homeUserClick(2, Integer.parseInt(SpUtils.getUserID()), "");
                }

                break;
            case R.id.ll_market:
                // 电缆市场 - 需要位置权限

                //先进行权限的申请
                AndPermission.with(MainActivity.this).runtime().permission(Permission.Group.LOCATION)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                //  Action是全部权限都申请成功的回调
                                LogUtils.e("-------onAction--------");

                                if (SpUtils.getUserID().isEmpty()) {
                                    readyGo(MainLoginActivity.class);
                                } else {
                                    // 电缆市场
                                    readyGo(CableMarketActivity.class);
                                    // 首页用户点击功能统计
                                    /**
                                     * 4：市场
                                     */
                                    mHomeNewPresenter.homeUserClick(4, Integer.parseInt(SpUtils.getUserID()), "");
                                }

                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                LogUtils.e("-------onDenied--------");
                                showPermission("电缆市场需要用到您的位置权限，立即前往设置打开位置权限");
                            }
                        })
                        .start();


                break;
            case R.id.ll_adv:
                // 广告投放
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                } else {
                    readyGo(AdvertActivity.class);
                    // 首页用户点击功能统计
                    /**
                     * 5：广告投放（站外推广）
                     */
                    mHomeNewPresenter.homeUserClick(5, Integer.parseInt(SpUtils.getUserID()), "");
                }

                break;
            case R.id.ll_setting:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                } else {
                    // 设置
                    readyGo(SettingActivity.class);
                }
                break;
            case R.id.ll_service:
                /**
                 * 平台客服
                 */
                ApiManager.getInstance().consumerHotline()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<FreeEntryBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast("获取客服电话失败");
                            }

                            @Override
                            public void onNext(FreeEntryBean bean) {
                                String airlinePhone = bean.getData();
                                BottomAirlinesPhoneDialog dialog = new BottomAirlinesPhoneDialog();
                                dialog.setData(airlinePhone);

                                // The call-back is attached after show(), so it is in place before
                                // the user can tap inside the dialog.
                                dialog.show(getSupportFragmentManager(), "AirlinesPhone");

                                dialog.setOnClickCallPhone(new BottomAirlinesPhoneDialog.CallBack() {
                                    @Override
                                    public void callPhone(String phone) {
                                    }

                                    @Override
                                    public void callPhoneNoPermission(String phone) {
                                        // A missing call permission routes the user to this app's
                                        // settings page through the shared dialog.
                                        showPermission("拨打电话需要用到您的电话权限，立即前往设置打开电话权限");
                                    }
                                });

                            }
                        });
                break;
            case R.id.ll_opinion:
                // 功能体验反馈
                readyGo(FeedBackActivity.class);
                break;
            case R.id.tv_title:
                // 标题点击
                readyGo(Main2Activity.class);
                break;
            default:
                break;
        }

        switch (v.getId()) {
            /**
             * 留样
             */
            case R.id.ll_hq:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                } else {
                    // The "rawMaterial" extra is "0" for this entry. The click is reported before
                    // the activity starts.
                    Intent intent = new Intent(this, RawMaterialActivity.class);
                    intent.putExtra("rawMaterial", "0");
                    // 首页用户点击功能统计
                    /**
                     * 7：留样（样品管控）
                     */
                    mHomeNewPresenter.homeUserClick(7, Integer.parseInt(SpUtils.getUserID()), "APP");
                    startActivity(intent);
                }
                break;
            /**
             * 规格
             */
            case R.id.ll_gl:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                } else {
                    // 跳转到合规
                    readyGo(MaterialControlActivity.class);
                }
                break;
            /**
             * 左侧弹窗
             */
            case R.id.ll_left:
                // Toggles the left drawer. Any open right drawer is closed first, so only one
                // panel is ever shown.
                if (activityMain.isDrawerOpen(leftNv)) {
                    activityMain.closeDrawer(leftNv);
                } else {
                    if (activityMain.isDrawerOpen(rightNv)) {
                        activityMain.closeDrawer(rightNv);
                    }
                    activityMain.openDrawer(leftNv);
                }
                break;
            /**
             * 搜索
             */
            case R.id.ll_search:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                } else {
                    Intent intent = new Intent(MainActivity.this, SearchTabNewActivity.class);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    //创建一个Ui
    private CustomVersionDialogListener createCustomDialogTwo() {
        // Returns a factory that builds the update dialog from the custom two-button layout. It
        // fills in only the content text and lets a touch outside cancel the dialog.
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            textView.setText(versionBundle.getContent());
            baseDialog.setCanceledOnTouchOutside(true);
            return baseDialog;
        };
    }

    /**
     * Puts the version string in the title slot and the description in the content slot, and
     * stores the download location, in the update library's UI data.
     */
    private UIData crateUIData(String versionCode, String desc, String url) {
        UIData uiData = UIData.create();
        /**
         * 客户端版本描述的标题
         */
        uiData.setTitle(versionCode);
        /**
         * 客户端下载APK的URL
         */
        uiData.setDownloadUrl(url);
        /**
         * 客户端更新版本的描述
         */
        uiData.setContent(desc);
        return uiData;
    }

    /**
     * 是否开启位置权限 + 电话
     */
    private void showPermission(String tips) {
        // Builds one dialog for both the location and the phone prompts; only the tip text
        // differs.
        final AlertDialog dialots = new AlertDialog.Builder(this).create();
        View view = View.inflate(UIUtils.getContext(), R.layout.dialog_base, null);
        TextView tv_cancel = view.findViewById(R.id.tv_dialog_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_dialog_ok);
        TextView tv_text = view.findViewById(R.id.tv_showdialog_text);
        // show() comes before setContentView. AlertDialog installs its own layout when first
        // shown, which would otherwise replace the custom view.
        dialots.show();
        tv_text.setText(tips);
        Window window = dialots.getWindow();
        // A transparent window background lets the custom layout's own shape show without the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);
        // 监听器
        //  取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialots.dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialots.dismiss();
                //立即前往设置
                Intent intent = new Intent().setAction(SETTINGS_ACTION);
                // The package URI points the settings action at this app's details page, where
                // permissions can be switched on.
                Uri uri = Uri.fromParts("package", UIUtils.getContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }

    /**
     * 设置viewpager自动滑动
     */
    private void initViewPager() {
        // 设置viewpager
        mViewPager.setPageMargin(2);

        mViewPager.setOffscreenPageLimit(3);
        ViewPagerScroller scroller = new ViewPagerScroller(this);
        scroller.setScrollDuration(1000);
        scroller.initViewPagerScroll(mViewPager);//设置切换过渡时间为1秒
    }

    @Override
    public void showAdv(List<AdvBean.DataBean> data, int t) {

        if (mTimer != null) {
            // The old timer is stopped before fragmentList is rebuilt, so no tick reads the list
            // while it is being changed.
            mTimer.cancel();
        }
        advSlideSpeed = t;
        fragmentList.clear();

        for (int i = 0; i < data.size(); i++) {
            LogUtils.e("广告 - 位置：" + i + "  店铺名：" + data.get(i).getShop_name());
            AdvFragment advFragment = new AdvFragment(data.get(i));
            fragmentList.add(advFragment);
        }

        // 前后各插入一页
        AdvFragment headupFragment = new AdvFragment(data.get(data.size() - 1));
        AdvFragment tailFragment = new AdvFragment(data.get(0));
        fragmentList.add(0, headupFragment);
        fragmentList.add(tailFragment);

        // Keeping every ad page alive avoids recreating fragments as the pager wraps around.
        mViewPager.setOffscreenPageLimit(fragmentList.size());

        if (viewPageAdapter == null) {
            viewPageAdapter = new ViewMaterialFragmentPagerAdapter(getSupportFragmentManager(), this, fragmentList);
            mViewPager.setAdapter(viewPageAdapter);
        } else {
            // The old adapter clears its fragments from the pager before the new adapter is set,
            // so pages from the previous ad set don't linger.
            viewPageAdapter.clear(mViewPager);
            viewPageAdapter = new ViewMaterialFragmentPagerAdapter(getSupportFragmentManager(), this, fragmentList);
            mViewPager.setAdapter(viewPageAdapter);
        }
        // 设置默认显示位置
        mViewPager.setCurrentItem(1);

        if (mAdvPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mAdvPageChangeListener);
        }
        mViewPager.addOnPageChangeListener(mAdvPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 跳转到对应的位置
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int index = mViewPager.getCurrentItem();
                    if (index == 0) {
                        // 跳转到最后一条
                        mViewPager.setCurrentItem(fragmentList.size() - 2, false);
                    } else if (index == fragmentList.size() - 1) {
                        // 跳转到第一条
                        mViewPager.setCurrentItem(1, false);
                    }

                }
                LogUtils.e("OnPageChange:" + state);
                /**
                 * 解决滑动冲突
                 */
                if (state == 1) {
                    refreshLayout.setEnabled(false);
                } else if (state == 2) {
                    refreshLayout.setEnabled(true);
                }
            }
        });

        // A press or move stops the rotation, and lifting the finger restarts it with a fresh
        // Timer. Returning false lets the pager still handle the touch itself.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.e("viewpager - onTouch:" + event.getAction());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 停止定时器
                        mTimer.cancel();
                        isLoop = false;
                        break;

                    case MotionEvent.ACTION_UP:
                        // 开始轮播
                        mTimer = new Timer();
                        sendToLoop();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // 停止定时器
                        mTimer.cancel();
                        isLoop = false;
                        break;
                }
                return false;
            }
        });
        // A new Timer is needed because the old one was cancelled at the top of showAdv.
        mTimer = new Timer();

        sendToLoop();
    }

    private void sendToLoop() {
        // The first tick comes advSlideSpeed ms after scheduling, then one every advSlideSpeed ms.
        // For example, with 2000 each slide comes 2 s after the last. A tick that finds the pager
        // on a sentinel first has it moved to the real twin on the main thread, then posts the advance.
        isLoop = true;
        mTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // TimerTask.run executes on the timer's own thread, so reading and
                                // moving the pager are posted to the view's thread.
                                mViewPager.post(() -> {
                                    // 滑动到对应的位置
                                    int index = mViewPager.getCurrentItem();
                                    if (index == 0) {
                                        // 跳转到最后一条
                                        mViewPager.setCurrentItem(fragmentList.size() - 2, false);
                                    } else if (index == fragmentList.size() - 1) {
                                        // 跳转到第一条
                                        mViewPager.setCurrentItem(1, false);
                                    }
                                    // isLoop is checked again here and in mHandler, so a touch
                                    // that begins between the tick and its handling still stops
                                    // the advance.
                                    if (isLoop) {
                                        mHandler.sendEmptyMessage(0);
                                    }
                                });
                            }
                        }
                , advSlideSpeed, advSlideSpeed);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("-----onResume------");
        // 显示登陆的信息
        if (!SpUtils.getUserID().isEmpty()) {
            presenter.getUserInfo();
        } else {
            ivHead.setImageResource(R.drawable.no_login);
            tvLogin.setText("登陆");
            // 隐藏店铺管理的显示
            llShopManage.setVisibility(View.GONE);
        }

        // The "IsBackLogin" flag reloads the series list once, so returning from login shows data
        // for the new account.
        if (SharePreferHelper.getBooleanValues("IsBackLogin", false)) {
            SharePreferHelper.setBooleanValues("IsBackLogin", false);
            // 重新获取规格
            presenter.onGetSeries();
        }

        // Runs on every resume, after the login-flag check above.
        presenter.onDealCache();
    }

    @Override
    public void showUserInfo() {

        // Skipping the memory cache while caching on disk lets a changed avatar at the same
        // address show up without reusing a stale image in memory.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.no_login).error(R.drawable.no_login).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // 增加对url的判断，相对地址拼接主地址
        String headimgurl = PrfUtils.getHeadimgurl();
        String img;
        if (headimgurl == null) {
            img = CommonData.mainUrl + headimgurl;
        } else if (headimgurl.startsWith("http")) {
            img = headimgurl;
        } else {
            img = CommonData.mainUrl + headimgurl;
        }
        Glide.with(this).asDrawable().load(img).apply(options).into(ivHead);
        String name = PrfUtils.getNickname();
        tvLogin.setText(name);

        // 店铺管理
        if (PrfUtils.isShop() == 2) {
            llShopManage.setVisibility(View.VISIBLE);
        } else {
            llShopManage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onShowErrorLayout() {
        // 加载失败的界面
        List<String> letter = Arrays.asList(getResources().getStringArray(R.array.slide_bar_value_list));
        sideBarView.setLetterData(letter);

        showEmptyCanClick("加载失败，点击重试", R.mipmap.icon_empty_data, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onGetSeries();
                // 获取广告数据
                presenter.getAdvData();
            }
        });
    }

    @Override
    public void onGetDataSuccess() {
        // Ends the loading state that initPresenter started.
        hideLoading();
    }

    // 接收Event事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeAdvEvent event) {
        if (event.isShow()) {
            LogUtils.e("广告 - 弹框弹出");
            if (mTimer != null) {
                mTimer.cancel();
            }
        } else {
            LogUtils.e("广告 - 弹框消失");
            mTimer = new Timer();
            sendToLoop();
        }
    }

    /**
     * 新版本更新提示
     */
    @Override
    public void showNewVersion(VersionBean.DataBean data) {
        UploadDialogFragment uploadDialogFragment = new UploadDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("VersionTitle", data.getTitle());
        bundle.putString("VersionDesc", data.getVersion_desc());
        bundle.putString("DownloadUrl", data.getUrl());
        uploadDialogFragment.setArguments(bundle);
        uploadDialogFragment.show(getSupportFragmentManager(), "UploadDialogFragment");
        uploadDialogFragment.setOnUploadClickListener(new UploadDialogFragment.OnUploadClickListener() {
            @Override
            public void onUploadClick(String uploadUrl) {
                // 检测读写权限

                XXPermissions.with(MainActivity.this)
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The download popup opens only when every requested permission is
                                // granted; a partial grant leaves the update dialog open.
                                if (all) {
                                    // 所有请求权限都授予
                                    // 关闭弹框
                                    uploadDialogFragment.dismiss();
                                    UploadPopWin uploadPopWin = new UploadPopWin(MainActivity.this, uploadUrl);
                                    uploadPopWin.showAtLocation(activityMain, Gravity.CENTER, 0, 0);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                for (int i = 0; i < permissions.size(); i++) {
                                    LogUtils.e("拒绝权限：" + permissions.get(i));
                                }
                                if (never) {
                                    LogUtils.e("拒绝权限：never true ");
                                } else {
                                    LogUtils.e("拒绝权限：never false ");
                                }
                                // After a permanent denial the permission can only be granted in
                                // system settings, so that page is opened; a one-time denial just
                                // shows a toast.
                                if (never) {
                                    ToastUtil.showToast("被永久拒绝授权，请手动授予存储权限");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(MainActivity.this, permissions);
                                } else {
                                    ToastUtil.showToast("获取存储权限失败");
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        // Supplies the layout that the base class inflates; the view fields above are bound from
        // it.
        return R.layout.activity_main_new;
    }
}
