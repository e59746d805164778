package com.brinodex.www.v_2022.fragment.factory;

import com.brinodex.www.new_version.bean.IsexistBean;
import com.brinodex.www.new_version.fragment.main.main_factory.MainFactoryAdapter;
import com.brinodex.www.new_version.fragment.main.main_top.HomeAdBean;
import com.brinodex.www.new_version.fragment.main.main_top.HomeLogoBean;
import com.brinodex.www.new_version.fragment.main.main_top.HomeSeriesBean;

import java.util.List;

public interface IFactoryFrag {
    // 设置首页广告
    void showHomeBanner(List<HomeAdBean.DataBean> mHomeAdList, int i);

    // 设置logo
    void showHomeLogo(List<HomeLogoBean.DataBean> mHomeLogoList);

    // Logo是否隐藏
    void showHomeLogoIsVisble(int size);

    // 设置系列条目
    void showHomeSeries(List<HomeSeriesBean.DataBean> mHomeSeriesList);

    // 系列条目是否隐藏
    void showHomeSeriesIsVisble(int size);

    // 加载列表数据
    void showFactory(MainFactoryAdapter adapter);

    // 获得了此Fragment下的所有列表数据
    void onLoadAllData(boolean b);

    //跳转系列价格
    void goSeriesPrice(IsexistBean.DataBean data);

    //跳转系列厂家
    void goSeriesFactory(HomeSeriesBean.DataBean dataBean);

    /**
     * Called when a list request ends: on every response, whatever its code, and on a failure.
     */
    void getFactorySuccess();

    /**
     * Called with false when the banner request returns no ads.
     */
    void onBannerShow(boolean b);
}
