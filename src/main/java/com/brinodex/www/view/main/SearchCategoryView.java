/*
 * Unlike the other views in this package, it extends BaseSearchView, so it is not a BaseView.
 */
package com.brinodex.www.view.main;

import com.brinodex.www.bean.main.SearchCategoryBean;
import com.brinodex.www.view.search.BaseSearchView;

public interface SearchCategoryView extends BaseSearchView {
    void onSearchCategorySuccess(SearchCategoryBean bean);
}
