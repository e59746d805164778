/*
 * Loads one product series and drives its screen through the IMaterialModel view. The chain starts
 * in initSeriesInfo: it fetches the series' models into mSeriesTypeList, then showData selects one
 * model. For that model it fetches the tax and profit ratios, then its spec price list, and for
 * the first load also the advert slide speed. mSeriesTypeList and mCurrentModelPosition are shared
 * by nearly every method, so initSeriesInfo must have loaded a non-empty list before the others
 * are called. Successful responses are cached in preferences by series name, model id or sid, and
 * network failures fall back to those caches.
 */
package com.brinodex.www.new_version.activity.material_all;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.new_version.activity.model_materials_price.TypeRowPriceBean;
import com.brinodex.www.new_version.bean.AdvSpeedBean;
import com.brinodex.www.new_version.bean.QuotationBean;
import com.brinodex.www.new_version.bean.TaxProfitBean;
import com.brinodex.www.new_version.bean.UpdatePriceBean;
import com.brinodex.www.new_version.http.MyHttp;
import com.brinodex.www.utils.SpUtils;
import com.ym.ymbasic.http.BaseCallback;
import com.ym.ymbasic.http.OkHttpHelper;
import com.ym.ymbasic.util.LogUtils;
import com.ym.ymbasic.util.SharePreferHelper;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Owns the list state and lazily created adapters for one series screen. Each request's callback
 * updates fields and then pushes results to iMaterialModel.
 */
public class MaterialModelPresenter {

    /**
     * View side of the presenter; every list, empty state, popup and navigation request is
     * delivered through it.
     */
    private final IMaterialModel iMaterialModel;

    /**
     * Created in showData on the first model list and only notified after that, so showModel
     * relies on a model list having already been shown.
     */
    private MaterialModelAdapter mMaterialModelAdapter;

    /**
     * Spec price adapter, built on the first successful spec load or quotation change and
     * afterwards refreshed through onChangeData with the current tax and profit ratios.
     */
    private MaterialpriceAdapter mMaterialSpecAdapter;
    /**
     * Set only from a non-empty getMaterialsPrice response and handed straight to the price popup.
     */
    private List<TypeRowPriceBean.DataBean> mSeriesTypePriceList;
    private String mSeriesName;
    private String mSeriesID;
    private int mCurrentSize;
    private String mTypeName;

    /**
     * Shared singleton client used for every request in this class.
     */
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * 存储第一页的数据
     */
    private List<SeriesTypeBean.DataBean> mSeriesTypeList = new ArrayList<>();

    /**
     * Specs of the currently selected model. Positions from the spec list UI index into it, in
     * addSpecClickNum, getQuoBean and the quotation methods.
     */
    private List<SeriesSpecBean.DataBean> mSeriesTypeSpecList = new ArrayList<>();
    /**
     * 每一个型号的广告栏集合，大集合，用户tab选择后，将当前的广告栏数据赋值给mAdvBannerList
     */
    private List<SeriesTypeBean.DataBean.AdventBean> mAdvDataList = new ArrayList<>();
    /**
     * 存储tab上两端的头布局，那些广告栏数据
     */
    private List<SeriesTypeBean.DataBean.AdventBean.BannerBean> mAdvBannerList = new ArrayList<>();
    /**
     * Slide interval passed to showAdv. It comes from the server, or from the cached
     * "TypeAdvSpeed" with a default of 5 * 1000 = 5000.
     */
    private int advSlideSpeed;
    /**
     * Tax ratio, 10 by default. It is reset to 10 when a model is switched or the tax response
     * code is not 1. The adapter only receives it while isShowTaxPrice is true; otherwise it gets
     * 0.
     */
    private int mTaxRatio = 10;
    /**
     * Index into mSeriesTypeList of the selected model; it starts at 0 and is changed by showData
     * and showModel.
     */
    private int mCurrentModelPosition = 0;
    private boolean isShowTaxPrice =false;
    private int mLimit = 30;
    private int mCurrentPage = 1;
    /**
     * Profit ratio for the selected model, cached per model under "Profit-" plus the model id so
     * failed requests can reuse it.
     */
    private int mProfitRatio = 0;

    public MaterialModelPresenter(IMaterialModel iMaterialModel) {
        this.iMaterialModel = iMaterialModel;
    }


