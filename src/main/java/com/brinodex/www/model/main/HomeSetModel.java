/*
 * Loads home settings for a given position from ApiManager and hands the HomeSetBean, any error
 * text and the completion signal to the single presenter listener. The request runs on the IO
 * scheduler and every callback is delivered on the Android main thread.
 */
package com.brinodex.www.model.main;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.bean.main.HomeSetBean;
import com.brinodex.www.presenter.main.HomeSetPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeSetModel {
    HomeSetPresenter.HomeSetInterface mHomeSetInterface;

    public HomeSetModel(HomeSetPresenter.HomeSetInterface homeSetInterface) {
        this.mHomeSetInterface = homeSetInterface;
    }

    public void homeSet(int position) {
        ApiManager.getInstance().homeSet(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeSetBean>() {
                    @Override
                    public void onCompleted() {
                        mHomeSetInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.toString() gives the class name, followed by the message when there is
                        // one, and that is the only error detail the listener sees.
                        mHomeSetInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(HomeSetBean homeSetBean) {
                        mHomeSetInterface.onNext(homeSetBean);
                    }
                });
    }

}
