/*
 * Fetches home settings for a type through HomeSetModel and passes the outcome to a HomeSetView.
 * The constructor casts the view only if it implements HomeSetView and then hands the single
 * callback to the model. Results are dropped silently when the view is only a BaseView. Code "1"
 * calls onHomeSetSuccess, and any other code shows the bean's message.
 */
package com.brinodex.www.presenter.main;

import com.brinodex.www.bean.main.HomeSetBean;
import com.brinodex.www.model.main.HomeSetModel;
import com.brinodex.www.presenter.CommonInterface;
import com.brinodex.www.view.main.BaseView;
import com.brinodex.www.view.main.CodeView;
import com.brinodex.www.view.main.HomeSetView;

public class HomeSetPresenter {
    HomeSetModel mHomeSetModel;
    BaseView mBaseView;
    HomeSetView mHomeSetView;

    CodeView mCodeView;

    public HomeSetPresenter(BaseView view) {
        mBaseView = view;
        if (view instanceof HomeSetView) {
            mHomeSetView = (HomeSetView) mBaseView;
        }
        // homeSetInterface is already set here, because field initializers run before the
        // constructor body.
        mHomeSetModel = new HomeSetModel(homeSetInterface);
    }

    HomeSetInterface  homeSetInterface= new HomeSetInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String error_msg) {
            if (mHomeSetView != null) {
                mHomeSetView.onError(error_msg);
            }
        }

        @Override
        public void onNext(HomeSetBean homeSetBean) {
            if (mHomeSetView != null) {
                // Any code other than "1", including null, goes to onError with the server
                // message.
                if ("1".equals(homeSetBean.getCode())) {
                    mHomeSetView.onHomeSetSuccess(homeSetBean);
                } else {
                    mHomeSetView.onError(homeSetBean.getMsg());
                }
            }
        }
    };

    public interface HomeSetInterface extends CommonInterface<HomeSetBean> {

    }

    public void homeSet(int type) {
        mHomeSetModel.homeSet(type);
    }
}
