/*
 * Receives a parsed PriceListCategoryBean on success; failures come through the inherited onError.
 */
package com.brinodex.www.view.main;

import com.brinodex.www.bean.main.PriceListCategoryBean;

public interface PriceListCategoryView extends BaseView {
    void onPriceListCategorySuccess(PriceListCategoryBean bean);
}
