/*
 * Fetches and holds the data of a category screen (banner ads, brand logos, series entries and a
 * factory list) and hands it to an IFactoryFrag view. init stores the category id and area name,
 * then fires four requests. Replies clear or extend lists owned here instead of replacing them, so
 * the list objects given to the view and the adapter stay the same. The area name "全部" is sent as
 * an empty area_name. The factory list first tries one unpaged request (type 0) and falls back to
 * paged requests (type 1) only when that request returns nothing.
 */
package com.brinodex.www.v_2022.fragment.factory;

import android.net.Uri;

import com.brinodex.www.base.BaseBean;
import com.brinodex.www.new_version.bean.AdvSpeedBean;
import com.brinodex.www.new_version.bean.IsexistBean;
import com.brinodex.www.new_version.fragment.main.main_factory.HomeFactoryBean;
import com.brinodex.www.new_version.fragment.main.main_factory.MainFactoryAdapter;
import com.brinodex.www.new_version.fragment.main.main_top.HomeAdBean;
import com.brinodex.www.new_version.fragment.main.main_top.HomeLogoBean;
import com.brinodex.www.new_version.fragment.main.main_top.HomeSeriesBean;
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

public class FactoryFragPresenter {

    private final IFactoryFrag iFactoryFrag;
    private List<HomeAdBean.DataBean> mHomeAdList = new ArrayList<>();
    private List<HomeLogoBean.DataBean> mHomeLogoList = new ArrayList<>();
    private List<HomeSeriesBean.DataBean> mHomeSeriesList = new ArrayList<>();
    /**
     * Created around mHomeFactoryList on the first successful list reply and passed to the view
     * once. Later replies change that list and then only call notifyDataSetChanged.
     */
    private MainFactoryAdapter adapter;
    private List<HomeFactoryBean.DataBean> mHomeFactoryList = new ArrayList<>();
    /**
     * Page of the paged list. getADFactoryList(true) resets it to 0, and getFactoryList raises it
     * before each request, so the first paged request asks for page 1.
     */
    private int mPage = 0;
    /**
     * Number of items asked for in each paged request.
     */
    private int mSize = 20;
    private String mClassID;
    private String mAreaName;
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();


    public FactoryFragPresenter(IFactoryFrag iFactoryFrag) {
        this.iFactoryFrag = iFactoryFrag;
    }

    /**
     * mAreaName must not be null, because the banner, logo and list requests call equals on it.
     * The series request does not use it.
     */
    public void init(String classID, String areaName) {
        mClassID = classID;
        mAreaName = areaName;

        getHomeBanner();
        getHomeLogo();
        getHomeSeries();
        getADFactoryList(true);

    }

