/*
 * Two success callbacks, one for the area bean and one for the park list bean, sharing the single
 * onError inherited from BaseView.
 */
package com.brinodex.www.view.main;

import com.brinodex.www.bean.main.HomeLogisticsAreaBean;
import com.brinodex.www.bean.main.HomeLogisticsListBean;

public interface HomeLogisticsParkView extends BaseView {
    void onHomeLogisticsAreaSuccess(HomeLogisticsAreaBean bean);

    void onHomeLogisticsParkListSuccess(HomeLogisticsListBean bean);
}
