/*
 * Loads a page for a given type value through ApiManager.homeAdvert and forwards each
 * HomeAdvertListBean to the HomeAdvertListInterface set at construction. Network work is
 * subscribed on the IO scheduler and results are observed on the Android main thread.
 */
package com.brinodex.www.model.main;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.bean.main.HomeAdvertListBean;
import com.brinodex.www.presenter.main.HomeAdvertPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeAdvertModel {

    HomeAdvertPresenter.HomeAdvertListInterface homeAdvertListInterface;

    public HomeAdvertModel(HomeAdvertPresenter.HomeAdvertListInterface homeAdvertListInterface) {
        this.homeAdvertListInterface = homeAdvertListInterface;
    }

    /**
     * type, page and pageSize pass straight through. Paging state, such as the next page number,
     * is kept by the caller, not here.
     */
    public void homeAdvert(int type, int page, int pageSize) {
        ApiManager.getInstance().homeAdvert(type, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeAdvertListBean>() {
                    @Override
                    public void onCompleted() {
                        homeAdvertListInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        homeAdvertListInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(HomeAdvertListBean bean) {
                        homeAdvertListInterface.onNext(bean);
                    }
                });
    }

}
