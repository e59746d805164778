/*
 * Sends the given version string to ApiManager's version request and forwards the HomeVersionBean,
 * error text or completion signal to the presenter's version listener. The request runs on the IO
 * scheduler and the callbacks are delivered on the Android main thread.
 */
package com.brinodex.www.model.main;

import com.google.gson.Gson;
import com.brinodex.www.api.ApiManager;
import com.brinodex.www.bean.main.HomeVersionBean;
import com.brinodex.www.presenter.main.HomeVersionPresenter;
import com.ym.ymbasic.util.LogUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeVersionModel {
    HomeVersionPresenter.HomeVersionInterface homeVersionInterface;

    public HomeVersionModel(HomeVersionPresenter.HomeVersionInterface homeVersionInterface) {
        this.homeVersionInterface = homeVersionInterface;
    }

    public void homeVersion(String version) {
        ApiManager.getInstance().homeVersion(version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeVersionBean>() {
                    @Override
                    public void onCompleted() {
                        homeVersionInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        homeVersionInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(HomeVersionBean homeVersionBean) {
                        // Serializes the whole bean to JSON with a new Gson instance and logs it
                        // at error level before forwarding. This work runs on the main thread, and
                        // if serialization throws, the listener is not given the bean.
                        LogUtils.e("版本：" + new Gson().toJson(homeVersionBean));
                        homeVersionInterface.onNext(homeVersionBean);
                    }
                });
    }
}
