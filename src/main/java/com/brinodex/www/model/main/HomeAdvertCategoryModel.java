/*
 * Calls ApiManager.homeAdvertType, which takes no arguments, and passes the HomeAdvertCategoryBean
 * events to the HomeAdvertCategoryInterface held by this object. The request runs on the IO
 * scheduler and its callbacks fire on the Android main thread.
 */
package com.brinodex.www.model.main;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.bean.main.HomeAdvertCategoryBean;
import com.brinodex.www.presenter.main.HomeAdvertPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeAdvertCategoryModel {

    HomeAdvertPresenter.HomeAdvertCategoryInterface homeAdvertCategoryInterface;

    public HomeAdvertCategoryModel(HomeAdvertPresenter.HomeAdvertCategoryInterface homeAdvertCategoryInterface) {
        this.homeAdvertCategoryInterface = homeAdvertCategoryInterface;
    }

    /**
     * Starts the request immediately. The callback gets onNext for each emitted bean, then either
     * onCompleted or onError, never both.
     */
    public void homeAdvertType() {
        ApiManager.getInstance().homeAdvertType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeAdvertCategoryBean>() {
                    @Override
                    public void onCompleted() {
                        homeAdvertCategoryInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only e.toString() is forwarded, not the throwable.
                        homeAdvertCategoryInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(HomeAdvertCategoryBean bean) {
                        homeAdvertCategoryInterface.onNext(bean);
                    }
                });
    }

}
