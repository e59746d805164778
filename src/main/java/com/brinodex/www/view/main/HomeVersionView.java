/*
 * Receives a parsed HomeVersionBean on success; failures come through the inherited onError.
 */
package com.brinodex.www.view.main;

import com.brinodex.www.bean.main.HomeVersionBean;

public interface HomeVersionView extends BaseView {
    void onHomeVersionSuccess(HomeVersionBean bean);
}
