/*
 * Shows a refreshable list of factory entries supplied by MainFactoryPresenter and turns taps on
 * the list into login, detail or phone-call flows. The presenter is built in initPresenter from
 * the tabID and areaName arguments, seeded in initData, and pushes its results back through the
 * IMainFactory callbacks showFactory, getFactorySuccess and onLoadAllData. Calling a shop needs a
 * logged-in user and the CALL_PHONE runtime permission; callPhone then dials and listens for
 * call-state changes, and a one-second Timer feeding a Handler counts num down. A call that stays
 * off-hook long enough is reported to the call-log endpoint and then to a second endpoint, using
 * fields shared by the listener, the handler and sendSMS.
 */
package com.brinodex.www.new_version.fragment.main.main_factory;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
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
import com.brinodex.www.new_version.base.BaseFragment;
import com.brinodex.www.new_version.dialog.MorePhone2Dialog;
import com.brinodex.www.new_version.event.HomeAdvEvent;
import com.brinodex.www.new_version.event.LoginHomeEvent;
import com.brinodex.www.new_version.http.MyHttp;
import com.brinodex.www.ui.details.DetailsActivity;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.utils.EmptyUtils;
import com.brinodex.www.utils.SpUtils;
import com.ym.ymbasic.http.BaseCallback;
import com.ym.ymbasic.http.OkHttpHelper;
import com.ym.ymbasic.util.LogUtils;
import com.ym.ymbasic.util.UIUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initPresenter must run before initData and before any refresh, event or tap, because each of
 * those dereferences presenter or reads tabID and areaName.
 */
