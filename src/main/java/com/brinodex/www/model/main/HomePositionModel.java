/*
 * Runs a keyword search for positions and a paged position-log request, and forwards each result
 * to the matching presenter listener. Both calls subscribe on the IO scheduler and observe on the
 * main thread. Errors reach the listener only as the exception's string form.
 */
package com.brinodex.www.model.main;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.bean.main.HomePositionBean;
import com.brinodex.www.presenter.main.HomePositionPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePositionModel {
    /**
     * The anonymous subscriber reads this field through the enclosing instance when each callback
     * fires. Reassigning it while a request is in flight sends that request's remaining callbacks
     * to the new listener.
     */
    HomePositionPresenter.HomePositionInterface mHomePositionInterface;
    HomePositionPresenter.HomePositionLogInterface homePositionLogInterface;


    public HomePositionModel(HomePositionPresenter.HomePositionInterface homePositionInterface, HomePositionPresenter.HomePositionLogInterface homePositionLogInterface) {
        this.mHomePositionInterface = homePositionInterface;
        this.homePositionLogInterface = homePositionLogInterface;
    }

    public void homePosition(String word) {
        ApiManager.getInstance().homePosition(word)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomePositionBean>() {
                    @Override
                    public void onCompleted() {
                        mHomePositionInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHomePositionInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(HomePositionBean homePositionBean) {
                        mHomePositionInterface.onNext(homePositionBean);
                    }
                });
    }

    /**
     * position and limit go to the endpoint in that order with no range checks here, so a zero or
     * negative value is passed through as given.
     */
    public void homePositionLog(int position, int limit) {
        ApiManager.getInstance().homePositionLog(position, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        homePositionLogInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        homePositionLogInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean standardLogBean) {
                        homePositionLogInterface.onNext(standardLogBean);
                    }
                });
    }
}
