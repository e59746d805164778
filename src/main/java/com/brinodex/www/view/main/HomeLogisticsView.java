/*
 * Four success callbacks: the statement bean, a data-less notice that the statement was agreed,
 * the park-area bean and the recent bean. Any failure among them arrives through the one onError
 * inherited from BaseView.
 */
package com.brinodex.www.view.main;

import com.brinodex.www.bean.main.HomeLogisticsParkAreaBean;
import com.brinodex.www.bean.main.HomeLogisticsRecentBean;
import com.brinodex.www.bean.main.HomeLogisticsStatementBean;

public interface HomeLogisticsView extends BaseView {
    void onHomeLogisticsStatementSuccess(HomeLogisticsStatementBean bean);

    void onHomeLogisticsStatementAgreeSuccess();

    void onHomeLogisticsParkAreaSuccess(HomeLogisticsParkAreaBean bean);

    void onHomeLogisticsRecentSuccess(HomeLogisticsRecentBean bean);
}