    /**
     * One tab name per advert group, in the same order as mAdvDataList; getTabPosition returns
     * indexes into this list.
     */
    List<String> tabNameList = new ArrayList<>();
    //点击修改加工价格时的位置（解决型号下的所有加工价格，需要只刷新一次）
    private int lastChangePosition = -1;
    /**
     * All specs of the current model, unpaged. Once it is non-empty, getAllSpecList reuses it
     * instead of requesting again.
     */
    List<SeriesAllSpecBean.DataBean> mSeriesAllSpecList = new ArrayList<>();

    /**
     * Entry point. It stores the series identity and the optional model name to preselect, then
     * starts the first load with isFirst set to true.
     */
    public void initSeriesInfo(String seriesID, String seriesName, String type_name) {
        mSeriesID = seriesID;
        mSeriesName = seriesName;
        mTypeName = type_name;
        //先刷新第一页数据，主要是获取型号
        getSeriesModelDate(true);
    }


    /**
     * 根据系列的型号信息，得到一个系列下面的型号列表（一个型号下面带有很多亮点和一些规格信息）
     */
    public void getSeriesModelDate(final boolean isFirst) {

        // The request sends the series name, user id, province and coordinates, all read from
        // preferences with an empty string as the default.
        String provinceUrl = SharePreferHelper.getStrValues("Province", "");

        String url = MyHttp.SeriesTypeUrl;
        HashMap<String, String> map = new HashMap<>();
        map.put("series_name", mSeriesName);
        map.put("uid", SpUtils.getUserID());
        String lat = SharePreferHelper.getStrValues("Latitude", "");
        String lng = SharePreferHelper.getStrValues("Longitude", "");

        map.put("location", provinceUrl);
        map.put("longitude", lng);
        map.put("latitude", lat);
        // A success needs code 1 and a non-empty data list. Only then is mSeriesTypeList replaced,
        // so showData can always index it; any other reply shows the no-data view.
        okHttpHelper.post(url, map, new BaseCallback<SeriesTypeBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            // The cache is used only on the first load. A failed later refresh leaves the current
            // list and UI untouched.
            @Override
            public void onFailure(Request request, IOException e) {
                Gson gson = new Gson();
                String seriestypeRawCache = SharePreferHelper.getStrValues("SeriesType-" + mSeriesName, "");
                if (isFirst) {
                    if (seriestypeRawCache != null && !TextUtils.isEmpty(seriestypeRawCache)) {
                        // A TypeToken is needed so Gson builds a list of DataBean rather than a
                        // list of maps.
                        List<SeriesTypeBean.DataBean> dataBeans = gson.fromJson(seriestypeRawCache, new TypeToken<List<SeriesTypeBean.DataBean>>() {
                        }.getType());
                        mSeriesTypeList.clear();
                        mSeriesTypeList.addAll(dataBeans);
                        showData(isFirst);
                    }
                }

            }

            @Override
            public void onSuccess(Response response, SeriesTypeBean seriesModelBean) {
                if (seriesModelBean.getCode() == 1 && seriesModelBean.getData() != null && seriesModelBean.getData().size() > 0) {
                    mSeriesTypeList.clear();
                    mSeriesTypeList.addAll(seriesModelBean.getData());
                    showData(isFirst);
                    //缓存型号信息。每次刷新的是时候拿出来，以免联网失败时使用
                    Gson gson = new Gson();
                    // Cached after showData, under "SeriesType-" plus the series name. This is the
                    // key the failure path reads back.
                    SharePreferHelper.setStringValues("SeriesType-" + mSeriesName, gson.toJson(mSeriesTypeList));
                } else {
                    iMaterialModel.showNoData();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Reuses onFailure's cache path; its arguments are not read there, so nulls are
                // passed. If the cache also gives nothing, the no-data view is shown.
                if (isFirst) {
                    onFailure(null, null);
                    if (mSeriesTypeList.isEmpty()) {
                        iMaterialModel.showNoData();
                    }
                }
            }
        });
    }

