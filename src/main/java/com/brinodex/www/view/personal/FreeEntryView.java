/*
 * Receives a parsed FreeEntryBean on success, reusing BaseView from the main view package for
 * errors.
 */
package com.brinodex.www.view.personal;

import com.brinodex.www.bean.personal.FreeEntryBean;
import com.brinodex.www.view.main.BaseView;

public interface FreeEntryView extends BaseView {
    void onFreeEntrySuccess(FreeEntryBean bean);
}
