/*
 * Receives a parsed SearchCompeBean on success; failures come through BaseSearchView's onError.
 */
package com.brinodex.www.view.search;

import com.brinodex.www.bean.search.SearchCompeBean;

public interface SearchCompeView extends BaseSearchView {
    void onSearchCompeSuccess(SearchCompeBean bean);
}