    /**
     * On the first load with a model name given, the loop selects the model with that name. It
     * does not break, so the last match wins and a click is counted for each match. With no name,
     * the first load selects the current position, which is 0 by default.
     */
    private void showData(boolean isFirst) {
        if (isFirst && mTypeName != null && !TextUtils.isEmpty(mTypeName)) {
            for (int i = 0; i < mSeriesTypeList.size(); i++) {
                if (mTypeName.equals(mSeriesTypeList.get(i).getType_name())) {
                    mCurrentModelPosition = i;
                    iMaterialModel.setInitialTypePosition(mCurrentModelPosition);
                    //默认第一个型号点击增加
                    addTypeClickNum(String.valueOf(mSeriesTypeList.get(mCurrentModelPosition).getId()));
                }
            }
        } else {
            if (isFirst) {
                //默认第一个型号点击增加
                addTypeClickNum(String.valueOf(mSeriesTypeList.get(mCurrentModelPosition).getId()));
            }
        }


        // Starts the chain getTax, then getSeriesSpecList, for the selected model; the tax
        // callback decides the spec reload.
        getTax(mSeriesTypeList.get(mCurrentModelPosition).getId(), isFirst);
        // Exactly one model is marked checked so the model adapter highlights the selection.
        for (int j = 0; j < mSeriesTypeList.size(); j++) {
            mSeriesTypeList.get(j).setChecked(false);
        }
        mSeriesTypeList.get(mCurrentModelPosition).setChecked(true);
        if (mMaterialModelAdapter == null) {
            mMaterialModelAdapter = new MaterialModelAdapter(mSeriesTypeList);
            iMaterialModel.showMaterialModelAdapter(mMaterialModelAdapter);
        } else {
            mMaterialModelAdapter.notifyDataSetChanged();
        }
        // Adverts are collected only on the first load, and they are shown only after the slide
        // speed request returns. Later model switches rebuild adverts in showModel instead.
        if (isFirst) {
            mAdvDataList.addAll(mSeriesTypeList.get(mCurrentModelPosition).getAdvent());
            getAdvRefreshTime();

        }


    }

    /**
     * 获取型号的税率利润
     */

