/*
 * Receives a parsed PriceListBean on success; failures come through the inherited onError.
 */
package com.brinodex.www.view.main;

import com.brinodex.www.bean.main.PriceListBean;

public interface PriceListView extends BaseView {
    void onPriceListSuccess(PriceListBean bean);
}
