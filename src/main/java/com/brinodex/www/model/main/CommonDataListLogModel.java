/*
 * Fetches a paged result through ApiManager.homeEssayLog and hands each event to the
 * CommonDataLogInterface given to the constructor. The request is subscribed on the IO scheduler
 * and observed on the Android main thread, so the callbacks can update views directly.
 */
package com.brinodex.www.model.main;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.presenter.CommonDataPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonDataListLogModel {

    /**
     * Holds the log callback even though its name suggests a category callback. Every subscriber
     * method uses it without a null check.
     */
    CommonDataPresenter.CommonDataLogInterface mCommonDataCategoryInterface;

    public CommonDataListLogModel(CommonDataPresenter.CommonDataLogInterface mCommonDataCategoryInterface) {
        this.mCommonDataCategoryInterface = mCommonDataCategoryInterface;
    }

    public void commonDataListLog(int page, int pageSize) {
        ApiManager.getInstance().homeEssayLog(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        mCommonDataCategoryInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The callback receives only e.toString(), which is the class name plus
                        // the message, not the throwable itself.
                        mCommonDataCategoryInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        mCommonDataCategoryInterface.onNext(bean);
                    }
                });
    }
}
