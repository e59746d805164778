/*
 * Drives a product spec detail screen. init stores the model and spec ids and requests the tax and
 * profit ratios; success, failure and error all go on to request the spec detail, so the detail
 * request always follows the tax request. The detail response refills shared lists of material
 * rows, reference spec rows and contributors that the adapters wrap, and setPrice and setWeight
 * then derive the shown prices and reference weight from those rows. Edits to price, usage, tax or
 * profit update the rows or ratios in memory, recompute, and post the change, with onRenew the
 * only request whose reply changes local state. Ratios are cached per model id and the detail JSON
 * per spec id.
 */
package com.brinodex.www.new_version.fragment.product_detail;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brinodex.www.new_version.bean.TaxProfitBean;
import com.brinodex.www.new_version.bean.TaxProfitChangeBean;
import com.brinodex.www.new_version.bean.UpdatePriceBean;
import com.brinodex.www.new_version.http.MyHttp;
import com.ym.ymbasic.util.LogUtils;
import com.brinodex.www.utils.SpUtils;
import com.ym.ymbasic.http.BaseCallback;
import com.ym.ymbasic.http.OkHttpHelper;
import com.ym.ymbasic.util.SharePreferHelper;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ProductDetailPresenter {
    /**
     * One shared helper instance sends every request made by this presenter.
     */
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    private final IProductDetail iProductDetail;
    /**
     * The same list instance is handed to MaterialDetailAdapter, so it is cleared and refilled in
     * place and the adapter stays bound to it.
     */
    private List<SpecInfoBean.DataBean.RawBean> mDetailPriceList = new ArrayList<>(); //材料详情价格集合
    private SpecInfoBean.DataBean mSpecDetailBean; //规格详情信息对象
    private String mSpecID;//规格id
    private String mSeriesModelID;//型号Id
    /**
     * Percent value; 10 is the fallback when no cached tax exists for the model.
     */
    private int mTaxRatio = 10;//税率
    /**
     * Percent value; 0 is the fallback when no cached profit exists for the model.
     */
    private int mProfitRatio = 0;//利润
    /**
     * Keeps every reference row from the server, so setWeight can rebuild the shown list from it
     * each time.
     */
    private List<SpecInfoBean.DataBean.ReferBean> mSpecReferList = new ArrayList<>();//系统规格信息集合
    /**
     * Shown copy that setWeight rebuilds and may shrink by the weight row; it holds the same row
     * objects as mSpecReferList, so setValue on a shown row also changes the reference row.
     */
    private List<SpecInfoBean.DataBean.ReferBean> mSpecList = new ArrayList<>();//规格信息展示集合
    private ProductInfoAdapter mProductInfoAdapter;//规格信息适配器
    private MaterialDetailAdapter mMaterialDetailAdapter;//材料详情适配器

    private List<SpecInfoBean.DataBean.ContributeBean> mContributeList = new ArrayList<>();//贡献者

    public ProductDetailPresenter(IProductDetail iProductDetail) {
        this.iProductDetail = iProductDetail;
    }

    //初始化
    public void init(String seriesModelID, String specID) {
        // Both ids must be set before getTax, because the request URLs and the cache keys are
        // built from them.
        mSeriesModelID = seriesModelID;
        mSpecID = specID;
        //请求获取税率和利润，之后请求详情
        getTax();
    }

    //请求税率
    private void getTax() {
        // User id and model id travel in the GET query string; the cached ratios below are keyed
        // by model id only.
        String taxURL = MyHttp.TaxProfitUrl + "?uid=" + SpUtils.getUserID() + "&sid=" + mSeriesModelID;
        Map<String, String> map = new HashMap<>();
        map.put("uid", SpUtils.getUserID());
        okHttpHelper.get(taxURL, new BaseCallback<TaxProfitBean>() {

            @Override
            public void onRequestBefore(Request request) {

            }

            // On network failure the last cached ratios for this model, or 10 and 0, are shown,
            // and the detail is still loaded so the page is not blocked.
            @Override
            public void onFailure(Request request, IOException e) {
                //失败
                mTaxRatio = SharePreferHelper.getIntValues("Tax-" + mSeriesModelID, 10);
                mProfitRatio = SharePreferHelper.getIntValues("Profit-" + mSeriesModelID, 0);
                iProductDetail.showTaxAndProfit(mTaxRatio, mProfitRatio);
                getSpecDetail();
            }

            @Override
            public void onSuccess(Response response, TaxProfitBean taxProfitBean) {
                //成功
                if (taxProfitBean.getCode() == 1 && taxProfitBean.getData() != null) {
                    // Blank values keep the current ratio; the text must be an integer, since
                    // Integer.valueOf throws on decimals such as "10.5".
                    if (taxProfitBean.getData().getTax() != null && !TextUtils.isEmpty(taxProfitBean.getData().getTax())) {
                        mTaxRatio = Integer.valueOf(taxProfitBean.getData().getTax());
                    }
                    if (taxProfitBean.getData().getProfit() != null && !TextUtils.isEmpty(taxProfitBean.getData().getProfit())) {
                        mProfitRatio = Integer.valueOf(taxProfitBean.getData().getProfit());
                    }
                }
                // The ratios now in effect are cached, which are the previous values when the code
                // is not 1, so later failures reuse them.
                SharePreferHelper.setIntValues("Tax-" + mSeriesModelID, mTaxRatio);
                SharePreferHelper.setIntValues("Profit-" + mSeriesModelID, mProfitRatio);
                iProductDetail.showTaxAndProfit(mTaxRatio, mProfitRatio);
                //请求详情
                getSpecDetail();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same fallback as onFailure: cached or default ratios, then the detail request.
                mTaxRatio = SharePreferHelper.getIntValues("Tax-" + mSeriesModelID, 10);
                mProfitRatio = SharePreferHelper.getIntValues("Profit-" + mSeriesModelID, 0);
                iProductDetail.showTaxAndProfit(mTaxRatio, mProfitRatio);
                getSpecDetail();
            }
        });
    }

    //请求详情信息
    private void getSpecDetail() {
        String type_Raw_spec_Url = MyHttp.TypeRawSpecUrl;
        Map<String, String> map = new HashMap<>();
        // The detail is a POST keyed by spec id and user id.
        map.put("id", mSpecID);//规格id
        map.put("uid", SpUtils.getUserID());
        okHttpHelper.post(type_Raw_spec_Url, map, new BaseCallback<SpecInfoBean>() {

            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
                // No cached detail JSON is read back here; a failed load only shows the error
                // layout.
                iProductDetail.showErrorLayout();
            }

            @Override
            public void onSuccess(Response response, SpecInfoBean specInfoBean) {
                // Called before the code is checked, so it runs even when the response carries no
                // usable data.
                iProductDetail.getDataSuccess();
                //返回成功
                if (specInfoBean.getCode() == 1 && specInfoBean.getData() != null) {
                    //清空所有数据
                    mContributeList.clear();
                    // Clearing before setData appends keeps repeated loads from duplicating rows
                    // while the list instances the adapters hold stay the same.
                    mDetailPriceList.clear();
                    mSpecReferList.clear();
                    mSpecList.clear();
                    //拿到所有数据
                    mSpecDetailBean = specInfoBean.getData();
                    setData();
                    Gson gson = new Gson();
                    // The accepted detail is stored as JSON under a key built from the spec id.
                    SharePreferHelper.setStringValues("TypeRawSpec-" + mSpecID, gson.toJson(mSpecDetailBean));
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                iProductDetail.showErrorLayout();
            }
        });
    }

    //设置所有的显示数据
    private void setData() {
        //显示贡献者
        if (mSpecDetailBean.getContribute() != null) {
            // Contributors may be absent, but the raw and refer lists are added without a check,
            // so the response must carry both.
            mContributeList.addAll(mSpecDetailBean.getContribute());
        }
        //显示详单信息
        mDetailPriceList.addAll(mSpecDetailBean.getRaw());
        //显示Title信息
        iProductDetail.showSpecDetail(mSpecDetailBean);
        //设置价格显示
        setPrice();
        //设置规格信息适配器
        mSpecReferList.addAll(mSpecDetailBean.getRefer());
        // Both lists get the same reference rows; setWeight later rebuilds mSpecList from
        // mSpecReferList, so it must run after this and after the adapter exists.
        mSpecList.addAll(mSpecDetailBean.getRefer());

        // The adapter is created and handed to the view only on the first load; later loads only
        // notify it.
        if (mProductInfoAdapter == null) {
            mProductInfoAdapter = new ProductInfoAdapter(mSpecList);
            iProductDetail.showProductInfo(mProductInfoAdapter);
        } else {
            mProductInfoAdapter.notifyDataSetChanged();
        }
        // The product info section is shown only when there is at least one reference row.
        iProductDetail.onShowProductInfo(mSpecList.size() > 0);
        //设置材料详单适配器
        if (mMaterialDetailAdapter == null) {
            mMaterialDetailAdapter = new MaterialDetailAdapter(mDetailPriceList);
            iProductDetail.showaterialDetail(mMaterialDetailAdapter);
        } else {
            mMaterialDetailAdapter.notifyDataSetChanged();
        }
        // The material section is shown only when there is at least one material row.
        iProductDetail.onIsShowMaterialDetail(mDetailPriceList.size() > 0);
        // The empty state needs both lists empty; either one alone still leaves something to show.
        if (mSpecList.size() == 0 && mDetailPriceList.size() == 0) {
            iProductDetail.showNoData();
        }
        //设置参考重量显示
        setWeight();
    }

    /**
     * 修改材料单价
     */
    public void OnItemPriceChange(int position, String price) {
        LogUtils.e("价格修改 --------");
        LogUtils.e("价格修改 - 位置：" + position);
        LogUtils.e("价格修改 - 原价格：" + mDetailPriceList.get(position).getPrice());
        LogUtils.e("价格修改 - 修改价格：" + price);
        LogUtils.e("价格修改 --------");
        //确保价格值不同
        String currentPrice = TextUtils.isEmpty(mDetailPriceList.get(position).getUser_price())
                ? mDetailPriceList.get(position).getPrice() : mDetailPriceList.get(position).getUser_price();
        // The price in effect is the user price if set, else the system price, and only a
        // different value triggers work: with price "12.5" and no user price, entering "12.5" does
        // nothing, while "13" sets the user price, posts it and recomputes.
        if (!currentPrice.equals(price)) {
            // The user price is stored on the row first because setMaterialsPrice reads it back
            // from the row.
            mDetailPriceList.get(position).setUser_price(price);
            //请求修改材料价格
            setMaterialsPrice(mDetailPriceList.get(position));
            //重新计算价格
            setPrice();
        }
    }

    /**
     * 计算价格
     */
    private void setPrice() {
        // Picks one of three modes: any non-zero user usage sums user usage times price; otherwise
        // any system usage sums system usage times price and adds the detail's own profit;
        // otherwise the spec price is used. The total is then divided by 1000 for the cost before
        // profit and tax are applied.
        double totalPrice = 0; //总金钱
        double costPrice = 0;
        double profitPrice = 0;
        double unitPrice = 0;
        double taxPrice = 0;

        // Formats to exactly two decimals with at least one integer digit, so 0.007 becomes
        // "0.01".
        DecimalFormat format = new DecimalFormat("######0.00");
        if (mDetailPriceList == null) {
            mDetailPriceList = new ArrayList<>();
        }
        // User usage counts only when non-empty and not "0", so the "0" values written by onRenew
        // put the calculation back on system usage.
        boolean hasUserUsage = false;//是否存在【用户】用量
        boolean hasSystemUsage = false;//是否存在【系统】用量
        for (int i = 0; i < mDetailPriceList.size(); i++) {
            SpecInfoBean.DataBean.RawBean rawBean = mDetailPriceList.get(i);
            if (rawBean.getUser_usage() != null && !TextUtils.isEmpty(rawBean.getUser_usage()) && !rawBean.getUser_usage().equals("0")) {
                hasUserUsage = true;
                break;
            }
        }
        for (int i = 0; i < mDetailPriceList.size(); i++) {
            // System usage only has to be non-empty; a "0" still selects the system mode.
            if (mDetailPriceList.get(i).getUsage() != null && !TextUtils.isEmpty(mDetailPriceList.get(i).getUsage())) {
                hasSystemUsage = true;
                break;
            }
        }

        // In user mode a row with no user usage contributes 0 even if it has a system usage; the
        // price is the user price when set, else the system price.
        if (hasUserUsage) {//存在【用户】定义用量
            LogUtils.e("价格公示页面：存在【用户】用量");
            for (int i = 0; i < mDetailPriceList.size(); i++) {
                //用量
                double perUserUsage = 0;
                //价格
                double itemPrice = 0;

                //获取用量
                if (mDetailPriceList.get(i).getUser_usage() != null && !TextUtils.isEmpty(mDetailPriceList.get(i).getUser_usage())) {
                    perUserUsage = Double.valueOf(mDetailPriceList.get(i).getUser_usage());
                }
                //获取价格
                if (mDetailPriceList.get(i).getUser_price() != null && !TextUtils.isEmpty(mDetailPriceList.get(i).getUser_price())) {//存在用户定义价格
                    itemPrice = Double.valueOf(mDetailPriceList.get(i).getUser_price());
                } else {
                    if (mDetailPriceList.get(i).getPrice() != null && !TextUtils.isEmpty(mDetailPriceList.get(i).getPrice())) {//系统定义价格
                        itemPrice = Double.valueOf(mDetailPriceList.get(i).getPrice());
                    }
                }
                // Example: user usage "2" and user price "3.5" add 7 to the total.
                double itemAllPrice = perUserUsage * itemPrice;
                totalPrice += itemAllPrice;
            }
        } else {//不存在【用户】定义用量
            LogUtils.e("价格公示页面：不存在【用户】用量");
            // System mode uses each row's usage with the same price choice as user mode.
            if (hasSystemUsage) {//存在【系统】定义用量
                LogUtils.e("价格公示页面：不存在【用户】用量  存在【系统用量】");
                for (int i = 0; i < mDetailPriceList.size(); i++) {
                    //用量
                    double perUsage = 0;
                    //价格
                    double itemPrice = 0;
                    //获取用量
                    if (mDetailPriceList.get(i).getUsage() != null && !TextUtils.isEmpty(mDetailPriceList.get(i).getUsage())) {
                        perUsage = Double.valueOf(mDetailPriceList.get(i).getUsage());
                    }
                    //获取价格
                    if (mDetailPriceList.get(i).getUser_price() != null && !TextUtils.isEmpty(mDetailPriceList.get(i).getUser_price())) {//存在用户定义价格
                        itemPrice = Double.valueOf(mDetailPriceList.get(i).getUser_price());
                    } else {
                        if (mDetailPriceList.get(i).getPrice() != null && !TextUtils.isEmpty(mDetailPriceList.get(i).getPrice())) {//系统定义价格
                            itemPrice = Double.valueOf(mDetailPriceList.get(i).getPrice());
                        }
                    }
                    double itemAllPrice = perUsage * itemPrice;
                    totalPrice += itemAllPrice;
                    LogUtils.e("价格公示页面：itemPrice：" + itemPrice);
                    LogUtils.e("价格公示页面：itemUsage：" + perUsage);
                    LogUtils.e("价格公示页面：itemAllPrice：" + itemAllPrice);
                    LogUtils.e("价格公示页面：TotalPrice：" + totalPrice);
                }
                // This profit comes from the detail response as a percent, not from mProfitRatio:
                // a total of 100 with profit "20" becomes 120.
                double profit = 0;
                if (mSpecDetailBean != null && mSpecDetailBean.getProfit() != null && !TextUtils.isEmpty(mSpecDetailBean.getProfit())) {
                    profit = Double.valueOf(mSpecDetailBean.getProfit());
                }
                //利用系统价格*利润计算出价格
                totalPrice = totalPrice * (1 + (profit / 100));
            } else {//不存在【用户】定义用量,同时不存在【系统】定义用量
                // With no usage at all the total comes from the spec price times 1000, so the
                // division by 1000 below yields the spec price itself; with no detail loaded the
                // total stays 0.
                if (mSpecDetailBean != null) {
                    LogUtils.e("价格公示页面：不存在【用户】用量  不存在【系统用量】");
                    //进行新的理论价格运算，获取系统定义的【spec_price】进行运算
                    if (mSpecDetailBean.getNew_spec_price() != null && !TextUtils.isEmpty(mSpecDetailBean.getNew_spec_price()) && !mSpecDetailBean.getNew_spec_price().equals("0")) {//新版价格存在
                        // A new spec price of "0" or blank falls back to the older spec price.
                        totalPrice = Double.valueOf(mSpecDetailBean.getNew_spec_price()) * 1000;
                    } else {//新版价格不存在，取用老版价格
                        if (mSpecDetailBean.getSpec_price() != null && !TextUtils.isEmpty(mSpecDetailBean.getSpec_price())) {
                            totalPrice = Double.valueOf(mSpecDetailBean.getSpec_price()) * 1000;
                        }
                    }
                }
            }
        }
        LogUtils.e("----------------------------------");
        // Every mode divides by 1000: the summed 7 from the user-mode example becomes a cost of
        // 0.007.
        costPrice = totalPrice / 1000;
        LogUtils.e("价格公示页面 1：TotalPrice：" + totalPrice);
        LogUtils.e("价格公示页面 1：mCostPrice：" + costPrice);
        //存在用户用量时按利润率计算利润
        if (hasUserUsage) {
            // Only user mode applies mProfitRatio; system mode already added the detail's profit
            // and the spec-price mode adds none.
            profitPrice = costPrice * (mProfitRatio / (double) 100);
        }

        LogUtils.e("价格公示页面 1：mProfitPrice：" + profitPrice);
        unitPrice = costPrice + profitPrice;

        // Tax is applied on cost plus profit: cost 10, profit ratio 20 gives unit 12, and tax
        // ratio 10 gives 13.20.
        taxPrice = unitPrice * ((100 + mTaxRatio) / (double) 100);
        LogUtils.e("价格公示页面 1：mUnitPrice：" + unitPrice);
        LogUtils.e("价格公示页面 1：mTaxPrice：" + taxPrice);
        LogUtils.e("----------------------------------");
        String cost = format.format(costPrice);
        String unit = format.format(unitPrice);
        String profit = format.format(profitPrice);
        String tax = format.format(taxPrice);
        // Without user usage, cost and profit are shown as "0" and only unit and taxed prices are
        // real values.
        if (hasUserUsage) {
            iProductDetail.showPrice(cost, unit, profit, tax);
        } else {
            iProductDetail.showPrice("0", unit, "0", tax);
        }
    }

    /**
     * 去掉小数末尾多余的0
     */
    public static String replace(String str) {
        // Strips trailing zeros only after a decimal point: "12.500" becomes "12.5", "3.00"
        // becomes "3", "100" stays as is, and ".5" is unchanged because the point is at index 0.
        if (str != null) {
            if (str.indexOf(".") > 0) {
                str = str.replaceAll("0+?$", "");// 去掉多余的0
                str = str.replaceAll("[.]$", "");// 如最后一位是.则去掉
            }
        }
        return str;
    }


    /**
     * The tax text must be an integer; prices are recomputed locally before the change is posted.
     */
    public void onChangeTaxPrice(String tax) {
        mTaxRatio = Integer.valueOf(tax);
        setPrice();
        changeTaxOrProfit("Tax", tax);
    }

    public void onChangeProfit(String profit) {
        // The profit text must be an integer; it only affects prices in user-usage mode.
        mProfitRatio = Integer.valueOf(profit);
        setPrice();
        changeTaxOrProfit("Profit", profit);
    }


    /**
     * Sends the changed value with the other parameter left empty; only a profit change sets
     * IsSpecChanged, and an unknown key leaves the bare base URL.
     */
    private void changeTaxOrProfit(String taxOrProfit, String data) {
        String changeUrl = MyHttp.AddTaxUrl;
        if (taxOrProfit.equals("Tax")) {
            changeUrl = MyHttp.AddTaxUrl + "?uid=" + SpUtils.getUserID() + "&sid=" + mSeriesModelID + "&tax=" + data + "&profit=";
        } else if (taxOrProfit.equals("Profit")) {
            changeUrl = MyHttp.AddTaxUrl + "?uid=" + SpUtils.getUserID() + "&sid=" + mSeriesModelID + "&profit=" + data + "&tax=";
            SharePreferHelper.setBooleanValues("IsSpecChanged", true);
        }
        okHttpHelper.get(changeUrl, new BaseCallback<TaxProfitChangeBean>() {

            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, TaxProfitChangeBean taxProfitBean) {
                taxProfitBean.getCode();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * 单个材料价格修改
     */
    private void setMaterialsPrice(SpecInfoBean.DataBean.RawBean rawBean) {
        // The changed flag is set before the request, whatever the request's outcome.
        SharePreferHelper.setBooleanValues("IsSpecChanged", true);
        String materialPriceUrl = MyHttp.UpdatePriceUrl;
        Map<String, String> map = new HashMap<>();
        map.put("uid", SpUtils.getUserID());
        map.put("raw_id", String.valueOf(rawBean.getRaw_id()));
        // The user price is sent times 1000 as a double string: "12.5" is sent as "12500.0"; the
        // user price must parse as a number.
        map.put("price", String.valueOf(Double.valueOf(rawBean.getUser_price()) * 1000));
        okHttpHelper.post(materialPriceUrl, map, new BaseCallback<UpdatePriceBean>() {

            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, UpdatePriceBean updatePriceBean) {
                updatePriceBean.getCode();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * 单个材料用量修改
     */
    private void setMaterialsUsage(String rawID, String usage) {
        // Unlike price, usage is posted exactly as typed, with the standard id fixed at "0".
        SharePreferHelper.setBooleanValues("IsSpecChanged", true);
        String usageURL = MyHttp.UpdateUsageUrl;
        Map<String, String> map = new HashMap<>();
        map.put("uid", SpUtils.getUserID());//用户id
        map.put("raw_id", rawID);//材料id
        map.put("usage", usage);//用量
        map.put("t_s_id", mSpecID);//规格id
        map.put("t_id", mSeriesModelID);//型号id
        map.put("u_stand", "0");//标准id
        okHttpHelper.post(usageURL, map, new BaseCallback<UpdatePriceBean>() {

            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, UpdatePriceBean updateUsageBean) {
                updateUsageBean.getCode();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * * 修改材料用量
     */
    public void OnItemUsedChange(int position, String usage) {
        // A row with no user usage treats any input as a change; otherwise only a different string
        // counts. Each change updates the row, recomputes price and weight, then posts.
        if (mDetailPriceList.get(position).getUser_usage() == null) {
            mDetailPriceList.get(position).setUser_usage(usage);
            setPrice();
            setWeight();
            setMaterialsUsage(String.valueOf(mDetailPriceList.get(position).getRaw_id()), usage);
        } else {//确保用量是修改过的
            if (!mDetailPriceList.get(position).getUser_usage().equals(usage)) {
                mDetailPriceList.get(position).setUser_usage(usage);
                setPrice();
                setWeight();
                setMaterialsUsage(String.valueOf(mDetailPriceList.get(position).getRaw_id()), usage);
            }
        }
    }

    /**
     * 根据材料的用量计算重量
     */
    private void setWeight() {
        // Weight is the sum of user usages when any non-zero user usage exists, else the sum of
        // system usages: usages "1.5" and "2" give 3.5.
        double mWeight = 0;
        boolean hasUserUsage = false;//是否存在【用户】用量
        for (int i = 0; i < mDetailPriceList.size(); i++) {
            SpecInfoBean.DataBean.RawBean rawBean = mDetailPriceList.get(i);
            if (rawBean.getUser_usage() != null && !TextUtils.isEmpty(rawBean.getUser_usage()) && !rawBean.getUser_usage().equals("0")) {
                hasUserUsage = true;
                break;
            }
        }
        // The renew button is shown only while some row has a non-zero user usage.
        iProductDetail.onShowOrHideRenewButton(hasUserUsage);
        if (hasUserUsage) {//存在用户用量
            for (int i = 0; i < mDetailPriceList.size(); i++) {
                //获取用量
                double usage = 0;
                if (mDetailPriceList.get(i).getUser_usage() != null && !TextUtils.isEmpty(mDetailPriceList.get(i).getUser_usage())) {
                    usage = Double.valueOf(mDetailPriceList.get(i).getUser_usage());
                }
                mWeight += usage;
            }
        } else {
            for (int i = 0; i < mDetailPriceList.size(); i++) {
                //获取系统用量
                double usage = 0;
                if (mDetailPriceList.get(i).getUsage() != null && !TextUtils.isEmpty(mDetailPriceList.get(i).getUsage())) {
                    usage = Double.valueOf(mDetailPriceList.get(i).getUsage());
                }
                mWeight += usage;
            }
        }
        // Rebuilding from the reference rows brings back a weight row removed earlier once the
        // weight becomes positive again.
        mSpecList.clear();
        mSpecList.addAll(mSpecReferList);
        for (int i = 0; i < mSpecList.size(); i++) {
            // Only the first row whose attribute is "参考重量" is updated or removed; every row must
            // have a non-null attribute.
            if (mSpecList.get(i).getAttribute().equals("参考重量")) {
                if (mWeight > 0) {
                    mSpecList.get(i).setValue(String.valueOf(mWeight));
                } else {
                    mSpecList.remove(i);
                }
                break;
            }
        }
        // The product info adapter must already exist, so this method, and the edits and renew
        // that call it, need setData to have run once.
        mProductInfoAdapter.notifyDataSetChanged();
    }


    //获取贡献者
    public List<SpecInfoBean.DataBean.ContributeBean> getContributor() {
        // Returns the live list, which the next detail load clears and refills.
        return mContributeList;
    }

    /**
     * 恢复默认用量
     */
    public void onRenew() {
        // Asks the server to restore default usage for this spec; local rows change only when the
        // reply code is 1.
        String renewUrl = MyHttp.SpecDefaultUrl;
        Map<String, String> map = new HashMap<>();
        map.put("uid", SpUtils.getUserID());
        map.put("t_s_id", mSpecID);
        map.put("u_stand_id", "0");
        okHttpHelper.post(renewUrl, map, new BaseCallback<UpdatePriceBean>() {

            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, UpdatePriceBean updatePriceBean) {
                if (updatePriceBean.getCode() == 1) {
                    SharePreferHelper.setBooleanValues("IsSpecChanged", true);
                    for (int i = 0; i < mDetailPriceList.size(); i++) {
                        // Setting "0" rather than clearing makes setPrice and setWeight treat the
                        // user usage as absent, while OnItemUsedChange still compares against "0".
                        mDetailPriceList.get(i).setUser_usage("0");
                    }
                    mMaterialDetailAdapter.notifyDataSetChanged();
                    setPrice();
                    setWeight();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Needs the material adapter from setData; redraws the rows and clears input focus in the
     * view.
     */
    public void refreshRcv() {
        mMaterialDetailAdapter.notifyDataSetChanged();
        iProductDetail.clearEtFouce();
    }
}
