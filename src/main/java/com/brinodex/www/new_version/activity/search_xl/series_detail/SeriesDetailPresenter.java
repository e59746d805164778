/*
 * Drives a three-level picker: the second-level series list, then the types of the selected
 * series, then the price specs of the selected type. Each level is one POST through OkHttpHelper,
 * and a successful response with items triggers the next level. Each list refills a
 * presenter-owned list. The first time, it builds an adapter and hands it to the ISeriesDetail
 * view; after that, it refreshes the existing adapter. mCurrentSeriesSonClick and
 * mCurrentSeriesTypeClick index those lists and are read by the next request and by the getters.
 * Search results (onShowSearchResult) and jump names (init, onGoSeriesType) replace the default
 * selection of 0 by matching an id or a name.
 */
package com.brinodex.www.new_version.activity.search_xl.series_detail;

import android.text.TextUtils;

import com.brinodex.www.new_version.activity.search_xl.SeriesSearchBean;
import com.brinodex.www.new_version.activity.search_xl.event.SeriesGoTypeEvent;
import com.brinodex.www.new_version.http.MyHttp;
import com.ym.ymbasic.util.LogUtils;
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

public class SeriesDetailPresenter {

    /**
     * View callback. It receives each adapter once, when that adapter is first created, and a
     * scroll-to-top request after each later price refresh.
     */
    private final ISeriesDetail iSeriesDetail;

    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * These lists are given to the adapters by reference and refilled in place with clear and
     * addAll, so an adapter built from one of them sees new items after a notify call.
     */
    private List<SeriesSonBean.DataBean> mSeriesSonList = new ArrayList<>();
    private List<SeriesTypeBean.DataBean> mSeriesTypeList = new ArrayList<>();
    private List<SeriesPriceBean.DataBean> mSeriesPriceList = new ArrayList<>();

    private SeriesSonAdapter mSeriesSonAdapter;
    private SeriesTypeAdapter mSeriesTypeAdapter;
    private SeriesPriceAdapter mSeriesPriceAdapter;

    /**
     * Selected indexes into mSeriesSonList and mSeriesTypeList. The type and price requests read
     * the item at these indexes, so each must stay within its list's current size.
     */
    private int mCurrentSeriesSonClick = 0;
    private int mCurrentSeriesTypeClick = 0;

    public SeriesDetailPresenter(ISeriesDetail iSeriesDetail) {
        this.iSeriesDetail = iSeriesDetail;
    }

    // 首页跳转、与第一次开启时 使用
    private String mNeedGoSeriesSonName, mNeedGoSeriesTypeName;

    /**
     * Only stores the names; they are applied when the son list is first loaded and when type
     * lists load, so call this before getSeriesSonList or onInitialize. A null or empty name skips
     * that name match.
     */
    public void init(String sonSeriesName, String seriesTypeName) {
        mNeedGoSeriesSonName = sonSeriesName;
        mNeedGoSeriesTypeName = seriesTypeName;
        LogUtils.e("需要跳转 - mNeedGoSeriesSonName：" + sonSeriesName);
    }

//    ============================服务器获取数据============================

