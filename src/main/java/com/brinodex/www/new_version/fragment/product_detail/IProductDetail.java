/*
 * Declares the calls a product detail view must support so other code can drive it: loading, empty
 * and error states, price and tax-profit figures, spec details, list adapters, and showing or
 * hiding sections and a renew button.
 */
package com.brinodex.www.new_version.fragment.product_detail;

public interface IProductDetail {

    void showTaxAndProfit(int tax, int profit);

    void showNoData();

    void showaterialDetail(MaterialDetailAdapter mMaterialDetailAdapter);

    void showProductInfo(ProductInfoAdapter mProductInfoAdapter);

    void clearEtFouce();

    void showErrorLayout();

    void showPrice(String totalPrice, String totalCostPrice,String totalProfitPrice,  String totalRate);

    void showSpecDetail(SpecInfoBean.DataBean mSpecInfo);

    void getDataSuccess();

    void showLoadingLayout();

    void onShowOrHideRenewButton(boolean isShow);

    void onIsShowMaterialDetail(boolean isShow);

    void onShowProductInfo(boolean isShow);
}
