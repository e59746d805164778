/*
 * Shows the suppliers for one materials spec and area in a RecyclerView, and lets a logged-in user
 * open a supplier's details or phone it. The presenter does the loading and calls back through
 * ICompany with the adapter and the load-more state. Item taps read suppliers back from the
 * presenter by position. A single-number call goes through callPhone, which starts the call and
 * registers a call-state listener. Once the call has been off-hook for the timer countdown, the
 * handler posts a call record through sendSMS, which on success also posts to a second endpoint;
 * the call-state fields below are shared by the listener, the timer handler and the request code.
 */
package com.brinodex.www.new_version.activity.materials_detail.company;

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
import android.widget.ProgressBar;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class CompanyFragment extends BaseFragment implements ICompany {

    /**
     * Created in initPresenter; it owns the supplier lists, so item positions are resolved through
     * it.
     */
    private CompanyPresenter presenter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_load_more)
    LinearLayout llLoadMore;
    @BindView(R.id.ll_load_more_loading)
    LinearLayout llLoadMoreLoading;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.ll_load_more_view)
    LinearLayout llLoadMoreView;
    /**
     * Area name from the arguments; initData replaces 全部 with an empty string before the presenter
     * sends it as area_name.
     */
    private String area;
    private String mMaterialsSpecID;
    private MorePhone2Dialog mMorePhone2Dialog;
    /**
     * Number shown in the call dialog and dialed on confirm; it holds the first number of the last
     * supplier whose phone button was tapped with permission granted.
     */
    private String callPhoneNum = "";

    /**
     * Supplies empty strings for both arguments, so initPresenter reads empty values rather than
     * missing keys.
     */
    public CompanyFragment() {
        this("", "");
    }

    /**
     * Values go into the arguments Bundle rather than fields, so initPresenter reads them back
     * from getArguments() and they survive the framework re-creating the fragment.
     */
    public CompanyFragment(String area, String mMaterialsSpecID) {
        Bundle bundle = new Bundle();
        bundle.putString("area", area);
        bundle.putString("MaterialsSpecID", mMaterialsSpecID);
        setArguments(bundle);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_company;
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
    public void initPresenter() {
        area = getArguments().getString("area");
        mMaterialsSpecID = getArguments().getString("MaterialsSpecID");
        presenter = new CompanyPresenter(this);
    }

    @Override
    public void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Load more swaps the button for the loading row, then asks the presenter to append the
        // common suppliers. Its reply ends in onShowGetMoreBtn(false), which restores the button
        // and hides the container.
        llLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llLoadMore.setVisibility(View.GONE);
                llLoadMoreLoading.setVisibility(View.VISIBLE);
                presenter.getCommonCompany(true);
            }
        });

    }

    @Override
    public void initData() {
        // 全部 becomes an empty area_name, which the presenter passes unchanged to both of its
        // requests.
        if (area.equals("全部")) {
            area = "";
        }
        presenter.init(area, mMaterialsSpecID);
    }

    @Override
    public void onDestroy() {
        // LISTEN_NONE stops the call-state callbacks that callPhone may have registered, so the
        // listener no longer updates this fragment's fields after destruction.
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    @Override
    public void onShowCompany(CompanyAdapter adapter) {
        // The presenter calls this only when it first creates the adapter, so the click listener
        // is attached once.
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new CompanyAdapter.OnItemClickListener() {
            /**
             * 点击跳转详情页
             * @param position
             */
            @Override
            public void onItemClick(int position) {
                // An empty user ID means no one is logged in, so each of the three click handlers
                // opens the login screen instead.
                if (SpUtils.getUserID().isEmpty()) {
                    Intent intent = new Intent(mContext, MainLoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    CompanyBean.DataBean factoryBean = presenter.getFactoryBean(position);
                    Intent intent = new Intent(mContext, DetailsActivity.class);
                    // The details screen gets the first phone number, or an empty string when the
                    // list is null or empty, plus the supplier id.
                    if (factoryBean.getPhone() != null && factoryBean.getPhone().size() > 0) {
                        intent.putExtra("SHOPEPHONE", factoryBean.getPhone().get(0));
                    } else intent.putExtra("SHOPEPHONE", "");
                    intent.putExtra("SHOPEID", factoryBean.getS_id());
                    LogUtils.e("跳转详情 - SHOPEPHONE：" + intent.getStringExtra("SHOPEPHONE"));
                    LogUtils.e("跳转详情 - SHOPEID：" + factoryBean.getS_id());
                    mContext.startActivity(intent);
                }
            }

            /**
             * 单个号码拨打
             * @param position
             */
            @Override
            public void onItemPhoneClick(int position) {
                // The supplier is looked up by position before the login check and the permission
                // prompt.
                final CompanyBean.DataBean bean = presenter.getFactoryBean(position);
                if (SpUtils.getUserID().isEmpty()) {
                    Intent intent = new Intent(mContext, MainLoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // CALL_PHONE is requested at runtime: if granted, the confirm dialog is shown;
                    // if denied, the settings prompt is shown.
                    AndPermission.with(getActivity())
                            .runtime()
                            .permission("android.permission.CALL_PHONE")
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    // Kept final so the dialog callback can pass it to callPhone
                                    // as a string.
                                    final int shopId = bean.getS_id();
                                    List<String> phone = bean.getPhone();
                                    // callPhoneNum is set to this supplier's first number, or
                                    // to "" when the supplier has none.
                                    if (phone != null && phone.size() > 0) {
                                        callPhoneNum = phone.get(0);
                                    } else {
                                        callPhoneNum = "";
                                    }
                                    // Confirming dials through callPhone, which also starts the
                                    // call-state tracking that may post a call record.
                                    new CallPhoneDialog(mContext, callPhoneNum, new CallPhoneDialog.ClicklPhoneListen() {
                                        @Override
                                        public void callPhoneDia() {
                                            LogUtils.e("callPhoneDia");
                                            callPhone("" + shopId, callPhoneNum);
                                        }

                                        @Override
                                        public void onCallDialogDismiss() {//拨打电话后关闭拨打对话框
                                            EventBus.getDefault().post(new HomeAdvEvent(false));
                                        }
                                    }).show();
                                    // Posted after show(); the matching HomeAdvEvent(false) comes
                                    // from onCallDialogDismiss.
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

            /**
             * 多个号码中拨打
             * @param position
             */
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
                                public void onAction(List<String> permissions) {
                                    // Resolved only after permission is granted.
                                    CompanyBean.DataBean factoryBean = presenter.getFactoryBean(position);

                                    // With no numbers nothing is shown; otherwise the dialog gets
                                    // the supplier id as a string and the whole number list.
                                    if (factoryBean.getPhone() != null && factoryBean.getPhone().size() > 0) {
                                        mMorePhone2Dialog = new MorePhone2Dialog(mContext, "" + factoryBean.getS_id(), factoryBean.getPhone());
                                        mMorePhone2Dialog.show(factoryBean.getPhone());
                                    }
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
        });
    }

    @Override
    public void onShowGetMoreBtn(boolean show) {
        // Both branches keep the button visible and the loading row hidden, undoing the load-more
        // click; only the outer llLoadMoreView is shown or hidden.
        if (show) {
            LogUtils.e("展示加载更多按钮");
            llLoadMoreView.setVisibility(View.VISIBLE);
            llLoadMore.setVisibility(View.VISIBLE);
            llLoadMoreLoading.setVisibility(View.GONE);
        } else {
            LogUtils.e("隐藏加载更多按钮");
            llLoadMoreView.setVisibility(View.GONE);
            llLoadMore.setVisibility(View.VISIBLE);
            llLoadMoreLoading.setVisibility(View.GONE);
        }

    }

    /**
     * Intent action for the system app-details settings screen, used by showPermission.
     */
    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";
    /**
     * Supplier id of the current call. It is cleared once a record is sent, or on hang-up after
     * the countdown has ticked, and the handler calls sendSMS only while it is non-empty.
     */
    String shopIds;//供应商id
    /**
     * Set to 接听 when the call goes off-hook; sendSMS posts only when it holds that value.
     */
    String callphone;
    /**
     * Countdown: callPhone sets 3, and each handler tick checks for 0 before decrementing, so
     * ticks see 3, 2, 1 and then 0. The first tick fires at once, so the fourth tick, about three
     * seconds after off-hook, sends the record.
     */
    int num;
    String phone;//供应商电话
    /**
     * Created by sendtime, and cancelled on hang-up or when num reaches 0.
     */
    Timer timer;
    /**
     * callPhone sets this to 1, which lets off-hook start the timer; sendSMS changes it to 2, so a
     * later off-hook starts no new countdown until callPhone runs again.
     */
    String callNumber;
    /**
     * Hang-up marker: IDLE sets 挂断, which makes sendSMS return without posting, and OFFHOOK
     * overwrites it with another value.
     */
    String callGuaduan;

    private void sendtime() {
        LogUtils.e("sendtime");
        // Fires at once and then every 1000 ms on the timer's thread, and only posts message 4, so
        // the countdown itself runs on the handler's thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                handler.sendEmptyMessage(4);
            }

        }, 0, 1000);
    }

    /**
     * @param shopIds 新添加供应商id
     */
    public void callPhone(String shopIds, String phone) {
        System.out.println("发短信");
        // Resets the countdown and the start flag before dialing, so the OFFHOOK branch starts the
        // timer for this call.
        num = 3;//倒计时三秒
        callNumber = "1";
        // ACTION_CALL places the call directly instead of opening the dialer, which is why both
        // callers first obtain CALL_PHONE.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);

        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // Registers for call-state changes; the listener stays registered until onDestroy.
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        // Kept for the handler, which passes them to sendSMS when the countdown ends.
        this.shopIds = shopIds;
        this.phone = phone;
    }

    /**
     * 监听电话状态
     *
     */
    PhoneStateListener listener = new PhoneStateListener() {
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            LogUtils.e("收到监听 - state：" + state);
            switch (state) {
                // Hang-up marks the state for sendSMS and stops any countdown. Once at least one
                // tick has run (num below 3), the supplier id is cleared, so the handler has
                // nothing to send.
                case TelephonyManager.CALL_STATE_IDLE:
                    callGuaduan = "挂断";
                    if (timer != null) {
                        if (num < 3) {
                            shopIds = "";
                        }
                        timer.cancel();//停止计时
                    }
                    System.out.println("挂断");
                    break;
                case TelephonyManager.CALL_STATE_RINGING: // 来电
                    System.out.println("响铃:来电号码" + incomingNumber);
                    break;
                // Off-hook starts the countdown only for a call placed by callPhone that has not
                // ticked yet, that is, flag 1 and num 3.
                case TelephonyManager.CALL_STATE_OFFHOOK://接听
                    callphone = "接听";
                    callGuaduan = "23221";
                    if ("1".equals(callNumber) && num == 3) {
                        sendtime();//开始计时
                    }
                    System.out.println("接听");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the fragment, and the timer's messages are handled there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 4) {
                LogUtils.e("handleMessage num- " + num);
                // Tracing from num 3: the ticks decrement it to 2, 1 and 0, and the next tick sees
                // 0, cancels the timer, sends the record if an id is set and clears the id, so at
                // most one record is sent. num then becomes -1.
                if (num == 0) {
                    timer.cancel();//停止计时
                    if (EmptyUtils.isNotEmpty(shopIds)) {
                        sendSMS("" + shopIds, phone);
                        shopIds = "";
                    }
                }
                num--;
            }
        }
    };

    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    /**
     * 添加打电话记录
     *
     * @param shop_id
     * @param shop_phone
     */
    private void sendSMS(final String shop_id, final String shop_phone) {
        // Posts the record only when the last state was not a hang-up and the call was answered;
        // the listener sets both markers.
        LogUtils.e("sendSMS  callGuaduan：" + callGuaduan + "  callphone:" + callphone);
        if ("挂断".equals(callGuaduan)) {
            return;
        }
        if ("接听".equals(callphone)) {
            SpUtils.getString("phone_num");
            // Marks the record as sent, so another off-hook does not restart the countdown.
            callNumber = "2";
            LogUtils.e("sendSMS - url:" + UrlAddr.ADDCALLLOG);
            LogUtils.e("sendSMS - user_id:" + SpUtils.getUserID());
            LogUtils.e("sendSMS - shop_id:" + shop_id);
            LogUtils.e("sendSMS - shop_phone:" + shop_phone);
            LogUtils.e("sendSMS - call_time:" + System.currentTimeMillis());
            LogUtils.e("sendSMS - is_connect:" + "否");
            // call_time is taken when the countdown ends, in epoch milliseconds; is_connect is
            // always sent as 否.
            OkGo.<String>post(UrlAddr.ADDCALLLOG).tag(this)
                    .params("user_id", SpUtils.getUserID())
                    .params("shop_id", shop_id + "")
                    .params("shop_phone", shop_phone + "")
                    .params("call_time", System.currentTimeMillis() + "")
                    .params("is_connect", "否")
                    .params("source", "android")
                    .cacheMode(CacheMode.NO_CACHE)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(final Response<String> response) {
                            LogUtils.e("addCallLog-获取请求成功");
                            // phone_num is cleared on both success and error, but only success
                            // goes on to addPhoneCallNum.
                            SpUtils.addString("phone_num", "");
                            addPhoneCallNum(shop_id, shop_phone);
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
     * 拨打电话接口
     *
     */
    private void addPhoneCallNum(String shop_id, String shop_phone) {
        LogUtils.e("addPhoneCallNum");
        // Posts uid, supplier id, number and source app to IndexAdUrl; every callback is empty, so
        // replies and failures are ignored.
        String url = MyHttp.IndexAdUrl;
        Map<String, String> map = new HashMap<>();
        map.put("uid", SpUtils.getUserID());
        map.put("s_id", shop_id);
        map.put("phone", shop_phone);
        map.put("source", "app");
        okHttpHelper.post(url, map, new BaseCallback<BaseBean>() {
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
            public void onError(okhttp3.Response response, int errorCode, Exception e) {

            }
        });
    }


    private void showPermission(String msg) {
        // Builds a two-button dialog from dialog_base with msg as its text: cancel only dismisses
        // it, and OK also opens this app's settings page.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View dialogViewData = View.inflate(UIUtils.getContext(), R.layout.dialog_base, null);
        TextView cancel = dialogViewData.findViewById(R.id.tv_dialog_cancel);
        TextView ok = dialogViewData.findViewById(R.id.tv_dialog_ok);
        TextView tv_text = dialogViewData.findViewById(R.id.tv_showdialog_text);
        dialog.show();
        tv_text.setText(msg);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The view is set after show() so it replaces the content the AlertDialog installs when
        // first shown; the transparent drawable removes the default window background.
        window.setContentView(dialogViewData);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The package URI with this app's package name selects this app's own entry on the
                // app-details screen.
                Intent intent = new Intent().setAction(SETTINGS_ACTION).setData(Uri.fromParts("package", UIUtils.getContext().getPackageName(), null));
                startActivity(intent);
            }
        });
    }


}
