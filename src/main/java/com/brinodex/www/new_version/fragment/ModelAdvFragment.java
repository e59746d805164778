/*
 * Shows one advertised shop from a banner bean (logo, name, description) and sends taps either to
 * the login screen, when no user id is stored, or to the shop details screen or a phone call. A
 * call goes through a runtime CALL_PHONE permission request, a confirmation dialog and an
 * ACTION_CALL intent, after which a PhoneStateListener watches the call state. Once the call has
 * been off-hook for about three seconds, a one-second Timer feeding the Handler counts num down to
 * zero, posts a call log and then a second request carrying the shop id and phone. The listener,
 * timer, handler and request code coordinate only through the num, callNumber, callphone,
 * callGuaduan, shopIds and phone fields.
 */
package com.brinodex.www.new_version.fragment;

import android.Manifest;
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
import com.brinodex.www.new_version.activity.material_all.SeriesTypeBean;
import com.brinodex.www.new_version.base.BaseFragment;
import com.brinodex.www.new_version.event.ModelAdvEvent;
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

public class ModelAdvFragment extends BaseFragment {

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
     * Banner data fixed at construction and read by initView, goAdv and goToPhone.
     */
    private final SeriesTypeBean.DataBean.AdventBean.BannerBean mAdvBean;
    /**
     * Set in the permission callback to the first listed number and passed to both the dialog and
     * callPhone.
     */
    String callPhone = "";
    /**
     * Holds the IDLE marker after a hang-up and a different value after off-hook; sendSMS returns
     * early while it holds the IDLE marker.
     */
    String callGuaduan;
    /**
     * "1" is set by callPhone and lets the OFFHOOK branch start the timer; sendSMS sets it to "2".
     */
    String callNumber;
    String callphone;
    /**
     * Countdown shared by callPhone (sets 3), the listener (tests it) and the handler (decrements
     * it each tick).
     */
    int num;
    Timer timer;
    String shopIds;
    String phone;