    /**
     * 二级分类
     */
    public void getSeriesSonList(String seriesID) {
        SpUtils.getUserID();
        String url = MyHttp.SonSeriesListUrl;
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SpUtils.getUserID());
        // Page 1 with a limit of 1000 asks for the whole list in one response; no further page is
        // requested.
        map.put("page", "1");
        map.put("limit", "1000");
        map.put("level", "2");
        map.put("series_id", seriesID);
        // The before, failure and error callbacks do nothing, so after a failed request the lists
        // and adapters keep their earlier contents and the lower levels are not reloaded.
        okHttpHelper.post(url, map, new BaseCallback<SeriesSonBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Response response, SeriesSonBean sonSeriesBean) {
                if (sonSeriesBean.getCode() == 200) {
                    // A missing or empty list ends the chain here: the old items stay shown and
                    // getSeriesType is not called, so it never indexes an empty list from this
                    // path.
                    if (sonSeriesBean.getData() != null && sonSeriesBean.getData().size() > 0) {
                        mSeriesSonList.clear();
                        mSeriesSonList.addAll(sonSeriesBean.getData());

                        // The starting selection is chosen only while no adapter exists; on later
                        // loads the current index is kept, and onInitialize has reset it to 0.
                        if (mSeriesSonAdapter == null) {
                            mCurrentSeriesSonClick = 0;
                            // 搜索结果设置选中位置
                            if (mSearchTabBean != null) {
                                // The loop does not break, so if several ids match, the last match
                                // wins.
                                for (int i = 0; i < mSeriesSonList.size(); i++) {
                                    if (mSeriesSonList.get(i).getId() == mSearchTabBean.getSon_series_id()) {
                                        mCurrentSeriesSonClick = i;
                                    }
                                }
                            }
                            // 需要跳转
                            if (mNeedGoSeriesSonName != null && !TextUtils.isEmpty(mNeedGoSeriesSonName)) {
                                for (int i = 0; i < mSeriesSonList.size(); i++) {
                                    if (mSeriesSonList.get(i).getSeries_name().equals(mNeedGoSeriesSonName)) {
                                        mCurrentSeriesSonClick = i;
                                    }
                                }
                            }
                            mSeriesSonAdapter = new SeriesSonAdapter(mSeriesSonList, mCurrentSeriesSonClick);
                            iSeriesDetail.onShowSeriesSon(mSeriesSonAdapter);
                        } else {
                            mSeriesSonAdapter.onDataSetChanged(mSeriesSonList, mCurrentSeriesSonClick);
                        }
                        // 获取型号信息
                        getSeriesType();
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Call only after the son list has loaded, since this uses mSeriesSonAdapter and getSeriesType
     * indexes mSeriesSonList. It reloads types and, through them, prices.
     */
    public void onSeriesSonClick(int position) {
        mCurrentSeriesSonClick = position;
        mSeriesSonAdapter.onCurrentCheckChange(position);
        // 获取型号信息
        getSeriesType();
    }

    /**
     * 更新型号信息
     */
    private void getSeriesType() {
        String url = MyHttp.SonSeriesTypeUrl;
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("user_id", SpUtils.getUserID());
        map.put("type", "0");
        map.put("limit", "1000");
        // Example: with son items [A(id 7), B(id 9)] and mCurrentSeriesSonClick 1, series_id is
        // sent as "9".
        map.put("series_id", mSeriesSonList.get(mCurrentSeriesSonClick).getId() + "");
        okHttpHelper.post(url, map, new BaseCallback<SeriesTypeBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Response response, SeriesTypeBean spuResponse) {
                if (spuResponse.getCode() == 200) {
                    if (spuResponse.getData() != null && spuResponse.getData().size() > 0) {
                        mSeriesTypeList.clear();
                        mSeriesTypeList.addAll(spuResponse.getData());
                        if (mSeriesTypeAdapter == null) {
                            // Each new type list starts at its first item, so changing the son
                            // selection resets the type selection before the matching below.
                            mCurrentSeriesTypeClick = 0;
                            mSeriesTypeAdapter = new SeriesTypeAdapter(mSeriesTypeList, mCurrentSeriesTypeClick);
                            iSeriesDetail.onShowSeriesType(mSeriesTypeAdapter);
                        } else {
                            mCurrentSeriesTypeClick = 0;
                            mSeriesTypeAdapter.onDataSetChanged(mSeriesTypeList, mCurrentSeriesTypeClick);
                        }
                        // 搜索结果设置选中位置
                        if (mSearchTabBean != null) {
                            for (int i = 0; i < mSeriesTypeList.size(); i++) {
                                if (mSeriesTypeList.get(i).getId() == mSearchTabBean.getSeries_type_id()) {
                                    mCurrentSeriesTypeClick = i;
                                    mSeriesTypeAdapter.onDataSetChanged(mSeriesTypeList, mCurrentSeriesTypeClick);
                                }
                            }
                        }
                        // 首页跳转
                        if (mNeedGoSeriesTypeName != null && !TextUtils.isEmpty(mNeedGoSeriesTypeName)) {
                            for (int i = 0; i < mSeriesTypeList.size(); i++) {
                                if (mSeriesTypeList.get(i).getType_name().equals(mNeedGoSeriesTypeName)) {
                                    mCurrentSeriesTypeClick = i;
                                    mSeriesTypeAdapter.onDataSetChanged(mSeriesTypeList, mCurrentSeriesTypeClick);
                                }
                            }
                        }
                        // 获取型号价格
                        getSeriesPrice();
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    /**
     * Requires the type adapter to exist. It reloads only the prices for the chosen type.
     */
    public void onSeriesTypeClick(int position) {
        mCurrentSeriesTypeClick = position;
        mSeriesTypeAdapter.onCurrentCheckChange(position);
        // 获取型号价格
        getSeriesPrice();
    }

    /**
     * 更新型号价格
     */
    private void getSeriesPrice() {
        String url = MyHttp.SonSeriesSpecUrl;
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SpUtils.getUserID());
        map.put("page", "1");
        map.put("type", "0");
        map.put("limit", "1000");
        map.put("series_type_id", mSeriesTypeList.get(mCurrentSeriesTypeClick).getId() + "");
        okHttpHelper.post(url, map, new BaseCallback<SeriesPriceBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Response response, SeriesPriceBean spuResponse) {
                if (spuResponse.getCode() == 200) {
                    if (spuResponse.getData() != null && spuResponse.getData().size() > 0) {
                        mSeriesPriceList.clear();
                        mSeriesPriceList.addAll(spuResponse.getData());
                        // The price adapter holds mSeriesPriceList itself, so a plain notify
                        // redraws the refilled items; the view is then asked to scroll back to the
                        // top.
                        if (mSeriesPriceAdapter == null) {
                            mSeriesPriceAdapter = new SeriesPriceAdapter(mSeriesPriceList);
                            iSeriesDetail.onShowSeriesPrice(mSeriesPriceAdapter);
                        } else {
                            mSeriesPriceAdapter.notifyDataSetChanged();
                            iSeriesDetail.onSeriesPriceGoTop();
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

//    ============================提供给外部使用 获取相关信息============================

    /**
     * 获取选中的价格id
     */
    public String getMaterialsSpecID(int position) {
        // position is a row index into the price list as last loaded, matching the index the price
        // adapter's click listener passes. The id is turned into a string by concatenation.
        return "" + mSeriesPriceList.get(position).getId();
    }

    /**
     * 获取材质名
     */
    public String getMaterialsTypeName() {
        // Needs a loaded son list, since it reads the item at the selected index.
        return mSeriesSonList.get(mCurrentSeriesSonClick).getSeries_name();
    }

//    ============================搜索使用及关联操作============================

    // 搜索结果信息
    private SeriesSearchBean.DataBean mSearchTabBean;
    /**
     * 显示搜索结果
     */
    public void onShowSearchResult(SeriesSearchBean.DataBean bean) {
        // The bean is kept so later son and type loads in this presenter also select its ids.
        mSearchTabBean = bean;
        LogUtils.e("设置搜索结果1：" + bean.getSon_series_id());
        LogUtils.e("设置搜索结果2：" + bean.getSeries_type_id());


        // Before the son adapter exists, only the stored bean matters, and the first son load uses
        // it. Afterwards the son selection is applied here, and types and prices are reloaded.
        if (mSeriesSonAdapter != null && mSeriesSonList.size() >= 0) {
            // 二級型號
            int sonPosition = 0;
            for (int i = 0; i < mSeriesSonList.size(); i++) {
                if (mSeriesSonList.get(i).getId() == bean.getSon_series_id()) {
                    sonPosition = i;
                }
            }
            // sonPosition stays 0, the first son, when no son id matches, as on the first load.
            mCurrentSeriesSonClick = sonPosition;
            mSeriesSonAdapter.onCurrentCheckChange(sonPosition);
            // 更新数据
            getSeriesType();
        }
    }

    // 首页需要跳转的型号信息
    private SeriesGoTypeEvent mSeriesGoTypeBean;
    /**
     * 首页跳转型号
     */
    public void onGoSeriesType(SeriesGoTypeEvent bean) {
        // Only the son name is read from the event. The type chosen after the reload comes from
        // the search bean and from the type name given to init.
        mSeriesGoTypeBean = bean;
        LogUtils.e("需要跳转型号：" + bean.getSeriesSonName());

        if (mSeriesSonAdapter != null && mSeriesSonList.size() >= 0) {
            // 二級型號
            int sonPosition = 0;
            for (int i = 0; i < mSeriesSonList.size(); i++) {
                if (mSeriesSonList.get(i).getSeries_name().equals(mSeriesGoTypeBean.getSeriesSonName())) {
                    sonPosition = i;
                }
            }
            mCurrentSeriesSonClick = sonPosition;
            mSeriesSonAdapter.onCurrentCheckChange(sonPosition);
            // 更新数据
            getSeriesType();
        }
    }

//    ============================其他============================

    /**
     * 初始化所有状态
     */
    public void onInitialize(String seriesType) {
        // Resetting both indexes before the request means an existing son adapter is refreshed
        // with its first item selected. The adapters are not recreated.
        mCurrentSeriesSonClick = 0;
        mCurrentSeriesTypeClick = 0;
        getSeriesSonList(seriesType);
    }
}
