/*
 * Displays one advertised shop (logo, name and description) and lets a logged-in user either open
 * the shop's detail page or call its first listed phone number. A call passes through the
 * CALL_PHONE permission, a confirmation dialog and then callPhone, which dials and registers a
 * call-state listener. When the call goes off-hook, a one-second Timer counts num down from 3
 * through the handler. If the call is still answered when num reaches 0, sendSMS posts a call-log
 * record, and on success addPhoneCallNum reports the call to the ad endpoint. Hanging up after the
 * countdown has begun cancels the timer and clears shopIds, and onDestroy unregisters the listener
 * and stops the timer.
 */
package com.brinodex.www.new_version.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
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
import com.brinodex.www.new_version.bean.AdvBean;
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

public class AdvFragment extends BaseFragment {

    @BindView(R.id.iv_adv_pic)
    ImageView ivAdvPic;
    @BindView(R.id.tv_adv_name)
    TextView tvAdvName;
    @BindView(R.id.tv_adv_desc)
    TextView tvAdvDesc;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * Set to the hang-up marker on IDLE and overwritten on OFFHOOK; sendSMS returns early while it
     * holds the hang-up marker.
     */
    String callGuaduan;
    /**
     * Set to the answered marker on OFFHOOK and not reset anywhere in this class; sendSMS posts
     * only while it holds that marker.
     */
    String callphone;
    /**
     * Countdown in one-second ticks: callPhone sets it to 3, each handled tick decrements it, and
     * the tick that finds 0 triggers sendSMS.
     */
    int num;
    /**
     * "1" after callPhone lets the next OFFHOOK start the countdown; sendSMS sets it to "2" so
     * later OFFHOOK events do not start another one.
     */
    String callNumber;
    String phone;
    /**
     * Shop id of the pending call. It is cleared after the handler posts it, or on a hang-up once
     * the countdown has begun, so the handler posts at most once per call.
     */
    String shopIds;
    Timer timer;
    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";

    /**
     * Never null: the no-arg constructor supplies an empty bean so that initView still has an
     * object to read.
     */
    private final AdvBean.DataBean mAdvBean;

    public AdvFragment() {
        mAdvBean = new AdvBean.DataBean();
    }

    public AdvFragment(AdvBean.DataBean advBean) {
        mAdvBean = advBean;
    }

