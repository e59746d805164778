/*
 * Loads the data for one tab of the main top screen and passes each result to the IMain view. init
 * stores the tab id and fetches the series list. getHomeLocation reads stored coordinates, fetches
 * regions, inserts an extra first entry, then requests banner ads and logos for that entry; a
 * banner response with data triggers a slide-speed request, and only that request shows the
 * banner. Later calls that take a position read lists filled by earlier responses, so the matching
 * fetch must have finished first. A separate chain of three requests finds a document whose file
 * getDzUrl returns.
 */
package com.brinodex.www.new_version.fragment.main.main_top;

import android.net.Uri;

import com.brinodex.www.base.BaseBean;
import com.brinodex.www.new_version.bean.AdvSpeedBean;
import com.brinodex.www.new_version.bean.IsexistBean;
import com.brinodex.www.new_version.bean.UsedDataBean;
import com.brinodex.www.new_version.bean.UsedEssayBean;
import com.brinodex.www.new_version.bean.UsedSonBean;
import com.brinodex.www.new_version.fragment.home.factory.CompanyLogoBean;
import com.brinodex.www.new_version.http.MyHttp;
import com.brinodex.www.utils.SpUtils;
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

public class MainPresenter {
    /**
     * Every request below goes through this shared client. Each callback leaves onRequestBefore,
     * onFailure and onError empty, so on a network or server error the view receives no call and
     * keeps whatever it showed before.
     */
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    private final IMain iMain;
    /**
     * One list instance for the object's lifetime. Each banner response clears and refills it, so
     * the reference already handed to the view sees the new content.
     */
    private List<HomeAdBean.DataBean> mHomeAdList = new ArrayList<>();
    /**
     * Stays 0 until init runs. It is sent as class_id in the series, banner and logo requests.
     */
    private int tabID;
    private List<HomeLogoBean.DataBean> mHomeLogoList = new ArrayList<>();
    private List<CompanyLogoBean.DataBean> adLogoList;
    private List<HomeSeriesBean.DataBean> mHomeSeriesList = new ArrayList<>();
    /**
     * Holds the response's own list, not a copy. It stays null until the first region load with
     * data.
     */
    private List<HomeLocationBean.DataBean> mHomeLocationList;
    private AllCityAdapter mAllCityAdapter;
    /**
     * Stays null until the essay request at the end of the getCommonList chain succeeds.
     */
    private List<UsedEssayBean.DataBean> mUsedEssayList;

    public MainPresenter(IMain iMain) {
        this.iMain = iMain;
    }

    /**
     * The only place tabID is set. Call it before getHomeLocation so the banner and logo requests
     * carry this tab's class id.
     */
    public void init(int tabID){
        this.tabID = tabID;
        getHomeSeries();
    }

