/*
 * Handles two independent requests: a submission through ApiManager.homeEntrySettled and a code
 * request through ApiManager.sendEntryVerifiCode, each with its own callback. The constructor
 * takes the HomeEntryInterface and the CodeInterface, and each method reports only to its matching
 * one. Both requests are subscribed on the IO scheduler and observed on the Android main thread.
 * Neither method requires the other to run first.
 */
package com.brinodex.www.model.main;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.bean.main.CodeBean;
import com.brinodex.www.presenter.main.HomeEntryPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeEntryModel {

    HomeEntryPresenter.HomeEntryInterface mHomeEntryInterface;
    /**
     * Receives only the events of sendVerifiCode; homeEntry never touches it.
     */
    HomeEntryPresenter.CodeInterface mCodeInterface;

    public HomeEntryModel(HomeEntryPresenter.HomeEntryInterface mHomeEntryInterface, HomeEntryPresenter.CodeInterface codeInterface) {
        this.mHomeEntryInterface = mHomeEntryInterface;
        this.mCodeInterface = codeInterface;
    }

    /**
     * All six arguments go to homeEntrySettled in the same order with no validation, so empty or
     * null strings are passed on as given.
     */
    public void homeEntry(int type, String name, String mobile, String address, String remark, String explain) {
        ApiManager.getInstance().homeEntrySettled(type, name, mobile, address, remark, explain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        mHomeEntryInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The submission error reaches mHomeEntryInterface as text only.
                        mHomeEntryInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        mHomeEntryInterface.onNext(bean);
                    }
                });
    }

    /**
     * 发送入驻验证码
     *
     * @param phone
     */
    public void sendVerifiCode(String phone) {
        // Results come back as CodeBean and go to mCodeInterface, not to mHomeEntryInterface.
        ApiManager.getInstance().sendEntryVerifiCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeBean>() {
                    @Override
                    public void onCompleted() {
                        mCodeInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCodeInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(CodeBean bean) {
                        mCodeInterface.onNext(bean);
                    }
                });
    }
}
