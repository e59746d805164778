/*
 * Receives a parsed HomePositionBean on success; failures come through the inherited onError.
 */
package com.brinodex.www.view.main;

import com.brinodex.www.bean.main.HomePositionBean;

public interface HomePositionView extends BaseView {
    void onHomePositionSuccess(HomePositionBean bean);
}
