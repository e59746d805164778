/*
 * Passes home category requests and user-click reports from a screen to HomeNewModel, and sends
 * the model's callback results back to that screen. The constructor stores the view as a BaseView.
 * It also stores it as a HomeCategoryView when the view implements that type. It then builds the
 * model with the two callback objects. Category results reach only the HomeCategoryView reference,
 * so a view that is just a BaseView never sees them. Click results go to the BaseView, and only
 * failures are reported. A response code of "1" means success.
 */
package com.brinodex.www.presenter.main;

import com.brinodex.www.base.BaseBean;
import com.brinodex.www.bean.main.HomeCategoryBean;
import com.brinodex.www.model.main.HomeNewModel;
import com.brinodex.www.presenter.CommonInterface;
import com.brinodex.www.view.main.BaseView;
import com.brinodex.www.view.main.HomeCategoryView;

public class HomeNewPresenter {
    HomeNewModel mHomeNewPresenter;
    BaseView mBaseView;
    HomeCategoryView mHomeCategoryView;

    public HomeNewPresenter(BaseView view) {
        mBaseView = view;
        // If this check fails, mHomeCategoryView stays null. Every category callback below then
        // does nothing.
        if (view instanceof HomeCategoryView) {
            mHomeCategoryView = (HomeCategoryView) mBaseView;
        }
        // Field initializers run before the constructor body, so both callback fields are already
        // set when they are passed here, even though they appear later in the source.
        mHomeNewPresenter = new HomeNewModel(homeCategoryInterface, homeUserClickInterface);
    }

    HomeCategoryInterface homeCategoryInterface = new HomeCategoryInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String error_msg) {
            if (mHomeCategoryView != null) {
                mHomeCategoryView.onError(error_msg);
            }
        }

        @Override
        public void onNext(HomeCategoryBean homeCategoryBean) {
            if (mHomeCategoryView != null) {
                // Results are routed by server code. "1" delivers the bean as a success. "102"
                // delivers the same bean through the blacklist path. Any other code, for example
                // "0", shows the server's message as an error.
                if ("1".equals(homeCategoryBean.getCode())) {
                    mHomeCategoryView.onHomeCategorySuccess(homeCategoryBean);
                } else if ("102".equals(homeCategoryBean.getCode())) {
                    mHomeCategoryView.onBlacklistSuccess(homeCategoryBean);
                } else {
                    mHomeCategoryView.onError(homeCategoryBean.getMsg());
                }
            }
        }
    };

    public interface HomeCategoryInterface extends CommonInterface<HomeCategoryBean> {
    }

    public void homeCategory(int page) {
        mHomeNewPresenter.homeCategory(page);
    }

    HomeUserClickInterface homeUserClickInterface = new HomeUserClickInterface() {

        @Override
        public void onError(String error_msg) {
            if (mBaseView != null) {
                mBaseView.onError(error_msg);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (mBaseView != null) {
                // A successful click report ("1") is silent. Only other codes surface, through the
                // server's message.
                if (!"1".equals(baseBean.getCode())) {
                    mBaseView.onError(baseBean.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    public interface HomeUserClickInterface extends CommonInterface<BaseBean> {

    }

    public void homeUserClick(int user_id, int call_type, String subscription_id) {
        mHomeNewPresenter.homeUserClick(user_id, call_type, subscription_id);
    }
}
