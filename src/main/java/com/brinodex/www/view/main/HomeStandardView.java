/*
 * Receives a parsed HomeStandardBean on success; failures come through the inherited onError.
 */
package com.brinodex.www.view.main;

import com.brinodex.www.bean.main.HomeStandardBean;

public interface HomeStandardView extends BaseView {
    void onCommonStandardSuccess(HomeStandardBean bean);
}
