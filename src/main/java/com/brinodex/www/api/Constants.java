/*
 * Collects app-wide values: WeChat app credentials, a shared IWXAPI handle, key strings for the
 * home screen, a refresh code and Android's connectivity-change broadcast action.
 */
package com.brinodex.www.api;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class Constants {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static String AppSecret="YOUR_WECHAT_APP_SECRET";
    /**
     * Static and mutable, so it stays null until some code assigns it, and every reader then sees
     * that one instance.
     */
    public static IWXAPI wx_api;
    public static final String HomeFragmentCode = "homeFragmentCode";
    public static final String HomeActivityCode = "homeActivityCode";
    public static final int REFRESHSEARCH = 1;
    public static final String ANDROID_NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

}
