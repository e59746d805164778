package com.brinodex.www.new_version.fragment.main.main_factory;

import com.brinodex.www.new_version.bean.IsexistBean;
import com.brinodex.www.new_version.fragment.main.main_top.HomeAdBean;
import com.brinodex.www.new_version.fragment.main.main_top.HomeLogoBean;
import com.brinodex.www.new_version.fragment.main.main_top.HomeSeriesBean;
import com.brinodex.www.v_2022.fragment.factory.FactoryFragPresenter;
import com.brinodex.www.v_2022.fragment.factory.IFactoryFrag;

import java.util.List;

/**
 * Shop list of one home tab and area. v_2022's FactoryFragPresenter holds the same list logic
 * (type 0 list, then type 1 pages), so this runs it and hands the list callbacks to the
 * IMainFactory view. The tab's banner, logos and series belong to the host MainFragment, so
 * those callbacks go nowhere here.
 */
public class MainFactoryPresenter extends FactoryFragPresenter {

    public MainFactoryPresenter(final IMainFactory view) {
        super(new IFactoryFrag() {
            @Override
            public void getFactorySuccess() {
                view.getFactorySuccess();
            }

            @Override
            public void showFactory(MainFactoryAdapter adapter) {
                view.showFactory(adapter);
            }

            @Override
            public void onLoadAllData(boolean b) {
                view.onLoadAllData(b);
            }

            @Override
            public void showHomeBanner(List<HomeAdBean.DataBean> mHomeAdList, int i) {
            }

            @Override
            public void showHomeLogo(List<HomeLogoBean.DataBean> mHomeLogoList) {
            }

            @Override
            public void showHomeLogoIsVisble(int size) {
            }

            @Override
            public void showHomeSeries(List<HomeSeriesBean.DataBean> mHomeSeriesList) {
            }

            @Override
            public void showHomeSeriesIsVisble(int size) {
            }

            @Override
            public void goSeriesPrice(IsexistBean.DataBean data) {
            }

            @Override
            public void goSeriesFactory(HomeSeriesBean.DataBean dataBean) {
            }

            @Override
            public void onBannerShow(boolean b) {
            }
        });
    }

    public void init(int tabID, String areaName) {
        init(String.valueOf(tabID), areaName);
    }
}