    //首页广告
    public void getHomeBanner() {
        // The value "全部" is sent as an empty area_name; any other value is sent as it is.
        String areaName = mAreaName;
        if (mAreaName.equals("全部")) {
            areaName = "";
        }
        String url = MyHttp.HomeClassAdUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("class_id", mClassID + "");
        params.put("area_name", areaName);

        okHttpHelper.post(url, params, new BaseCallback<HomeAdBean>() {

            @Override
            public void onSuccess(Response response, HomeAdBean bean) {
                // Cleared before the code check, so a reply without usable data leaves the list
                // empty and hides the banner instead.
                mHomeAdList.clear();
                if (bean.getCode() == 1 && bean.getData() != null && bean.getData().size() > 0) {
                    mHomeAdList.addAll(bean.getData());

                    //设置广告刷新的间隔时间
                    getAdvRefreshTime();
                }else{
                    iFactoryFrag.onBannerShow(false);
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

    private void getAdvRefreshTime() {
        String url = MyHttp.HomeAdvSpeedUrl;
        HashMap<String, String> params = new HashMap<>();
        okHttpHelper.post(url, params, new BaseCallback<AdvSpeedBean>() {

            @Override
            public void onSuccess(Response response, AdvSpeedBean bean) {
                if (bean.getCode() == 1 && bean.getData() != null) {
                    // The speed arrives as a string, and a non-numeric value makes Integer.valueOf
                    // throw here.
                    int slide_speed = Integer.valueOf(bean.getData().getSlide_speed());
                    iFactoryFrag.showHomeBanner(mHomeAdList, slide_speed);
                    // Keeps the last speed received in preferences under HomeAdvSpeed.
                    SharePreferHelper.setIntValues("HomeAdvSpeed", slide_speed); // 轮播图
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

    //分类对应的品牌logo
    public void getHomeLogo() {
        String areaName = mAreaName;
        if (mAreaName.equals("全部")) {
            areaName = "";
        }
        String url = MyHttp.HomeClassLogoUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("class_id", mClassID+"");
        params.put("area_name", areaName);

        okHttpHelper.post(url, params, new BaseCallback<HomeLogoBean>() {

            @Override
            public void onSuccess(Response response, HomeLogoBean bean) {
                // Cleared first so that a reply with another code reports size 0 below.
                mHomeLogoList.clear();
                if (bean.getCode() == 1 && bean.getData() != null && bean.getData().size() > 0) {
                    mHomeLogoList.addAll(bean.getData());
                    iFactoryFrag.showHomeLogo(mHomeLogoList);
                }
                // Called on every successful reply, with 0 when nothing was loaded, so the view
                // can hide the logo row.
                iFactoryFrag.showHomeLogoIsVisble(mHomeLogoList.size());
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

    //分类对应的系列
    private void getHomeSeries() {
        String url = MyHttp.HomeSeriesUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("class_id", mClassID +"");

        okHttpHelper.post(url, params, new BaseCallback<HomeSeriesBean>() {

            @Override
            public void onSuccess(Response response, HomeSeriesBean bean) {
                mHomeSeriesList.clear();
                if (bean.getCode() == 1 && bean.getData() != null && bean.getData().size() > 0) {
                    mHomeSeriesList.addAll(bean.getData());
                    iFactoryFrag.showHomeSeries(mHomeSeriesList);
                }
                // Like the logo reply, this reports its size on every successful reply, with 0
                // when nothing was loaded.
                iFactoryFrag.showHomeSeriesIsVisble(mHomeSeriesList.size());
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

    //计数
    public void addHomeTypeClickNum(int position) {
        // position must be valid for mHomeSeriesList. The entry's t_id is sent as home_class_id.
        int keyNum = mHomeSeriesList.get(position).getT_id();

        addLogoClickNum(keyNum);
    }

    public void addLogoClickNum(int num) {
        String url = MyHttp.AddLogoClickUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", SpUtils.getUserID());
        params.put("home_class_id", num + "");

        // The reply is ignored, so the count is posted without any feedback to the view.
        okHttpHelper.post(url, params, new BaseCallback<BaseBean>() {

            @Override
            public void onSuccess(Response response, BaseBean bean) {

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

    public void onSeriesIsExist(int position) {
        String seriesName = mHomeSeriesList.get(position).getKey_name();

        // Uri.encode percent-escapes the series name so that spaces and non-ASCII characters
        // survive in the query.
        String url = MyHttp.IsexistUrl + "?name=" + Uri.encode(seriesName);
        okHttpHelper.get(url, new BaseCallback<IsexistBean>() {
            @Override
            public void onSuccess(Response response, IsexistBean bean) {
                // A match with data opens the series price screen. Any other reply opens the
                // series factory screen with the entry at position.
                if (bean.getCode() == 1 && bean.getData() != null) {
                    iFactoryFrag.goSeriesPrice(bean.getData());
                } else {
                    iFactoryFrag.goSeriesFactory(mHomeSeriesList.get(position));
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

    //分类下子分类列表
    public void getADFactoryList(boolean isRefresh) {
        String areaName = mAreaName;
        if (mAreaName.equals("全部")) {
            areaName = "";
        }

        // A refresh restarts paging, so a later getFactoryList asks for page 1 again.
        if (isRefresh) {
            mPage = 0;
        }

        String url = MyHttp.HomeClassHomeUrl;
        Map<String, String> params = new HashMap<>();
        params.put("class_id", String.valueOf(mClassID) );
        params.put("area_name", areaName);
        // Type 0 asks for page 1 with a limit of 10000, which in effect requests the whole list at
        // once.
        params.put("page", String.valueOf(1));
        params.put("limit", String.valueOf(10000));
        params.put("type", "0");

        okHttpHelper.post(url, params, new BaseCallback<HomeFactoryBean>() {

            @Override
            public void onSuccess(Response response, HomeFactoryBean bean) {
                // Called before the code check, so the view hears that the request ended on every
                // response, just as on failure and error below.
                iFactoryFrag.getFactorySuccess();

                if (bean.getCode() == 1 && bean.getData() != null) {
                    // Only a refresh replaces the list; otherwise the reply is appended.
                    if(isRefresh){
                        mHomeFactoryList.clear();
                    }
                    mHomeFactoryList.addAll(bean.getData());
                    if(adapter == null){
                        adapter = new MainFactoryAdapter(mHomeFactoryList);
                        iFactoryFrag.showFactory(adapter);
                    }else{
                        adapter.notifyDataSetChanged();
                    }
                    if(mHomeFactoryList.size() > 0){
                        // When there are items, not_rank 1 reports false to onLoadAllData and any
                        // other value reports true.
                        if(bean.getNot_rank() == 1){
                            iFactoryFrag.onLoadAllData(false);
                        }else{
                            iFactoryFrag.onLoadAllData(true);
                        }
                    }else{
                        // An empty type 0 list falls back to paging. After a refresh, mPage goes
                        // from 0 to 1, and the request asks for page 1 with limit 20.
                        getFactoryList();
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                iFactoryFrag.getFactorySuccess();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                iFactoryFrag.getFactorySuccess();
            }

            @Override
            public void onRequestBefore(Request request) {

            }
        });
    }

    //分类下子分类列表
    public void getFactoryList() {
        String areaName = mAreaName;
        if (mAreaName.equals("全部")) {
            areaName = "";
        }
        // Raised before the request, so two calls after a refresh ask for pages 1 and 2.
        mPage ++ ;
        String url = MyHttp.HomeClassHomeUrl;
        Map<String, String> params = new HashMap<>();
        params.put("class_id", String.valueOf(mClassID) );
        params.put("area_name", areaName);
        params.put("page", String.valueOf(mPage));
        params.put("limit", String.valueOf(mSize));
        // Sent with type 1 and the mSize limit, unlike the single type 0 request.
        params.put("type", "1");

        okHttpHelper.post(url, params, new BaseCallback<HomeFactoryBean>() {

            @Override
            public void onSuccess(Response response, HomeFactoryBean bean) {
                iFactoryFrag.getFactorySuccess();

                if (bean.getCode() == 1 && bean.getData() != null) {

                    // Paged replies are always appended and never clear earlier items.
                    mHomeFactoryList.addAll(bean.getData());
                    if(adapter == null){
                        adapter = new MainFactoryAdapter(mHomeFactoryList);
                        iFactoryFrag.showFactory(adapter);
                    }else{
                        adapter.notifyDataSetChanged();
                    }

                    // Reported after every successful paged reply, whatever the number of items.
                    iFactoryFrag.onLoadAllData(true);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                iFactoryFrag.getFactorySuccess();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                iFactoryFrag.getFactorySuccess();
            }

            @Override
            public void onRequestBefore(Request request) {

            }
        });
    }

    /**
     * position must be within the current factory list, which is the list the adapter was built
     * on.
     */
    public HomeFactoryBean.DataBean getFactoryBean(int position) {
        return mHomeFactoryList.get(position);
    }
}
