/*
 * Loads a page of standard entries for a category and passes the HomeStandardBean, error text or
 * completion signal to the presenter listener. The network work runs on the IO scheduler and
 * delivery happens on the Android main thread.
 */
package com.brinodex.www.model.main;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.bean.main.HomeStandardBean;
import com.brinodex.www.presenter.main.HomeStandardPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeStandardModel {
    HomeStandardPresenter.HomeStandardInterface mHomeStandardInterface;

    public HomeStandardModel(HomeStandardPresenter.HomeStandardInterface homeStandardInterface) {
        this.mHomeStandardInterface = homeStandardInterface;
    }

    /**
     * categoryId is a String while position and limit are ints, and all three go to ApiManager
     * unchanged. This class does not validate categoryId, so a null or empty value is passed
     * through as given.
     */
    public void homeStandard(String categoryId, int position, int limit) {
        ApiManager.getInstance().homeStandard(categoryId, position, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeStandardBean>() {
                    @Override
                    public void onCompleted() {
                        mHomeStandardInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHomeStandardInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(HomeStandardBean standardBean) {
                        mHomeStandardInterface.onNext(standardBean);
                    }
                });
    }
}
