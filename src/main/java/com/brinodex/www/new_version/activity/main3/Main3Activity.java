/*
 * Hosts the home screen. It pairs a tab strip with a pager that holds one MainNewFragment, and it
 * has two drawers: a left one of account and service shortcuts and a right one that lists series
 * in a RecyclerView. Main3Presenter does the data work: the activity asks it for the app version,
 * the red-packet state and the user info, and it answers through the IMain3 callbacks such as
 * showNewVersion, showRightRv, showUserInfo and onIsHaveHomeRed. mCurrentPager is the state that
 * the pager, the series drawer and the presenter share. Most shortcuts check SpUtils.getUserID()
 * and pass MainLoginActivity to readyGo when the ID is empty.
 */
package com.brinodex.www.new_version.activity.main3;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.brinodex.www.R;
import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.CommonData;
import com.brinodex.www.bean.personal.FreeEntryBean;
import com.brinodex.www.dialog.BottomAirlinesPhoneDialog;
import com.brinodex.www.new_version.activity.main_new.Main2Activity;
import com.brinodex.www.new_version.activity.search_xl.SearchXlActivity;
import com.brinodex.www.new_version.adapter.ViewPageAdapter;
import com.brinodex.www.new_version.base.BaseActivity;
import com.brinodex.www.new_version.bean.VersionBean;
import com.brinodex.www.new_version.dialog_frag.UploadDialogFragment;
import com.brinodex.www.new_version.dialog_frag.get_red.GetRedDialogFragment;
import com.brinodex.www.new_version.event.LoginHomeEvent;
import com.brinodex.www.new_version.fragment.main_new.GetGeneralClassBean;
import com.brinodex.www.new_version.fragment.main_new.MainNewFragment;
import com.brinodex.www.new_version.pop.UploadPopWin;
import com.brinodex.www.new_version.view.NoScrollViewPager;
import com.brinodex.www.presenter.main.HomeNewPresenter;
import com.brinodex.www.ui.details.DetailsActivity;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.ui.main.AdvertActivity;
import com.brinodex.www.ui.main.CableMarketActivity;
import com.brinodex.www.ui.main.EntryActivity;
import com.brinodex.www.ui.main.ExecutiveStandardActivity;
import com.brinodex.www.ui.me.FeedBackActivity;
import com.brinodex.www.ui.me.UserinfoActivity;
import com.brinodex.www.ui.setting.SettingActivity;
import com.brinodex.www.ui.store.StoreManageActivity;
import com.brinodex.www.utils.PrfUtils;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.view.CircleImageView;
import com.brinodex.www.view.main.BaseView;
import com.ym.ymbasic.netstatus.NetUtils;
import com.ym.ymbasic.util.LogUtils;
import com.ym.ymbasic.util.SharePreferHelper;
import com.ym.ymbasic.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.xcd.com.mylibrary.utils.ToastUtil;

/**
 * One onClick handles every view registered in initView and initViewLeft, and the drawer listener
 * keeps at most one drawer open at a time.
 */
public class Main3Activity extends BaseActivity implements IMain3, View.OnClickListener, BaseView {

