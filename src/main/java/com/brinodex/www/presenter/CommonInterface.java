/*
 * Callback contract a model uses to report errors, results and completion.
 */
package com.brinodex.www.presenter;

public interface CommonInterface<T> {

    void onError(String mMessage);
    void onNext(T mBean);
    void onCompleted();
}
