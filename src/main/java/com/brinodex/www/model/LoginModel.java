/*
 * Runs the two login calls: one asks for a verification code by phone, the other signs in with
 * phone and code. Each call runs on Rx's io scheduler and hands every event to the matching
 * LoginPresenter listener on the Android main thread. The two listeners are fixed at construction
 * and shared by all later calls, so overlapping calls report to the same listener. Errors reach
 * the listener only as the Throwable's toString text.
 */
package com.brinodex.www.model;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.bean.login.SigninBean;
import com.brinodex.www.presenter.LoginPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends the login requests through ApiManager; each result goes to its own listener on the main
 * thread.
 */
public class LoginModel {
    LoginPresenter.SendVerifiCodeInterface mSendVerifiCodeInterface;
    LoginPresenter.SigninInterface mSigninInterface;

    /**
     * Neither listener is checked for null. Each must be set before a response arrives, because
     * every callback calls it directly.
     */
    public LoginModel(LoginPresenter.SendVerifiCodeInterface sendVerifiCodeInterface, LoginPresenter.SigninInterface signinInterface) {
        this.mSendVerifiCodeInterface = sendVerifiCodeInterface;
        this.mSigninInterface = signinInterface;
    }

    public void sendVerifiCode(String phone) {
        ApiManager.getInstance().sendVerifiCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    // Under the Rx contract, onCompleted follows the last onNext and never comes
                    // after onError. So each call ends with either one completion or one error.
                    @Override
                    public void onCompleted() {
                        mSendVerifiCodeInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSendVerifiCodeInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        mSendVerifiCodeInterface.onNext(bean);
                    }
                });
    }

    public void signin(String phone, String code) {
        ApiManager.getInstance().signin(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SigninBean>() {
                    @Override
                    public void onCompleted() {
                        mSigninInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSigninInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(SigninBean bean) {
                        mSigninInterface.onNext(bean);
                    }
                });
    }
}
