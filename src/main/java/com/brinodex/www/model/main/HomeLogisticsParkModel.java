/*
 * Fetches logistics-area data and logistics-list data, and sends a dial request, through
 * ApiManager, then relays each result to one of three presenter callback listeners. Each public
 * method builds a request stream and runs it on RxJava's IO scheduler. It then switches delivery
 * to the Android main thread and forwards onNext, onError and onCompleted one-to-one to its own
 * listener. The three listeners are set at construction and are the only state. The methods share
 * nothing else and can be called in any order.
 */
package com.brinodex.www.model.main;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.bean.main.HomeLogisticsAreaBean;
import com.brinodex.www.bean.main.HomeLogisticsListBean;
import com.brinodex.www.presenter.main.HomeLogisticsParkPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeLogisticsParkModel {
    HomeLogisticsParkPresenter.HomeLogisticsAreaInterface homeLogisticsAreaInterface;
    HomeLogisticsParkPresenter.HomeLogisticsListInterface homeLogisticsListInterface;
    HomeLogisticsParkPresenter.HomeDialInterface homeDialInterface;

    /**
     * All three listeners must be non-null before any matching request delivers a callback,
     * because each subscriber calls its field with no null check.
     */
    public HomeLogisticsParkModel(HomeLogisticsParkPresenter.HomeLogisticsAreaInterface homeLogisticsAreaInterface, HomeLogisticsParkPresenter.HomeLogisticsListInterface homeLogisticsListInterface, HomeLogisticsParkPresenter.HomeDialInterface homeDialInterface) {
        this.homeLogisticsAreaInterface = homeLogisticsAreaInterface;
        this.homeLogisticsListInterface = homeLogisticsListInterface;
        this.homeDialInterface = homeDialInterface;
    }

    public void homeLogisticsArea(int type, int position) {
        // Each call opens a new subscription and the returned Subscription is not kept. Two calls
        // with the same type and position therefore make two requests, and both results reach the
        // area listener in whatever order they arrive.
        ApiManager.getInstance().homeLogisticsArea(type, position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeLogisticsAreaBean>() {
                    @Override
                    public void onCompleted() {
                        homeLogisticsAreaInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the Throwable's toString() text reaches the presenter, so the
                        // exception class and message survive as a string but the stack trace and
                        // cause chain do not.
                        homeLogisticsAreaInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(HomeLogisticsAreaBean homeLogisticsAreaBean) {
                        homeLogisticsAreaInterface.onNext(homeLogisticsAreaBean);
                    }
                });
    }

    public void homeLogisticsList(int type, int position) {
        ApiManager.getInstance().homeLogisticsList(type, position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeLogisticsListBean>() {
                    @Override
                    public void onCompleted() {
                        homeLogisticsListInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        homeLogisticsListInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(HomeLogisticsListBean homeLogisticsListBean) {
                        homeLogisticsListInterface.onNext(homeLogisticsListBean);
                    }
                });
    }

    public void homeDial(int type, int applyId) {
        ApiManager.getInstance().homeDial(type, applyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        homeDialInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        homeDialInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        homeDialInterface.onNext(baseBean);
                    }
                });
    }
}
