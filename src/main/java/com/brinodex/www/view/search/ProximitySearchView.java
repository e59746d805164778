/*
 * Receives a parsed ProximitySearchBean on success; failures come through BaseSearchView's
 * onError.
 */
package com.brinodex.www.view.search;

import com.brinodex.www.bean.search.ProximitySearchBean;

public interface ProximitySearchView extends BaseSearchView {
    void onProximitySearchSuccess(ProximitySearchBean bean);
}
