/*
 * Declares the calls through which a presenter feeds the home tab its area tabs, banner adverts,
 * logos, series, advert logos and all-city list, plus requests to open series pages.
 */
package com.brinodex.www.new_version.fragment.main.main_top;

import com.brinodex.www.new_version.bean.IsexistBean;
import com.brinodex.www.new_version.fragment.home.factory.CompanyLogoBean;

import java.util.List;

/**
 * View contract of the earlier home tab (MainFragment), fed by this package's MainPresenter.
 */
public interface IMain {
    // 地区tab
    void showHomeLocation(List<HomeLocationBean.DataBean> list);

    // 首页广告，轮播间隔(毫秒)
    void showHomeBanner(List<HomeAdBean.DataBean> adList, int advSlideSpeed);

    /**
     * Takes only a size, separate from the call that passes the list itself; logos and series
     * follow the same pattern.
     */
    void showHomeBannerIsVisble(int size);

    void showHomeLogo(List<HomeLogoBean.DataBean> list);

    void showHomeLogoIsVisble(int size);

    void showHomeSeries(List<HomeSeriesBean.DataBean> list);

    void showHomeSeriesIsVisble(int size);

    //跳转系列价格
    void goSeriesPrice(IsexistBean.DataBean dataBean);

    //跳转系列厂家
    void goSeriesFactory(HomeSeriesBean.DataBean dataBean);

    void showAdLogo(List<CompanyLogoBean.DataBean> adLogoList);

    //全地市
    void showAllCity(AllCityAdapter allCityAdapter);
}
