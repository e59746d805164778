package com.brinodex.www.v_2022.activity.select_location;

import com.brinodex.www.new_version.fragment.main.main_top.HomeLocationBean;

import java.util.List;

/**
 * Callbacks from SelectLocationPresenter: the class's areas, then its hot areas.
 */
public interface ISelectLocation {
    void showLocation(List<HomeLocationBean.DataBean> locationList);

    void onShowHotArea(HotAreaBean hotAreaBean);
}
