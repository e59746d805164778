/*
 * Loads data from ApiManager.homeUsedData, which takes no parameters, and forwards it as a
 * CommonListDiaBean to the CommonListDiaInterface given to the constructor. The request is
 * subscribed on the IO scheduler and observed on the Android main thread.
 */
package com.brinodex.www.model.main;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.bean.main.CommonListDiaBean;
import com.brinodex.www.presenter.main.CommonListDiaPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonListDiaModel {

    CommonListDiaPresenter.CommonListDiaInterface commonListDiaInterface;

    public CommonListDiaModel(CommonListDiaPresenter.CommonListDiaInterface commonListDiaInterface) {
        this.commonListDiaInterface = commonListDiaInterface;
    }

    /**
     * Each call issues a fresh request with no caching, and every result goes to the same callback
     * instance.
     */
    public void CommonListDia() {
        ApiManager.getInstance().homeUsedData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonListDiaBean>() {
                    @Override
                    public void onCompleted() {
                        commonListDiaInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error reaches the callback as text only.
                        commonListDiaInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(CommonListDiaBean bean) {
                        commonListDiaInterface.onNext(bean);
                    }
                });
    }
}