public class MainFactoryFragment extends BaseFragment implements IMainFactory {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_load_more_view)
    LinearLayout llLoadMoreView;
    @BindView(R.id.ll_load_more)
    LinearLayout llLoadMore;
    @BindView(R.id.ll_load_more_loading)
    LinearLayout llLoadMoreLoading;
    /**
     * Created in initPresenter with this fragment as its view, so its results come back through
     * the IMainFactory methods below.
     */
    private MainFactoryPresenter presenter;

    private int tabID;
    private String areaName;

    /**
     * tabID and areaName are kept in the arguments, so a re-created fragment has them too;
     * initData passes them to the presenter.
     */
    public MainFactoryFragment() {
        this(0, "");
    }

    /**
     * Only the arguments Bundle is written here; the tabID and areaName fields keep their defaults
     * (0 and null) until initPresenter reads them back.
     */
    public MainFactoryFragment(int tabID, String areaName) {
        Bundle bundle = new Bundle();
        bundle.putInt("tabID", tabID);
        bundle.putString("areaName", areaName);
        setArguments(bundle);
    }

    @Override
    public void initPresenter() {
        // Both constructors call setArguments, so a fragment built by either has a Bundle to read
        // here.
        tabID = getArguments().getInt("tabID");
        areaName = getArguments().getString("areaName");
        presenter = new MainFactoryPresenter(this);
    }

    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh is on but the library's own load-more is off; paging instead goes
        // through the llLoadMore footer tap set up in initData.
        refreshLayout.setEnableRefresh(true);//是否开启刷新
        refreshLayout.setEnableLoadMore(false);//是否开启加载
        refreshLayout.finishRefresh();
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        // A pull reloads through the presenter; getFactorySuccess later ends the refresh
        // animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getADFactoryList(true);
            }
        });
    }

    @Override
    public void getFactorySuccess() {
        // Both indicators are ended and any no-more-data state is cleared, so the next refresh or
        // load starts from a normal state.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.resetNoMoreData();
    }

    @Override
    public void onLoadAllData(boolean moreData) {
        // In both branches the spinner is hidden and the tappable llLoadMore row is shown; the
        // flag only decides llLoadMoreView: true hides it, false shows it.
        if (moreData) {
            llLoadMoreView.setVisibility(View.GONE);
            llLoadMore.setVisibility(View.VISIBLE);
            llLoadMoreLoading.setVisibility(View.GONE);
        } else {
            llLoadMoreView.setVisibility(View.VISIBLE);
            llLoadMore.setVisibility(View.VISIBLE);
            llLoadMoreLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initView, so the subscription lasts for the
        // fragment's whole life.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread; a login event reloads the list exactly as a pull-to-refresh
     * does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginHomeEvent event) {
        presenter.getADFactoryList(true);
    }

    /**
     * callNumber is "1" for a call started by callPhone and "2" once sendSMS has posted its log;
     * callphone and callGuaduan hold the last off-hook and idle markers that sendSMS checks.
     */
    String callNumber, callphone, callGuaduan;
    /**
     * Countdown of timer ticks; callPhone sets it to 3 and each handler tick lowers it by one.
     */
    int num;
    /**
     * Shop id waiting to be reported; cleared after reporting or when a call ends before the
     * countdown finishes.
     */
    String shopIds;
    @Override
    public void showFactory(final MainFactoryAdapter adapter) {
        // The listener is attached after the adapter is set; positions it reports are resolved
        // through presenter.getFactoryBean.
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MainFactoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // An empty user ID means not logged in; the user is sent to MainLoginActivity and
                // nothing else happens.
                if (SpUtils.getUserID().isEmpty()) {
                    Intent intent = new Intent(mContext, MainLoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    final HomeFactoryBean.DataBean factoryBean = presenter.getFactoryBean(position);
                    Intent intent = new Intent(mContext, DetailsActivity.class);
                    // Only the first number is handed to DetailsActivity; with a null or empty
                    // list an empty string is sent, so the extra is always present.
                    if (factoryBean.getPhone() != null && factoryBean.getPhone().size() > 0) {
                        intent.putExtra("SHOPEPHONE", factoryBean.getPhone().get(0));
                    } else {
                        intent.putExtra("SHOPEPHONE", "");
                    }
                    intent.putExtra("SHOPEID", factoryBean.getShop_id());
                    LogUtils.e("跳转详情 - SHOPEPHONE：" + intent.getStringExtra("SHOPEPHONE"));
                    LogUtils.e("跳转详情 - SHOPEID：" + factoryBean.getShop_id());
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onItemPhoneClick(int position) {
                final HomeFactoryBean.DataBean factoryBean = presenter.getFactoryBean(position);
                if (SpUtils.getUserID().isEmpty()) {
                    Intent intent = new Intent(mContext, MainLoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // CALL_PHONE is requested at runtime; onGranted runs the dial flow and
                    // onDenied offers to open this app's settings page.
                    AndPermission.with(getActivity())
                            .runtime()
                            .permission("android.permission.CALL_PHONE")
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(final List<String> data) {
                                    final int shopId = factoryBean.getShop_id();
                                    List<String> phoneList = factoryBean.getPhone();
                                    // Only the first number is dialled. With a null or empty list
                                    // callPhoneNum is set to "".
                                    if (phoneList != null && phoneList.size() > 0) {
                                        callPhoneNum = phoneList.get(0);
                                    } else {
                                        callPhoneNum = "";
                                    }
                                    // Confirming in the dialog dials through callPhone with the
                                    // shop id turned into a string.
                                    final CallPhoneDialog dialog = new CallPhoneDialog(mContext, callPhoneNum, new CallPhoneDialog.ClicklPhoneListen() {
                                        @Override
                                        public void callPhoneDia() {
                                            LogUtils.e("callPhoneDia");
                                            callPhone(shopId + "", callPhoneNum);
                                        }

                                        @Override
                                        public void onCallDialogDismiss() {
                                            // Paired with the post after dialog.show():
                                            // subscribers get true while this dialog is open and
                                            // false once it is dismissed.
                                            EventBus.getDefault().post(new HomeAdvEvent(false));
                                        }
                                    });
                                    dialog.show();
                                    EventBus.getDefault().post(new HomeAdvEvent(true));
                                }
                            }).onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            LogUtils.e("-------onDenied--------");
                            showPermission("拨打电话需要用到您的电话权限，立即前往设置打开电话权限");
                        }
                    }).start();
                }
            }

            @Override
            public void onItemPhoneMoreClick(int position) {
                if (SpUtils.getUserID().isEmpty()) {
                    Intent intent = new Intent(mContext, MainLoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    AndPermission.with(getActivity())
                            .runtime()
                            .permission("android.permission.CALL_PHONE")
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(final List<String> data) {
                                    // The entry is looked up only after permission is granted;
                                    // with no numbers no dialog appears and the tap has no visible
                                    // effect.
                                    final HomeFactoryBean.DataBean factoryBean = presenter.getFactoryBean(position);
                                    if (factoryBean.getPhone() != null && factoryBean.getPhone().size() > 0) {
                                        // The field is replaced on each tap, so it refers to the
                                        // most recently opened multi-number dialog.
                                        mMorePhone2Dialog = new MorePhone2Dialog(mContext, factoryBean.getShop_id() + "", factoryBean.getPhone());
                                        mMorePhone2Dialog.show(factoryBean.getPhone());
                                    }
                                }
                            }).onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            LogUtils.e("-------onDenied--------");
                            showPermission("拨打电话需要用到您的电话权限，立即前往设置打开电话权限");
                        }
                    }).start();

                }
            }
        });
    }

    private MorePhone2Dialog mMorePhone2Dialog;
    @Override
    public void initData() {
        // Relies on tabID and areaName having been read from the arguments in initPresenter.
        presenter.init(tabID, areaName);
        llLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The footer button is swapped for the spinner before loading; onLoadAllData later
                // hides the spinner and shows the button again.
                llLoadMore.setVisibility(View.GONE);
                llLoadMoreLoading.setVisibility(View.VISIBLE);
                presenter.getFactoryList();
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_main_factory;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    /**
     * Set in the permission callback just before the dialog is built, and read when the user
     * confirms the call.
     */
    String callPhoneNum = "";
    /**
     * Registered by callPhone; it reacts to call-state changes on the device, which start or
     * cancel the countdown that decides whether a call is reported.
     */
    PhoneStateListener listener = new PhoneStateListener() {
        // 当拨打电话时，手机的状态发生改变，电话的状态通过onCallStateChanged方法进行回调：
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            LogUtils.e("收到监听 - state：" + state);
            switch (state) {
                // Hang-up stores the marker that makes sendSMS skip logging. Once the countdown
                // has ticked (num below 3) the pending shop is dropped, so a short call is never
                // reported, and the timer is stopped.
                case TelephonyManager.CALL_STATE_IDLE:
                    callGuaduan = "挂断";
                    if (timer != null){
                        if (num < 3){
                            shopIds = "";
                        }
                        timer.cancel();
                    }
                    System.out.println("挂断");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    System.out.println("响铃:来电号码" + incomingNumber);
                    break;
                // Off-hook replaces callGuaduan so an earlier hang-up marker no longer blocks
                // sendSMS. The countdown starts only for a fresh call from callPhone, with
                // callNumber "1" and num still 3.
                case TelephonyManager.CALL_STATE_OFFHOOK://接听
                    callphone = "接听";
                    callGuaduan = "23221";
                    if ("1".equals(callNumber) && num == 3){
                        sendtime();
                    }
                    System.out.println("接听");
                    break;
            }
        }
    };
    /**
     * Handles message 4 from the timer. Trace from num 3: the first three ticks lower it to 2, 1
     * and 0; the fourth sees 0, stops the timer and reports shopIds once. The call therefore has
     * to stay off-hook for about three seconds.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4) {
                LogUtils.e("handleMessage num- " + num);
                if (num == 0) {
                    timer.cancel();
                    // Clearing shopIds after sending stops the same call from being logged again.
                    if (EmptyUtils.isNotEmpty(shopIds)) {
                        sendSMS(shopIds + "", phone);
                        shopIds = "";
                    }
                }
                // Runs on the zero tick too, taking num to -1, so no later tick enters the zero
                // branch again.
                num--;
            }
        }
    };

    Timer timer;

    /**
     * The first tick fires at once and then one every 1000 ms. The TimerTask runs on the Timer's
     * own thread, so it only posts a message and the handler does the work on its thread. Each
     * call replaces the timer field.
     */
    private void sendtime() {
        LogUtils.e("sendtime");
        timer = new Timer();
        timer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(4);
                    }
                }, 0, 1000);
    }

    /**
     * num and callNumber are reset before dialing so the off-hook callback can start the
     * countdown. ACTION_CALL dials at once, so CALL_PHONE must already be granted, as
     * onItemPhoneClick ensures.
     */
    public void callPhone(String shopId, String phone) {
        System.out.println("发短信");
        num = 3;
        callNumber = "1";
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
        // 创建电话管理器
        TelephonyManager manager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // 监听电话的通话状态
        manager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        // Shop and number are kept for the handler, which passes them to sendSMS when the
        // countdown reaches zero.
        this.shopIds = shopId;
        this.phone = phone;
    }

    String phone;

    /**
     * Posts a call log only if the last idle state was not recorded after the last off-hook and an
     * off-hook was seen. callNumber becomes "2" so a later off-hook cannot restart the countdown
     * before the next callPhone. Success and error both clear "phone_num", and only success goes
     * on to addPhoneCallNum.
     */
    private void sendSMS(final String shop_id, final String phone) {
        LogUtils.e("sendSMS  callGuaduan：" + callGuaduan + "  callphone:" + callphone);
        // The hang-up marker means the call ended before the countdown finished, so nothing is
        // sent.
        if ("挂断".equals(callGuaduan)) {

        } else if ("接听".equals(callphone)) {
            String phone_num = SpUtils.getString("phone_num");
            callNumber = "2";
            LogUtils.e("sendSMS - url:" + UrlAddr.ADDCALLLOG);
            LogUtils.e("sendSMS - user_id:" + SpUtils.getUserID());
            LogUtils.e("sendSMS - shop_id:" + shop_id);
            LogUtils.e("sendSMS - shop_phone:" + phone);
            LogUtils.e("sendSMS - call_time:" + System.currentTimeMillis());
            LogUtils.e("sendSMS - is_connect:否");
            // call_time is the current epoch time in milliseconds, sent as a string.
            OkGo.<String>post(UrlAddr.ADDCALLLOG)   //通话记录添加接口
                    .tag(this)
                    .params("user_id", SpUtils.getUserID())
                    .params("shop_id", shop_id + "")
                    .params("shop_phone", phone + "")
                    .params("call_time", System.currentTimeMillis() + "")
                    .params("is_connect", "否")
                    .params("source", "android")
                    .cacheMode(CacheMode.NO_CACHE)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtils.e("addCallLog-获取请求成功");
                            SpUtils.addString("phone_num", "");
                            addPhoneCallNum(shop_id, phone);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            LogUtils.e("addCallLog-onError:" + response.message());
                            SpUtils.addString("phone_num", "");
                        }
                    });
        }
    }

    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    /**
     * Second report of the same call to MyHttp.IndexAdUrl. All four callbacks are empty, so its
     * result has no effect on this fragment.
     */
    private void addPhoneCallNum(String shopId, String phone) {
        LogUtils.e("addPhoneCallNum");
        String url = MyHttp.IndexAdUrl;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        params.put("s_id", shopId);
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
            public void onSuccess(okhttp3.Response response, BaseBean baseBean) {

            }

            @Override
            public void onError(okhttp3.Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Same value as Settings.ACTION_APPLICATION_DETAILS_SETTINGS; it opens the system page for one
     * app.
     */
    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";

    private void showPermission(String showText) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View view = View.inflate(UIUtils.getContext(), R.layout.dialog_base, null);
        TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        TextView tv_dialog_ok = (TextView) view.findViewById(R.id.tv_dialog_ok);
        TextView tv_showdialog_text = (TextView) view.findViewById(R.id.tv_showdialog_text);
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout when first shown and would overwrite a view set earlier.
        dialog.show();
        tv_showdialog_text.setText(showText);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setContentView(view);

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The "package" URI names this app, so the settings page opens on its own details,
                // where the phone permission can be turned on.
                Intent intent = new Intent()
                        .setAction(SETTINGS_ACTION)
                        .setData(Uri.fromParts("package", UIUtils.getContext().getPackageName(), null));
                startActivity(intent);
            }
        });
    }
}