    public ModelAdvFragment(SeriesTypeBean.DataBean.AdventBean.BannerBean advBean) {
        mAdvBean = advBean;
    }

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one supplies
     * an empty bean for initView to read.
     */
    public ModelAdvFragment() {
        this.mAdvBean = new SeriesTypeBean.DataBean.AdventBean.BannerBean();
    }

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

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        // Glide loads the logo asynchronously and shows album_photo_default if the load fails.
        Glide.with(UIUtils.getContext())
                .load(mAdvBean.getLogo())
                .error(R.mipmap.album_photo_default)
                .into(ivAdvPic);
        tvAdvDesc.setText(mAdvBean.getDesc());
        tvAdvName.setText(mAdvBean.getShop_name());
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goAdv();
            }
        });
        rlPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPhone();
            }
        });
    }

    private void goAdv() {
        // An empty stored user id sends the user to login instead of the details screen.
        if (SpUtils.getUserID().isEmpty()) {
            Intent intent = new Intent(mContext, MainLoginActivity.class);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, DetailsActivity.class);
            intent.putExtra("SHOPEPHONE", mAdvBean.getPhone());
            intent.putExtra("SHOPEID", mAdvBean.getS_id());
            mContext.startActivity(intent);
        }
    }

    private void goToPhone() {
        if (SpUtils.getUserID().isEmpty()) {
            Intent intent = new Intent(mContext, MainLoginActivity.class);
            mContext.startActivity(intent);
        } else {
            // AndPermission asks for CALL_PHONE at runtime; onGranted runs if it is granted,
            // onDenied otherwise.
            AndPermission.with(getActivity())
                    .runtime()
                    .permission(Manifest.permission.CALL_PHONE)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            int id = mAdvBean.getS_id();
                            // Only the first number of a comma-separated list is dialled:
                            // "123,456" gives "123", and a value with no comma comes back whole as
                            // the single element.
                            String[] split = mAdvBean.getPhone().split(",");
                            if (split != null && split.length > 0) {
                                callPhone = split[0];
                            }
                            new CallPhoneDialog(mContext, callPhone, new CallPhoneDialog.ClicklPhoneListen() {
                                @Override
                                public void callPhoneDia() {
                                    callPhone(String.valueOf(id), callPhone);
                                }

                                @Override
                                public void onCallDialogDismiss() {
                                    // Paired with the true event posted after show(), so
                                    // subscribers can tell whether the call dialog is visible.
                                    EventBus.getDefault().post(new ModelAdvEvent(false));
                                }
                            }).show();
                            EventBus.getDefault().post(new ModelAdvEvent(true));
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

    private void showPermission(String str) {
        // The dialog is shown first and its window content replaced afterwards with the inflated
        // dialog_base layout on a transparent background.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View inflate = View.inflate(UIUtils.getContext(), R.layout.dialog_base, null);

        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_dialog_cancel);
        TextView tvOk = (TextView) inflate.findViewById(R.id.tv_dialog_ok);
        TextView tvContent = (TextView) inflate.findViewById(R.id.tv_showdialog_text);
        dialog.show();
        tvContent.setText(str);
        Window window = dialog.getWindow();

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(inflate);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens this app's details page in the system settings, where the phone permission
                // can be turned on.
                Intent intent = new Intent()
                        .setAction(SETTINGS_ACTION)
                        .setData(Uri.fromParts("package", UIUtils.getContext().getPackageName(), null));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        // Stops call-state callbacks so the listener no longer fires once the fragment is
        // destroyed.
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(listener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";

    /**
     * Resets the countdown to 3 and arms callNumber before starting the call, then registers the
     * listener; shopIds and phone are kept for the handler to post later.
     */
    public void callPhone(String shopIds, String phone) {
        System.out.println("发短信");
        num = 3;
        callNumber = "1";
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        this.shopIds = shopIds;
        this.phone = phone;
    }

    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                // On hang-up a started timer is cancelled; if num is below 3, at least one tick
                // has run, and clearing shopIds keeps the handler from posting. Example: hanging
                // up after one second leaves num at 2, so shopIds is cleared.
                case TelephonyManager.CALL_STATE_IDLE:
                    callGuaduan = "挂断";
                    if (timer != null) {
                        if (num < 3) {
                            shopIds = "";
                        }
                        timer.cancel();
                    }
                    System.out.println("挂断");
                    break;
                // Off-hook records the connected marker and overwrites the IDLE marker; the timer
                // starts only while callNumber is "1" and num is still 3, so normally only on the
                // first off-hook after callPhone.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    callphone = "接听";
                    callGuaduan = "23221";
                    if ("1".equals(callNumber) && num == 3) {
                        sendtime();
                    }
                    System.out.println("接听");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    System.out.println("响铃:来电号码" + incomingNumber);
                    break;
            }
        }
    };

    // Ticks once per second; the handler counts num down and logs the call when it reaches zero.
    private void sendtime() {
        // The first tick fires at once, then every 1000 ms; TimerTask runs on the timer's thread,
        // so it only messages the handler.
        timer = new Timer();
        timer.schedule(new TimerTask() {
                           @Override
                           public void run() {
                               handler.sendEmptyMessage(4);
                           }
                       },
                0, 1000);
    }

    /**
     * Ticks at 0, 1 and 2 seconds take num from 3 to 0; the tick at 3 seconds sees zero, cancels
     * the timer, posts the log if shopIds is set, and leaves num at -1, so no later tick posts
     * again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4) {
                if (num == 0) {
                    timer.cancel();
                    if (EmptyUtils.isNotEmpty(shopIds)) {
                        sendSMS("" + shopIds, phone);
                        // Clearing shopIds keeps a second zero check from posting the same call
                        // twice.
                        shopIds = "";
                    }
                }
                num--;
            }
        }
    };

    /**
     * Sends no text message; it posts a call log to ADDCALLLOG only if the last state seen was not
     * IDLE and the connected marker was set, and sets callNumber to "2" so later off-hooks do not
     * restart the timer before the next callPhone.
     */
    private void sendSMS(final String shop_id, final String phone) {
        if ("挂断".equals(callGuaduan)) {
            return;
        }
        if ("接听".equals(callphone)) {
            SpUtils.getString("phone_num");
            callNumber = "2";
            OkGo.<String>post(UrlAddr.ADDCALLLOG)
                    .tag(this)
                    .params("user_id", SpUtils.getUserID())
                    .params("shop_id", shop_id + "")
                    .params("shop_phone", phone + "")
                    .params("call_time", System.currentTimeMillis() + "")
                    .params("source", "android")
                    .params("is_connect", "否")
                    .cacheMode(CacheMode.NO_CACHE)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Both outcomes clear the "phone_num" preference; only success goes on
                            // to addPhoneCallNum.
                            SpUtils.addString("phone_num", "");
                            addPhoneCallNum(shop_id, phone);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            SpUtils.addString("phone_num", "");
                        }
                    });
        }
    }

    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    /**
     * Posts user id, shop id and phone as a form map to MyHttp.TypeAdUrl; every callback is empty,
     * so the result and any failure are ignored.
     */
    private void addPhoneCallNum(String shopId, String shopPhone) {
        String url = MyHttp.TypeAdUrl;
        Map<String, String> map = new HashMap<>();
        map.put("uid", SpUtils.getUserID());
        map.put("s_id", shopId);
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
            public void onSuccess(okhttp3.Response response, BaseBean result) {

            }

            @Override
            public void onError(okhttp3.Response response, int errorCode, Exception e) {

            }
        });
    }

}
