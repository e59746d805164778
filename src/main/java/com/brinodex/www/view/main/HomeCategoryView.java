/*
 * Receives the parsed HomeCategoryBean on success, or the plain BaseBean for a restricted account,
 * besides the inherited onError.
 */
package com.brinodex.www.view.main;

import com.brinodex.www.base.BaseBean;
import com.brinodex.www.bean.main.HomeCategoryBean;

public interface HomeCategoryView extends BaseView {
    void onHomeCategorySuccess(HomeCategoryBean bean);

    /** code "102": the account is restricted. */
    void onBlacklistSuccess(BaseBean bean);
}
