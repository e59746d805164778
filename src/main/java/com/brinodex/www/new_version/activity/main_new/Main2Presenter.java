/*
 * Fetches the current user's profile and the latest app version with OkHttpHelper POST requests
 * and reports back through IMain2. getUserInfo posts the stored user ID and caches avatar,
 * nickname and shop flag only when the response code is "1" and data is present. It then calls
 * showUserInfo on success, failure and error alike, so the view always repaints from whatever is
 * stored. getVersion posts the installed version name and calls showNewVersion only when the code
 * is "1", data is present and getIs_up() returns 2; failures and other responses produce no
 * callback.
 */
package com.brinodex.www.new_version.activity.main_new;

import com.brinodex.www.bean.personal.UserInfoBean;
import com.brinodex.www.new_version.bean.AdvBean;
import com.brinodex.www.new_version.bean.VersionBean;
import com.brinodex.www.new_version.http.MyHttp;
import com.brinodex.www.utils.PrfUtils;
import com.brinodex.www.utils.SpUtils;
import com.ym.ymbasic.http.BaseCallback;
import com.ym.ymbasic.http.OkHttpHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class Main2Presenter {
    private final IMain2 iMain2;
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    private List<AdvBean.DataBean> mAdvList = new ArrayList<>();

    public Main2Presenter(IMain2 iMain2) {
        this.iMain2 = iMain2;
    }
    public void getUserInfo(){
        String url =  MyHttp.UserInfoUrl;
        Map<String, String> parmas = new HashMap<>();
        parmas.put("user_id", SpUtils.getUserID());
        okHttpHelper.post(url, parmas, new BaseCallback<UserInfoBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
                // Even a network failure repaints the header, from the previously cached values.
                iMain2.showUserInfo();
            }

            @Override
            public void onSuccess(Response response, UserInfoBean userInfoBean) {
                // Any code other than "1", or missing data, leaves the stored profile untouched
                // before the repaint below.
                if (userInfoBean.getCode().equals("1")) {
                    if (userInfoBean.getData() != null) {
                        PrfUtils.setHeadimgurl(userInfoBean.getData().getAvatar());
                        PrfUtils.setNickname(userInfoBean.getData().getNickname());
                        SpUtils.saveUserInfo("is_shop", Integer.valueOf(userInfoBean.getData().getIs_shop()));
                    }

                }
                iMain2.showUserInfo();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                iMain2.showUserInfo();

            }
        });

    }
    public void getVersion(String versionName){//获取新版本
        String url =  MyHttp.VersionUrl;

        Map<String, String> parmas = new HashMap<>();
        parmas.put("version", versionName);
        okHttpHelper.post(url, parmas, new BaseCallback<VersionBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, VersionBean versionBean) {

                if (versionBean.getCode().equals("1")) {
                    if (versionBean.getData() != null) {
                        if (versionBean.getData().getIs_up() == 2) {
                            // Any exception thrown while showing the update dialog is swallowed,
                            // so the version check never breaks the caller.
                            try {

                                iMain2.showNewVersion(versionBean.getData());

                            } catch (Exception ignored) {
                            }
                        }
                    }

                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    };

}
