/*
 * callPhone resets the countdown state, starts the dial and registers the call-state listener. The
 * first off-hook after that, with callNumber at "1" and num at 3, starts a Timer. Its ticks post
 * message 4 to a handler on the main looper, and each tick counts num down. The tick that finds
 * num at 0 cancels the timer and passes the stored shop id and phone to sendSMS. An IDLE state
 * after the countdown has started cancels the timer and stops listening, and it clears shopIds if
 * at least one tick has run. sendSMS posts the log only when the last states seen were off-hook
 * with no hang-up after it, and it then sets callNumber to "2".
 */
package com.brinodex.www.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.lzy.okgo.OkGo;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.brinodex.www.api.UrlAddr;
import com.brinodex.www.utils.EmptyUtils;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.utils.ToastUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The shop screens' call flow after CallPhoneDialog: dials (ACTION_CALL), listens to the call
 * state, and once the line has been off-hook for about 3 s logs the call to UrlAddr.ADDCALLLOG.
 * Create it on the main thread.
 */
public class CallPhoneHelper {
    private Context mContext;
    /*电话号码*/
    private String phone, shopIds;
    /*接通后倒计时的秒数*/
    private int num;
    /**
     * callPhone sets it to null and sendtime creates it. The IDLE branch treats a non-null value
     * as proof that a countdown has started.
     */
    private Timer timer;
    /**
     * callNumber is "1" from callPhone until a log is sent, and "2" after that. callphone becomes
     * "接听" at off-hook. callGuaduan becomes "挂断" on IDLE and is cleared at off-hook. sendSMS
     * checks the last two.
     */
    private String callNumber, callphone, callGuaduan;

    public CallPhoneHelper(Context context) {
        this.mContext = context;
    }

    /** For the 更多号码 dialogs: asks CALL_PHONE, then confirms with CallPhoneDialog and calls. */
    public void askAndCall(final String shopId, final String shopPhone) {
        // The confirmation dialog opens only once the permission is granted. A denial shows a
        // toast and nothing more.
        AndPermission.with(mContext)
                .runtime()
                .permission(Manifest.permission.CALL_PHONE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showCallDialog(shopId, shopPhone);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.showToast("拨打电话需要用到您的电话权限，请前往设置打开电话权限");
                    }
                })
                .start();
    }

    /** Shows CallPhoneDialog with the number; 呼叫 dials it. */
    public void showCallDialog(final String shopId, final String shopPhone) {
        // A new dialog is built for each request, and its dismiss callback does nothing.
        new CallPhoneDialog(mContext, shopPhone, new CallPhoneDialog.ClicklPhoneListen() {
            @Override
            public void callPhoneDia() {
                callPhone(shopId, shopPhone);
            }

            @Override
            public void onCallDialogDismiss() {

            }
        }).show();
    }

    /*拨打电话*/
    public void callPhone(String shop_id, String shop_phone) {
        // Resetting num, callNumber and timer here lets one helper handle repeated calls, because
        // the off-hook check needs num at 3 and callNumber at "1".
        num = 3;
        callNumber = "1";
        timer = null;
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + shop_phone));
        mContext.startActivity(intent);
        TelephonyManager telephoneManage = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // An IDLE report that arrives before off-hook finds timer null, so it only sets
        // callGuaduan and leaves the listener registered.
        telephoneManage.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        shopIds = shop_id;
        phone = shop_phone;
    }

    /*开启定时器: a tick at once, then one a second*/
    private void sendtime() {
        // A Timer runs its task on its own thread, so each tick only hands message 4 to the
        // main-looper handler, and the state changes happen there.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(4);
            }
        }, 0, 1000);
    }

    /*电话监听*/
    private PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE://电话空闲
                    callGuaduan = "挂断";
                    if (timer != null) {
                        // Hanging up before the countdown ends logs nothing.
                        if (num < 3) {
                            // Example: a hang-up after about 1.5 s comes after the ticks at 0 and
                            // 1 s, which left num at 1. shopIds is emptied here, and the handler
                            // has nothing left to send.
                            shopIds = "";
                        }
                        // The timer is cancelled and the listener removed only when a countdown
                        // was started.
                        timer.cancel();
                        ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).listen(this, PhoneStateListener.LISTEN_NONE);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://电话 接听中
                    callphone = "接听";
                    callGuaduan = "";
                    // Only the first off-hook after callPhone starts the countdown.
                    if ("1".equals(callNumber) && num == 3) {
                        sendtime();
                    }
                    break;
            }
        }
    };

    /** Ticks at 0, 1 and 2 s take num from 3 to 0; the tick at about 3 s sends the log once. */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4) {
                // After the send, num drops to -1. That fails the num == 3 test, so another
                // off-hook in the same call cannot start a second countdown until callPhone resets
                // num.
                if (num == 0) {
                    timer.cancel();
                    if (EmptyUtils.isNotEmpty(shopIds)) {
                        sendSMS(shopIds, phone);
                        // With shopIds cleared, a later IDLE or a stray tick finds nothing to
                        // send.
                        shopIds = "";
                    }
                }
                num--;
            }
        }
    };

    /*通话记录添加*/
    private void sendSMS(String shopId, String shopPhone) {
        // Returns when a hang-up came after the last off-hook, or when the call never reached
        // off-hook. In either case callNumber stays "1" and nothing is posted.
        if ("挂断".equals(callGuaduan) || !"接听".equals(callphone)) {
            return;
        }
        // "2" fails the off-hook check until callPhone sets callNumber back to "1".
        callNumber = "2";
        // The request is tagged with this helper, so OkGo can cancel it by that tag. call_time is
        // the current epoch time in milliseconds as a string, is_connect is always sent as 否, and
        // the response body is ignored.
        OkGo.<String>post(UrlAddr.ADDCALLLOG)
                .tag(this)
                .params("user_id", SpUtils.getUserID())
                .params("shop_id", shopId)
                .params("source", "android")
                .params("shop_phone", shopPhone)
                .params("call_time", System.currentTimeMillis() + "")
                .params("is_connect", "否")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }
}
