/*
 * Receives a parsed CommonDataCategoryBean on success; failures come through the inherited
 * onError.
 */
package com.brinodex.www.view.main;

import com.brinodex.www.bean.main.CommonDataCategoryBean;

public interface CommonDataCategoryView extends BaseView {
    void onCommonDataCategorySuccess(CommonDataCategoryBean bean);
}
