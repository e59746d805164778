/*
 * Error callback with a message, separate from BaseView, extended by the search views.
 */
package com.brinodex.www.view.search;

public interface BaseSearchView {
    void onError(String msg);
}