    PhoneStateListener listener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            switch (state) {

                //等待接听状态（来电等待接听）
                case TelephonyManager.CALL_STATE_RINGING:
                    System.out.println("响铃:来电号码" + incomingNumber);
                    break;
                //电话挂断状态
                case TelephonyManager.CALL_STATE_IDLE:

                    callGuaduan = "挂断";
                    if (timer != null) {
                        // After the first tick has been handled num is below 3, so a hang-up from
                        // then on clears shopIds and nothing is posted.
                        if (num < 3) {
                            shopIds = "";
                        }
                        timer.cancel();
                    }
                    System.out.println("挂断");
                    break;
                //电话接听状态
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    callphone = "接听";
                    callGuaduan = "23221";
                    // Starts the countdown only for a call set up by callPhone (callNumber "1" and
                    // num 3); a repeated OFFHOOK once num has dropped does nothing.
                    if ("1".equals(callNumber)) {
                        if (num == 3) {
                            sendtime();
                        }
                    }
                    System.out.println("接听");
                    break;
            }
        }
    };

    private void sendtime() {

        // A new Timer is created per countdown. Its task fires immediately and then every 1000 ms,
        // and it only posts message 4, so the countdown logic runs on the handler's thread rather
        // than the timer thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(4);
            }
        }, 0, 1000);
    }

    /**
     * Built with the default constructor, so it delivers messages on the looper of the thread that
     * creates the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4) {
                // Trace: ticks at 0 s, 1 s and 2 s take num from 3 to 2, 1 and 0. The tick at 3 s
                // sees 0, stops the timer and posts, then num drops to -1, so a stray later tick
                // never matches 0 again.
                if (num == 0) {
                    timer.cancel();
                    if (EmptyUtils.isNotEmpty(shopIds)) {
                        sendSMS(shopIds + "", phone);
                        shopIds = "";
                    }

                }


                num--;

            }
        }
    };
    String callPhone = "";
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_adv;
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
     * Loads the logo from MyHttp.BaseUrl plus the bean's logo path, falling back to a default
     * image on a load error, and fills in the description and shop name. A tap on the container
     * goes to goAdv and a tap on the phone area goes to goToPhone.
     */
    @Override
    public void initView() {
        //广告图
        Glide.with(UIUtils.getContext()).load(MyHttp.BaseUrl + mAdvBean.getLogo())
                .error(R.mipmap.album_photo_default)
                .into(ivAdvPic);
        //广告简介
        tvAdvDesc.setText(mAdvBean.getDesc());
        //广告名称
        tvAdvName.setText(mAdvBean.getShop_name());

        //处理广告所有区域页面点击事件
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goAdv();
            }
        });

        //处理广告拨打电话点击事件
        rlPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPhone();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {

    }

    /**
     * An empty stored user id means the user is not logged in: the login screen opens and no call
     * flow starts. Otherwise the CALL_PHONE runtime permission is requested, and the call dialog
     * appears only once it is granted.
     */
    private void goToPhone() {
        //没有登录的就先去登录
        if (SpUtils.getUserID().isEmpty()) {
            Intent intent = new Intent(mContext, MainLoginActivity.class);
            mContext.startActivity(intent);

            return;
        } else {
            //已经登录，当前处于登录状态
            AndPermission.with(getActivity())
                    .runtime()
                    .permission("android.permission.CALL_PHONE")
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            //有权限了
                            int id = mAdvBean.getS_id(); //商家ID
                            // Only the first comma-separated number is used; an empty phone string
                            // yields one empty entry, so callPhone becomes "".
                            String[] numbers = mAdvBean.getPhone().split(",");
                            if (numbers != null && numbers.length > 0) {
                                callPhone = numbers[0];
                            }
                            // Confirming calls callPhone with the shop's s_id. Closing the dialog
                            // posts HomeAdvEvent(false), which pairs with the HomeAdvEvent(true)
                            // posted right after show().
                            new CallPhoneDialog(mContext, callPhone, new CallPhoneDialog.ClicklPhoneListen() {
                                @Override
                                public void callPhoneDia() {
                                    LogUtils.e("callPhoneDia");
                                    String ids = String.valueOf(id);
                                    callPhone(ids, callPhone);
                                }

                                @Override
                                public void onCallDialogDismiss() {
                                    EventBus.getDefault().post(new HomeAdvEvent(false));
                                }
                            }).show();

                            EventBus.getDefault().post(new HomeAdvEvent(true));
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            //没有权限
                            LogUtils.e("-------onDenied--------");
                            // On denial, shows an explanation dialog whose confirm button leads to
                            // the app settings.
                            showPermission("拨打电话需要用到您的电话权限，立即前往设置打开电话权限");
                        }
                    })
                    .start();
        }
    }

    /**
     * 权限弹窗
     */
    private void showPermission(final String msg) {
        final AlertDialog dialog;
        dialog = new AlertDialog.Builder(getActivity()).create();
        View view = View.inflate(UIUtils.getContext(), R.layout.dialog_base, null);
        TextView cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        TextView ok = (TextView) view.findViewById(R.id.tv_dialog_ok);
        TextView text = (TextView) view.findViewById(R.id.tv_showdialog_text);
        // show() comes before setContentView because the AlertDialog installs its own content when
        // first shown; setting the custom view afterwards keeps it in place.
        dialog.show();
        text.setText(msg);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);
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
                // Opens this app's details page in the system settings, where the phone permission
                // can be granted.
                Intent appIntent = new Intent().setAction(SETTINGS_ACTION).setData(Uri.fromParts("package", UIUtils.getContext().getPackageName(), null));
                startActivity(appIntent);
            }
        });
    }

    /**
     * Resets the countdown state (num 3, callNumber "1") before dialing, so the next OFFHOOK
     * starts a fresh countdown. ACTION_CALL dials directly, which depends on the CALL_PHONE grant
     * obtained in goToPhone.
     */
    public void callPhone(String shop_id, String shopPhone) {
        System.out.println("发短信");
        num = 3;
        callNumber = "1";
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + shopPhone));
        startActivity(intent);

        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // Registers the call-state listener after the dial is started; the shop id and number are
        // stored next for the eventual post.
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);

        shopIds = shop_id;
        phone = shopPhone;
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener with LISTEN_NONE, stops the timer and drops pending tick
        // messages, so no post runs after destroy.
        if (getActivity() != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        if (timer != null) {
            timer.cancel();
        }
        handler.removeMessages(4);
        super.onDestroy();
    }

    /**
     * Uses the same login check as goToPhone. When the user is logged in, it opens DetailsActivity
     * with the first listed phone as SHOPEPHONE and the bean's s_id as SHOPEID.
     */
    private void goAdv() {
        if (SpUtils.getUserID().isEmpty()) {
            Intent intent = new Intent(mContext, MainLoginActivity.class);
            mContext.startActivity(intent);

            return;
        } else {
            // 当前已登录
            String[] numbers = mAdvBean.getPhone().split(",");
            if (numbers != null && numbers.length > 0) {
                String shopPhone = numbers[0];
                LogUtils.e("跳转详情 - SHOPEPHONE：" + shopPhone);
                LogUtils.e("跳转详情 - SHOPEID：" + mAdvBean.getId());
                Intent intent = new Intent(mContext, DetailsActivity.class);
                intent.putExtra("SHOPEPHONE", shopPhone);
                intent.putExtra("SHOPEID", mAdvBean.getS_id());
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Sends no SMS: it records the call through the call-log endpoint, and only when the call was
     * answered and has not been hung up.
     */
    private void sendSMS(String shop_id, String shopPhone) {
        if ("挂断".equals(callGuaduan)) {
            return;
        }
        //判断是否接听
        if ("接听".equals(callphone)) {
            //调用接口添加通话记录
            SpUtils.getString("phone_num");
            // Set before the request, so no further OFFHOOK can restart the countdown until
            // callPhone runs again.
            callNumber = "2";

            OkGo.<String>post(UrlAddr.ADDCALLLOG)
                    .tag(this)
                    .params("user_id", SpUtils.getUserID())//uid
                    .params("shop_id", shop_id + "")//商家id
                    .params("shop_phone", shopPhone + "")//商家对应的手机号
                    .params("call_time", System.currentTimeMillis() + "")//通话时间
                    .params("is_connect", "否")//是否接听
                    .params("source", "android")//来源
                    .cacheMode(CacheMode.NO_CACHE)//是否需要存储 默认不存储
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtils.e("addCallLog-获取请求成功");
                            // phone_num is cleared on both success and error; only success
                            // continues to addPhoneCallNum.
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

    /**
     * 广告添加电话拨打数量
     */
    private void addPhoneCallNum(String shop_id, String shopPhone) {
        // Reports the call to the ad endpoint with uid, s_id, phone and source "app"; every
        // callback is empty, so the outcome is not acted on.
        String url = MyHttp.IndexAdUrl;// 广告接口
        Map<String, String> map = new HashMap<>();
        map.put("uid", SpUtils.getUserID());
        map.put("s_id", shop_id);
        map.put("phone", shopPhone);
        map.put("source", "app");
        okHttpHelper.post(url, map, new BaseCallback<BaseBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(okhttp3.Response response, BaseBean res) {
            }

            @Override
            public void onError(okhttp3.Response response, int code, Exception e) {
            }
        });
    }

    //拨打电话弹窗消失是 是否展示图片的回调
    private OnCallPhoneListener onCallPhoneListener;

    public void setOnCallPhoneListener(OnCallPhoneListener onCallPhoneListener) {
        this.onCallPhoneListener = onCallPhoneListener;
    }

    public interface OnCallPhoneListener {
        void onCallDialogShow();

        void onCallDialogDismiss();
    }


}
