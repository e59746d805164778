/*
 * Hosts the home screen: a two-page ViewPager holding series and factory fragments, switched by
 * title tabs or swipes, plus a left NavigationView drawer whose header links to account, shop,
 * market, standards, advertising, settings, hotline and feedback screens. Main2Activity implements
 * IMain2 so Main2Presenter can push results back. onResume asks the presenter for user info, which
 * ends in showUserInfo repainting the drawer header. initData asks for the latest version, which
 * may end in showNewVersion opening the update dialog. Most drawer actions first check
 * SpUtils.getUserID() and send users with an empty ID to MainLoginActivity, and every tab and
 * drawer click goes through one onClick.
 */
package com.brinodex.www.new_version.activity.main_new;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.navigation.NavigationView;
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
import com.brinodex.www.new_version.adapter.ViewPageAdapter;
import com.brinodex.www.new_version.base.BaseActivity;
import com.brinodex.www.new_version.bean.VersionBean;
import com.brinodex.www.new_version.dialog_frag.UploadDialogFragment;
import com.brinodex.www.new_version.fragment.home.factory.FactoryFragment;
import com.brinodex.www.new_version.fragment.home.series.SeriesFragment;
import com.brinodex.www.new_version.pop.UploadPopWin;
import com.brinodex.www.presenter.main.HomeNewPresenter;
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
import com.ym.ymbasic.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.xcd.com.mylibrary.utils.ToastUtil;

