/*
 * Success callback that carries no data; failures come as a message through the inherited onError.
 */
package com.brinodex.www.view.main;

public interface HomeEetryView extends BaseView {
    void onHomeEetrySuccess();
}
