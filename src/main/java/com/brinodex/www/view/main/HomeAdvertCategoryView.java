/*
 * Receives a parsed HomeAdvertCategoryBean on success; failures come through the inherited
 * onError.
 */
package com.brinodex.www.view.main;

import com.brinodex.www.bean.main.HomeAdvertCategoryBean;

public interface HomeAdvertCategoryView extends BaseView {
    void onHomeAdvertCategorySuccess(HomeAdvertCategoryBean bean);
}
