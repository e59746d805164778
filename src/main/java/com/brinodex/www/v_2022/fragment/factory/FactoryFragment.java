/*
 * Shows one category's home screen: an ad banner, up to five brand logos, a horizontally scrolling
 * series strip and a paged list of factories. FactoryFragPresenter fills each part through the
 * IFactoryFrag callbacks, and the fragment sends refresh, load-more and series taps back to it.
 * Taps on banners, logos or list entries open the login screen when no user id is stored.
 * Otherwise they open detail, search or business screens, passing the entry's first phone number.
 * The phone buttons ask for the CALL_PHONE permission, place the call and watch the call state. A
 * call that stays off-hook for about three seconds leads to a call-log post to the server,
 * followed by a second post.
 */
package com.brinodex.www.v_2022.fragment.factory;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.brinodex.www.R;
import com.brinodex.www.api.UrlAddr;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.dialog.CallPhoneDialog;
import com.brinodex.www.new_version.activity.search_xl.SearchXlActivity;
import com.brinodex.www.new_version.base.BaseFragment;
import com.brinodex.www.new_version.bean.IsexistBean;
import com.brinodex.www.new_version.dialog.MorePhone2Dialog;
import com.brinodex.www.new_version.event.HomeAdvEvent;
import com.brinodex.www.new_version.fragment.main.main_factory.HomeFactoryBean;
import com.brinodex.www.new_version.fragment.main.main_factory.MainFactoryAdapter;
import com.brinodex.www.new_version.fragment.main.main_top.HomeAdBean;
import com.brinodex.www.new_version.fragment.main.main_top.HomeLogoBean;
import com.brinodex.www.new_version.fragment.main.main_top.HomeSeriesAdapter;
import com.brinodex.www.new_version.fragment.main.main_top.HomeSeriesBean;
import com.brinodex.www.new_version.fragment.main.main_top.ImageBannerAdapter;
import com.brinodex.www.new_version.http.MyHttp;
import com.brinodex.www.new_version.view.AutoPollRecyclerView;
import com.brinodex.www.ui.details.DetailsActivity;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.ui.search.BusinessDisplayActivity;
import com.brinodex.www.utils.EmptyUtils;
import com.brinodex.www.utils.SpUtils;
import com.ym.ymbasic.http.BaseCallback;
import com.ym.ymbasic.http.OkHttpHelper;
import com.ym.ymbasic.util.LogUtils;
import com.ym.ymbasic.util.UIUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class FactoryFragment extends BaseFragment implements IFactoryFrag, View.OnClickListener {

    @BindView(R.id.rcv_type)
    AutoPollRecyclerView rcvType;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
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
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_logo)
    LinearLayout llLogo;
    @BindView(R.id.ll_load_more_view)
    LinearLayout llLoadMoreView;
    @BindView(R.id.ll_load_more)
    LinearLayout llLoadMore;
    @BindView(R.id.ll_load_more_loading)
    LinearLayout llLoadMoreLoading;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_tab_line)
    TextView tvTabLine;

    /**
     * Starts as an empty list so the field is never null before showHomeBanner replaces it with
     * the presenter's list.
     */
    private List<HomeAdBean.DataBean> mHomeAdList = new ArrayList<>();
    /**
     * Stays null until showHomeLogo runs; onLogoClick indexes into it, so logo taps rely on
     * showHomeLogo having been called first.
     */
    private List<HomeLogoBean.DataBean> mHomeLogoList;
    private ImageBannerAdapter adapter;
    private MorePhone2Dialog mMorePhone2Dialog;
    /**
     * Loop time in milliseconds as passed by the presenter to showHomeBanner; it is stored here
     * and also handed straight to setLoopTime.
     */
    private int advSlideSpeed;

    private FactoryFragPresenter presenter;
    /**
     * These three values are read back from the arguments bundle in initPresenter; they are not
     * set by the constructors directly.
     */
    private String mClassID;
    private String mAreaMame;
    private String mClassName;

    /**
     * Fragments are re-created by the framework through the public no-argument constructor, which
     * here stores empty strings so getArguments never returns a bundle without the three keys.
     */
    public FactoryFragment() {
        this("", "", "");
    }

    public FactoryFragment(String classId, String areaMame, String className) {
        // Values go into the arguments bundle rather than fields because the framework keeps
        // arguments across re-creation; initPresenter reads them back under the same three keys.
        Bundle bundle = new Bundle();
        bundle.putString("ClassID", classId);
        bundle.putString("AreaName", areaMame);
        bundle.putString("ClassName", className);
        setArguments(bundle);
    }

    @Override
    public void initPresenter() {
        // initView reads mAreaMame, so this method must run before initView or that call fails on
        // a null field.
        mClassID = getArguments().getString("ClassID");
        mAreaMame = getArguments().getString("AreaName");
        mClassName = getArguments().getString("ClassName");
        presenter = new FactoryFragPresenter(this);
    }

    @Override
    public void initView() {
        // The literal "全部" hides both the logo row and the series strip; any other area name shows
        // them, and showHomeLogoIsVisble or showHomeSeriesIsVisble may later change that again.
        if (mAreaMame.equals("全部")) {
            llLogo.setVisibility(View.GONE);
            rcvType.setVisibility(View.GONE);
        } else {
            llLogo.setVisibility(View.VISIBLE);
            rcvType.setVisibility(View.VISIBLE);
        }

        rcvType.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        qivLogo1.setOnClickListener(this);
        qivLogo2.setOnClickListener(this);
        qivLogo3.setOnClickListener(this);
        qivLogo4.setOnClickListener(this);
        qivLogo5.setOnClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Only pull-to-refresh is driven by the layout; paging is done by the llLoadMore button
        // below, so the layout's own load-more is switched off and its listener does nothing.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishRefresh();
        refreshLayout.setHeaderHeight(50f);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        // A pull refresh asks the presenter to reload ads and the factory list (argument true);
        // getFactorySuccess later stops the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getADFactoryList(true);
            }
        });

        // The button swaps itself for the loading row before asking for the next page;
        // onLoadAllData swaps them back once the presenter reports the outcome.
        llLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llLoadMore.setVisibility(View.GONE);
                llLoadMoreLoading.setVisibility(View.VISIBLE);
                presenter.getFactoryList();
            }
        });
    }

    /**
     * Hands the stored class id and area name to the presenter, which then calls back into the
     * show* methods below.
     */
    @Override
    public void initData() {
        presenter.init(mClassID, mAreaMame);
    }

    /**
     * Builds a new ImageBannerAdapter on each call, so a refresh replaces the whole banner; the
     * click listener reads the list passed in here, not the mHomeAdList field.
     */
    @Override
    public void showHomeBanner(List<HomeAdBean.DataBean> list, int adTime) {
        mHomeAdList = list;
        advSlideSpeed = adTime;
        adapter = new ImageBannerAdapter(list);
        // addBannerLifecycleObserver ties the auto-scroll to this fragment's lifecycle;
        // setLoopTime uses adTime as the delay between slides.
        banner.setAdapter(adapter).addBannerLifecycleObserver(this)
                .setBannerRound(BannerUtils.dp2px(10))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // An empty stored user id means nobody is logged in, so the tap leads to
                        // the login screen instead of the detail page.
                        if (SpUtils.getUserID().isEmpty()) {
                            Intent intent = new Intent(mContext, MainLoginActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            HomeAdBean.DataBean dataBean = list.get(position);
                            String phoneNum = "";
                            // Only the first of a comma-separated phone string is passed on; for
                            // example "111,222" gives "111", and a null or empty phone gives "".
                            if (dataBean.getPhone() != null && !TextUtils.isEmpty(dataBean.getPhone())) {
                                String numStr = dataBean.getPhone();
                                String[] split = numStr.split(",");
                                if (split.length > 0)
                                    phoneNum = split[0];
                            }
                            Intent intent = new Intent(mContext, DetailsActivity.class);
                            intent.putExtra("SHOPEPHONE", phoneNum);
                            intent.putExtra("SHOPEID", dataBean.getS_id());
                            mContext.startActivity(intent);
                        }
                    }
                }).setIndicator(new CircleIndicator(getActivity())).setLoopTime(adTime).start();
    }

    /**
     * The row is shown when the list has entries and hidden when it is empty; only the first five
     * entries get a slot, the rest are ignored.
     */
    @Override
    public void showHomeLogo(List<HomeLogoBean.DataBean> list) {
        mHomeLogoList = list;
        if (list.size() > 0) {
            llLogo.setVisibility(View.VISIBLE);
        } else {
            llLogo.setVisibility(View.GONE);
        }
        // All five slots are reset first so logos from an earlier, longer list do not linger;
        // INVISIBLE rather than GONE keeps the slots' spacing, so three entries fill slots one to
        // three and leave four and five blank.
        qivLogo1.setVisibility(View.INVISIBLE);
        qivLogo2.setVisibility(View.INVISIBLE);
        qivLogo3.setVisibility(View.INVISIBLE);
        qivLogo4.setVisibility(View.INVISIBLE);
        qivLogo5.setVisibility(View.INVISIBLE);
        for (int i = 0; i < list.size(); i++) {
            switch (i) {
                case 0:
                    Glide.with(UIUtils.getContext()).load(list.get(i).getLogo()).into(qivLogo1);
                    qivLogo1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    Glide.with(UIUtils.getContext()).load(list.get(i).getLogo()).into(qivLogo2);
                    qivLogo2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    Glide.with(UIUtils.getContext()).load(list.get(i).getLogo()).into(qivLogo3);
                    qivLogo3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    Glide.with(UIUtils.getContext()).load(list.get(i).getLogo()).into(qivLogo4);
                    qivLogo4.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    Glide.with(UIUtils.getContext()).load(list.get(i).getLogo()).into(qivLogo5);
                    qivLogo5.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Lets the presenter hide or show the logo row by count alone; any count above zero shows it.
     */
    @Override
    public void showHomeLogoIsVisble(int num) {
        if (num > 0) {
            llLogo.setVisibility(View.VISIBLE);
        } else {
            llLogo.setVisibility(View.GONE);
        }
    }

    /**
     * A fresh HomeSeriesAdapter is set on each call, and the click listener is attached after the
     * adapter is already in place.
     */
    @Override
    public void showHomeSeries(List<HomeSeriesBean.DataBean> list) {
        HomeSeriesAdapter adapter = new HomeSeriesAdapter(list);
        rcvType.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeSeriesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                } else {
                    // For a logged-in user the click is first counted and then the presenter
                    // checks the series; the outcome reaches this fragment through goSeriesPrice
                    // or goSeriesFactory.
                    presenter.addHomeTypeClickNum(position);
                    presenter.onSeriesIsExist(position);
                }
            }
        });
    }

    /**
     * Same rule as showHomeLogoIsVisble, applied to the series strip.
     */
    @Override
    public void showHomeSeriesIsVisble(int num) {
        if (num > 0) {
            rcvType.setVisibility(View.VISIBLE);
        } else {
            rcvType.setVisibility(View.GONE);
        }
    }

    /**
     * Maps each logo view id to its slot index so onLogoClick can read the matching entry of
     * mHomeLogoList.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
        }
    }

    /**
     * Works like the banner click: login first if there is no user id, otherwise open
     * DetailsActivity with the entry's first comma-separated phone and its s_id.
     */
    private void onLogoClick(int position) {
        if (SpUtils.getUserID().isEmpty()) {
            Intent intent = new Intent(mContext, MainLoginActivity.class);
            mContext.startActivity(intent);
        } else {
            // The index comes from the slot order filled in showHomeLogo, so slot n always shows
            // entry n of this list.
            HomeLogoBean.DataBean dataBean = mHomeLogoList.get(position);
            String phoneNum = "";
            if (dataBean.getPhone() != null && !TextUtils.isEmpty(dataBean.getPhone())) {
                String numStr = dataBean.getPhone();
                String[] split = numStr.split(",");
                if (split.length > 0)
                    phoneNum = split[0];
            }
            Intent intent = new Intent(mContext, DetailsActivity.class);
            intent.putExtra("SHOPEPHONE", phoneNum);
            intent.putExtra("SHOPEID", dataBean.getS_id());
            mContext.startActivity(intent);
        }
    }

    /**
     * Opens the series search in series mode; the parent series name is the class name given to
     * this fragment, while the child series and type names come from the presenter's result.
     */
    @Override
    public void goSeriesPrice(IsexistBean.DataBean db) {
        Intent intent = new Intent(getActivity(), SearchXlActivity.class);
        intent.putExtra("isGoSeries", true);
        intent.putExtra("SeriesName", mClassName);
        intent.putExtra("SonSeriesName", db.getSeries_name());
        intent.putExtra("TypeName", db.getType_name());
        startActivity(intent);
    }

    //点击跳转找厂家
    @Override
    public void goSeriesFactory(HomeSeriesBean.DataBean seriesBean) {
        // The series bean's key name becomes the search term of the business list screen.
        Intent intent = new Intent(mContext, BusinessDisplayActivity.class);
        intent.putExtra(BusinessDisplayActivity.SEARCH, seriesBean.getKey_name());
        mContext.startActivity(intent);
    }

    /**
     * Called after a successful load; it ends both refresh and load-more animations and clears any
     * earlier no-more-data state so later loads are allowed.
     */
    @Override
    public void getFactorySuccess() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.resetNoMoreData();
    }

    /**
     * The adapter is built and owned by the presenter; this fragment only attaches it and turns
     * click positions back into beans through presenter.getFactoryBean.
     */
    @Override
    public void showFactory(MainFactoryAdapter adapter) {
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MainFactoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (SpUtils.getUserID().isEmpty()) {
                    Intent intent = new Intent(mContext, MainLoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    HomeFactoryBean.DataBean dataBean = presenter.getFactoryBean(position);
                    Intent intent = new Intent(mContext, DetailsActivity.class);
                    // The phone here is a list rather than a comma string; the first entry is
                    // sent, or "" when the list is null or empty.
                    if (dataBean.getPhone() != null && dataBean.getPhone().size() > 0)
                        intent.putExtra("SHOPEPHONE", dataBean.getPhone().get(0));
                    else
                        intent.putExtra("SHOPEPHONE", "");

                    intent.putExtra("SHOPEID", dataBean.getShop_id());
                    LogUtils.e("跳转详情 - SHOPEPHONE：" + intent.getStringExtra("SHOPEPHONE"));
                    LogUtils.e("跳转详情 - SHOPEID：" + dataBean.getShop_id());
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onItemPhoneClick(int position) {
                // The bean is looked up before the login check, so a position unknown to the
                // presenter is met even when the user is not logged in.
                HomeFactoryBean.DataBean dataBean = presenter.getFactoryBean(position);
                if (SpUtils.getUserID().isEmpty()) {
                    Intent intent = new Intent(mContext, MainLoginActivity.class);
                    mContext.startActivity(intent);
                } else
                    AndPermission.with(getActivity())
                            .runtime()
                            .permission(Manifest.permission.CALL_PHONE)
                            .onGranted(new Action<List<String>>() {
                                // This runs only after CALL_PHONE is granted; a denial goes to
                                // onDenied, which offers the app settings page instead.
                                @Override
                                public void onAction(List<String> data) {
                                    // shopid is copied into a local so the dialog callback below
                                    // uses this entry's id, while the number is kept in the shared
                                    // callPhoneNum field.
                                    int shopid = dataBean.getShop_id();
                                    List<String> mPhoneList = dataBean.getPhone();
                                    callPhoneNum = "";
                                    if (mPhoneList != null && mPhoneList.size() > 0) {
                                        callPhoneNum = mPhoneList.get(0);
                                    }
                                    // The call itself is placed only when the user confirms in
                                    // CallPhoneDialog, which calls callPhone with the shop id as a
                                    // string.
                                    new CallPhoneDialog(mContext, callPhoneNum, new CallPhoneDialog.ClicklPhoneListen() {
                                        @Override
                                        public void callPhoneDia() {
                                            LogUtils.e("callPhoneDia");
                                            callPhone(shopid + "", callPhoneNum);
                                        }

                                        @Override
                                        public void onCallDialogDismiss() {
                                            // Posting HomeAdvEvent(true) when the dialog opens and
                                            // false when it closes tells subscribers elsewhere
                                            // that a call dialog is up; the two posts always come
                                            // in that pair.
                                            EventBus.getDefault().post(new HomeAdvEvent(false));
                                        }
                                    }).show();
                                    EventBus.getDefault().post(new HomeAdvEvent(true));
                                }
                            })
                            .onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> data) {
                                    LogUtils.e("-------onDenied--------");
                                    showPermission("拨打电话需要用到您的电话权限，立即前往设置打开电话权限");
                                }
                            })
                            .start();
            }

            // Same login and permission gate as the single phone button, but the bean is fetched
            // only after permission is granted.
            @Override
            public void onItemPhoneMoreClick(int position) {
                if (SpUtils.getUserID().isEmpty()) {
                    Intent intent = new Intent(mContext, MainLoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    AndPermission.with(getActivity())
                            .runtime()
                            .permission(Manifest.permission.CALL_PHONE)
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> data) {
                                    HomeFactoryBean.DataBean dataBean = presenter.getFactoryBean(position);
                                    // The multi-number dialog is shown only when the entry has at
                                    // least one phone; otherwise the tap does nothing.
                                    if (dataBean.getPhone() != null && dataBean.getPhone().size() > 0) {
                                        mMorePhone2Dialog = new MorePhone2Dialog(mContext, dataBean.getShop_id() + "", dataBean.getPhone());
                                        mMorePhone2Dialog.show(dataBean.getPhone());
                                    }
                                }
                            })
                            .onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> data) {
                                    LogUtils.e("-------onDenied--------");
                                    showPermission("拨打电话需要用到您的电话权限，立即前往设置打开电话权限");
                                }
                            })
                            .start();
                }
            }
        });
    }

    /**
     * Both branches restore the load-more button and hide the spinner; hasData only decides the
     * extra view: false shows llLoadMoreView, true hides it.
     */
    @Override
    public void onLoadAllData(boolean hasData) {
        if (hasData) {
            llLoadMoreView.setVisibility(View.GONE);
            llLoadMore.setVisibility(View.VISIBLE);
            llLoadMoreLoading.setVisibility(View.GONE);
        } else {
            llLoadMoreView.setVisibility(View.VISIBLE);
            llLoadMore.setVisibility(View.VISIBLE);
            llLoadMoreLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the presenter remove the banner from the layout entirely, for example when there are no
     * ads to show.
     */
    @Override
    public void onBannerShow(boolean show) {
        banner.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    //--------------拨打电话处理----------------
    int num;
    /**
     * State shared by callPhone, the call-state listener, the one-second timer and sendSMS: num
     * counts down the ticks after pickup, callNumber "1" arms the timer and "2" marks it used, and
     * shopIds and phone hold the call being tracked.
     */
    Timer timer;
    String callphone;
    String callGuaduan;
    String phone;
    String shopIds;
    String callNumber;
    /**
     * Holds the number chosen for the confirm dialog; onItemPhoneClick resets it to "" before
     * picking the first phone of the entry.
     */
    String callPhoneNum = "";

    /**
     * Starts at once and ticks every 1000 ms; each tick only posts message 4 so that the countdown
     * runs on the main thread through the handler below.
     */
    private void sendtime() {
        LogUtils.e("sendtime");
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(4);
            }
        }, 0, 1000);
    }


    /**
     * The state values follow TelephonyManager's call states: 0 idle, 1 ringing, 2 off-hook.
     */
    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            LogUtils.e("收到监听 - state：" + state);
            switch (state) {
                // On hang-up the timer is stopped; num below 3 means the countdown had begun, so
                // shopIds is cleared and the handler will no longer report this call.
                case 0:
                    callGuaduan = "挂断";
                    if (timer != null) {
                        if (num < 3)
                            shopIds = "";
                        timer.cancel();
                    }
                    System.out.println("挂断");
                    break;

                case 1:
                    System.out.println("响铃:来电号码" + phoneNumber);
                    break;

                // Off-hook starts the countdown only once per callPhone: callNumber must still be
                // "1" and num still 3, and sendSMS later sets callNumber to "2".
                case 2:
                    callphone = "接听";
                    callGuaduan = "23221";
                    if ("1".equals(callNumber) && (num == 3)) {
                        sendtime();
                    }
                    System.out.println("接听");
                    break;
            }
        }
    };


    /**
     * Same value as the platform's app details settings action, used in showPermission to open
     * this app's permission page.
     */
    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";

    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    /**
     * Sets num to 3 and callNumber to "1" before the call starts, so the next off-hook state can
     * arm the timer, then registers the listener for call state changes.
     */
    public void callPhone(String shopIds, String phone) {
        System.out.println("发短信");
        num = 3;
        callNumber = "1";
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
        // The listener stays registered after the call ends; onDestroy is where it is removed with
        // LISTEN_NONE.
        TelephonyManager tManager = (TelephonyManager) getActivity().getSystemService(getActivity().TELEPHONY_SERVICE);
        tManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        // Stored after the call intent is sent so the handler and sendSMS can report this shop and
        // number once the countdown ends.
        this.shopIds = shopIds;
        this.phone = phone;
    }

    /**
     * Counts down on each tick: with num starting at 3 the ticks give 3, 2, 1, 0, so the report
     * goes out on the fourth tick, about three seconds after pickup, and num then ends at -1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4) {
                LogUtils.e("handleMessage num- " + num);
                if (num == 0) {
                    timer.cancel();
                    // shopIds is cleared right after sending, so a repeated tick or a late hang-up
                    // cannot report the same call twice.
                    if (EmptyUtils.isNotEmpty(shopIds)) {
                        sendSMS(shopIds + "", phone);
                        shopIds = "";
                    }
                }
                num--;
            }
        }
    };


    private void sendSMS(String shopId, String mPhone) {
        LogUtils.e("sendSMS  callGuaduan：" + callGuaduan + "  callphone:" + callphone);
        // A hang-up already seen by the listener stops the report; callphone must also hold the
        // literal "接听" set on off-hook, or nothing is sent.
        if ("挂断".equals(callGuaduan)) {
            return;
        }
        if ("接听".equals(callphone)) {
            SpUtils.getString("phone_num");
            // Marks this call as reported, so another off-hook state cannot restart the timer
            // until callPhone sets callNumber back to "1".
            callNumber = "2";

            LogUtils.e("sendSMS - url:" + UrlAddr.ADDCALLLOG);
            LogUtils.e("sendSMS - user_id:" + SpUtils.getUserID());
            LogUtils.e("sendSMS - shop_id:" + shopId);
            LogUtils.e("sendSMS - shop_phone:" + mPhone);
            LogUtils.e("sendSMS - call_time:" + System.currentTimeMillis());
            LogUtils.e("sendSMS - is_connect:否");

            // Posts the call log with the user id, shop id, number and current time in
            // milliseconds; tag(this) groups the request under this fragment in OkGo, and NO_CACHE
            // sends it each time.
            OkGo.<String>post(UrlAddr.ADDCALLLOG)
                    .tag(this)
                    .params("user_id", SpUtils.getUserID())
                    .params("shop_id", shopId + "")
                    .params("shop_phone", mPhone + "")
                    .params("call_time", System.currentTimeMillis() + "")
                    .params("is_connect", "否")
                    .params("source", "android")
                    .cacheMode(CacheMode.NO_CACHE)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtils.e("addCallLog-获取请求成功");
                            // On both success and error the stored phone_num is set back to "";
                            // only a successful post goes on to addPhoneCallNum.
                            SpUtils.addString("phone_num", "");
                            addPhoneCallNum(shopId, mPhone);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            LogUtils.e("addCallLog-onError:" + response.message());
                            SpUtils.addString("phone_num", "");
                        }
                    });
        }
    }

    /**
     * Second post after a logged call, sent with OkHttpHelper to MyHttp.IndexAdUrl; all four
     * callbacks are empty, so its result never reaches the screen.
     */
    private void addPhoneCallNum(String shop_id, String phone) {
        LogUtils.e("addPhoneCallNum");
        String url = MyHttp.IndexAdUrl;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        params.put("s_id", shop_id);
        params.put("phone", phone);
        params.put("source", "app");

        okHttpHelper.post(url, params, new BaseCallback<BaseBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(okhttp3.Response response, BaseBean response1) {

            }

            @Override
            public void onError(okhttp3.Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Builds a two-button dialog from dialog_base: cancel only closes it, while OK closes it and
     * opens this app's details page in the system settings.
     */
    private void showPermission(String text) {
        AlertDialog dialots = new AlertDialog.Builder(getActivity()).create();
        View view = View.inflate(UIUtils.getContext(), R.layout.dialog_base, null);
        TextView dialog_cancle = view.findViewById(R.id.tv_dialog_cancel);
        TextView dialog_ok = view.findViewById(R.id.tv_dialog_ok);
        TextView tv_showdialog_text = view.findViewById(R.id.tv_showdialog_text);
        // The content view is set on the window after show(), so it replaces the default layout
        // the AlertDialog puts in place when shown; the transparent background lets the custom
        // layout's own shape show.
        dialots.show();
        tv_showdialog_text.setText(text);

        Window window = dialots.getWindow();  //得到window
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);
        dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialots.dismiss();
            }
        });
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialots.dismiss();
                // Uri.fromParts with the "package" scheme and this app's package name points the
                // settings screen at this app.
                Intent intent = new Intent().setAction(SETTINGS_ACTION).setData(
                        Uri.fromParts("package", UIUtils.getContext().getPackageName(),
                                null));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters the call-state listener before the base class tears down, so call events no
        // longer reach this fragment's fields after it is gone.
        TelephonyManager tManager = (TelephonyManager) getActivity().getSystemService(getActivity().TELEPHONY_SERVICE);
        tManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_factory;
    }

    /**
     * Null means the base class is given no view for its loading state and no title view for this
     * fragment.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public View getTitleView() {
        return null;
    }
}
