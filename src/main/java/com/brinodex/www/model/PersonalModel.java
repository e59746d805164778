/*
 * Fetches the user's info by user id and the free-entry result. Each request runs on Rx's io
 * scheduler and delivers onNext, onError and onCompleted to the matching PersonalPresenter
 * listener on the Android main thread. Both listeners come in through the constructor and are
 * shared by every later call of the same kind. Each request builds its own Subscriber, so two
 * calls run independently and may answer in any order.
 */
package com.brinodex.www.model;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.bean.personal.FreeEntryBean;
import com.brinodex.www.bean.personal.UserInfoBean;
import com.brinodex.www.presenter.PersonalPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the user's info and the free-entry tip through ApiManager; each result goes to its own
 * listener on the main thread.
 */
public class PersonalModel {
    PersonalPresenter.UserInfoInterface mUserInfoInterface;
    PersonalPresenter.FreeEntryInterface mFreeEntryInterface;

    public PersonalModel(PersonalPresenter.UserInfoInterface userInfoInterface, PersonalPresenter.FreeEntryInterface freeEntryInterface) {
        this.mUserInfoInterface = userInfoInterface;
        this.mFreeEntryInterface = freeEntryInterface;
    }

    /**
     * userId is passed to ApiManager as given. A failure reaches the listener as the exception's
     * toString text, not as the Throwable.
     */
    public void userInfo(String userId) {
        ApiManager.getInstance().userInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfoBean>() {
                    @Override
                    public void onCompleted() {
                        mUserInfoInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mUserInfoInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(UserInfoBean bean) {
                        mUserInfoInterface.onNext(bean);
                    }
                });
    }

    /**
     * Takes no arguments, and the same listener hears every freeEntry call. A repeated call
     * therefore gives that listener a second onNext and onCompleted.
     */
    public void freeEntry() {
        ApiManager.getInstance().freeEntry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FreeEntryBean>() {
                    @Override
                    public void onCompleted() {
                        mFreeEntryInterface.onCompleted();
                    }

                    // onError ends the stream, so after it this listener gets no onCompleted for
                    // the same call.
                    @Override
                    public void onError(Throwable e) {
                        mFreeEntryInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(FreeEntryBean bean) {
                        mFreeEntryInterface.onNext(bean);
                    }
                });
    }
}
