/*
 * Runs three network requests through the shared ApiManager instance and forwards each result to
 * the presenter callback given for that request. Each method builds a fresh RxJava Subscriber that
 * passes onNext, onError and onCompleted straight to its callback. It then subscribes it so the
 * request runs on the IO scheduler and the callbacks arrive on the Android main thread. The three
 * callbacks are fixed at construction and the calls are independent, so several requests may be in
 * flight at once. Their results arrive in whatever order the responses come back.
 */
package com.brinodex.www.model;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.bean.main.SearchCategoryBean;
import com.brinodex.www.bean.search.ProximitySearchBean;
import com.brinodex.www.bean.search.SearchCompeBean;
import com.brinodex.www.presenter.SearchNewPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchNewModel {
    SearchNewPresenter.SearchCategoryInterface mSearchCategoryInterface;
    SearchNewPresenter.ProximitySearchInterface mProximitySearchInterface;
    SearchNewPresenter.SearchCompeInterface mSearchCompeInterface;

    public SearchNewModel(SearchNewPresenter.SearchCategoryInterface mSearchCategoryInterface,
                          SearchNewPresenter.ProximitySearchInterface mProximitySearchInterface,
                          SearchNewPresenter.SearchCompeInterface mSearchCompeInterface) {
        this.mSearchCategoryInterface = mSearchCategoryInterface;
        this.mProximitySearchInterface = mProximitySearchInterface;
        this.mSearchCompeInterface = mSearchCompeInterface;
    }

    public void searchCategory() {
        Subscriber<SearchCategoryBean> subscriber = new Subscriber<SearchCategoryBean>() {
            @Override
            public void onCompleted() {
                mSearchCategoryInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Errors are passed on as the text from toString, which holds the exception class
                // name and message; the Throwable itself and its stack trace go no further. Under
                // RxJava rules onError ends the stream, so onCompleted does not follow it.
                mSearchCategoryInterface.onError(e.toString());
            }

            @Override
            public void onNext(SearchCategoryBean searchCategoryBean) {
                mSearchCategoryInterface.onNext(searchCategoryBean);
            }
        };

        // subscribeOn moves the request off the main thread, and observeOn posts the callbacks
        // back to it so the presenter may update views directly.
        ApiManager.getInstance().searchCategory()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void proximitySearch(String search) {
        Subscriber<ProximitySearchBean> subscriber = new Subscriber<ProximitySearchBean>() {
            @Override
            public void onCompleted() {
                mProximitySearchInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                mProximitySearchInterface.onError(e.toString());
            }

            @Override
            public void onNext(ProximitySearchBean proximitySearchBean) {
                mProximitySearchInterface.onNext(proximitySearchBean);
            }
        };

        // The search string is handed to the API unchanged, with no trimming or empty check here.
        ApiManager.getInstance().proximitySearch(search)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void searchCompe(String name, String latitude, String longitude, String create) {
        Subscriber<SearchCompeBean> subscriber = new Subscriber<SearchCompeBean>() {
            @Override
            public void onCompleted() {
                mSearchCompeInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                mSearchCompeInterface.onError(e.toString());
            }

            @Override
            public void onNext(SearchCompeBean searchCompeBean) {
                mSearchCompeInterface.onNext(searchCompeBean);
            }
        };

        ApiManager.getInstance().searchCompe(name, latitude, longitude, create)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

}
