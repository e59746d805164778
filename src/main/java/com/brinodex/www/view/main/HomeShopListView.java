/*
 * Success delivers a SearchCompeBean from the search package, and a restricted account gets the
 * plain BaseBean instead.
 */
package com.brinodex.www.view.main;

import com.brinodex.www.base.BaseBean;
import com.brinodex.www.bean.search.SearchCompeBean;

public interface HomeShopListView extends BaseView {
    void onHomeShopListSuccess(SearchCompeBean bean);

    /** code "102": the account is restricted. */
    void onBlacklistSuccess(BaseBean bean);
}
