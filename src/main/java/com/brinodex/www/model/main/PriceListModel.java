/*
 * Serves four requests for price data: the category list, the price list for one id, and two paged
 * log calls for series and models. Each method gets a stream from ApiManager, runs it on the IO
 * scheduler, delivers on the Android main thread and forwards every event to its own presenter
 * listener. The four listeners are stored at construction and are the only shared state. The
 * methods are independent of one another and can be called in any order.
 */
package com.brinodex.www.model.main;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.bean.main.PriceListBean;
import com.brinodex.www.bean.main.PriceListCategoryBean;
import com.brinodex.www.presenter.PriceListPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PriceListModel {
    PriceListPresenter.PriceListCategoryInterface mPriceListCategoryInterface;
    PriceListPresenter.PriceListInterface mPriceListInterface;
    PriceListPresenter.HomeSeriesLogInterface mHomeSeriesLogInterface;
    PriceListPresenter.HomeModelLogInterface mHomeModelLogInterface;


    /**
     * Each listener has its own interface type, so the compiler rejects a swapped argument order.
     * A listener left null fails only when its request delivers a callback.
     */
    public PriceListModel(PriceListPresenter.PriceListCategoryInterface priceListCategoryInterface, PriceListPresenter.PriceListInterface priceListInterface, PriceListPresenter.HomeSeriesLogInterface homeSeriesLogInterface, PriceListPresenter.HomeModelLogInterface homeModelLogInterface) {
        this.mPriceListCategoryInterface = priceListCategoryInterface;
        this.mPriceListInterface = priceListInterface;
        this.mHomeSeriesLogInterface = homeSeriesLogInterface;
        this.mHomeModelLogInterface = homeModelLogInterface;
    }

    /**
     * Takes no arguments, so repeated calls fetch the same category list. Each call starts its own
     * request, and this class does no caching.
     */
    public void priceListCategory() {
        ApiManager.getInstance().priceListCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PriceListCategoryBean>() {
                    @Override
                    public void onCompleted() {
                        mPriceListCategoryInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPriceListCategoryInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(PriceListCategoryBean priceListCategoryBean) {
                        mPriceListCategoryInterface.onNext(priceListCategoryBean);
                    }
                });
    }

    /**
     * The id goes to ApiManager unchanged. This class does not check it against the categories
     * loaded by priceListCategory, and neither call depends on the other having run first.
     */
    public void priceList(int id) {
        ApiManager.getInstance().priceList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PriceListBean>() {
                    @Override
                    public void onCompleted() {
                        mPriceListInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPriceListInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(PriceListBean priceListBean) {
                        mPriceListInterface.onNext(priceListBean);
                    }
                });
    }

    /**
     * homeSeriesLog and homeModelLog have the same shape and differ only in the ApiManager call
     * and the listener they report to. Both send position and limit as given.
     */
    public void homeSeriesLog(int position, int limit) {
        ApiManager.getInstance().homeSeriesLog(position, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        mHomeSeriesLogInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The listener receives e.toString(), so any code that compares error text
                        // depends on the exception class name and the message format.
                        mHomeSeriesLogInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        mHomeSeriesLogInterface.onNext(baseBean);
                    }
                });
    }

    public void homeModelLog(int position, int limit) {
        ApiManager.getInstance().homeModelLog(position, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        mHomeModelLogInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHomeModelLogInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        mHomeModelLogInterface.onNext(baseBean);
                    }
                });
    }
}
