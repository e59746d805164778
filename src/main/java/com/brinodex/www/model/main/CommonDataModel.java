/*
 * Fetches category data for one id through ApiManager.commonDataCategory and relays it to the
 * CommonDataCategoryInterface supplied at construction. The id is logged before the request, the
 * call runs on the IO scheduler, and results arrive on the Android main thread.
 */
package com.brinodex.www.model.main;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.bean.main.CommonDataCategoryBean;
import com.brinodex.www.presenter.CommonDataPresenter;
import com.ym.ymbasic.util.LogUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonDataModel {

    CommonDataPresenter.CommonDataCategoryInterface mCommonDataCategoryInterface;

    public CommonDataModel(CommonDataPresenter.CommonDataCategoryInterface mCommonDataCategoryInterface) {
        this.mCommonDataCategoryInterface = mCommonDataCategoryInterface;
    }

    public void commonDataCategory(int usedId) {
        // Logs the id on the calling thread before subscribing, so the log entry appears even if
        // the request later fails.
        LogUtils.e("commonDataCategory - used_id:" + usedId);
        ApiManager.getInstance().commonDataCategory(usedId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonDataCategoryBean>() {
                    @Override
                    public void onCompleted() {
                        mCommonDataCategoryInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the text of the error is forwarded, so the presenter cannot inspect
                        // the exception type.
                        mCommonDataCategoryInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(CommonDataCategoryBean bean) {
                        mCommonDataCategoryInterface.onNext(bean);
                    }
                });
    }

}