public class Main2Activity extends BaseActivity implements View.OnClickListener,BaseView, IMain2{
    /**
     * Settings intent action; combined with a package: URI in showPermission, it opens this app's
     * details page in system settings.
     */
    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";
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
    private HomeNewPresenter mHomeNewPresenter;
    private ViewPageAdapter viewPageAdapter;
    /**
     * Page list in fixed order: index 0 is SeriesFragment and index 1 is FactoryFragment, matching
     * the cases in setPagerChange and onClick.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * Selected page index, written by both the swipe path and the tab-click path so tab styling
     * and pager stay in step; only 0 and 1 are ever assigned.
     */
    private int mCurrentPosition = 0;
    //左起视图
    @BindView(R.id.left_nv)
    NavigationView leftNv;
    @BindView(R.id.activity_main)
    DrawerLayout activityMain;
    /**
     * These header views are looked up in initViewLeft instead of being bound, because they live
     * in the header inflated at runtime, not in the activity layout; onResume and showUserInfo
     * assume they are already set.
     */
    private CircleImageView ivHead;
    private LinearLayout llUserInfo;
    private TextView tvLogin;
    private LinearLayout llShopManage;
    //    检测更新
    private DownloadBuilder builder;
    /**
     * Handles the user-info and version requests; mHomeNewPresenter is only used to report drawer
     * clicks.
     */
    private Main2Presenter presenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main2;
    }

    @Override
    public void initPresenter() {
        // Both presenters take this activity as their view; presenter must exist before onResume
        // calls getUserInfo.
        mHomeNewPresenter=new HomeNewPresenter(this);
        presenter = new Main2Presenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void initView() {
        tvSeries.setOnClickListener(this);
        tvFactory.setOnClickListener(this);
        llLeft.setOnClickListener(this);
        llRight.setOnClickListener(this);
        // Must run before onResume, which writes to the header views assigned here.
        initViewLeft();
    }

    @Override
    public void initData() {
        initViewPager();
        //    申请权限
        AndPermission.with(this).runtime().permission(Permission.Group.LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
//                        授予权限

                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
//                          拒绝权限
                LogUtils.e("-------onDenied--------");

            }
        }).start();
        // An empty stored user ID means not logged in; the user is sent to MainLoginActivity, but
        // the version check below still runs.
        if (SpUtils.getUserID().isEmpty()) {
            readyGo(MainLoginActivity.class);
        }
        getVersion();
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public View getTitleView() {
        return null;
    }

    /** 选择型号，选择工厂点击事件切换 */
    private void initViewPager() {
        fragmentList = new ArrayList<>();
        SeriesFragment seriesFragment = new SeriesFragment();
        FactoryFragment factoryFragment = new FactoryFragment();
        fragmentList.add(seriesFragment);
        fragmentList.add(factoryFragment);
        // The adapter is built on the activity's own fragment manager and serves the two fragments
        // in list order.
        viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(viewPageAdapter);
        // Starts on mCurrentPosition, which is 0 (series) on first launch.
        mViewPager.setCurrentItem(mCurrentPosition);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates the shared index and restyles the tabs, so the title bar follows
                // the pager as well as the other way round.
                mCurrentPosition = position;

                setPagerChange(mCurrentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With only two pages, a limit of one keeps the hidden fragment alive, so switching tabs
        // does not recreate either page.
        mViewPager.setOffscreenPageLimit(1);
    }
    /**
     * Gives the selected tab home_title_item_bg and bold text and the other tab home_title_bg and
     * normal text; for example, position 1 makes tvFactory bold and tvSeries normal. Any other
     * position leaves the styling unchanged.
     */
    private void setPagerChange(int currentPosition) {
        switch (currentPosition) {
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
        }
    }

    @Override
    public void onClick(View v) {
        // Two switches run in turn: the first covers title-bar ids and the second covers
        // drawer-header ids; since view ids differ, a click matches at most one case across both.
        switch (v.getId()) {
            case R.id.ll_left:
                // The left title button toggles the drawer, so a second tap closes it.
                if (activityMain.isDrawerOpen(leftNv)) {
                    activityMain.closeDrawer(leftNv);
                }else {
                    activityMain.openDrawer(leftNv);
                }
                break;
            case R.id.ll_right:
                // The right title button opens EntryActivity only for a logged-in user, otherwise
                // the login screen.
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                } else {
                    readyGo(EntryActivity.class);
                }
                break;
            case R.id.tv_series:
                mCurrentPosition = 0;
                // setCurrentItem fires onPageSelected when the page actually changes, which
                // repeats the same styling; the explicit call here also covers tapping the tab
                // that is already selected.
                mViewPager.setCurrentItem(0);
                setPagerChange(mCurrentPosition);
                break;
            case R.id.tv_factory:
                mCurrentPosition = 1;
                mViewPager.setCurrentItem(1);
                setPagerChange(mCurrentPosition);
                break;
        }
        switch (v.getId()) {
            case R.id.personal_left_abt:
                // Close button in the drawer header.
                activityMain.closeDrawer(leftNv);
                break;
            case R.id.ll_user_info:
                if(SpUtils.getUserID().isEmpty()){
                    startActivity(new Intent(Main2Activity.this, MainLoginActivity.class));
                }else {
                    startActivity(new Intent(Main2Activity.this, UserinfoActivity.class));
                }
                break;
            case R.id.tv_title:
                readyGo(Main2Activity.class);
                break;

            // No login check here; the entry is only visible when logged in and PrfUtils.isShop()
            // returns 2, as set in initViewLeft, onResume and showUserInfo.
            case R.id.ll_shop_manage:
//                商城管理(需要商铺权限)
                readyGo(StoreManageActivity.class);
                break;
            case R.id.ll_adv:
//                广告推广
                if(SpUtils.getUserID().isEmpty()){
                    readyGo(MainLoginActivity.class);
                }else {
                    readyGo(AdvertActivity.class);
                    // Integer.parseInt needs the stored ID to be all digits, or it throws
                    // NumberFormatException; navigation starts before the click is reported with
                    // code 5.
                    mHomeNewPresenter.homeUserClick(5, Integer.parseInt(SpUtils.getUserID()),"");
                }
                break;
            case R.id.ll_market:
//                电缆市场
                //    申请权限
                AndPermission.with(this).runtime().permission(Permission.Group.LOCATION)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
//                        授予权限
                                LogUtils.e("-------onAction--------");
                                if (SpUtils.getUserID().isEmpty()) {
                                    readyGo(MainLoginActivity.class);
                                } else {
                                    readyGo(CableMarketActivity.class);
                                    mHomeNewPresenter.homeUserClick(4,Integer.parseInt(SpUtils.getUserID()),"");
                                }
                            }
                        }).onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
//                          拒绝权限
                        LogUtils.e("-------onDenied--------");
                        // A refusal offers the settings shortcut instead of opening the market.
                        showPermission("电缆市场需要用到您的位置权限，立即前往设置打开位置权限");

                    }
                }).start();
                break;
            case R.id.ll_execute_standard:
