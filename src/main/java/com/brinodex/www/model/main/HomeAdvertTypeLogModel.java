/*
 * Requests a page through ApiManager.homeAdvertTypeLog and relays the BaseBean events to the
 * HomeAdvertTypeLogInterface given at construction. The call is subscribed on the IO scheduler and
 * its events are delivered on the Android main thread.
 */
package com.brinodex.www.model.main;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.presenter.main.HomeAdvertPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeAdvertTypeLogModel {

    /**
     * Must be non-null, because each subscriber method dereferences it.
     */
    HomeAdvertPresenter.HomeAdvertTypeLogInterface homeAdvertTypeLogInterface;

    public HomeAdvertTypeLogModel(HomeAdvertPresenter.HomeAdvertTypeLogInterface homeAdvertTypeLogInterface) {
        this.homeAdvertTypeLogInterface = homeAdvertTypeLogInterface;
    }

    /**
     * Each call starts an independent request whose events all go to the single stored callback,
     * so the callback cannot tell overlapping calls apart.
     */
    public void HomeAdvertTypeLog(int page, int pageSize) {
        ApiManager.getInstance().homeAdvertTypeLog(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        homeAdvertTypeLogInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        homeAdvertTypeLogInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        homeAdvertTypeLogInterface.onNext(bean);
                    }
                });
    }

}
