/*
 * Handles two home-screen requests through two separate models: a paged standard query through
 * HomeStandardModel, and a paged log request through HomeStandardLogModel. The constructor keeps
 * the view as a HomeStandardView only when it implements that type, and wires each model to its
 * own callback. Standard results reach only that HomeStandardView. Log errors go to the plain
 * BaseView, so any view can receive them. Code "1" means success. A successful log produces no
 * callback.
 */
package com.brinodex.www.presenter.main;

import com.brinodex.www.base.BaseBean;
import com.brinodex.www.bean.main.HomeStandardBean;
import com.brinodex.www.model.main.HomeStandardLogModel;
import com.brinodex.www.model.main.HomeStandardModel;
import com.brinodex.www.presenter.CommonInterface;
import com.brinodex.www.view.main.BaseView;
import com.brinodex.www.view.main.HomeStandardView;

public class HomeStandardPresenter {
    HomeStandardModel mHomeStandardModel;
    HomeStandardLogModel mHomeStandardLogModel;
    BaseView mBaseView;
    HomeStandardView mCommonStandardView;

    public HomeStandardPresenter(BaseView view) {
        mBaseView = view;
        if (view instanceof HomeStandardView) {
            mCommonStandardView = (HomeStandardView) mBaseView;
        }
        // Each model gets its own listener, so query and log responses never share a handler. Both
        // listeners exist before this line because field initializers run first.
        mHomeStandardModel = new HomeStandardModel(homeStandardInterface);
        mHomeStandardLogModel = new HomeStandardLogModel(homeStandardLogInterface);
    }

    HomeStandardInterface  homeStandardInterface= new HomeStandardInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String error_msg) {
            if (mCommonStandardView != null) {
                mCommonStandardView.onError(error_msg);
            }
        }

        @Override
        public void onNext(HomeStandardBean homeStandardBean) {
            if (mCommonStandardView != null) {
                // Code "1" passes the bean to onCommonStandardSuccess. Any other code shows the
                // bean's message.
                if ("1".equals(homeStandardBean.getCode())) {
                    mCommonStandardView.onCommonStandardSuccess(homeStandardBean);
                } else {
                    mCommonStandardView.onError(homeStandardBean.getMsg());
                }
            }
        }
    };

    public interface HomeStandardInterface extends CommonInterface<HomeStandardBean> {

    }

    public void homeStandard(String position, int page, int pageSize) {
        mHomeStandardModel.homeStandard(position, page, pageSize);
    }

    HomeStandardLogInterface homeStandardLogInterface = new HomeStandardLogInterface() {

        @Override
        public void onError(String error_msg) {
            if (mBaseView != null) {
                mBaseView.onError(error_msg);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            // A log that succeeds stays silent. Any other code, including null, reports the server
            // message through BaseView.
            if (mBaseView != null) {
                if (!"1".equals(baseBean.getCode())) {
                    mBaseView.onError(baseBean.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    public interface HomeStandardLogInterface extends CommonInterface<BaseBean> {

    }

    /**
     * page and pageSiz are passed to the log model unchanged. No range checks are made here.
     */
    public void homeStandardLog(int page, int pageSiz) {
        mHomeStandardLogModel.homeStandardLog(page, pageSiz);
    }
}
