/*
 * Offers two paged requests, ApiManager.homeClassLog and ApiManager.homeClassSonLog, and routes
 * both to one HomeClassLogInterface. Each request is subscribed on the IO scheduler and observed
 * on the Android main thread. Because the callback is shared, the presenter receives the same
 * onNext, onError and onCompleted calls whichever method started the request, so it cannot tell
 * them apart from the callbacks alone.
 */
package com.brinodex.www.model.main;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.presenter.main.HomeClassLogPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeClassLogModel {

    HomeClassLogPresenter.HomeClassLogInterface homeClassLogInterface;

    public HomeClassLogModel(HomeClassLogPresenter.HomeClassLogInterface homeClassLogInterface) {
        this.homeClassLogInterface = homeClassLogInterface;
    }

    /**
     * If this request and homeClassSonLog overlap, their events may interleave on the shared
     * callback, giving two onCompleted calls in total.
     */
    public void HomeClassLog(int page, int pageSize) {
        ApiManager.getInstance().homeClassLog(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        homeClassLogInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        homeClassLogInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        homeClassLogInterface.onNext(bean);
                    }
                });
    }

    /**
     * Same flow as HomeClassLog but against homeClassSonLog; only the API call differs.
     */
    public void homeClassSonLog(int page, int pageSize) {
        ApiManager.getInstance().homeClassSonLog(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        homeClassLogInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures from either request arrive here as text, with nothing marking
                        // which call failed.
                        homeClassLogInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        homeClassLogInterface.onNext(bean);
                    }
                });
    }
}
