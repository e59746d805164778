/*
 * Shows shop entries for one area and lets the user open a shop's details, call its first phone
 * number, or choose from all its numbers. The arguments bundle carries the area and two shop
 * lists. initPresenter reads them, and initData merges them into mFactoryList and hands that list
 * to FactoryMaterialAdapter, whose click callbacks come back here. A call goes through a runtime
 * permission check, a confirm dialog and callPhone, which registers a PhoneStateListener. Once the
 * call is picked up, a one-second Timer counts num down; at zero, sendSMS posts a call log and
 * then addPhoneCallNum posts a second record.
 */
package com.brinodex.www.new_version.fragment.home.factory_info_material;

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
import com.brinodex.www.new_version.activity.factory_material.FactoryMaterialBean;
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

public class FactoryInfoMaterialFragment extends BaseFragment {

    /**
     * Set by FactoryInfoMaterialFragment_ViewBinding from the view with id recyclerview.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Filled from the arguments in initPresenter; initData marks matching entries from this list
     * with adc true.
     */
    private List<FactoryMaterialBean.DataBean.BannerBean> mBannerList;
    private List<FactoryMaterialBean.DataBean.BannerBean> mShopList;

    /**
     * Rows on screen; the adapter keeps this same list object, so the positions its callbacks pass
     * in index straight into it.
     */
    private List<FactoryMaterialBean.DataBean.BannerBean> mFactoryList = new ArrayList<>();

    /**
     * Number of banner entries that matched the area in initData; stays 0 when area is '全部'.
     */
    private int mAdvCount = 0;

    private FactoryMaterialAdapter adapter;

    /**
     * Area from the arguments; '全部' keeps every entry, and any other value keeps only entries
     * whose getArea() equals it.
     */
    private String area;

    /**
     * Stores an empty area and two empty lists in the arguments, so initData ends up with an empty
     * row list.
     */
    public FactoryInfoMaterialFragment() {
        this("", new ArrayList<FactoryMaterialBean.DataBean.BannerBean>(), new ArrayList<FactoryMaterialBean.DataBean.BannerBean>());
    }

    /**
     * The lists are kept in the arguments as copies that share the given elements. initData later
     * changes the adc flag on those elements.
     */
    public FactoryInfoMaterialFragment(String area, List<FactoryMaterialBean.DataBean.BannerBean> mBannerList, List<FactoryMaterialBean.DataBean.BannerBean> mShopList) {
        // These keys must match the ones initPresenter reads back.
        Bundle bundle = new Bundle();
        bundle.putString("area", area);
        bundle.putSerializable("BannerList", new ArrayList<>(mBannerList));
        bundle.putSerializable("ShopList", new ArrayList<>(mShopList));
        setArguments(bundle);
    }

    @Override
    public void initPresenter() {
        // Must run before initData, which calls area.equals and walks both lists; the casts hold
        // because the constructor stored ArrayList instances.
        area = getArguments().getString("area");
        mBannerList = (List<FactoryMaterialBean.DataBean.BannerBean>) getArguments().getSerializable("BannerList");
        mShopList = (List<FactoryMaterialBean.DataBean.BannerBean>) getArguments().getSerializable("ShopList");
    }

