/*
 * Fetches a page through ApiManager.homeAdvertLog and relays the BaseBean events to the
 * HomeAdvertLogInterface passed to the constructor. It follows the same pattern as the other
 * advert models: subscribe on the IO scheduler, observe on the main thread.
 */
package com.brinodex.www.model.main;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.presenter.main.HomeAdvertPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeAdvertLogModel {

    HomeAdvertPresenter.HomeAdvertLogInterface homeAdvertLogInterface;

    public HomeAdvertLogModel(HomeAdvertPresenter.HomeAdvertLogInterface homeAdvertLogInterface) {
        this.homeAdvertLogInterface = homeAdvertLogInterface;
    }

    /**
     * page and pageSize are sent unchanged. No bounds are checked here, so the API decides how
     * zero or negative values are handled.
     */
    public void HomeAdvertLog(int page, int pageSize) {
        ApiManager.getInstance().homeAdvertLog(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        homeAdvertLogInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error detail is reduced to a string.
                        homeAdvertLogInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        homeAdvertLogInterface.onNext(bean);
                    }
                });
    }
}
