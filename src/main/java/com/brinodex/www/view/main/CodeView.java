/*
 * Receives a parsed CodeBean on success; failures come through the inherited onError.
 */
package com.brinodex.www.view.main;

import com.brinodex.www.bean.main.CodeBean;

public interface CodeView extends BaseView {
    void onCodeSuccess(CodeBean bean);
}
