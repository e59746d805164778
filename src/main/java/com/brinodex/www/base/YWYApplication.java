package com.brinodex.www.base;

import android.app.Application;
import android.content.Context;

import com.amap.api.maps.MapsInitializer;
import com.brinodex.www.api.Constants;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ym.ymbasic.util.SharePreferHelper;
import com.ym.ymbasic.util.UIUtils;

/**
 * Sets up what the screens take for granted (UIUtils' context, Hawk, OkGo) and, once the user has
 * agreed to the privacy policy, the SDKs that may only start after that.
 */
public class YWYApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        UIUtils.init(this);
        Hawk.init(this).build();
        OkGo.getInstance().init(this);
        if (SharePreferHelper.getBooleanValues("isAgreeAgreement", false)) {
            onAgreeAgreement();
        }
    }

    public static Context getAppContext() {
        return context;
    }

    /**
     * 同意隐私政策后初始化的SDK
     */
    public static void onAgreeAgreement() {
        Constants.wx_api = WXAPIFactory.createWXAPI(context, Constants.APP_ID, true);
        Constants.wx_api.registerApp(Constants.APP_ID);
        MapsInitializer.updatePrivacyShow(context, true, true);
        MapsInitializer.updatePrivacyAgree(context, true);
    }
}
