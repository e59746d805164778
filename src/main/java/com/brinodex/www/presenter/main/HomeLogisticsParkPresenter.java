/*
 * Serves the logistics park screen through a single model that runs three requests: a paged area
 * lookup, a list lookup and a dial call. Each request reports through its own callback. All three
 * callbacks write to the same HomeLogisticsParkView, which is set only when the constructor's
 * BaseView implements it; otherwise both success and failure are dropped. The area and list
 * callbacks pass their beans on when the code is "1". The dial callback only ever passes failures.
 */
package com.brinodex.www.presenter.main;

import com.brinodex.www.base.BaseBean;
import com.brinodex.www.bean.main.HomeLogisticsAreaBean;
import com.brinodex.www.bean.main.HomeLogisticsListBean;
import com.brinodex.www.model.main.HomeLogisticsParkModel;
import com.brinodex.www.presenter.CommonInterface;
import com.brinodex.www.view.main.BaseView;
import com.brinodex.www.view.main.HomeLogisticsParkView;

public class HomeLogisticsParkPresenter {
    BaseView mBaseView;
    HomeLogisticsParkView mHomeLogisticsParkView;
    /**
     * Built once in the constructor and shared by all three requests.
     */
    HomeLogisticsParkModel mHomeLogisticsParkPresenter;

    public HomeLogisticsParkPresenter(BaseView mBaseView) {
        this.mBaseView = mBaseView;
        if (mBaseView instanceof HomeLogisticsParkView) {
            mHomeLogisticsParkView = (HomeLogisticsParkView) mBaseView;
        }
        // The three callback interfaces are distinct types, so a swapped order here would fail to
        // compile rather than misroute results. Their initializers run before this body, so none
        // is null.
        mHomeLogisticsParkPresenter = new HomeLogisticsParkModel(homeLogisticsAreaInterface,
                homeLogisticsListInterface, homeDialInterface);
    }

    public void homeLogisticsArea(int page,int code) {
        mHomeLogisticsParkPresenter.homeLogisticsArea(page,code);
    }

    /**
     * homeLogisticsList and homeDial take the same two ints in the same order, and both forward
     * them to the model unchanged.
     */
    public void homeLogisticsList(int height,int id) {
        mHomeLogisticsParkPresenter.homeLogisticsList(height,id);
    }
    public void homeDial(int height,int id) {
        mHomeLogisticsParkPresenter.homeDial(height,id);
    }

    HomeLogisticsAreaInterface homeLogisticsAreaInterface = new HomeLogisticsAreaInterface() {
        @Override
        public void onError(String e) {
            if (mHomeLogisticsParkView != null) {
                mHomeLogisticsParkView.onError(e);
            }
        }

        @Override
        public void onNext(HomeLogisticsAreaBean homeLogisticsAreaBean) {
            if (mHomeLogisticsParkView != null) {
                // Only an exact "1" is success; a null or different code shows the bean's message
                // through onError.
                if ("1".equals(homeLogisticsAreaBean.getCode())) {
                    mHomeLogisticsParkView.onHomeLogisticsAreaSuccess(homeLogisticsAreaBean);
                } else {
                    mHomeLogisticsParkView.onError(homeLogisticsAreaBean.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };
    HomeLogisticsListInterface homeLogisticsListInterface = new HomeLogisticsListInterface() {
        @Override
        public void onError(String e) {
            if (mHomeLogisticsParkView != null) {
                mHomeLogisticsParkView.onError(e);
            }
        }

        @Override
        public void onNext(HomeLogisticsListBean homeLogisticsListBean) {
            if (mHomeLogisticsParkView != null) {
                if ("1".equals(homeLogisticsListBean.getCode())) {
                    // List results go to a different success method from area results, so the view
                    // can tell the two replies apart even though both share onError.
                    mHomeLogisticsParkView.onHomeLogisticsParkListSuccess(homeLogisticsListBean);
                } else {
                    mHomeLogisticsParkView.onError(homeLogisticsListBean.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };
    HomeDialInterface homeDialInterface = new HomeDialInterface() {
        @Override
        public void onError(String e) {
            if (mHomeLogisticsParkView != null) {
                mHomeLogisticsParkView.onError(e);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (mHomeLogisticsParkView != null) {
                // Dial success produces no call on the view; only failures are reported.
                if ("1".equals(baseBean.getCode())) {
                } else {
                    mHomeLogisticsParkView.onError(baseBean.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };


    public interface HomeLogisticsAreaInterface extends CommonInterface<HomeLogisticsAreaBean> {
    }

    public interface HomeLogisticsListInterface extends CommonInterface<HomeLogisticsListBean> {
    }

    public interface HomeDialInterface extends CommonInterface<BaseBean> {
    }
}
