/*
 * Fetches a shop list page through ApiManager and forwards the resulting SearchCompeBean, error
 * text or completion signal to the presenter's list listener. The request runs on the IO scheduler
 * and the callbacks arrive on the Android main thread.
 */
package com.brinodex.www.model.main;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.bean.search.SearchCompeBean;
import com.brinodex.www.presenter.main.HomeShopListPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeShopListModel {
    HomeShopListPresenter.HomeShopListInterface homeShopListInterface;

    public HomeShopListModel(HomeShopListPresenter.HomeShopListInterface homeShopListInterface) {
        this.homeShopListInterface = homeShopListInterface;
    }

    /**
     * The five arguments are passed through in the same order. position and position2 are separate
     * values, so swapping them changes the request without raising any error here.
     */
    public void homeShopList(int position, String word, int sort, int position2, int limit) {
        ApiManager.getInstance().homeShopList(position, word, sort, position2, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SearchCompeBean>() {
                    @Override
                    public void onCompleted() {
                        homeShopListInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        homeShopListInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(SearchCompeBean homeShopListBean) {
                        homeShopListInterface.onNext(homeShopListBean);
                    }
                });
    }
}