    @BindView(R.id.tabLayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.all_series_rv)
    RecyclerView allSeriesRv;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.rl_red)
    RelativeLayout rlRed;
    @BindView(R.id.qiv_red_logo)
    com.qmuiteam.qmui.widget.QMUIRadiusImageView qivRedLogo;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.activity_main)
    androidx.drawerlayout.widget.DrawerLayout activityMain;
    @BindView(R.id.left_nv)
    NavigationView leftNv;
    @BindView(R.id.right_nv)
    LinearLayout rightNv;
    /**
     * 当前页
     */
    private int mCurrentPager = 0;
    /**
     * Holds only the home MainNewFragment. showRightRv casts index 0 to that type, so that slot
     * must keep a MainNewFragment.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * Main3Presenter gets this activity as its view; onClick reads its user-error flag and its
     * current red-packet bean.
     */
    private Main3Presenter presenter;
    private CircleImageView ivHead;
    private TextView tvLogin;
    private LinearLayout llUserInfo, llShopManage;
    private ViewPageAdapter viewPageAdapter;
    /**
     * Used here only to report shortcut taps, through homeUserClick with codes 2, 4 and 5 and the
     * numeric user ID.
     */
    private HomeNewPresenter mHomeNewPresenter;
    /**
     * The platform action for an app's details page in Settings; showPermission pairs it with a
     * package URI built from this app's package name.
     */
    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";
    /**
     * Set to true when the user taps the retry layout, and never reset in this class; after that,
     * each network reconnect shows the loading state.
     */
    boolean isShowError = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main3;
    }


    /**
     * Both presenters take this activity as their view, so their callbacks land on the IMain3 and
     * BaseView methods below.
     */
    @Override
    public void initPresenter() {
        presenter = new Main3Presenter(this);
        mHomeNewPresenter = new HomeNewPresenter(this);
    }

    @Override
    public void initView() {
        // A RecyclerView lays out no items without a layout manager, so this must be in place
        // before showRightRv attaches the adapter.
        allSeriesRv.setLayoutManager(new LinearLayoutManager(this));
        // Must run before onResume, because onResume writes to ivHead, tvLogin and llShopManage,
        // which only initViewLeft assigns.
        initViewLeft();
        llLeft.setOnClickListener(this);
        llRight.setOnClickListener(this);

        llSearch.setOnClickListener(this);
        rlAll.setOnClickListener(this);
        rlRed.setOnClickListener(this);

        // The selected tab gets a freshly inflated 18-size TextView as its custom view.
        // Unselecting clears it so the tab falls back to its default title view.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab tap drives the pager. The pager listener below selects the tab again, but
                // selecting an already selected tab only fires onTabReselected, so the two
                // listeners do not loop.
                mViewPager.setCurrentItem(tab.getPosition());
                TextView tv = (TextView) LayoutInflater.from(Main3Activity.this).inflate(R.layout.tab_item_text, null);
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
        // Keeps the tab strip in step when the page changes by swiping, and records the new index.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt returns null for an index with no tab, so the tab count must match the
                // page count; showHomeTab adds one of each.
                mTablayout.getTabAt(position).select();
                mCurrentPager = position;
                LogUtils.e("viewpager切换：" + mCurrentPager);

                // Every page change is reported to the presenter with the new index, for example 0
                // for the home page.
                presenter.addTabClickNum(mCurrentPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The right drawer is unlocked while open and locked closed once it closes, so an edge
        // swipe cannot open it; only rl_all or onOpenRight call openDrawer on it.
        activityMain.setDrawerListener(new androidx.drawerlayout.widget.DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                LogUtils.e("-----onDrawerSlide----:" + slideOffset);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Unlocking here lets the user swipe the open right drawer shut, and
                // onDrawerClosed locks it again.
                if (drawerView.equals(rightNv)) {
                    activityMain.setDrawerLockMode(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
                }
                // Opening either drawer closes the other one if it is open, so the two never show
                // together.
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
            public void onDrawerClosed(@NonNull View drawerView) {
                if (drawerView.equals(rightNv)) {
                    activityMain.setDrawerLockMode(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Builds the home tab first, then sends users with an empty stored ID to login, and still runs
     * the version check in both cases.
     */
    @Override
    public void initData() {
        showHomeTab();
        if (SpUtils.getUserID().isEmpty()) {
            readyGo(MainLoginActivity.class);
        }
        getVersion();
    }

    /**
     * Reads versionName from this app's own PackageInfo. If the package lookup throws
     * NameNotFoundException, the presenter is given "2.0" instead, so it always receives a
     * non-empty version string.
     */
    private void getVersion() {
        String mCurVersion = "";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            mCurVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            mCurVersion = "2.0";
        }
        presenter.getVersion(mCurVersion);
    }

    /**
     * Passes the title, description and download URL under the keys VersionTitle, VersionDesc and
     * DownloadUrl. The listener is attached after show, because the dialog only calls it later,
     * when the user taps upload.
     */
    @Override
    public void showNewVersion(VersionBean.DataBean bean) {
        UploadDialogFragment fragment = new UploadDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("VersionTitle", bean.getTitle());
        bundle.putString("VersionDesc", bean.getVersion_desc());
        bundle.putString("DownloadUrl", bean.getUrl());

        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "UploadDialogFragment");
        fragment.setOnUploadClickListener(new UploadDialogFragment.OnUploadClickListener() {
            @Override
            public void onUploadClick(String uploadUrl) {

                // Before the download starts, MANAGE_EXTERNAL_STORAGE is requested through
                // XXPermissions, with the URL taken from the dialog's callback.
                XXPermissions.with(Main3Activity.this)
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> list, boolean b) {
                                // The flag is XXPermissions' all-granted value. On a partial grant
                                // nothing happens and the update dialog stays open. On a full
                                // grant the dialog closes and UploadPopWin is shown centred over
                                // the drawer root.
                                if (b) {
                                    fragment.dismiss();

                                    UploadPopWin uploadPopWin = new UploadPopWin(Main3Activity.this, uploadUrl);
                                    uploadPopWin.showAtLocation(activityMain, Gravity.CENTER, 0, 0);
                                }
                            }

                            // Logs each denied permission and whether it was denied permanently. A
                            // permanent denial shows a toast and opens XXPermissions' permission
                            // settings page for the denied list; any other denial only shows a
                            // toast.
                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {

                                for (int i = 0; i < permissions.size(); i++) {
                                    LogUtils.e("拒绝权限：" + permissions.get(i));
                                }
                                if (doNotAskAgain) {
                                    LogUtils.e("拒绝权限：never true ");
                                } else {
                                    LogUtils.e("拒绝权限：never false ");
                                }

                                if (doNotAskAgain) {
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    ToastUtil.showToast("被永久拒绝授权，请手动授予存储权限");
                                    XXPermissions.startPermissionActivity(Main3Activity.this, permissions);
                                } else {
                                    ToastUtil.showToast("获取存储权限失败");
                                }
                            }
                        });
            }
        });
    }

    @Override
    public View getTitleView() {
        return llTitle;
    }

    @Override
    protected View getLoadingTargetView() {
        return llContainer;
    }

    /**
     * Connecting only shows the loading state after a retry tap has set isShowError. Nothing is
     * reloaded here, and a disconnect does nothing.
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        if (isShowError) {
            showLoading("加载中...");
        }
    }

    @Override
    protected void onNetworkDisConnected() {

    }


    /**
     * Inflates the drawer header and stores the views that showUserInfo and onResume update later.
     * The shop-management row is visible only when a user ID is stored and PrfUtils.isShop()
     * returns 2; any other value hides it.
     */
    private void initViewLeft() {
        View headerView = leftNv.inflateHeaderView(R.layout.activity_main_left);
        llUserInfo = headerView.findViewById(R.id.ll_user_info);
        ivHead = headerView.findViewById(R.id.head_img);
        tvLogin = headerView.findViewById(R.id.login_bt);
        llShopManage = headerView.findViewById(R.id.ll_shop_manage);
        if (SpUtils.getUserID().isEmpty()) {
            llShopManage.setVisibility(View.GONE);
        } else {
            if (PrfUtils.isShop() == 2) {
                llShopManage.setVisibility(View.VISIBLE);
            } else {
                llShopManage.setVisibility(View.GONE);

            }
        }
        // All nine header rows route to this activity's onClick.
        headerView.findViewById(R.id.personal_left_abt).setOnClickListener(this);
        headerView.findViewById(R.id.ll_user_info).setOnClickListener(this);
        headerView.findViewById(R.id.ll_shop_manage).setOnClickListener(this);
        headerView.findViewById(R.id.ll_execute_standard).setOnClickListener(this);
        headerView.findViewById(R.id.ll_market).setOnClickListener(this);
        headerView.findViewById(R.id.ll_adv).setOnClickListener(this);
        headerView.findViewById(R.id.ll_setting).setOnClickListener(this);
        headerView.findViewById(R.id.ll_service).setOnClickListener(this);
        headerView.findViewById(R.id.ll_opinion).setOnClickListener(this);
    }

    /**
     * Two switches run in sequence over the same ID. The first handles the left-drawer rows and
     * the second handles the toolbar and drawer buttons; both use distinct resource IDs, so one
     * tap matches at most one case.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_left_abt:
                activityMain.closeDrawer(leftNv);
                break;
            case R.id.ll_adv:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                } else {
                    readyGo(AdvertActivity.class);
                    // homeUserClick takes the stored user ID parsed with Integer.parseInt, so this
                    // branch needs the ID to be a decimal int string.
                    mHomeNewPresenter.homeUserClick(5, Integer.parseInt(SpUtils.getUserID()), "");
                }
                break;
            case R.id.ll_execute_standard:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);

                } else {
                    readyGo(ExecutiveStandardActivity.class);
                    mHomeNewPresenter.homeUserClick(2, Integer.parseInt(SpUtils.getUserID()), "");
                }
                break;
            case R.id.ll_market:
                // The location group is requested before anything else. The login check runs only
                // inside the grant callback, so a logged-out user is asked for location and then
                // sent to login. A denial opens the settings prompt instead.
                AndPermission.with(this)
                        .runtime()
                        .permission(Permission.Group.LOCATION)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                LogUtils.e("-------onAction--------");
                                if (SpUtils.getUserID().isEmpty()) {
                                    readyGo(MainLoginActivity.class);
                                } else {
                                    readyGo(CableMarketActivity.class);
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
            // No login check here; this row is shown only to logged-in shop users by initViewLeft,
            // showUserInfo and onResume.
            case R.id.ll_shop_manage:
                readyGo(StoreManageActivity.class);
                break;
            case R.id.ll_user_info:
                if (SpUtils.getUserID().isEmpty()) {
                    startActivity(new Intent(Main3Activity.this, MainLoginActivity.class));

                } else {
                    startActivity(new Intent(Main3Activity.this, UserinfoActivity.class));
                }
                break;
            case R.id.ll_setting:
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                } else {
                    readyGo(SettingActivity.class);
                }
                break;
            case R.id.ll_service:
                // The hotline is fetched again on every tap; a failed request shows a toast.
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
                                // The hotline text goes straight into the bottom dialog. Only the
                                // no-permission callback reacts, opening the settings prompt,
                                // while the plain callPhone callback is empty here.
                                String data = bean.getData();
                                BottomAirlinesPhoneDialog dialog = new BottomAirlinesPhoneDialog();
                                dialog.setData(data);
                                dialog.show(getSupportFragmentManager(), "AirlinesPhone");
                                dialog.setOnClickCallPhone(new BottomAirlinesPhoneDialog.CallBack() {
                                    @Override
                                    public void callPhone(String phone) {

                                    }

                                    @Override
                                    public void callPhoneNoPermission(String phone) {
                                        showPermission("拨打电话需要用到您的电话权限，立即前往设置打开电话权限");
                                    }
                                });
                            }
                        });
                break;
            case R.id.tv_title:
                readyGo(Main2Activity.class);
                break;
            case R.id.ll_opinion:
                readyGo(FeedBackActivity.class);
                break;
            default:
                break;
        }
        switch (view.getId()) {
            // The right drawer is closed first, then the left drawer toggles: open goes to closed,
            // closed goes to open.
            case R.id.ll_left:
                if (activityMain.isDrawerOpen(rightNv)) {
                    activityMain.closeDrawer(rightNv);
                }
                if (activityMain.isDrawerOpen(leftNv)) {
                    activityMain.closeDrawer(leftNv);
                } else {
                    activityMain.openDrawer(leftNv);
                }
                break;
            case R.id.ll_right:
                // When the presenter flags the account as restricted, a toast appears and the
                // method returns before the login check or any navigation.
                if (presenter.getIsUserError()) {
                    ToastUtil.showToast("该账号已被限制");
                    return;
                }
                if (SpUtils.getUserID().isEmpty()) {

                    readyGo(MainLoginActivity.class);

                } else {
                    readyGo(EntryActivity.class);
                }
                break;
            // Toggles the right drawer. Before opening, the series list scrolls to mCurrentPager
            // and the presenter receives that index, so on page 0 both use position 0.
            case R.id.rl_all:
                if (activityMain.isDrawerOpen(leftNv)) {
                    activityMain.closeDrawer(leftNv);
                }
                if (activityMain.isDrawerOpen(rightNv)) {
                    activityMain.closeDrawer(rightNv);
                } else {
                    allSeriesRv.scrollToPosition(mCurrentPager);
                    presenter.setSeriesCurrentPager(mCurrentPager);
                    activityMain.openDrawer(rightNv);
                }

                break;

            // rl_red is visible only after onIsHaveHomeRed(true), so a tap here expects the
            // presenter to hold a red-packet bean.
            case R.id.rl_red:

                onShowRed();
                break;
            case R.id.ll_search:
                if (presenter.getIsUserError()) {
                    ToastUtil.showToast("该账号已被限制");
                    return;
                }
                if (SpUtils.getUserID().isEmpty()) {

                    readyGo(MainLoginActivity.class);

                } else {
                    // isGoSeries is passed as false to SearchXlActivity.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isGoSeries", false);
                    readyGo(SearchXlActivity.class,bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Takes the presenter's red-packet bean at tap time and passes it to the dialog as a
     * Serializable. The same captured bean then supplies the price and shop ID for
     * DetailsActivity, even if the presenter's bean changes later.
     */
    private void onShowRed() {

        IndexRedBean.DataBean mHomeRedBean = presenter.getHomeRedBean();
        Bundle bundle = new Bundle();
        bundle.putSerializable("RedBean", mHomeRedBean);
        GetRedDialogFragment fragment = new GetRedDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "GetRed");
        fragment.setOnGetRedListener(new GetRedDialogFragment.OnGetRedListener() {
            @Override
            public void onGetRedResult() {

                // After the dialog reports a result, a logged-out user goes to login. Otherwise
                // DetailsActivity opens with GetRedSuccess true, the red price, an empty
                // SHOPEPHONE and the bean's shop ID.
                if (SpUtils.getUserID().isEmpty()) {
                    //去登录界面
                    Intent intent = new Intent(Main3Activity.this, MainLoginActivity.class);
                    startActivity(intent);
                } else {
                    //去详情页面
                    Intent intent = new Intent(Main3Activity.this, DetailsActivity.class);
                    intent.putExtra("GetRedSuccess", true);
                    intent.putExtra("RedPrice", mHomeRedBean.getPrice());
                    intent.putExtra("SHOPEPHONE", "");
                    intent.putExtra("SHOPEID", mHomeRedBean.getShop_id());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds a two-button dialog from dialog_base with the given message. The dialog is shown
     * before getWindow and setContentView, so the custom view replaces the window's content, and a
     * transparent background removes the default frame.
     */
    private void showPermission(String text) {
        AlertDialog dialots = new AlertDialog.Builder(this).create();
        View view = View.inflate(UIUtils.getContext(), R.layout.dialog_base, null);
        TextView bt1 = view.findViewById(R.id.tv_dialog_cancel);
        TextView bt2 = view.findViewById(R.id.tv_dialog_ok);
        TextView tvTitle = view.findViewById(R.id.tv_showdialog_text);
        dialots.show();
        tvTitle.setText(text);
        Window window = dialots.getWindow();

        window.setBackgroundDrawableResource(android.R.color.transparent);//把旧的背景色去掉
        //设置内容
        window.setContentView(view);

        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialots.dismiss();
            }
        });
        // OK closes the dialog and opens this package's app details page in Settings, where the
        // user can grant the permission by hand.
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialots.dismiss();
                //引导用户到设置中去进行设置
                Intent intent = new Intent();
                intent.setAction(SETTINGS_ACTION);
                intent.setData(Uri.fromParts("package", UIUtils.getContext().getPackageName(), null));
                startActivity(intent);
            }
        });
    }

    /**
     * Creates one empty-titled tab and one MainNewFragment, so tabs and pages both count one. It
     * starts at mCurrentPager, which is 0 on first run, and then clears BaseActivity's loading
     * state.
     */
    public void showHomeTab() {
        fragmentList = new ArrayList<>();
        //首页
        mTablayout.addTab(mTablayout.newTab().setText(""));
        MainNewFragment mainFragment = new MainNewFragment();
        fragmentList.add(mainFragment);
        viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(viewPageAdapter);
        mViewPager.setCurrentItem(mCurrentPager);
        hideLoading();
    }

    /**
     * Tapping a series closes the right drawer if it is open and passes the position to the home
     * fragment's onClassChangeClick. The cast works because fragmentList only ever holds that
     * fragment.
     */
    @Override
    public void showRightRv(AllTabAdapter allTabAdapter) {
        allSeriesRv.setAdapter(allTabAdapter);

        allTabAdapter.setOnItemClickListener(new AllTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (activityMain.isDrawerOpen(rightNv)) {
                    activityMain.closeDrawer(rightNv);
                }
                ((MainNewFragment) fragmentList.get(0)).onClassChangeClick(position);
            }
        });
    }

    @Override
    public void showUserInfo() {
        // Shows no_login while the head image loads and if it fails. Each load skips Glide's
        // memory cache, and the disk cache stores both the original and the transformed image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.no_login)
                .error(R.drawable.no_login)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        String str = PrfUtils.getHeadimgurl();
        if (str == null || str.isEmpty() || !str.startsWith("http")) {
            str = CommonData.mainUrl + str;
        }
        Glide.with(this).asDrawable()
                .load(str)
                .apply(options)
                .into(ivHead);

        String nickName = PrfUtils.getNickname();
        tvLogin.setText(nickName);
        // Uses the same shop rule as initViewLeft: the shop-management row shows only for the
        // value 2.
        if (PrfUtils.isShop() == 2) {
            llShopManage.setVisibility(View.VISIBLE);
        } else {
            llShopManage.setVisibility(View.GONE);
        }
    }

    /**
     * Each resume asks the presenter for red-packet state. A logged-in user also gets a user-info
     * request, while a logged-out user has the header reset to the default image, the login text
     * and a hidden shop row.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("-----onResume------");
        presenter.getHomeRed();

        if (!SpUtils.getUserID().isEmpty()) {
            presenter.getUserInfo();

        } else {
            ivHead.setImageResource(R.drawable.no_login);
            tvLogin.setText("登陆");
            llShopManage.setVisibility(View.GONE);

        }
        // The IsBackLogin flag is read once. It posts a LoginHomeEvent(true) on the default
        // EventBus and is cleared right away, so the event fires once for each time the flag is
        // set.
        if (SharePreferHelper.getBooleanValues("IsBackLogin", false)) {
            LogUtils.e("登陆返回");
            EventBus.getDefault().post(new LoginHomeEvent(true));
            SharePreferHelper.setBooleanValues("IsBackLogin", false);
        }
    }

    /**
     * Does nothing until the isAgreeAgreement preference is true; after that it requests the
     * location group. A grant does nothing more here and a denial is only logged.
     */
    private void getPermission() {
        if (!SharePreferHelper.getBooleanValues("isAgreeAgreement", false)) {
            return;
        }
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {

                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtils.e("-------onDenied--------");
                    }
                })
                .start();
    }


    @Override
    public void onUserError() {
        showEmpty("该账号已被限制", R.mipmap.error);
    }

    @Override
    public void hideUserError() {
        hideLoading();
    }

    /**
     * The retry layout's tap does not reload directly. It only sets isShowError, so the loading
     * state appears on the next network-connected callback.
     */
    @Override
    public void onShowErrorLayout() {
        showEmptyCanClick("加载失败，点击重试", R.mipmap.icon_empty_data, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowError = true;
            }
        });
    }

    /**
     * Works like the rl_all toggle, but the scroll position and the index sent to the presenter
     * come from the caller instead of mCurrentPager.
     */
    public void onOpenRight(List<GetGeneralClassBean.DataBean> dataList, int position) {
        if (activityMain.isDrawerOpen(leftNv)) {
            activityMain.closeDrawer(leftNv);
        }
        if (activityMain.isDrawerOpen(rightNv)) {
            activityMain.closeDrawer(rightNv);
        } else {
            allSeriesRv.scrollToPosition(position);
            presenter.setSeriesCurrentPager(position);
            activityMain.openDrawer(rightNv);
        }
    }

    /**
     * Passes the series list to the presenter, which can then answer through showRightRv with an
     * adapter for the right drawer.
     */
    public void onShowRight(List<GetGeneralClassBean.DataBean> dataList) {
        presenter.onShowGeneralClass(dataList);
    }

    /**
     * Red-packet visibility follows isHaveRed. The logo is loaded only when a bean is present, so
     * a visible entry with a null bean keeps its earlier image.
     */
    @Override
    public void onIsHaveHomeRed(boolean isHaveRed, IndexRedBean.DataBean bean) {
        if (isHaveRed) {
            rlRed.setVisibility(View.VISIBLE);
            if (null != bean) {
                Glide.with(this).load(bean.getLogo()).into(qivRedLogo);
            }
        } else {
            rlRed.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String text) {

    }

}
