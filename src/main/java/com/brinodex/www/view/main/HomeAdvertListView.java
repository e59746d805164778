/*
 * Receives a parsed HomeAdvertListBean on success; failures come through the inherited onError.
 */
package com.brinodex.www.view.main;

import com.brinodex.www.bean.main.HomeAdvertListBean;

public interface HomeAdvertListView extends BaseView {
    void onHomeAdvertListSuccess(HomeAdvertListBean bean);
}
