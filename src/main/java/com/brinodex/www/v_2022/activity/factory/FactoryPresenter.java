/*
 * Fetches data for FactoryActivity over HTTP and keeps the results for later reads. init stores
 * the category id and posts it to the area-list endpoint. On code 1 with a non-empty list, it puts
 * a 全部 entry first and passes the list to the view through IFactory. onGetRedInfo posts the user
 * and category ids, reports whether a red packet exists and caches the first one. getAllCity,
 * onCitySelect and getHomeRedBean read these cached fields, so they reflect only responses that
 * have already arrived.
 */
package com.brinodex.www.v_2022.activity.factory;

import com.brinodex.www.new_version.activity.main3.IndexRedBean;
import com.brinodex.www.new_version.fragment.main.main_top.HomeLocationBean;
import com.brinodex.www.new_version.http.MyHttp;
import com.brinodex.www.utils.SpUtils;
import com.ym.ymbasic.http.BaseCallback;
import com.ym.ymbasic.http.OkHttpHelper;
import com.ym.ymbasic.util.SharePreferHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class FactoryPresenter {
    private final IFactory iFactory;
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    private String mClassID;
    /**
     * Null until the first successful area response. After that it holds the server's list with
     * the 全部 entry prepended.
     */
    private List<HomeLocationBean.DataBean> mHomeLocationList;

    /**
     * 首页是否有红包
     */
    private IndexRedBean.DataBean mHomeRedBean;

    public FactoryPresenter(IFactory iFactory) {
        this.iFactory=iFactory;
    }

    public void init(String classID) {
        mClassID = classID;
        getHomeLocation();
    }

    public void getHomeLocation(){
        SharePreferHelper.getStrValues("Latitude", "");
        SharePreferHelper.getStrValues("Longitude", "");

        String url = MyHttp.HomeRegion2Url;
        Map<String, String> map = new HashMap<>();
        map.put("class_id", mClassID + "");

        okHttpHelper.post(url, map, new BaseCallback<HomeLocationBean>() {

            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Response response, HomeLocationBean homeLocationBean) {
                // Failures, errors, codes other than 1 and empty lists all end without a view
                // callback, so no tabs are built.
                if (homeLocationBean.getCode() == 1) {
                    if (homeLocationBean.getData() != null && homeLocationBean.getData().size() > 0) {
                        mHomeLocationList = homeLocationBean.getData();

                        HomeLocationBean.DataBean homeLocationBean1 = new HomeLocationBean.DataBean();
                        homeLocationBean1.setArea_name("全部");
                        homeLocationBean1.setAbbreviation("全部");
                        // Inserting at index 0 makes page 0 the all-areas entry. For example, a
                        // server list [A, B] becomes [全部, A, B], giving three tabs. This changes
                        // the list object returned by getData.
                        mHomeLocationList.add(0, homeLocationBean1);

                        iFactory.showHomeLocation(mHomeLocationList);
                    }

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }


    public List<HomeLocationBean.DataBean> getAllCity(){
        return mHomeLocationList;
    }

    public int onCitySelect(String city){
        int pos = 0;
        // The loop does not break, so the last matching abbreviation wins, and no match returns 0
        // (全部). For example, "B" in [全部, A, B] gives 2.
        for (int i = 0; i < mHomeLocationList.size(); i++) {
            if (city.equals(mHomeLocationList.get(i).getAbbreviation())) {
                pos = i;
            }
        }
        return pos;
    }

    /**
     * 首页红包
     */
    public void onGetRedInfo(String classId) {
        String url = MyHttp.GetSeriesRedUrl;

        Map<String, String> map = new HashMap<>();
        String userID = SpUtils.getUserID();
        map.put("user_id", userID);
        map.put("class_id", classId);


        okHttpHelper.post(url, map, new BaseCallback<IndexRedBean>() {

            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Response response, IndexRedBean indexRedBean) {
                // Only the first element is used. Any other code, null data or an empty list
                // reports false.
                if (indexRedBean.getCode() == 1 && indexRedBean.getData() != null && indexRedBean.getData().size() > 0) {
                    mHomeRedBean = indexRedBean.getData().get(0);

                    iFactory.onIsHaveHomeRed(true,indexRedBean.getData().get(0));

                }else {
                    // mHomeRedBean is left as it was here, so an earlier packet stays cached.
                    iFactory.onIsHaveHomeRed(false,null);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    public IndexRedBean.DataBean getHomeRedBean() {
        return  mHomeRedBean;
    }
}
