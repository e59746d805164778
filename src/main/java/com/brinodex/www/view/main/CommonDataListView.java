/*
 * Receives a parsed CommonDataListBean on success; failures come through the inherited onError.
 */
package com.brinodex.www.view.main;

import com.brinodex.www.bean.main.CommonDataListBean;

public interface CommonDataListView extends BaseView {
    void onCommonDataListSuccess(CommonDataListBean bean);
}
