/*
 * Declares the callbacks a material screen implements so that other code can drive it: filling the
 * banner pager, installing the left model-list adapter and the right price-table adapter, opening
 * the spec detail view and the price popup, and switching between loading, loaded, error, empty
 * and no-more-data states. Implementors receive adapters that are already built rather than raw
 * data, so adapter construction stays outside the view.
 */
package com.brinodex.www.new_version.activity.material_all;

import com.brinodex.www.new_version.activity.model_materials_price.TypeRowPriceBean;

import java.util.List;

public interface IMaterialModel {
    /**
     * 显示轮播图
     *
     * @param mBanner
     *            banner
     */
    void showAdv(List<SeriesTypeBean.DataBean.AdventBean.BannerBean> mBanner,
                 int i,
                 List<String> bannerTitle);


    /**
     * Moves the banner pager to the given page index.
     */
    void setViewPagerShow(int currentItem);
    /**
     * 显示左侧系列等级品牌名称
     *
     * @param mMaterialModelAdapter adapter
     */
    void showMaterialModelAdapter(MaterialModelAdapter mMaterialModelAdapter);

    /**
     * 显示右侧材质价格表
     *
     * @param mMaterialpriceAdapter adapter
     */
    void showMaterialSpecAdapter(MaterialpriceAdapter mMaterialpriceAdapter);

    /**
     * 跳转商品详情页面
     *
     * @param seriesAllSpecBeanData 所有规格
     * @param model_market_image 当前型号
     */
    void goSpecDetail(List<SeriesAllSpecBean.DataBean> seriesAllSpecBeanData,
                      SeriesTypeBean.DataBean model_market_image);

    void showLoadingDialog();

    /**
     * 数据加载成功
     */
    void getDataSuccess();

    /**
     * 显示加载错误页面
     */
    void showLoadingLayout();
    /**
     * 显示/不显示缺省图
     */
    void showEmptyLayout(boolean isEmpty);

    /**
     * 材质价格表弹出
     *  @param mTypeRowPriceList   材质表list
     */
    void showMaterialPricePop(List<TypeRowPriceBean.DataBean> mTypeRowPriceList);

    void showNoData();

    void showNoMoreData();

    void setInitialTypePosition(int initialTypePosition);
}
