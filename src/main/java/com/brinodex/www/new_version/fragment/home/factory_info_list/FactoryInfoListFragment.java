/*
 * Shows factory entries filtered by area and lets a logged-in user open an entry's details, call
 * its first phone or see its phone list. Arguments carry the area and the full list. initPresenter
 * reads them, and initData filters them into mFactoryList, which the adapter shares, so tap
 * positions index it directly. A confirmed call starts the dialer and a call-state listener. After
 * the line goes off-hook, a one-second timer counts down; if the call is still running at zero,
 * sendSMS posts a call log and then addPhoneCallNum posts a second report.
 */
package com.brinodex.www.new_version.fragment.home.factory_info_list;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.brinodex.www.R;
import com.brinodex.www.api.UrlAddr;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.dialog.CallPhoneDialog;
import com.brinodex.www.new_version.activity.factory_list.FactoryListBean;
import com.brinodex.www.new_version.base.BaseFragment;
import com.brinodex.www.new_version.dialog.MorePhone2Dialog;
import com.brinodex.www.new_version.event.HomeAdvEvent;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class FactoryInfoListFragment extends BaseFragment {

    /**
     * Intent action that opens this app's page in system settings; used by the confirm button of
     * the permission dialog.
     */
    public static final String SETTINGS_ACTION = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private String area;
    /**
     * Unfiltered entries from the arguments; initData copies the matching ones into mFactoryList.
     */
    private List<FactoryListBean.DataBean.DataBeanX> mFactoryInfoList;
    /**
     * Filtered entries shown by the adapter. The adapter holds this same list, so positions from
     * its callbacks index it.
     */
    private List<FactoryListBean.DataBean.DataBeanX> mFactoryList = new ArrayList<>();

    private FactoryInfoAdapter adapter;

    private MorePhone2Dialog mMorePhone2Dialog;

    public FactoryInfoListFragment() {
        // Delegates with an empty area and an empty list, so the arguments bundle always has both
        // keys.
        this("", new ArrayList<FactoryListBean.DataBean.DataBeanX>());
    }

    public FactoryInfoListFragment(String area, List<FactoryListBean.DataBean.DataBeanX> factoryInfoList) {
        Bundle bundle = new Bundle();
        bundle.putString("area", area);
        // Copies into an ArrayList so the bundle stores a Serializable list whatever List type the
        // caller passed.
        bundle.putSerializable("FactoryInfoList", new ArrayList<>(factoryInfoList));
        setArguments(bundle);
    }

    @Override
    public void initPresenter() {
        // Must run before initData, which reads area and mFactoryInfoList without a null check.
        area = getArguments().getString("area");
        mFactoryInfoList = (List<FactoryListBean.DataBean.DataBeanX>) getArguments().getSerializable("FactoryInfoList");
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_factory_info_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return recyclerview;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        // The literal "全部" keeps every entry. Any other area keeps only entries whose getArea
        // equals it exactly; for example, area "X" with entries in areas X, Y, X keeps the first
        // and third.
        if (area.equals("全部")) {
            mFactoryList.addAll(mFactoryInfoList);
        } else {
            for (int i = 0; i < mFactoryInfoList.size(); i++) {
                if (area.equals(mFactoryInfoList.get(i).getArea())) {
                    mFactoryList.add(mFactoryInfoList.get(i));
                }
            }
        }

        adapter = new FactoryInfoAdapter(mFactoryList);
        recyclerview.setAdapter(adapter);
        // The listener is set after setAdapter, which works because the adapter looks it up only
        // when a click happens.
        adapter.setOnItemClickListener(new FactoryInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int positon) {
                // An empty user id sends the user to the login screen instead. The same check
                // guards all three callbacks.
                if (SpUtils.getUserID().isEmpty()) {
                    Intent intent = new Intent(mContext, MainLoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    FactoryListBean.DataBean.DataBeanX factory = mFactoryList.get(positon);
                    Intent intent = new Intent(mContext, DetailsActivity.class);
                    // The details screen receives the first phone number or an empty string, plus
                    // the shop id.
                    if (factory.getPhone() != null && factory.getPhone().size() > 0) {
                        intent.putExtra("SHOPEPHONE", factory.getPhone().get(0));
                    } else {
                        intent.putExtra("SHOPEPHONE", "");
                    }
                    intent.putExtra("SHOPEID", factory.getShop_id());

                    LogUtils.e("跳转详情 - SHOPEPHONE：" + intent.getStringExtra("SHOPEPHONE"));
                    LogUtils.e("跳转详情 - SHOPEID："+ factory.getShop_id());

                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onItemPhoneClick(int positon) {
                if (SpUtils.getUserID().isEmpty()) {
                    Intent intent = new Intent(mContext, MainLoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // Asks for CALL_PHONE at runtime. The call dialog appears only when the
                    // permission is granted; a denial leads to a prompt to open settings.
                    AndPermission.with(getActivity())
                            .runtime()
                            .permission(android.Manifest.permission.CALL_PHONE)
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    // When the entry has no phones, callPhoneNum is set to "".
                                    int shop_id = mFactoryList.get(positon).getShop_id();
                                    List<String> phoneList = mFactoryList.get(positon).getPhone();
                                    if (phoneList != null && phoneList.size() > 0) {
                                        callPhoneNum = phoneList.get(0);
                                    } else {
                                        callPhoneNum = "";
                                    }
                                    // Confirming in the dialog dials callPhoneNum with the shop id
                                    // captured from the tapped entry. HomeAdvEvent(true) is posted
                                    // right after show and HomeAdvEvent(false) when the dialog is
                                    // dismissed, so subscribers can tell whether the call dialog
                                    // is open.
                                    CallPhoneDialog dia = new CallPhoneDialog(mContext, callPhoneNum, new CallPhoneDialog.ClicklPhoneListen() {
                                        @Override
                                        public void callPhoneDia() {
                                            LogUtils.e("callPhoneDia");
                                            callPhone("" + shop_id, callPhoneNum);
                                        }

                                        @Override
                                        public void onCallDialogDismiss() {
                                            EventBus.getDefault().post(new HomeAdvEvent(false));
                                        }
                                    });
                                    dia.show();
                                    EventBus.getDefault().post(new HomeAdvEvent(true));

                                }
                            })
                            .onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    LogUtils.e("-------onDenied--------");
                                    showPermission("拨打电话需要用到您的电话权限，立即前往设置打开电话权限");
                                }
                            })
                            .start();
                }
            }

            @Override
            public void onItemPhoneMoreClick(int positon) {
                if (SpUtils.getUserID().isEmpty()) {
                    Intent intent = new Intent(mContext, MainLoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    FactoryListBean.DataBean.DataBeanX factory = mFactoryList.get(positon);
                    // With no phones nothing happens; otherwise a dialog lists every number of the
                    // shop.
                    if (factory.getPhone() != null && factory.getPhone().size() > 0) {
                        mMorePhone2Dialog = new MorePhone2Dialog(mContext, "" + factory.getShop_id(), factory.getPhone());
                        mMorePhone2Dialog.show(factory.getPhone());
                    }
                }
            }
        });

        // An empty filtered list shows the empty state with its icon instead of the list.
        if (mFactoryList.size() == 0) {
            showEmpty("没有数据", R.mipmap.icon_empty);
        } else {
            hideLoading();
        }
    }

    /**
     * Call-state markers. callphone becomes "接听" on off-hook and sendSMS requires it. callGuaduan
     * becomes "挂断" on idle, which makes sendSMS return. callNumber is "1" after callPhone, which
     * allows the timer to start, and "2" after a log is posted.
     */
    String callphone;
    String callGuaduan;
    String callNumber;
    String callPhoneNum = "";

    // Posts a tick to the handler every second while the call is connected
    private void sendtime() {
        // The first tick is sent at once and then every 1000 ms. With num at 3, the log is posted
        // on the fourth tick, about three seconds after the call goes off-hook.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(4);
            }
        }, 0, 1000);
    }

    /**
     * timer and num drive the countdown. shopIds and phone hold the call's shop and number until
     * the log is sent or the call ends early.
     */
    Timer timer;
    int num;
    String shopIds;
    String phone;

    public void callPhone(String shopid, String phoneNumber) {
        System.out.println("发短信");
        // Resets the countdown and marks a fresh call before the dialer starts; the listener
        // registered below reads both values.
        num = 3;
        callNumber = "1";
        // ACTION_CALL dials directly and needs the CALL_PHONE permission requested in
        // onItemPhoneClick.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
        TelephonyManager t = (TelephonyManager) getActivity().getSystemService(Service.TELEPHONY_SERVICE);
        // Registers for call-state changes. The same listener object is used for every call and is
        // removed in onDestroy.
        t.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        shopIds = shopid;
        phone = phoneNumber;
    }

    PhoneStateListener listener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    System.out.println("响铃:来电号码" + incomingNumber);
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    callphone = "接听";
                    callGuaduan = "23221";
                    // Starts the timer only for a call placed through callPhone whose countdown
                    // has not begun; num is 3 only before the first tick.
                    if ("1".equals(callNumber) && (num == 3)) {
                        sendtime();
                    }
                    System.out.println("接听");
                    break;

                case TelephonyManager.CALL_STATE_IDLE:
                    callGuaduan = "挂断";
                    if (timer != null) {
                        // After at least one tick, num is below 3, so hanging up clears shopIds
                        // and the pending log is skipped. The timer is stopped either way.
                        if (num < 3) {
                            shopIds = "";
                        }
                        timer.cancel();
                    }
                    System.out.println("挂断");
                    break;
            }
        }
    };

    // Counts down the ticks; once the countdown reaches zero the call is logged
    private Handler handler = new Handler() {
        // The timer thread only posts message 4, so the countdown runs on the handler's thread.
        // num goes 3, 2, 1, 0 over the first three ticks. On the fourth, num is 0: the timer
        // stops, the log is sent if shopIds is still set, and num drops to -1, so any tick still
        // queued does nothing.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    if (num == 0) {
                        timer.cancel();
                        if (EmptyUtils.isNotEmpty(shopIds)) {
                            sendSMS("" + shopIds, phone);
                            // Cleared so the same call is never logged twice and a later hang-up
                            // has nothing left to drop.
                            shopIds = "";
                        }

                    }
                    num--;
                    break;
            }
        }
    };

    private void sendSMS(String shop_id, String shopPhone) {
        // A call that has already gone idle is not logged.
        if ("挂断".equals(callGuaduan)) {
            return;
        }
        if ("接听".equals(callphone)) {
            SpUtils.getString("phone_num");
            // Setting callNumber to "2" keeps a further off-hook change from restarting the timer
            // until callPhone runs again.
            callNumber = "2";
            // Posts the call log with the user id, shop id, number, current time in milliseconds
            // and source, with is_connect always "否".
            OkGo.<String>post(UrlAddr.ADDCALLLOG)
                    .tag(this)
                    .params("user_id", SpUtils.getUserID())
                    .params("shop_id", "" + shop_id)
                    .params("shop_phone", "" + shopPhone)
                    .params("call_time", "" + System.currentTimeMillis())
                    .params("source", "android")
                    .params("is_connect", "否")
                    .cacheMode(CacheMode.NO_CACHE)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtils.e("addCallLog-获取请求成功");
                            // Either outcome clears the stored "phone_num" value; only success
                            // goes on to addPhoneCallNum.
                            SpUtils.addString("phone_num", "");

                            addPhoneCallNum(shop_id, shopPhone);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            SpUtils.addString("phone_num", "");
                        }
                    });
        }
    }

    private void addPhoneCallNum(String shop_id, String phone) {
        // Second report of the same call, sent to MyHttp.IndexAdUrl with uid, s_id, phone and
        // source "app". The callbacks take no action, so its outcome is not checked.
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
            public void onSuccess(okhttp3.Response response, BaseBean bean) {

            }

            @Override
            public void onError(okhttp3.Response response, int errorCode, Exception e) {

            }
        });
    }

    private void showPermission(String msg) {
        AlertDialog dialots = new AlertDialog.Builder(getActivity()).create();
        View s = (View) View.inflate(UIUtils.getContext(), R.layout.dialog_base, null);
        TextView tv_Cancel = s.findViewById(R.id.tv_dialog_cancel);
        TextView tv_ok = s.findViewById(R.id.tv_dialog_ok);
        TextView showText = s.findViewById(R.id.tv_showdialog_text);


        // The dialog is shown before setContentView because an AlertDialog installs its own
        // content when first shown, which would replace a view set earlier.
        dialots.show();
        showText.setText(msg);
        Window window = dialots.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(s);
        tv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialots.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialots.dismiss();
                // Opens this app's details page in system settings so the user can grant the phone
                // permission there.
                Intent intent = new Intent()
                        .setAction(SETTINGS_ACTION)
                        .setData(Uri.fromParts("package", UIUtils.getContext().getPackageName(), null));
                startActivity(intent);
            }
        });
    }

    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    @Override
    public void onDestroy() {
        // Unregisters with LISTEN_NONE so the listener stops receiving call states once the
        // fragment is destroyed. This is skipped when no activity is attached.
        if (getActivity() != null) {
            TelephonyManager t = (TelephonyManager) getActivity().getSystemService(Service.TELEPHONY_SERVICE);
            t.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }
}
