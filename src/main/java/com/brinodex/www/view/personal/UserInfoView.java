/*
 * Receives a parsed UserInfoBean on success, reusing BaseView from the main view package for
 * errors.
 */
package com.brinodex.www.view.personal;

import com.brinodex.www.bean.personal.UserInfoBean;
import com.brinodex.www.view.main.BaseView;

public interface UserInfoView extends BaseView {
    void onUserInfoSuccess(UserInfoBean bean);
}
