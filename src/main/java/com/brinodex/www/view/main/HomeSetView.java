/*
 * Receives a parsed HomeSetBean on success; failures come through the inherited onError.
 */
package com.brinodex.www.view.main;

import com.brinodex.www.bean.main.HomeSetBean;

public interface HomeSetView extends BaseView {
    void onHomeSetSuccess(HomeSetBean bean);
}
