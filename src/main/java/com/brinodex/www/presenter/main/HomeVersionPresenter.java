/*
 * Checks the app version through HomeVersionModel and reports the answer to a HomeVersionView. The
 * constructor casts the view only when it implements HomeVersionView, then gives the model its one
 * callback. Results go nowhere if the view is only a BaseView. Code "1" calls onHomeVersionSuccess
 * with the bean, and any other code shows the bean's message as an error.
 */
package com.brinodex.www.presenter.main;

import com.brinodex.www.bean.main.HomeVersionBean;
import com.brinodex.www.model.main.HomeVersionModel;
import com.brinodex.www.presenter.CommonInterface;
import com.brinodex.www.view.main.BaseView;
import com.brinodex.www.view.main.HomeVersionView;

public class HomeVersionPresenter {
    HomeVersionModel mHomeVersionModel;
    BaseView mBaseView;
    HomeVersionView mHomeVersionView;

    public HomeVersionPresenter(BaseView view) {
        mBaseView = view;
        if (view instanceof HomeVersionView) {
            mHomeVersionView = (HomeVersionView) mBaseView;
        }
        // homeVersionInterface is already initialised here, because field initializers run before
        // the constructor body.
        mHomeVersionModel = new HomeVersionModel(homeVersionInterface);
    }

    HomeVersionInterface  homeVersionInterface= new HomeVersionInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String error_msg) {
            if (mHomeVersionView != null) {
                mHomeVersionView.onError(error_msg);
            }
        }

        @Override
        public void onNext(HomeVersionBean homeVersionBean) {
            if (mHomeVersionView != null) {
                // A null or unknown code is treated as failure, so onError receives the bean's
                // message.
                if ("1".equals(homeVersionBean.getCode())) {
                    mHomeVersionView.onHomeVersionSuccess(homeVersionBean);
                } else {
                    mHomeVersionView.onError(homeVersionBean.getMsg());
                }
            }
        }
    };

    public interface HomeVersionInterface extends CommonInterface<HomeVersionBean> {

    }

    public void homeVersion(String version) {
        mHomeVersionModel.homeVersion(version);
    }
}
