/*
 * Loads the main screen's data with chains of POST requests and passes the results to an IMainNew
 * view. init starts the banner, general-class and common-list requests without waiting for any of
 * them. The banner path makes a second request for the slide speed before it shows the banners.
 * The common-list path walks two levels of entries named "电阻表" down to an essay list. Results stay
 * in fields, so getDzUrl, getAllClass and onClassClick read whatever the latest successful
 * response left there. Failure and error callbacks do nothing, so a failed request changes no
 * state and shows nothing.
 */
package com.brinodex.www.new_version.fragment.main_new;

import com.brinodex.www.new_version.bean.AdvSpeedBean;
import com.brinodex.www.new_version.bean.UsedDataBean;
import com.brinodex.www.new_version.bean.UsedEssayBean;
import com.brinodex.www.new_version.bean.UsedSonBean;
import com.brinodex.www.new_version.http.MyHttp;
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

public class MainNewPresenter {
    private final IMainNew iMainNew;
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * Filled by the banner request and held until the slide speed arrives, so the view receives
     * both values together.
     */
    private List<HomeBannerBean.DataBean> mBannerList = new ArrayList<>();
    /**
     * The same list instance is handed to the view and returned by getAllClass, so it is refilled
     * in place rather than replaced.
     */
    private List<GetGeneralClassBean.DataBean> mGeneralClassList = new ArrayList<>();
    /**
     * Stays null until the essay request at the end of the common-list chain succeeds; getDzUrl
     * treats null like an empty list.
     */
    private List<UsedEssayBean.DataBean> mUsedEssayList;

    public MainNewPresenter(IMainNew iMainNew) {
        this.iMainNew = iMainNew;

    }

    public void init(){
        getBannerData();
        getGeneralClass();
        getCommonList();
    }

    private void getBannerData() {
        String url = MyHttp.GetGeneralClassAdUrl;
        Map<String, String> params = new HashMap<>();
        params.put("id", "1");
        okHttpHelper.post(url, params, new BaseCallback<HomeBannerBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, HomeBannerBean homeBannerBean) {
                // Cleared before the code check, so a response with a code other than 1 leaves the
                // list empty without telling the view.
                mBannerList.clear();
                if (homeBannerBean.getCode() == 1 && homeBannerBean.getData() != null) {
                    mBannerList.addAll(homeBannerBean.getData());
                    // The speed request starts only after banners arrive, so mBannerList is
                    // already filled when showHomeBanner runs.
                    getAdvRefreshTime();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void getAdvRefreshTime() {
        String url = MyHttp.HomeAdvSpeedUrl;
        HashMap<String, String> params = new HashMap<>();
        okHttpHelper.post(url, params, new BaseCallback<AdvSpeedBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, AdvSpeedBean bean) {
                if (bean.getCode() == 1 && bean.getData() != null) {

                    // slide_speed must be a decimal integer string; otherwise Integer.valueOf
                    // throws NumberFormatException and the banners are not shown.
                    int slide_speed = Integer.valueOf(bean.getData().getSlide_speed());
                    iMainNew.showHomeBanner(mBannerList, slide_speed);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void getGeneralClass() {
        String url = MyHttp.GetGeneralClassUrl;
        HashMap<String, String> params = new HashMap<>();
        okHttpHelper.post(url, params, new BaseCallback<GetGeneralClassBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, GetGeneralClassBean bean) {
                // Cleared and refilled in place, so the references already held by the view and
                // returned by getAllClass see the new entries.
                mGeneralClassList.clear();
                if (bean.getCode() == 1 && bean.getData() != null) {
                    mGeneralClassList.addAll(bean.getData());
                    // Both view methods receive the same list object.
                    iMainNew.showAllClassOnRight(mGeneralClassList);
                    iMainNew.showGeneralClass(mGeneralClassList);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    public void getCommonList() {
        String url = MyHttp.UsedDataUrl;
        HashMap<String, String> params = new HashMap<>();
        okHttpHelper.post(url, params, new BaseCallback<UsedDataBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, UsedDataBean bean) {
                // Unlike the banner and class paths, there is no code check here; only a null data
                // list stops the chain.
                if (bean.getData() == null) {
                    return;
                }
                // Each entry with this name starts its own child request, so several matches lead
                // to several lookups, and the essay response that arrives last decides
                // mUsedEssayList.
                for (int i = 0; i < bean.getData().size(); i++) {
                    if ("电阻表".equals(bean.getData().get(i).getName())) {
                        getUsedSon(bean.getData().get(i).getId());
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void getUsedSon(int id) {
        String url = MyHttp.UsedDataSonUrl;
        Map<String, String> params = new HashMap<>();
        // The parent entry's id is sent as a decimal string, e.g. id 7 becomes "7".
        params.put("used_id", id + "");
        okHttpHelper.post(url, params, new BaseCallback<UsedSonBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, UsedSonBean bean) {
                if (bean.getData() == null) {
                    return;
                }
                for (int i = 0; i < bean.getData().size(); i++) {
                    // The same name filter is applied at the second level, and each match starts
                    // one essay request.
                    if ("电阻表".equals(bean.getData().get(i).getName())) {
                        getUsedEssay(bean.getData().get(i).getId());
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void getUsedEssay(int id) {
        String url = MyHttp.UsedDataEssayUrl;
        Map<String, String> params = new HashMap<>();
        params.put("used_son_id", id + "");
        // Only the first page of at most 10 essays is requested; getDzUrl uses just the first of
        // them.
        params.put("page", "1");
        params.put("limit", "10");
        okHttpHelper.post(url, params, new BaseCallback<UsedEssayBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, UsedEssayBean bean) {
                // Stored as returned, including null, with no code check.
                mUsedEssayList = bean.getData();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Returns the file of the first loaded essay, or an empty string when the chain has not
     * finished, has failed or found no essay.
     */
    public String getDzUrl() {
        if (mUsedEssayList != null && mUsedEssayList.size() > 0) {
            return mUsedEssayList.get(0).getFile();
        } else {
            return "";
        }
    }


    /**
     * Returns the live list, not a copy; it is empty until the class request succeeds.
     */
    public List<GetGeneralClassBean.DataBean> getAllClass() {
        return mGeneralClassList;
    }

    //点击分类的信息统计
    private void onAddClassClickNum(int classId){
        String url= MyHttp.GeneralClassClickUrl;
        Map<String, String> map=new HashMap<>();
        map.put("uid", SpUtils.getUserID());
        map.put("id",classId+"");
        okHttpHelper.post(url, map, new BaseCallback<ClassTabClickBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            // The response is ignored; the request only records the click.
            @Override
            public void onSuccess(Response response, ClassTabClickBean classTabClickBean) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
    /**
     * position must index mGeneralClassList; a position outside it throws
     * IndexOutOfBoundsException before any request is sent.
     */
    public void onClassClick(int position) {
        onAddClassClickNum(mGeneralClassList.get(position).getId());
    }
}