//                执行标准
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                }else {
                    readyGo(ExecutiveStandardActivity.class);
                    mHomeNewPresenter.homeUserClick(2,Integer.parseInt(SpUtils.getUserID()),"");
                }
                break;
            case R.id.ll_opinion:
//                意见反馈
                readyGo(FeedBackActivity.class);
                break;
            case R.id.ll_setting:
//                设置(需要权限)
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                }else {
                    readyGo(SettingActivity.class);
                }
                break;
            case R.id.ll_service:
//                客服热线
                ApiManager.getInstance().consumerHotline().subscribeOn(Schedulers.io())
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
                                String data = bean.getData();
                                // The dialog is given the number returned in the bean's data
                                // field; a failed request only shows a toast.
                                BottomAirlinesPhoneDialog airlinesPhoneDialog = new BottomAirlinesPhoneDialog();
                                airlinesPhoneDialog.setData(data);
                                airlinesPhoneDialog.show(getSupportFragmentManager(), "AirlinesPhone");
//                拨打电话
                                airlinesPhoneDialog.setOnClickCallPhone(new BottomAirlinesPhoneDialog.CallBack() {
                                    @Override
                                    public void callPhone(String phone) {
                                    }

                                    @Override
                                    public void callPhoneNoPermission(String phone) {
                                        // Reached when the dialog cannot place the call for lack
                                        // of phone permission; it offers the settings shortcut.
                                        showPermission("拨打电话需要用到您的电话权限，立即前往设置打开电话权限");
                                    }
                                });
                            }
                        });
                break;
        }
    }

    private void initViewLeft() {
        // The header is inflated into the NavigationView at runtime, so its child views are found
        // through headerView, not through the activity layout.
        View headerView = leftNv.inflateHeaderView(R.layout.activity_main_left);
        llUserInfo = headerView.findViewById(R.id.ll_user_info);
        ivHead = headerView.findViewById(R.id.head_img);
        tvLogin = headerView.findViewById(R.id.login_bt);
        llShopManage = headerView.findViewById(R.id.ll_shop_manage);
        // Initial shop-entry visibility: hidden when logged out, shown only when isShop() returns
        // 2, and hidden for any other value.
        if (SpUtils.getUserID().isEmpty()) {
            llShopManage.setVisibility(View.GONE);
        } else if (PrfUtils.isShop() == 2) {
            llShopManage.setVisibility(View.VISIBLE);
        } else {
            llShopManage.setVisibility(View.GONE);
        }
        // Every header entry routes to this activity's onClick, where the second switch handles
        // it.
        headerView.findViewById(R.id.personal_left_abt).setOnClickListener(this);//关闭
        headerView.findViewById(R.id.ll_user_info).setOnClickListener(this);//用户信息
        headerView.findViewById(R.id.ll_shop_manage).setOnClickListener(this);//商城管理
        headerView.findViewById(R.id.ll_execute_standard).setOnClickListener(this);//执行标准
        headerView.findViewById(R.id.ll_market).setOnClickListener(this);//电缆市场
        headerView.findViewById(R.id.ll_adv).setOnClickListener(this);//广告推广
        headerView.findViewById(R.id.ll_setting).setOnClickListener(this);//设置
        headerView.findViewById(R.id.ll_service).setOnClickListener(this);//客户热线
        headerView.findViewById(R.id.ll_opinion).setOnClickListener(this);//意见反馈

    }

    /**
     * Shows a two-button dialog with msg; OK opens this app's system settings page so the user can
     * grant a permission that was refused, and Cancel just closes it.
     */
    private void showPermission(String msg) {
//        拒绝权限，是否前往设置打开权限
        final AlertDialog dialots = new AlertDialog.Builder(Main2Activity.this).create();
        View dialogView = View.inflate(UIUtils.getContext(), R.layout.dialog_base,
                null);
        TextView tvCancel = dialogView.findViewById(R.id.tv_dialog_cancel);
        TextView tvOk = dialogView.findViewById(R.id.tv_dialog_ok);
        TextView text = dialogView.findViewById(R.id.tv_showdialog_text);
        // The content is put on the window after show(), because showing an AlertDialog installs
        // its own layout, which would replace one set earlier.
        dialots.show();
        text.setText(msg);
        Window window = dialots.getWindow();
        // A transparent window background leaves only the custom layout's own background visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(dialogView);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialots.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialots.dismiss();
                // A package: URI built from this app's package name makes the details-settings
                // action open this app's page.
                Intent intent = new Intent().setAction(SETTINGS_ACTION)
                        .setData(Uri.fromParts("package", UIUtils.getContext().getPackageName(), null));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so a login or logout done elsewhere shows here. A
        // logged-in user triggers a server fetch that ends in showUserInfo; a logged-out user gets
        // the placeholder avatar, the login text and a hidden shop entry at once.
        super.onResume();
        LogUtils.e("-----onResume------");
        if (!SpUtils.getUserID().isEmpty()) {
            presenter.getUserInfo();
        } else {
            //            没有登陆的情况
            ivHead.setImageResource(R.drawable.no_login);
            tvLogin.setText("登陆");
            llShopManage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserInfo() {
        // Reads the values Main2Presenter cached; because showUserInfo is also called after a
        // failed request, it shows whatever was stored last.
        String headimgurl = PrfUtils.getHeadimgurl();
        if (headimgurl == null || !headimgurl.startsWith("http")) {
            headimgurl = CommonData.mainUrl + headimgurl;
        }
        // The no_login image serves as both placeholder and error image; memory cache is skipped
        // while all sizes are kept on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.no_login)
                .error(R.drawable.no_login)
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸
        Glide.with(Main2Activity.this).asDrawable().load(headimgurl).apply(options).
                into(ivHead);
        String nickname = PrfUtils.getNickname();
        tvLogin.setText(nickname);
        // The shop-management entry appears only when isShop() returns 2.
        if (PrfUtils.isShop() == 2) {
            llShopManage.setVisibility(View.VISIBLE);
        } else {
            llShopManage.setVisibility(View.GONE);
        }
    }

    @Override//弹出更新对话框
    public void showNewVersion(VersionBean.DataBean bean) {
        final UploadDialogFragment fragment = new UploadDialogFragment();
        // These bundle keys must match the ones UploadDialogFragment reads for title, description
        // and download URL.
        Bundle bundle = new Bundle();
        bundle.putString("VersionTitle", bean.getTitle());
        bundle.putString("VersionDesc", bean.getVersion_desc());
        bundle.putString("DownloadUrl", bean.getUrl());
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "UploadDialogFragment");

        // The listener is attached after show() and receives the download URL when the user taps
        // upload.
        fragment.setOnUploadClickListener(new UploadDialogFragment.OnUploadClickListener() {
            @Override
            public void onUploadClick(final String uploadUrl) {
                // Storage access is requested by permission name through XXPermissions before any
                // download UI is shown.
                XXPermissions.with(Main2Activity.this)
                        // 申请单个权限
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The upload popup opens only when every requested permission was
                                // granted; a partial grant leaves the dialog open.
                                if (all) {
                                    fragment.dismiss();
                                    UploadPopWin uploadPopWin = new UploadPopWin(Main2Activity.this, uploadUrl);
                                    //设置显示在activity的根布局中(中心点)
                                    uploadPopWin.showAtLocation(activityMain, Gravity.CENTER, 0, 0);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                for (int i = 0; i < permissions.size(); i++) {
                                    LogUtils.e("拒绝权限："+permissions.get(i));
                                }
                                if (never) {
                                    LogUtils.e("拒绝权限：never true ");
                                } else {
                                    LogUtils.e("拒绝权限：never false ");
                                }
                                // A permanent refusal sends the user to the app's permission
                                // settings; an ordinary refusal only shows a toast.
                                if (never) {
                                    ToastUtil.showToast("被永久拒绝授权，请手动授予存储权限");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(Main2Activity.this, permissions);
                                } else {
                                    ToastUtil.showToast("获取存储权限失败");
                                }
                            }
                        });


            }

        });
    }

    /**
     * Sends the installed versionName to the presenter; if the package lookup throws
     * NameNotFoundException, the fixed string "2.0" is sent instead.
     */
    private void getVersion() {//获取新版本
        String versionName;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "2.0";

        }
        presenter.getVersion(versionName);
    }
}