    @Override
    public void initView() {
        // Rows are laid out in a vertical list; the adapter is attached later, in initData.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    public void initData() {
        // Example: banners A (area X) and B (area Y), shop C (area X). With area X the list
        // becomes [A with adc true, C with adc false] and mAdvCount is 1. With '全部' it becomes [A,
        // B, C] and each adc flag is left as it was.
        if (area.equals("全部")) {
            mFactoryList.addAll(mBannerList);
            mFactoryList.addAll(mShopList);
        } else {
            // Matching banner entries come first and get adc true, which makes the adapter show
            // its llShopAdv block for them.
            for (int i = 0; i < mBannerList.size(); i++) {
                if (area.equals(mBannerList.get(i).getArea())) {
                    FactoryMaterialBean.DataBean.BannerBean bannerBean = mBannerList.get(i);
                    bannerBean.setAdc(true);
                    mFactoryList.add(bannerBean);
                    mAdvCount++;
                }
            }

            // Matching shop entries follow the banners and get adc false, so the adapter shows
            // only the name-only line for them.
            for (int i = 0; i < mShopList.size(); i++) {
                if (area.equals(mShopList.get(i).getArea())) {
                    FactoryMaterialBean.DataBean.BannerBean bannerBean = mShopList.get(i);
                    bannerBean.setAdc(false);
                    mFactoryList.add(bannerBean);
                }
            }
        }


        // The adapter holds mFactoryList itself, so any later change to the list needs an adapter
        // notify call before it shows.
        adapter = new FactoryMaterialAdapter(mFactoryList);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new FactoryMaterialAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // An empty user ID sends the user to MainLoginActivity instead.
                if (SpUtils.getUserID().isEmpty()) {
                    Intent intent = new Intent(mContext, MainLoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // The details screen gets the first phone number, or an empty string when
                    // there is none, plus the shop id.
                    FactoryMaterialBean.DataBean.BannerBean banner = mFactoryList.get(position);
                    Intent intent = new Intent(mContext, DetailsActivity.class);
                    if (banner.getPhone() != null && banner.getPhone().size() > 0) {
                        intent.putExtra("SHOPEPHONE",  (String) banner.getPhone().get(0));
                    } else {
                        intent.putExtra("SHOPEPHONE",  "");
                    }
                    intent.putExtra("SHOPEID", banner.getShop_id());

                    LogUtils.e("跳转详情 - SHOPEPHONE：" + (banner.getPhone() != null && banner.getPhone().size() > 0 ? (String) banner.getPhone().get(0) : ""));
                    LogUtils.e("跳转详情 - SHOPEID：" + banner.getShop_id());

                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onItemPhoneClick(int position) {
                // CALL_PHONE is requested on each tap; granting it opens the confirm dialog, and
                // denying it opens the dialog built by showPermission.
                AndPermission.with(getActivity()).runtime()
                        .permission("android.permission.CALL_PHONE")
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // Shop id and phones are read at grant time, from the row at the
                                // position the adapter passed in.
                                int id = mFactoryList.get(position).getShop_id();
                                List<String> phones = mFactoryList.get(position).getPhone();
                                // With no phones, callPhoneNum is set to "".
                                if (phones != null && phones.size() > 0) {
                                    callPhoneNum = phones.get(0);
                                } else {
                                    callPhoneNum = "";
                                }
                                // Confirming starts the call through callPhone, with the shop id
                                // turned into text.
                                CallPhoneDialog dialog = new CallPhoneDialog(mContext, callPhoneNum, new CallPhoneDialog.ClicklPhoneListen() {
                                    @Override
                                    public void callPhoneDia() {
                                        LogUtils.e("callPhoneDia");
                                        callPhone(String.valueOf(id), callPhoneNum);
                                    }

                                    @Override
                                    public void onCallDialogDismiss() {
                                        EventBus.getDefault().post(new HomeAdvEvent(false));
                                    }
                                });
                                dialog.show();
                                // Each show posts HomeAdvEvent(true), and dismissing the dialog
                                // posts the matching HomeAdvEvent(false).
                                EventBus.getDefault().post(new HomeAdvEvent(true));

                            }
                        }).onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtils.e("-------onDenied--------");
                        showPermission("拨打电话需要用到您的电话权限，立即前往设置打开电话权限");
                    }
                })
                        .start();
            }

            @Override
            public void onItemPhoneMoreClick(int position) {
                // Checks the user id the same way as onItemClick. With no phone numbers nothing
                // happens; otherwise MorePhone2Dialog gets the shop id as text and the full phone
                // list.
                if (SpUtils.getUserID().isEmpty()) {
                    Intent intent = new Intent(mContext, MainLoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    FactoryMaterialBean.DataBean.BannerBean shopBean = mFactoryList.get(position);
                    if (shopBean.getPhone() != null && shopBean.getPhone().size() > 0) {
                        mMorePhone2Dialog = new MorePhone2Dialog(mContext, shopBean.getShop_id()+"", shopBean.getPhone());
                        mMorePhone2Dialog.show(shopBean.getPhone());


                    }

                }
            }
        });

    }

    /**
     * This fragment has no title view and no loading target view; both hooks return null.
     */
    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_factory_info_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private MorePhone2Dialog mMorePhone2Dialog;
    /**
     * Same value as Settings.ACTION_APPLICATION_DETAILS_SETTINGS; showPermission uses it to open
     * this app's settings page.
     */
    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";
    /**
     * Ticks once a second after a call is picked up; it is created in sendtime and cancelled
     * either by the handler at zero or by the listener on hang-up.
     */
    Timer timer;
    /**
     * Countdown for the timer: callPhone sets it to 3, each tick lowers it by one, and the report
     * is sent on the tick that sees 0.
     */
    int num;
    /**
     * Shop id for the pending report; it is cleared after sending, and on hang-up once at least
     * one tick has run (num below 3).
     */
    String shopIds;
    /**
     * Set to '挂断' on hang-up and overwritten on pick-up; sendSMS does nothing while it holds '挂断'.
     */
    String callGuaduan;
    /**
     * Set to '接听' only on off-hook; sendSMS posts only while it holds that value.
     */
    String callphone;
    /**
     * '1' after callPhone and '2' once sendSMS posts; the timer starts on off-hook only while it
     * is '1'.
     */
    String callNumber;

    /**
     * First phone of the row whose call was last granted, or empty when that row has no phones.
     */
    String callPhoneNum = "";

    /**
     * Number dialed by callPhone, passed on to the report.
     */
    String phone;

    /**
     * Registered in callPhone and removed in onDestroy; turns call state changes into timer starts
     * and stops.
     */
    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING: {
                    System.out.println("响铃:来电号码" + incomingNumber);
                    break;
                }
                // Hang-up stops the timer; if a tick has already run, it also drops the shop id so
                // the handler has nothing left to send.
                case TelephonyManager.CALL_STATE_IDLE: {
                    callGuaduan = "挂断";
                    if (timer != null) {
                        if (num < 3) {
                            shopIds = "";
                        }
                        timer.cancel();
                    }
                    System.out.println("挂断");
                }
                break;
                // The timer starts only on the first off-hook after callPhone, while callNumber is
                // '1' and num is still 3. The first tick lowers num, so later off-hook events do
                // not start a second timer.
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    callphone = "接听";
                    callGuaduan = "23221";

                    if ("1".equals(callNumber) && num == 3) {
                        sendtime();
                    }
                    System.out.println("接听");
                }
                break;
            }
        }
    };

    private void sendtime() {
        // The first tick comes at once, then one every 1000 ms. Each tick only forwards message 4
        // to handler, which does the counting and sending.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(4);
            }
        }, 0, 1000);
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Trace from num = 3: the first three ticks lower it to 2, 1 and 0. The fourth sees 0,
            // cancels the timer, sends the report if shopIds is set, and leaves num at -1. This is
            // about three seconds after pick-up.
            if (msg.what == 4) {
                if (num == 0) {
                    timer.cancel();
                    if (EmptyUtils.isNotEmpty(shopIds)) {
                        sendSMS("" + shopIds, phone);
                        shopIds = "";
                    }
                }
                num--;
            }
        }
    };

    /**
     * Callers must hold CALL_PHONE, which onItemPhoneClick checks first. It sets num to 3 and
     * callNumber to '1' so that the next off-hook starts the countdown. It then dials the number
     * directly and stores shopIds and phone for the report.
     */
    public void callPhone(String shopIds, String phone) {
        System.out.println("发短信");
        num = 3;
        callNumber = "1";
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);

        intent.setData(data);
        startActivity(intent);
        // The same listener object is registered on every call; onDestroy removes it.
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        this.shopIds = shopIds;
        this.phone = phone;
    }

    @Override
    public void onDestroy() {
        // Stops call state updates so the listener no longer drives this fragment after it is
        // destroyed.
        if (getActivity() != null) {
            TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    private void sendSMS(final String shop_id, final String phone) {
        // A hang-up recorded since the last pick-up cancels the report.
        if ("挂断".equals(callGuaduan)) {
            return;
        }

        // callNumber becomes '2' first, so later off-hook events no longer start the timer. The
        // call log then goes to UrlAddr.ADDCALLLOG with the user, shop, number and current time in
        // milliseconds.
        if ("接听".equals(callphone)) {

            SpUtils.getString("phone_num");
            callNumber = "2";
            OkGo.<String>post(UrlAddr.ADDCALLLOG)
                    .tag(this)
                    .params("user_id", SpUtils.getUserID())
                    .params("shop_id", "" + shop_id)
                    .params("shop_phone", "" + phone)
                    .params("call_time", "" + System.currentTimeMillis())
                    .params("source", "android")
                    .params("is_connect", "否")
                    .cacheMode(CacheMode.NO_CACHE)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtils.e("addCallLog-获取请求成功");

                            // On success the 'phone_num' preference is cleared and the second
                            // record is posted; on failure the preference is only cleared.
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

    /**
     * Client used by addPhoneCallNum.
     */
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    private void addPhoneCallNum(String shopId, String phone) {
        // Posts uid, s_id, phone and source to MyHttp.IndexAdUrl; every callback body below is
        // empty.
        String url = MyHttp.IndexAdUrl;

        Map<String, String> map = new HashMap<>();
        map.put("uid", SpUtils.getUserID());
        map.put("s_id", shopId);
        map.put("phone", phone);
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
            public void onError(okhttp3.Response response, int code, Exception e) {

            }
        });
    }

    private void showPermission(String body) {
        final AlertDialog dialots;
        // The dialog is shown first. Its window then gets a transparent background and the
        // dialog_base view as its content, in place of the dialog's own layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        dialots = builder.create();

        View dialogAddAddress = View.inflate(UIUtils.getContext(), R.layout.dialog_base, null);
        TextView cancel = (TextView) dialogAddAddress.findViewById(R.id.tv_dialog_cancel);
        TextView ok = (TextView) dialogAddAddress.findViewById(R.id.tv_dialog_ok);
        TextView content = (TextView) dialogAddAddress.findViewById(R.id.tv_showdialog_text);
        dialots.show();
        String str = body;
        content.setText(str);
        Window window = dialots.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(dialogAddAddress);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialots.dismiss();


            }
        });
        ok.setOnClickListener(new View.OnClickListener() { //权限设置
            @Override
            public void onClick(View v) {
                dialots.dismiss();
                // Opens this app's system settings page, where the phone permission can be turned
                // on.
                Intent intent = new Intent().setAction(SETTINGS_ACTION).setData(Uri.fromParts("package", UIUtils.getContext().getPackageName(), null));
                startActivity(intent);
            }
        });
    }


}
