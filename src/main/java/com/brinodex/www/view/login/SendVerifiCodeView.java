/*
 * View callback told, with the reply, when sending a verification code succeeds.
 */
package com.brinodex.www.view.login;

import com.brinodex.www.base.BaseBean;
import com.brinodex.www.view.main.BaseView;

public interface SendVerifiCodeView extends BaseView {
    void onSendVerifiCodeSuccess(BaseBean bean);
}