    private void getHomeSeries() {
        String url = MyHttp.HomeSeriesUrl;
        Map<String, String> map = new HashMap<>();
        map.put("class_id", tabID + "");
        okHttpHelper.post(url, map, new BaseCallback<HomeSeriesBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, HomeSeriesBean homeSeriesBean) {
                // Cleared before the code check, so a response with another code or with empty
                // data leaves the list empty.
                mHomeSeriesList.clear();
                if (homeSeriesBean.getCode() == 1) {
                    if (homeSeriesBean.getData() != null) {
                        if (homeSeriesBean.getData().size() > 0) {
                            mHomeSeriesList.addAll(homeSeriesBean.getData());
                            iMain.showHomeSeries(mHomeSeriesList);
                        }
                    }
                }
                // Runs on every success, so a count of 0 reaches the view whenever nothing was
                // loaded.
                iMain.showHomeSeriesIsVisble(mHomeSeriesList.size());
            }

            @Override
            public void onError(Response response, int errorCode, Exception exception) {

            }
        });
    }

    public void getHomeLocation() {
        // Coordinates come from shared preferences. If a key is absent, an empty string is sent.
        String latitude = SharePreferHelper.getStrValues("Latitude", "");
        String longitude = SharePreferHelper.getStrValues("Longitude", "");
        String url = MyHttp.HomeRegionUrl;
        Map<String, String> map = new HashMap<>();
        map.put("lat", latitude);
        map.put("long", longitude);
        okHttpHelper.post(url, map, new BaseCallback<HomeLocationBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, HomeLocationBean homeLocationBean) {
                if (homeLocationBean.getCode() == 1) {
                    if (homeLocationBean.getData() != null) {
                        if (homeLocationBean.getData().size() > 0) {
                            mHomeLocationList = homeLocationBean.getData();
                            // The inserted entry carries the literal that getHomeBanner and
                            // getHomeLogo turn into an empty area_name, so position 0 requests no
                            // area. For example, 3 returned regions become 4 entries, and index 1
                            // is the first real region.
                            HomeLocationBean.DataBean allDataBean = new HomeLocationBean.DataBean();
                            allDataBean.setArea_name("全部");
                            allDataBean.setAbbreviation("全部");
                            mHomeLocationList.add(0, allDataBean);

                            iMain.showHomeLocation(mHomeLocationList);
                            // Both requests use position 0, the inserted entry, so the first load
                            // sends an empty area_name.
                            getHomeBanner(0);
                            getHomeLogo(0);
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception exception) {

            }
        });

    }

    private void getAdvRefreshTime() {
        String url = MyHttp.HomeAdvSpeedUrl;
        HashMap<String, String> map = new HashMap<>();
        okHttpHelper.post(url, map, new BaseCallback<AdvSpeedBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, AdvSpeedBean advSpeedBean) {
                if (advSpeedBean.getCode() == 1) {
                    if (advSpeedBean.getData() != null) {
                        // slide_speed arrives as text and is parsed here. Non-numeric text makes
                        // Integer.valueOf throw NumberFormatException before the banner is shown
                        // or the speed is stored.
                        int time = Integer.valueOf(advSpeedBean.getData().getSlide_speed());
                        // The banner is displayed only after this second request succeeds. The
                        // speed is also saved under "HomeAdvSpeed".
                        iMain.showHomeBanner(mHomeAdList, time);
                        SharePreferHelper.setIntValues("HomeAdvSpeed", time);
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception exception) {

            }
        });
    }

    public void getHomeBanner(int pos) {
        // pos indexes mHomeLocationList, so getHomeLocation must have succeeded. The inserted
        // entry maps to an empty area_name; any other entry sends its own area name.
        String areaQuery = mHomeLocationList.get(pos).getArea_name();
        String area;
        if (areaQuery.equals("全部")){
            area = "";
        }else {
            area = areaQuery;
        }
        String url = MyHttp.HomeClassAdUrl;
        Map<String, String> map = new HashMap<>();
        map.put("class_id", tabID + "");
        map.put("area_name", area);
        okHttpHelper.post(url, map, new BaseCallback<HomeAdBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, HomeAdBean homeAdBean) {
                mHomeAdList.clear();
                if (homeAdBean.getCode() == 1) {
                    if (homeAdBean.getData() != null) {
                        if (homeAdBean.getData().size() > 0) {
                            mHomeAdList.addAll(homeAdBean.getData());
                            getAdvRefreshTime();
                        }
                    }
                }
                // Reports the count even when it is 0. The banner content itself is shown only
                // from getAdvRefreshTime.
                iMain.showHomeBannerIsVisble(mHomeAdList.size());
            }

            @Override
            public void onError(Response response, int errorCode, Exception exception) {

            }
        });
    }


    public void getHomeLogo(int pos) {
        // Uses the same position and area mapping as getHomeBanner, so both filter by the same
        // region.
        String areaQuery = mHomeLocationList.get(pos).getArea_name();
        String area;
        if (areaQuery.equals("全部")){
            area = "";
        }else {
            area = areaQuery;
        }
        String url = MyHttp.HomeClassLogoUrl;
        Map<String, String> map = new HashMap<>();
        map.put("class_id", tabID + "");
        map.put("area_name", area);
        okHttpHelper.post(url, map, new BaseCallback<HomeLogoBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, HomeLogoBean homeLogoBean) {
                mHomeLogoList.clear();
                if (homeLogoBean.getCode() == 1) {
                    if (homeLogoBean.getData() != null) {
                        if (homeLogoBean.getData().size() > 0) {
                            mHomeLogoList.addAll(homeLogoBean.getData());
                            iMain.showHomeLogo(mHomeLogoList);
                        }
                    }
                }
                iMain.showHomeLogoIsVisble(mHomeLogoList.size());
            }

            @Override
            public void onError(Response response, int errorCode, Exception exception) {

            }
        });
    }

    public void onSeriesIsExist(int pos) {
        // Uri.encode percent-encodes the key name so that spaces and non-ASCII characters survive
        // in the query string.
        String url = MyHttp.IsexistUrl+"?name=" + Uri.encode(mHomeSeriesList.get(pos).getKey_name());
        okHttpHelper.get(url, new BaseCallback<IsexistBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, IsexistBean isexistBean) {
                // When the code is 1 and data is present, the view opens the price screen with
                // that data. Any other success goes to goSeriesFactory.
                if (isexistBean.getCode() == 1){
                    if (isexistBean.getData() != null){
                        iMain.goSeriesPrice(isexistBean.getData());
                        return;
                    }
                }
                // pos is resolved when the response arrives, so it reads mHomeSeriesList as it
                // stands at that moment.
                iMain.goSeriesFactory(mHomeSeriesList.get(pos));
            }

            @Override
            public void onError(Response response, int errorCode, Exception exception) {

            }
        });
    }

    /**
     * Returns the internal list itself, including the inserted first entry. It is null before
     * getHomeLocation succeeds.
     */
    public List<HomeLocationBean.DataBean> getAllCity() {
        return mHomeLocationList;
    }

    /**
     * The response is ignored and every callback is empty, so a failed count is never reported.
     */
    public void addLogoClickNum(int id) {
        String url = MyHttp.AddLogoClickUrl;
        Map<String, String> map = new HashMap<>();
        map.put("uid", SpUtils.getUserID());
        map.put("home_class_id", id + "");
        okHttpHelper.post(url, map, new BaseCallback<BaseBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception exception) {

            }
        });
    }

    public void addHomeTypeClickNum(int pos) {
        // Sends the series entry's t_id as home_class_id through the same endpoint that logo
        // clicks use.
        int id = mHomeSeriesList.get(pos).getT_id();
        addLogoClickNum(id);
    }

    /**
     * First step of a three-request chain: categories, then sub-categories, then essays. Steps one
     * and two follow only entries whose name exactly equals the literal.
     */
    public void getCommonList() {
        String url = MyHttp.UsedDataUrl;
        HashMap<String, String> map = new HashMap<>();
        okHttpHelper.post(url, map, new BaseCallback<UsedDataBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, UsedDataBean usedDataBean) {
                // Every matching entry starts its own request, so duplicate names give several
                // chains. Because mUsedEssayList is overwritten, the last response to arrive wins.
                for (int i = 0; usedDataBean.getData() != null && i < usedDataBean.getData().size(); i++) {
                    if (usedDataBean.getData().get(i).getName().equals("电阻表")) {
                        getUsedSon(usedDataBean.getData().get(i).getId());
                    }
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception exception) {

            }
        });
    }

    private void getUsedSon(int id) {
        String url = MyHttp.UsedDataSonUrl;
        Map<String, String> map = new HashMap<>();
        map.put("used_id", id + "");
        okHttpHelper.post(url, map, new BaseCallback<UsedSonBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, UsedSonBean usedSonBean) {
                for (int i = 0; usedSonBean.getData() != null && i < usedSonBean.getData().size(); i++) {
                    if (usedSonBean.getData().get(i).getName().equals("电阻表")) {
                        getUsedEssay(usedSonBean.getData().get(i).getId());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception exception) {

            }
        });
    }

    private void getUsedEssay(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("used_son_id", id + "");
        // Asks for the first page with at most 10 essays.
        map.put("page", "1");
        map.put("limit", "10");
        okHttpHelper.post(MyHttp.UsedDataEssayUrl, map, new BaseCallback<UsedEssayBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, UsedEssayBean usedEssayBean) {
                // Replaced wholesale, even when the response carries null data.
                mUsedEssayList = usedEssayBean.getData();
            }

            @Override
            public void onError(Response response, int errorCode, Exception exception) {

            }
        });
    }

    /**
     * Returns the file of the first essay. It returns an empty string while the chain has not
     * finished or when the list is null or empty; with 10 essays loaded, it returns element 0's
     * file.
     */
    public String getDzUrl() {
        String url = "";
        if (mUsedEssayList != null) {
            if (mUsedEssayList.size() > 0) {
                url = mUsedEssayList.get(0).getFile();
            }
        }
        return url;
    }
}