    private void getTax(int sid, final boolean isFirst) {
        // The uid and sid travel in the query string of this GET request.
        String url = MyHttp.TaxProfitUrl + "?uid=" + SpUtils.getUserID() + "&sid=" + sid;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        params.put("sid", String.valueOf(sid));
        okHttpHelper.get(url, new BaseCallback<TaxProfitBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            // On a network failure the tax ratio stays as it was and the cached profit for this
            // sid is used, 0 if none was cached. The spec list is still loaded.
            @Override
            public void onFailure(Request request, IOException e) {
                //网络问题，就拿上一次缓存的存下的后台上次返回的 利润值
                mProfitRatio = SharePreferHelper.getIntValues("Profit-" + sid, 0);
                getSeriesSpecList("refresh");
            }

            @Override
            public void onSuccess(Response response, TaxProfitBean taxProfitBean) {
                // The tax is taken from the response only when isFirst is true, and the profit
                // whenever it is present. Both must be decimal integer strings, since
                // Integer.valueOf throws NumberFormatException otherwise.
                if (taxProfitBean.getCode() == 1 && taxProfitBean.getData() != null) {
                    if (taxProfitBean.getData().getTax() != null) {
                        if (isFirst && !TextUtils.isEmpty(taxProfitBean.getData().getTax())) {
                            mTaxRatio = Integer.valueOf(taxProfitBean.getData().getTax());
                        }
                    }
                    if (taxProfitBean.getData().getProfit() != null && !TextUtils.isEmpty(taxProfitBean.getData().getProfit())) {
                        mProfitRatio = Integer.valueOf(taxProfitBean.getData().getProfit());
                    }
                } else {

                    // A reply whose code is not 1 resets only the tax to its default of 10;
                    // mProfitRatio keeps its previous value.
                    mTaxRatio = 10;
                }
                //缓存这次的利润
                SharePreferHelper.setIntValues("Profit-" + sid, mProfitRatio);
                getSeriesSpecList(isFirst ? "refresh" : "refreshAll");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                LogUtils.e("失败code：" + code);
                mProfitRatio = SharePreferHelper.getIntValues("Profit-" + sid, 0);
                getSeriesSpecList("refresh");
            }
        });
    }


    /**
     * Posts the selected model's id and fills mSeriesTypeSpecList. Every path calls getDataSuccess
     * first, which lets the view end its loading state.
     */
    public void getSeriesSpecList(String type) {
        final String url = MyHttp.SepcListUrl;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        params.put("id", String.valueOf(mSeriesTypeList.get(mCurrentModelPosition).getId()));
        okHttpHelper.post(url, params, new BaseCallback<SeriesSpecBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            // A network failure clears the specs and asks for the empty layout with true. A
            // successful reply with an empty list asks with false.
            @Override
            public void onFailure(Request request, IOException e) {
                iMaterialModel.getDataSuccess();
                mSeriesTypeSpecList.clear();
                if (mSeriesTypeSpecList.size() == 0) {
                    iMaterialModel.showEmptyLayout(true);
                }
            }

            @Override
            public void onSuccess(Response response, SeriesSpecBean seriesSpecBean) {
                iMaterialModel.getDataSuccess();
                // After loading, each spec whose id equals the specID of a stored "QuotationInfo"
                // entry is flagged as already quoted. For example, specs with ids 4 and 7 and
                // stored specIDs 7 and 9 flag only the spec with id 7.
                if (seriesSpecBean.getCode() == 1 && seriesSpecBean.getData() != null) {
                    mSeriesTypeSpecList.clear();
                    mSeriesTypeSpecList.addAll(seriesSpecBean.getData());
                    List<QuotationBean> storQuotationBeans = Hawk.get("QuotationInfo", new ArrayList<QuotationBean>());
                    if (storQuotationBeans != null && storQuotationBeans.size() > 0) {
                        for (int i = 0; i < mSeriesTypeSpecList.size(); i++) {
                            for (int j = 0; j < storQuotationBeans.size(); j++) {
                                if (mSeriesTypeSpecList.get(i).getId() == storQuotationBeans.get(j).getSpecID()) {
                                    mSeriesTypeSpecList.get(i).setQuotationCheck(true);
                                    break;
                                }
                            }
                        }
                    }
                    // The adapter gets a tax ratio of 0 unless tax display is on, so the display
                    // toggle decides whether tax is applied.
                    if (mMaterialSpecAdapter == null) {
                        mMaterialSpecAdapter = new MaterialpriceAdapter(mSeriesTypeSpecList, isShowTaxPrice ? mTaxRatio : 0, mProfitRatio);
                        iMaterialModel.showMaterialSpecAdapter(mMaterialSpecAdapter);

                    } else {
                        mMaterialSpecAdapter.onChangeData(mSeriesTypeSpecList, isShowTaxPrice ? mTaxRatio : 0, mProfitRatio);
                    }


                    Gson gson = new Gson();
                    // Cached under "SepcRawList-" plus the model id, after the quotation flags
                    // have been set.
                    SharePreferHelper.setStringValues("SepcRawList-" + String.valueOf(mSeriesTypeList.get(mCurrentModelPosition).getId()), gson.toJson(mSeriesTypeSpecList));
                } else if (seriesSpecBean.getCode() == 0) {
                    iMaterialModel.showNoMoreData();
                }
                if (mSeriesTypeSpecList.size() == 0) {
                    iMaterialModel.showEmptyLayout(false);

                }
            }


            @Override
            public void onError(Response response, int code, Exception e) {
                // The error path behaves the same as a network failure: it clears the specs and
                // shows the empty layout with true.
                iMaterialModel.getDataSuccess();

                mSeriesTypeSpecList.clear();
                if (mSeriesTypeSpecList.size() == 0) {
                    iMaterialModel.showEmptyLayout(true);
                }

            }
        });

    }

    /**
     * 得到后台设置的广告栏滚动的速度
     */
    private void getAdvRefreshTime() {
        // Posts an empty parameter map; the reply carries the slide speed.
        final String url = MyHttp.HomeAdvSpeedUrl;
        HashMap<String, String> map = new HashMap<>();
        okHttpHelper.post(url, map, new BaseCallback<AdvSpeedBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // If the request fails, the cached speed is used, or 5000 when none is cached, and
                // the adverts are still pushed.
                advSlideSpeed = SharePreferHelper.getIntValues("TypeAdvSpeed", 5 * 1000);
                setAdvData();
            }

            @Override
            public void onSuccess(Response response, AdvSpeedBean advSpeedBean) {
                if (advSpeedBean.getCode() == 1 && advSpeedBean.getData() != null) {
                    // The speed must be an integer string. Only a positive value pushes the
                    // adverts and is cached; other replies leave the adverts unpushed on this
                    // path.
                    advSlideSpeed = Integer.valueOf(advSpeedBean.getData().getType_slide_speed());

                    if (advSlideSpeed > 0) {
                        setAdvData();
                        SharePreferHelper.setIntValues("TypeAdvSpeed", advSlideSpeed);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                advSlideSpeed = SharePreferHelper.getIntValues("TypeAdvSpeed", 5 * 1000);
                setAdvData();
            }
        });

    }

    /**
     * Flattens the advert groups into one tab name per group and one combined banner list. For
     * example, group A with 2 banners and group B with 1 gives tabs [A, B] and banners [a1, a2,
     * b1].
     */
    private void setAdvData() {
        tabNameList.clear();
        mAdvBannerList.clear();
        for (int i = 0; i < mAdvDataList.size(); i++) {
            tabNameList.add(mAdvDataList.get(i).getLocation_abbreviation());
            mAdvBannerList.addAll(mAdvDataList.get(i).getBanner());
        }
        iMaterialModel.showAdv(mAdvBannerList, advSlideSpeed, tabNameList);
    }

    /**
     * Remembers the choice for later adapter updates and applies it to the existing adapter, which
     * must have been created by an earlier spec load.
     */
    public void onChangeTaxPrice(boolean isChecked) {
        this.isShowTaxPrice = isChecked;
        mMaterialSpecAdapter.setTaxRatio(isChecked ? mTaxRatio : 0);
    }

    public SeriesTypeBean.DataBean getSeriesModelBean(int mpostion) {
        return mSeriesTypeList.get(mpostion);
    }

    /**
     * Switching models resets the tax to 10. getTax is then called with isFirst set to true, so
     * the new model's own tax is read back. The adverts are rebuilt at once with the last known
     * slide speed and no new speed request.
     */
    public void showModel(int mpostion) {
        this.mTaxRatio = 10;
        this.mCurrentModelPosition = mpostion;
        for (int j = 0; j < mSeriesTypeList.size(); j++) {
            mSeriesTypeList.get(j).setChecked(false);
        }
        mSeriesTypeList.get(mCurrentModelPosition).setChecked(true);
        mMaterialModelAdapter.notifyDataSetChanged();
        getTax(mSeriesTypeList.get(mCurrentModelPosition).getId(), true);
        mAdvDataList.clear();
        mAdvDataList.addAll(mSeriesTypeList.get(mpostion).getAdvent());
        setAdvData();
        //点增加型号点击量
        addTypeClickNum(String.valueOf(mSeriesTypeList.get(mCurrentModelPosition).getId()));
    }


    /**
     * 获取每个型号展示的原料的价格
     */
    public void getMaterialsPrice(final String id) {
        // Only a non-empty reply with code 1 opens the price popup; failures and errors are
        // silent.
        String url = MyHttp.TypeRawUrl;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        params.put("t_id", id);
        okHttpHelper.post(url, params, new BaseCallback<TypeRowPriceBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, TypeRowPriceBean typeRowPriceBean) {
                if (typeRowPriceBean.getCode() == 1 && typeRowPriceBean.getData() != null && typeRowPriceBean.getData().size() > 0) {
                    mSeriesTypePriceList = typeRowPriceBean.getData();
                    iMaterialModel.showMaterialPricePop(mSeriesTypePriceList);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * 查找位置
     *
     * @param position
     * @return
     */
    public int getTabPosition(int position) {
        // Maps a pager position to a tab index. The pager has one extra page at each end, so for 3
        // banners the positions run from 0 to 4. Position 0 maps to banner 2, position 4 to banner
        // 0, and position 2 to banner 1. The end cases index the banner list, so it must not be
        // empty.
        String location_abbreviation = "";
        if (position == 0) {
            location_abbreviation = mAdvBannerList.get(mAdvBannerList.size() - 1).getLocation_abbreviation();
        } else if (position == mAdvBannerList.size() + 1) {
            location_abbreviation = mAdvBannerList.get(0).getLocation_abbreviation();
        } else if (position > 0 && position < mAdvBannerList.size() + 1) {
            location_abbreviation = mAdvBannerList.get(position - 1).getLocation_abbreviation();
        }

        // Positions outside 0 to size+1, and abbreviations with no matching tab, fall back to tab
        // 0.
        int indexOf = tabNameList.indexOf(location_abbreviation);
        if (indexOf == -1) {
            indexOf = 0;
        }
        return indexOf;
    }

    /**
     * Same lookup as getSeriesModelBean; the parameter shadows the field of the same name.
     */
    public SeriesTypeBean.DataBean getMaterials(int mCurrentModelPosition) {
        return mSeriesTypeList.get(mCurrentModelPosition);
    }

    /**
     * 修改原料价格
     *
     * @param list
     */
    public void onMaterialsPriceChange(List<TypeRowPriceBean.DataBean> list) {
        //找出最后一个修改了的原料价格，之后只刷新一次
        for (int i = 0; i < list.size(); i++) {
            // The first pass records the index of the last changed item. For flags [no, yes, no,
            // yes] it stores 3, so the spec list is refreshed only when the request for item 3
            // succeeds.
            if (list.get(i).isChange()) {
                lastChangePosition = i;
            }
        }
        // The second pass sends one update request for each changed item, passing its index so
        // setMaterialsPrice can compare it with lastChangePosition.
        for (int i = 0; i < list.size(); i++) {
            TypeRowPriceBean.DataBean dataBean = list.get(i);
            if (dataBean.isChange()) {
                setMaterialsPrice(i, dataBean);
            }
        }
    }

    /**
     * Posts the raw material id and its new price. It triggers a spec reload only for the item
     * recorded as the last change.
     */
    public void setMaterialsPrice(final int currentPosition, TypeRowPriceBean.DataBean dataBean) {
        String url = MyHttp.UpdatePriceUrl;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        params.put("raw_id", String.valueOf(dataBean.getRaw_id()));
        params.put("price", dataBean.getPrice());
        okHttpHelper.post(url, params, new BaseCallback<UpdatePriceBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, UpdatePriceBean updatePriceBean) {
                // If the last item's update returns a code other than 1 or fails, no reload
                // happens, even when the earlier items succeeded.
                if (updatePriceBean.getCode() == 1 && currentPosition == lastChangePosition) {

                    getSeriesSpecList("refreshAll");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }
        });

    }

    /**
     * Single-item variant of the same update request. Every success with code 1 reloads the specs,
     * with no batching.
     */
    public void setMaterialsItemPrice(final int currentPosition, TypeRowPriceBean.DataBean dataBean) {

        String url = MyHttp.UpdatePriceUrl;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        params.put("raw_id", String.valueOf(dataBean.getRaw_id()));
        params.put("price", dataBean.getPrice());
        okHttpHelper.post(url, params, new BaseCallback<UpdatePriceBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, UpdatePriceBean updatePriceBean) {
                if (updatePriceBean.getCode() == 1) {
                    //刷新加工信息
                    getSeriesSpecList("refreshAll");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }
        });

    }

    /**
     * Asks the server to restore the raw material's default price, then reloads the specs on any
     * reply delivered to onSuccess, without checking its code.
     */
    public void onRowRenew(final int currentPosition, TypeRowPriceBean.DataBean dataBean) {
        String rawId = String.valueOf(dataBean.getRaw_id());
        String url = MyHttp.RawDefaultUrl;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        params.put("raw_id", rawId);
        okHttpHelper.post(url, params, new BaseCallback<BaseBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, BaseBean updatePriceBean) {
                getSeriesSpecList("refreshAll");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }
        });

    }

    /**
     * Shows the first banner whose location abbreviation equals the tab's. The loop index is
     * passed as it is, and a tab with no banner does nothing.
     */
    public void onTanSelected(String location) {
        for (int i = 0; i < mAdvBannerList.size(); i++) {
            if (mAdvBannerList.get(i).getLocation_abbreviation().equals(location)) {
                iMaterialModel.setViewPagerShow(i);
                return;
            }
        }

    }

    /**
     * Returns the current tax ratio as a decimal string, for example "10".
     */
    public String getTaxRatio() {
        return String.valueOf(mTaxRatio);
    }

    /**
     * The argument must be a decimal integer string. Setting a tax also switches tax display on
     * and pushes the new ratio to the existing adapter.
     */
    public void onChangeTax(String taxRatio) {
        this.mTaxRatio = Integer.valueOf(taxRatio);
        onChangeTaxPrice(true);
    }

    /**
     * Returns the index of the first banner with that abbreviation. A match at index 0 and no
     * match both return 0.
     */
    public int getAdvPosition(String tabName) {
        int position = 0;
        for (int i = 0; i < mAdvBannerList.size(); i++) {
            com.ym.ymbasic.util.LogUtils.e("----------------" + i + "-------------------");
            com.ym.ymbasic.util.LogUtils.e("广告位查位置：" + mAdvBannerList.get(i).getLocation_abbreviation());
            com.ym.ymbasic.util.LogUtils.e("广告位对比：" + tabName);
            if (mAdvBannerList.get(i).getLocation_abbreviation().equals(tabName)) {
                position = i;
                break;
            }
        }

        return position;
    }

    /**
     * 得到所有的规格信息，不分页，再规格描述中展示
     */
    public void getAllSeriesSpecList(final boolean isGoSpec) {
        // The list is cleared before the request, so it stays empty if the request fails. This
        // uses the same endpoint as getSeriesSpecList but parses the reply as SeriesAllSpecBean.
        mSeriesAllSpecList.clear();
        final String url = MyHttp.SepcListUrl;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        params.put("id", String.valueOf(mSeriesTypeList.get(mCurrentModelPosition).getId()));
        okHttpHelper.post(url, params, new BaseCallback<SeriesAllSpecBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, SeriesAllSpecBean seriesSpecBean) {
                // A non-empty reply is used and cached under "SepcList-" plus the model id. The
                // spec detail screen opens only when isGoSpec is true.
                if (seriesSpecBean.getCode() == 1 && seriesSpecBean.getData() != null && seriesSpecBean.getData().size() > 0) {
                    mSeriesAllSpecList.addAll(seriesSpecBean.getData());
                    if (isGoSpec) {
                        iMaterialModel.goSpecDetail(mSeriesAllSpecList, mSeriesTypeList.get(mCurrentModelPosition));
                    }

                    Gson gson = new Gson();
                    SharePreferHelper.setStringValues("SepcList-" + String.valueOf(mSeriesTypeList.get(mCurrentModelPosition).getId()), gson.toJson(mSeriesAllSpecList));
                } else {
                    Gson gson = new Gson();
                    String strValues = SharePreferHelper.getStrValues("SepcList-" + String.valueOf(mSeriesTypeList.get(mCurrentModelPosition).getId()), "");
                    if (strValues != null && !TextUtils.isEmpty(strValues)) {
                        List<SeriesAllSpecBean.DataBean> dataBeans = gson.fromJson(strValues, new TypeToken<List<SeriesAllSpecBean.DataBean>>() {
                        }.getType());
                        // Gson returns null for JSON text such as "null", so an empty list is used
                        // in that case.
                        if (dataBeans == null) {
                            dataBeans = new ArrayList<SeriesAllSpecBean.DataBean>();
                        }
                        mSeriesAllSpecList.addAll(dataBeans);
                        if (isGoSpec) {
                            iMaterialModel.goSpecDetail(mSeriesAllSpecList, mSeriesTypeList.get(mCurrentModelPosition));
                        }
                    }

                }
            }


            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }

    /**
     * Reports a click on a model; the outcome is ignored.
     */
    public void addTypeClickNum(String id) {
        final String url = MyHttp.TypeClickUrl;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        params.put("id", id);
        okHttpHelper.post(url, params, new BaseCallback<BaseBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * The position indexes the current model's spec list and must be within its bounds; the click
     * report's outcome is ignored.
     */
    public void addSpecClickNum(int position) {
        String id = String.valueOf(mSeriesTypeSpecList.get(position).getId());
        final String url = MyHttp.SpecClickUrl;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        params.put("id", id);
        okHttpHelper.post(url, params, new BaseCallback<BaseBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * Opens the spec detail screen from the held list when it has entries, otherwise requests the
     * list with isGoSpec set to true.
     */
    public void getAllSpecList() {
        if (mSeriesAllSpecList != null && mSeriesAllSpecList.size() > 0) {
            iMaterialModel.goSpecDetail(mSeriesAllSpecList, mSeriesTypeList.get(mCurrentModelPosition));
        } else {
            getAllSeriesSpecList(true);
        }
    }

    /**
     * 当利润发生变化时，需要刷新当前界面规格和加工费用
     */
    public void onProfitIsChange() {
        // With no models loaded there is no current model to query, so the method returns.
        if (mSeriesTypeList.size() == 0) {
            return;
        }
        com.ym.ymbasic.util.LogUtils.e("修改 利润 - mCurrentModelPosition：" + mCurrentModelPosition);
        com.ym.ymbasic.util.LogUtils.e("修改 利润 - mSeriesTypeList。size：" + mSeriesTypeList.size());
        // Fetches only the profit for the current model; the tax in the reply is ignored here.
        String url = MyHttp.TaxProfitUrl + "?uid=" + SpUtils.getUserID() + "&sid=" + mSeriesTypeList.get(mCurrentModelPosition).getId();

        okHttpHelper.get(url, new BaseCallback<TaxProfitBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Response response, TaxProfitBean taxProfitBean) {
                // A missing or empty profit counts as 0. For example, a held ratio of 5 and an
                // empty reply give 0, which differs, so the specs are reloaded.
                int mNewProfit = 0;
                if (taxProfitBean.getCode() == 1 && taxProfitBean.getData() != null) {
                    String profit = taxProfitBean.getData().getProfit();
                    if (profit != null && !TextUtils.isEmpty(profit)) {
                        mNewProfit = Integer.valueOf(taxProfitBean.getData().getProfit());
                    }

                }

                // The loading dialog and spec reload happen only when the profit differs from the
                // held ratio; equal values do nothing.
                if (mNewProfit != mProfitRatio) {
                    com.ym.ymbasic.util.LogUtils.e("利润变化了 ， 需要刷新");
                    iMaterialModel.showLoadingDialog();
                    mProfitRatio = mNewProfit;
                    getSeriesSpecList("refresh");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                LogUtils.e("失败code：" + code);
            }
        });
    }

    /**
     * For an already quoted spec, the stored bean with a matching specID is returned; with no
     * break, the last match wins, and null is returned if none matches. Otherwise a new bean is
     * built from the current model and spec.
     */
    public QuotationBean getQuoBean(int position, double unitPrice) {
        SeriesSpecBean.DataBean SpecDataBean = mSeriesTypeSpecList.get(position);
        QuotationBean quotationBean = null;
        if (SpecDataBean.getQuotationCheck()) {
            List<QuotationBean> quotationBeans = Hawk.get("QuotationInfo", new ArrayList<QuotationBean>());
            for (int i = 0; i < quotationBeans.size(); i++) {
                if (quotationBeans.get(i).getSpecID() == SpecDataBean.getId()) {
                    quotationBean = quotationBeans.get(i);
                }
            }
        } else {
            SeriesTypeBean.DataBean TypeDateBean = mSeriesTypeList.get(mCurrentModelPosition);
            quotationBean = new QuotationBean();
            quotationBean.setSpecID(SpecDataBean.getId());
            quotationBean.setSeriesName(TypeDateBean.getType_name());
            quotationBean.setSpecName(SpecDataBean.getSpec_name());
            quotationBean.setVoltageLevel(TypeDateBean.getVoltage_level());
            // The unit price is rounded to 2 places, so 3.14159 becomes 3.14. new
            // BigDecimal(double) takes the exact binary value, so an input such as 2.675 becomes
            // 2.67.
            BigDecimal b = new BigDecimal(unitPrice);
            //保留2位小数，四舍五入
            quotationBean.setUnitPrice(b.setScale(2, RoundingMode.HALF_UP).doubleValue());
            // A newly built bean starts with a count and total of -1, not 0.
            quotationBean.setNum(-1);
            quotationBean.setTotalPrice(-1.0);
        }
        return quotationBean;
    }

    /**
     * Flags the spec as quoted and pushes the list to the adapter, creating the adapter if no spec
     * load has happened yet. The Hawk store is not written here.
     */
    public void onQuotationAdd(int position) {
        mSeriesTypeSpecList.get(position).setQuotationCheck(true);
        if (mMaterialSpecAdapter == null) {
            mMaterialSpecAdapter = new MaterialpriceAdapter(mSeriesTypeSpecList, isShowTaxPrice ? mTaxRatio : 0, mProfitRatio);
            iMaterialModel.showMaterialSpecAdapter(mMaterialSpecAdapter);

        } else {
            mMaterialSpecAdapter.onChangeData(mSeriesTypeSpecList, isShowTaxPrice ? mTaxRatio : 0, mProfitRatio);
        }
    }

    /**
     * Clears the quoted flag for that spec and pushes the list the same way; the stored quotations
     * are left as they are.
     */
    public void onQuotationDelete(int position) {
        SeriesSpecBean.DataBean dataBean = mSeriesTypeSpecList.get(position);
        dataBean.setQuotationCheck(false);
        if (mMaterialSpecAdapter == null) {
            mMaterialSpecAdapter = new MaterialpriceAdapter(mSeriesTypeSpecList, isShowTaxPrice ? mTaxRatio : 0, mProfitRatio);
            iMaterialModel.showMaterialSpecAdapter(mMaterialSpecAdapter);

        } else {
            mMaterialSpecAdapter.onChangeData(mSeriesTypeSpecList, isShowTaxPrice ? mTaxRatio : 0, mProfitRatio);
        }
    }
}
