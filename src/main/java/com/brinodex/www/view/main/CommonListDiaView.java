/*
 * Receives a parsed CommonListDiaBean on success; failures come through the inherited onError.
 */
package com.brinodex.www.view.main;

import com.brinodex.www.bean.main.CommonListDiaBean;

public interface CommonListDiaView extends BaseView {
    void onCommonListDiaSuccess(CommonListDiaBean bean);
}
