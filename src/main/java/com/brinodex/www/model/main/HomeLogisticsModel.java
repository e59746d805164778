/*
 * Groups five requests keyed by a user or business id, each sent through its own ApiManager call
 * and reported to its own callback interface. The constructor takes the five callbacks in a fixed
 * order and stores them. Each method uses only the callback that matches its request, so a
 * presenter can run several at once without the results mixing. Every request is subscribed on the
 * IO scheduler and observed on the Android main thread. Three methods emit typed beans (statement,
 * park area, recent list) and two emit a plain BaseBean (agree statement, recent use).
 */
package com.brinodex.www.model.main;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.bean.main.HomeLogisticsParkAreaBean;
import com.brinodex.www.bean.main.HomeLogisticsRecentBean;
import com.brinodex.www.bean.main.HomeLogisticsStatementBean;
import com.brinodex.www.presenter.main.HomeLogisticsPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeLogisticsModel {

    HomeLogisticsPresenter.HomeLogisticsStatementInterface homeLogisticsStatementInterface;
    HomeLogisticsPresenter.HomeLogisticsIsAgreeStatementInterface homeLogisticsIsAgreeStatementInterface;
    HomeLogisticsPresenter.HomeLogisticsParkAreaInterface homeLogisticsParkAreaInterface;
    /**
     * The two recent fields serve different calls. This one receives the BaseBean from
     * homeLogisticsRecentUse; the next one receives the HomeLogisticsRecentBean from
     * homeLogisticsRecentList.
     */
    HomeLogisticsPresenter.HomeLogisticsRecentUseInterface homeLogisticsRecentUseInterface;
    HomeLogisticsPresenter.HomeLogisticsRecentListInterface homeLogisticsRecentListInterface;

    /**
     * A null argument is accepted here. It only fails when that request delivers an event, since
     * the callbacks are dereferenced without checks.
     */
    public HomeLogisticsModel(HomeLogisticsPresenter.HomeLogisticsStatementInterface homeLogisticsStatementInterface, HomeLogisticsPresenter.HomeLogisticsIsAgreeStatementInterface homeLogisticsIsAgreeStatementInterface, HomeLogisticsPresenter.HomeLogisticsParkAreaInterface homeLogisticsParkAreaInterface, HomeLogisticsPresenter.HomeLogisticsRecentUseInterface homeLogisticsRecentUseInterface, HomeLogisticsPresenter.HomeLogisticsRecentListInterface homeLogisticsRecentListInterface) {
        this.homeLogisticsStatementInterface = homeLogisticsStatementInterface;
        this.homeLogisticsIsAgreeStatementInterface = homeLogisticsIsAgreeStatementInterface;
        this.homeLogisticsParkAreaInterface = homeLogisticsParkAreaInterface;
        this.homeLogisticsRecentUseInterface = homeLogisticsRecentUseInterface;
        this.homeLogisticsRecentListInterface = homeLogisticsRecentListInterface;
    }

    /**
     * Fetches data for userId and forwards the HomeLogisticsStatementBean unchanged.
     */
    public void homeLogisticsStatement(int userId) {
        ApiManager.getInstance().homeLogisticsStatement(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeLogisticsStatementBean>() {
                    @Override
                    public void onCompleted() {
                        homeLogisticsStatementInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Like every handler here, it forwards e.toString() rather than the
                        // throwable.
                        homeLogisticsStatementInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(HomeLogisticsStatementBean homeLogisticsStatementBean) {
                        homeLogisticsStatementInterface.onNext(homeLogisticsStatementBean);
                    }
                });
    }

    /**
     * userId and isAgree are passed through as ints. No check limits isAgree to particular values,
     * and the reply is a plain BaseBean.
     */
    public void homeLogisticsIsAgreeStatement(int userId, int isAgree) {
        ApiManager.getInstance().homeLogisticsIsAgreeStatement(userId, isAgree)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        homeLogisticsIsAgreeStatementInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        homeLogisticsIsAgreeStatementInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        homeLogisticsIsAgreeStatementInterface.onNext(bean);
                    }
                });
    }

    /**
     * Keyed by businessId rather than userId; results go to homeLogisticsParkAreaInterface only.
     */
    public void homeLogisticsParkArea(int businessId) {
        ApiManager.getInstance().homeLogisticsParkArea(businessId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeLogisticsParkAreaBean>() {
                    @Override
                    public void onCompleted() {
                        homeLogisticsParkAreaInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure here goes only to its own callback and does not affect the
                        // other four requests.
                        homeLogisticsParkAreaInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(HomeLogisticsParkAreaBean bean) {
                        homeLogisticsParkAreaInterface.onNext(bean);
                    }
                });
    }

    /**
     * Sends businessId and type together; the BaseBean reply goes to
     * homeLogisticsRecentUseInterface.
     */
    public void homeLogisticsRecentUse(int businessId, int type) {
        ApiManager.getInstance().homeLogisticsRecentUse(businessId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        homeLogisticsRecentUseInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        homeLogisticsRecentUseInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        homeLogisticsRecentUseInterface.onNext(bean);
                    }
                });
    }

    /**
     * Reads the list for businessId. Nothing here makes this wait for homeLogisticsRecentUse, so
     * the order of the two calls is up to the caller.
     */
    public void homeLogisticsRecentList(int businessId) {
        ApiManager.getInstance().homeLogisticsRecentList(businessId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeLogisticsRecentBean>() {
                    @Override
                    public void onCompleted() {
                        homeLogisticsRecentListInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        homeLogisticsRecentListInterface.onError(e.toString());
                    }

                    // Each emitted HomeLogisticsRecentBean is passed on as is, without filtering
                    // or caching.
                    @Override
                    public void onNext(HomeLogisticsRecentBean bean) {
                        homeLogisticsRecentListInterface.onNext(bean);
                    }
                });
    }
}
