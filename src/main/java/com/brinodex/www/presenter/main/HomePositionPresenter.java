/*
 * Passes position queries and position-log requests from a screen to HomePositionModel, and sends
 * the results back. The constructor keeps the view as a HomePositionView only when it implements
 * that type. It then creates the model with one callback for queries and one for logs. Both
 * callbacks report only to that HomePositionView, so a view that does not implement it receives no
 * results or errors from either request. Code "1" marks success.
 */
package com.brinodex.www.presenter.main;

import com.brinodex.www.base.BaseBean;
import com.brinodex.www.bean.main.HomePositionBean;
import com.brinodex.www.model.main.HomePositionModel;
import com.brinodex.www.presenter.CommonInterface;
import com.brinodex.www.view.main.BaseView;
import com.brinodex.www.view.main.HomePositionView;

public class HomePositionPresenter {
    HomePositionModel mHomePositionPresenter;
    BaseView mBaseView;
    HomePositionView mHomePositionView;

    public HomePositionPresenter(BaseView view) {
        mBaseView = view;
        if (view instanceof HomePositionView) {
            mHomePositionView = (HomePositionView) mBaseView;
        }
        // Both callback fields were initialised before this constructor body ran, so the model
        // receives non-null listeners.
        mHomePositionPresenter = new HomePositionModel(homePositionInterface, homePositionLogInterface);
    }

    HomePositionInterface  homePositionInterface= new HomePositionInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String error_msg) {
            if (mHomePositionView != null) {
                mHomePositionView.onError(error_msg);
            }
        }

        @Override
        public void onNext(HomePositionBean homePositionBean) {
            if (mHomePositionView != null) {
                // Only code "1" counts as success. Any other code passes the bean's message to
                // onError, so the view needs no code handling of its own.
                if ("1".equals(homePositionBean.getCode())) {
                    mHomePositionView.onHomePositionSuccess(homePositionBean);
                } else {
                    mHomePositionView.onError(homePositionBean.getMsg());
                }
            }
        }
    };

    public interface HomePositionInterface extends CommonInterface<HomePositionBean> {

    }

    public void homePosition(String position) {
        mHomePositionPresenter.homePosition(position);
    }

    HomePositionLogInterface homePositionLogInterface = new HomePositionLogInterface() {

        @Override
        public void onError(String error_msg) {
            if (mHomePositionView != null) {
                mHomePositionView.onError(error_msg);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            // A log request gives the view no success callback. It is told only when the code is
            // not "1", and that error goes to the position view rather than to the BaseView.
            if (mHomePositionView != null) {
                if (!"1".equals(baseBean.getCode())) {
                    mHomePositionView.onError(baseBean.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    public interface HomePositionLogInterface extends CommonInterface<BaseBean> {

    }

    public void homePositionLog(int page,int pageSize) {
        mHomePositionPresenter.homePositionLog(page,pageSize);
    }
}
