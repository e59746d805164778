/*
 * Loads a page of list data for a given id through ApiManager.commonDataList and forwards the
 * CommonDataListBean events to the CommonDataListInterface passed in at construction. The request
 * runs on the IO scheduler and every callback is delivered on the Android main thread.
 */
package com.brinodex.www.model.main;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.bean.main.CommonDataListBean;
import com.brinodex.www.presenter.CommonDataPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonDataListModel {

    CommonDataPresenter.CommonDataListInterface mCommonDataListInterface;

    public CommonDataListModel(CommonDataPresenter.CommonDataListInterface mCommonDataListInterface) {
        this.mCommonDataListInterface = mCommonDataListInterface;
    }

    /**
     * usedId, page and pageSize go to the API as given. Each call opens a new subscription, so
     * results from repeated calls are not guaranteed to arrive in call order.
     */
    public void commonDataList(int usedId, int page, int pageSize) {
        ApiManager.getInstance().commonDataList(usedId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonDataListBean>() {
                    @Override
                    public void onCompleted() {
                        mCommonDataListInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCommonDataListInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(CommonDataListBean bean) {
                        mCommonDataListInterface.onNext(bean);
                    }
                });
    }

}
