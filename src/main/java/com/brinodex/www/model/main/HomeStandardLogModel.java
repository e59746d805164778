/*
 * Sends a paged standard-log request and relays the BaseBean result, error text and completion
 * signal to the presenter's log listener. The call runs on the IO scheduler and the callbacks are
 * delivered on the Android main thread.
 */
package com.brinodex.www.model.main;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.presenter.main.HomeStandardPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeStandardLogModel {
    HomeStandardPresenter.HomeStandardLogInterface mHomeStandardLogInterface;

    public HomeStandardLogModel(HomeStandardPresenter.HomeStandardLogInterface homeStandardLogInterface) {
        this.mHomeStandardLogInterface = homeStandardLogInterface;
    }

    /**
     * Each call makes an independent request, and nothing here drops or merges repeated calls. A
     * listener that gets results from overlapping calls has to tell them apart itself.
     */
    public void homeStandardLog(int position, int limit) {
        ApiManager.getInstance().homeStandardLog(position, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        mHomeStandardLogInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHomeStandardLogInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean homeStandardLogBean) {
                        mHomeStandardLogInterface.onNext(homeStandardLogBean);
                    }
                });
    }
}
