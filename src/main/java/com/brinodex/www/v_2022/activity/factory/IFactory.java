/*
 * Callbacks that FactoryPresenter uses to hand the area list and the red-packet result to its
 * view.
 */
package com.brinodex.www.v_2022.activity.factory;

import com.brinodex.www.new_version.activity.main3.IndexRedBean;
import com.brinodex.www.new_version.fragment.main.main_top.HomeLocationBean;

import java.util.List;

public interface IFactory {
    void showHomeLocation( List<HomeLocationBean.DataBean> homeLocationList);

    void onIsHaveHomeRed(boolean isHaveRed,IndexRedBean.DataBean data);
}
