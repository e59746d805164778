/*
 * Error callback taking a message string, inherited by the view interfaces that extend it.
 */
package com.brinodex.www.view.main;

public interface BaseView {
    void onError(String msg);
}
