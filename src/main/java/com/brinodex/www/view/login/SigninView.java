/*
 * View callback that receives the SigninBean reply after a successful sign-in.
 */
package com.brinodex.www.view.login;

import com.brinodex.www.bean.login.SigninBean;
import com.brinodex.www.view.main.BaseView;

public interface SigninView extends BaseView {
    void onSigninSuccess(SigninBean bean);
}
