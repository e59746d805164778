/*
 * Requests a paged result through ApiManager.homeUsedDataLog and passes it to a
 * CommonDataLogInterface, the same callback type that the homeEssayLog model uses. Subscription
 * happens on the IO scheduler and observation on the Android main thread.
 */
package com.brinodex.www.model.main;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.presenter.CommonDataPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonDataLogModel {

    CommonDataPresenter.CommonDataLogInterface mCommonDataCategoryInterface;

    public CommonDataLogModel(CommonDataPresenter.CommonDataLogInterface mCommonDataCategoryInterface) {
        this.mCommonDataCategoryInterface = mCommonDataCategoryInterface;
    }

    /**
     * A call starts the request at once. The callback gets onNext for each emitted BaseBean, then
     * either onCompleted or onError, never both.
     */
    public void commonDataLog(int page, int pageSize) {
        ApiManager.getInstance().homeUsedDataLog(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        mCommonDataCategoryInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are flattened to a string before they reach the callback.
                        mCommonDataCategoryInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        mCommonDataCategoryInterface.onNext(bean);
                    }
                });
    }
}
