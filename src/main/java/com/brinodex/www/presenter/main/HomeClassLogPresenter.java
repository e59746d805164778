/*
 * Sends two kinds of class log event, one for a class and one for a son class, through one model
 * that reports back through a single callback. Both calls therefore share the same result
 * handling. On success nothing is passed to the view; on failure either the error text or the
 * bean's message goes to BaseView.onError.
 */
package com.brinodex.www.presenter.main;

import com.brinodex.www.base.BaseBean;
import com.brinodex.www.model.main.HomeClassLogModel;
import com.brinodex.www.presenter.CommonInterface;
import com.brinodex.www.view.main.BaseView;

public class HomeClassLogPresenter {
    BaseView mBaseView;
    HomeClassLogModel mHomeClassLogModel;

    public HomeClassLogPresenter(BaseView mBaseView) {
        this.mBaseView = mBaseView;
        // The callback field's initializer runs before this body, so the model is handed a
        // non-null callback.
        mHomeClassLogModel = new HomeClassLogModel(homeClassLogInterface);
    }

    public void HomeClassLog(int ad_id, int ad_type) {
        mHomeClassLogModel.HomeClassLog(ad_id, ad_type);
    }
    public void homeClassSonLog(int ad_id, int ad_type) {
        mHomeClassLogModel.homeClassSonLog(ad_id, ad_type);
    }

    HomeClassLogInterface homeClassLogInterface = new HomeClassLogInterface() {
        @Override
        public void onError(String e) {
            if (mBaseView != null) {
                mBaseView.onError(e);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (mBaseView != null) {
                // The success branch is empty: a "1" code produces no call on the view.
                if ("1".equals(baseBean.getCode())) {
                } else {
                    mBaseView.onError(baseBean.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    public interface HomeClassLogInterface extends CommonInterface<BaseBean> {
    }
}
