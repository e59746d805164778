/*
 * Fetches data for the series screen over HTTP and passes the results to an ISeries view.
 * getSeriesSort forwards the series list when the response code is 1. Ad loading is a chain:
 * getAdvData fills mAdvList from the server or, on a network failure, from JSON cached in shared
 * preferences. getAdvRefreshTime then gets the slide speed, again falling back to a cached value,
 * and only then calls showAdv. Both the ad list and the speed are cached after a successful
 * response.
 */
package com.brinodex.www.new_version.fragment.home.series;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinodex.www.new_version.bean.AdvBean;
import com.brinodex.www.new_version.bean.AdvSpeedBean;
import com.brinodex.www.new_version.http.MyHttp;
import com.ym.ymbasic.http.BaseCallback;
import com.ym.ymbasic.http.OkHttpHelper;
import com.ym.ymbasic.util.SharePreferHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class SeriesPresenter {
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    private final ISeries iSeries;
    /**
     * Shared between the two ad requests: getAdvData fills it, and getAdvRefreshTime hands this
     * same list to showAdv.
     */
    private List<AdvBean.DataBean> mAdvList=new ArrayList<>();

    public SeriesPresenter(ISeries iSeries) {
        this.iSeries = iSeries;
    }

    public void getSeriesSort() {
        // Posts an empty parameter map. A response code other than 1, an error or a failure leaves
        // the view unchanged.
        String url = MyHttp.HomeSeriesSortUrl;
        HashMap<String, String> map = new HashMap<>();
        okHttpHelper.post(url, map, new BaseCallback<SeriesSortBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, SeriesSortBean bean) {
                if (bean.getCode() == 1) {
                    if (bean.getData() != null) {
                        onSeriesSort(bean.getData());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * Passes the server list to the view as received.
     */
    private void onSeriesSort(List<SeriesSortBean.DataBean> data) {
        SeriesSortBean.DataBean dataBean=new SeriesSortBean.DataBean();
        dataBean.setSeries_name("常用系列");
        dataBean.setSeries_id("common");
        iSeries.showSeriesSort(data);
    }

    public void getAdvData() {
        // Coordinates are read as stored strings and sent as they are; with nothing saved both
        // default to empty strings.
        String Latitude = SharePreferHelper.getStrValues("Latitude", "");
        String Longitude = SharePreferHelper.getStrValues("Longitude", "");
        String url = MyHttp.HomeAdvUrl;
        Map<String, String> map = new HashMap<String, String>();
        map.put("longitude",Longitude);
        map.put("latitude", Latitude);
        okHttpHelper.post(url, map, new BaseCallback<AdvBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
                // On a network failure the last cached ad list is used; with no cache nothing is
                // shown.
                Gson gson = new Gson();
                String homeAdv = SharePreferHelper.getStrValues("HomeAdv", "");
                if (homeAdv!=null&&!TextUtils.isEmpty(homeAdv)){
                    List<AdvBean.DataBean> lastAdv = gson.fromJson(homeAdv, new TypeToken<List<AdvBean.DataBean>>() {}.getType());
                    mAdvList.clear();
                    mAdvList.addAll(lastAdv);
                    // The speed request, and so showAdv, runs only for a non-empty list, which
                    // showAdv relies on when it reads the first and last ad.
                    if (mAdvList.size()>0){
                        getAdvRefreshTime();
                    }
                }
            }

            @Override
            public void onSuccess(Response response, AdvBean advBean) {
                if (advBean.getCode() == 1) {
                    if (advBean.getData() != null) {
                        mAdvList.clear();
                        mAdvList.addAll(advBean.getData());
                        if (mAdvList.size()>0){
                            getAdvRefreshTime();
                        }
                        // Caches the list even when it is empty, so a later failed request can
                        // fall back to it.
                        SharePreferHelper.setStringValues("HomeAdv", new Gson().toJson(mAdvList));
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }
    private void getAdvRefreshTime() {
        String url = MyHttp.HomeAdvSpeedUrl;
        Map<String, String> map = new HashMap<String, String>();
        okHttpHelper.post(url, map, new BaseCallback<AdvSpeedBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
                // Falls back to the last stored speed, or 5000 ms if none was stored.
                int HomeAdvSpeed = SharePreferHelper.getIntValues("HomeAdvSpeed", 5000);
                if (HomeAdvSpeed>0){
                    iSeries.showAdv(mAdvList,HomeAdvSpeed);
                }
            }

            @Override
            public void onSuccess(Response response, AdvSpeedBean advSpeedBean) {
                if (advSpeedBean.getCode() == 1) {
                    if (advSpeedBean.getData() != null) {

                        //时间
                        int slide_speed = Integer.valueOf(advSpeedBean.getData().getSlide_speed());
                        // Only a positive speed reaches showAdv, since the carousel uses it as the
                        // Timer period and Timer.schedule rejects a period of zero or less. The
                        // value is stored even when not positive, and the failure path applies the
                        // same check when it reads it back.
                        if (slide_speed>0){
                            iSeries.showAdv(mAdvList,slide_speed);
                        }
                        SharePreferHelper.setIntValues("HomeAdvSpeed", slide_speed);
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }
}
