/*
 * Loads the origins offered for one category, then the hot areas for those origins, and passes
 * each result to the ISelectLocation view. init(classID) stores the id and posts the first
 * request. Only a reply with code 1 and a non-empty list is kept; that reply both starts the
 * hot-area request and is shown. The hot-area request reads the stored origin list, so it must run
 * after that list is set. Failures, errors and other reply codes give the view no callback.
 */
package com.brinodex.www.v_2022.activity.select_location;

import com.brinodex.www.new_version.fragment.main.main_top.HomeLocationBean;
import com.brinodex.www.new_version.http.MyHttp;
import com.ym.ymbasic.util.LogUtils;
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

public class SelectLocationPresenter {
    private final ISelectLocation iSelectLocation;
    /**
     * Set only from a successful origin reply and read by onGetHotArea, so it is null until then.
     */
    private List<HomeLocationBean.DataBean> mHomeLocationList;
    private String mClassID;
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    public SelectLocationPresenter(ISelectLocation iSelectLocation) {
        this.iSelectLocation = iSelectLocation;
    }

    public void init(String classID) {
        mClassID = classID;

        getLocation();
    }

    //分类对应的产地
    private void getLocation() {
        String Latitude = SharePreferHelper.getStrValues("Latitude", "");
        String Longitude = SharePreferHelper.getStrValues("Longitude", "");
        String url = MyHttp.HomeRegion2Url;
        Map<String, String> params = new HashMap<String, String>();
        params.put("class_id", mClassID + "");
        LogUtils.e("参数-uid:" + SpUtils.getUserID());
        LogUtils.e("参数-class_id:" + mClassID);
        okHttpHelper.post(url, params, new BaseCallback<HomeLocationBean>() {

            @Override
            public void onSuccess(Response response, HomeLocationBean bean) {
                // Requiring a non-empty list here keeps onGetHotArea's substring(1) from throwing
                // on an empty builder.
                if (bean.getCode() == 1 && bean.getData() != null && bean.getData().size() > 0) {

                    mHomeLocationList = (bean.getData());

                    // The hot-area request is issued before the origins are shown, and its reply
                    // reaches the view separately through onShowHotArea.
                    onGetHotArea();
                    iSelectLocation.showLocation(mHomeLocationList);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onRequestBefore(Request request) {

            }
        });
    }

    //产地对应的热门区域
    private void onGetHotArea() {
        //产地简称，逗号分隔
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mHomeLocationList.size(); i++) {
            // Every abbreviation gets a leading comma, so A and B build ",A,B".
            sb.append("," + mHomeLocationList.get(i).getAbbreviation());
        }
        // Drops the first comma, which turns ",A,B" into "A,B".
        String area = sb.substring(1);
        String url = MyHttp.AreaIndexUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", SpUtils.getUserID());
        params.put("area", area);
        LogUtils.e("参数-uid:" + SpUtils.getUserID());
        LogUtils.e("参数-class_id:" + mClassID);
        okHttpHelper.post(url, params, new BaseCallback<HotAreaBean>() {

            @Override
            public void onSuccess(Response response, HotAreaBean bean) {
                // This reply's code is compared as the string "1", unlike the numeric code of the
                // origin reply.
                if (bean.getCode().equals("1") && bean.getData() != null) {

                    iSelectLocation.onShowHotArea(bean);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onRequestBefore(Request request) {

            }
        });
    }


}
