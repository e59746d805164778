/*
 * Drives the logistics home screen through one model with five requests: fetch the statement,
 * record whether it was agreed, load park areas, record a recent use, and page through recent
 * entries. Each request reports through its own callback, built as a field and handed to the model
 * in the constructor. The statement, agreement, park area and recent list callbacks report success
 * to HomeLogisticsView, which is set only when the BaseView implements it. The onNext of the two
 * recent callbacks checks the plain BaseView and sends failures there, while their onError goes to
 * HomeLogisticsView.
 */
package com.brinodex.www.presenter.main;

import com.brinodex.www.base.BaseBean;
import com.brinodex.www.bean.main.HomeLogisticsParkAreaBean;
import com.brinodex.www.bean.main.HomeLogisticsRecentBean;
import com.brinodex.www.bean.main.HomeLogisticsStatementBean;
import com.brinodex.www.model.main.HomeLogisticsModel;
import com.brinodex.www.presenter.CommonInterface;
import com.brinodex.www.view.main.BaseView;
import com.brinodex.www.view.main.HomeLogisticsView;

public class HomeLogisticsPresenter {
    BaseView mBaseView;
    HomeLogisticsView mHomeLogisticsView;
    HomeLogisticsModel mHomeLogisticsPresenter;

    public HomeLogisticsPresenter(BaseView mBaseView) {
        this.mBaseView = mBaseView;
        if (mBaseView instanceof HomeLogisticsView){
            mHomeLogisticsView = (HomeLogisticsView) mBaseView;
        }
        // The five callback interfaces are distinct types, so the compiler checks this order.
        // Their initializers run before this body, so none of them is null.
        mHomeLogisticsPresenter = new HomeLogisticsModel(homeLogisticsStatementInterface,
                homeLogisticsIsAgreeStatementInterface,homeLogisticsParkAreaInterface,
                homeLogisticsRecentUseInterface,homeLogisticsRecentListInterface);
    }

    public void homeLogisticsStatement(int code) {
        mHomeLogisticsPresenter.homeLogisticsStatement(code);
    }

    /**
     * isagree is forwarded as a plain int; this presenter does not restrict it to particular
     * values.
     */
    public void homeLogisticsIsAgreeStatement(int code, int isagree) {
        mHomeLogisticsPresenter.homeLogisticsIsAgreeStatement(code, isagree);
    }


    public void homeLogisticsParkArea(int code) {
        mHomeLogisticsPresenter.homeLogisticsParkArea(code);
    }
    /**
     * The success of this call is not passed to any view; only its failures surface.
     */
    public void homeLogisticsRecentUse(int code, int id) {
        mHomeLogisticsPresenter.homeLogisticsRecentUse(code, id);
    }
    /**
     * Only a page number is sent; any success passes the bean on to HomeLogisticsView.
     */
    public void homeLogisticsRecentList(int page) {
        mHomeLogisticsPresenter.homeLogisticsRecentList(page);
    }

    HomeLogisticsStatementInterface homeLogisticsStatementInterface = new HomeLogisticsStatementInterface() {
        @Override
        public void onError(String e) {
            if (mHomeLogisticsView != null) {
                mHomeLogisticsView.onError(e);
            }
        }

        @Override
        public void onNext(HomeLogisticsStatementBean homeLogisticsStatementBean) {
            if (mHomeLogisticsView != null) {
                if ("1".equals(homeLogisticsStatementBean.getCode())) {
                    mHomeLogisticsView.onHomeLogisticsStatementSuccess(homeLogisticsStatementBean);
                } else {
                    mHomeLogisticsView.onError(homeLogisticsStatementBean.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };
    HomeLogisticsIsAgreeStatementInterface homeLogisticsIsAgreeStatementInterface = new HomeLogisticsIsAgreeStatementInterface() {
        @Override
        public void onError(String e) {
            if (mHomeLogisticsView != null) {
                mHomeLogisticsView.onError(e);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (mHomeLogisticsView != null) {
                if ("1".equals(baseBean.getCode())) {
                    // Agreement success carries no data, just a bare success call on the view.
                    mHomeLogisticsView.onHomeLogisticsStatementAgreeSuccess();
                } else {
                    // A rejected agreement shows a fixed text rather than the bean's own message,
                    // so the server's wording does not reach the view here.
                    mHomeLogisticsView.onError("声明没同意");
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };
    HomeLogisticsParkAreaInterface homeLogisticsParkAreaInterface = new HomeLogisticsParkAreaInterface() {
        @Override
        public void onError(String e) {
            if (mHomeLogisticsView != null) {
                mHomeLogisticsView.onError(e);
            }
        }

        @Override
        public void onNext(HomeLogisticsParkAreaBean homeLogisticsParkAreaBean) {
            if (mHomeLogisticsView != null) {
                if ("1".equals(homeLogisticsParkAreaBean.getCode())) {
                    mHomeLogisticsView.onHomeLogisticsParkAreaSuccess(homeLogisticsParkAreaBean);
                } else {
                    mHomeLogisticsView.onError("声明没同意");
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };
    HomeLogisticsRecentUseInterface homeLogisticsRecentUseInterface = new HomeLogisticsRecentUseInterface() {
        @Override
        public void onError(String e) {
            if (mHomeLogisticsView != null) {
                mHomeLogisticsView.onError(e);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            // This branch checks mBaseView rather than mHomeLogisticsView, so a non-"1" code is
            // reported even when the BaseView lacks HomeLogisticsView; a "1" code does nothing.
            if (mBaseView != null) {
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
    HomeLogisticsRecentListInterface homeLogisticsRecentListInterface = new HomeLogisticsRecentListInterface() {
        @Override
        public void onError(String e) {
            if (mHomeLogisticsView != null) {
                mHomeLogisticsView.onError(e);
            }
        }

        @Override
        public void onNext(HomeLogisticsRecentBean homeLogisticsRecentBean) {
            if (mBaseView != null) {
                if ("1".equals(homeLogisticsRecentBean.getCode())) {
                    mHomeLogisticsView.onHomeLogisticsRecentSuccess(homeLogisticsRecentBean);
                } else {
                    mBaseView.onError(homeLogisticsRecentBean.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    /**
     * Agreement and recent use both carry BaseBean but stay distinct interfaces, which lets the
     * model constructor take them in fixed positions.
     */
    public interface HomeLogisticsStatementInterface extends CommonInterface<HomeLogisticsStatementBean>{}
    public interface HomeLogisticsIsAgreeStatementInterface extends CommonInterface<BaseBean>{}
    public interface HomeLogisticsParkAreaInterface extends CommonInterface<HomeLogisticsParkAreaBean>{}
    public interface HomeLogisticsRecentUseInterface extends CommonInterface<BaseBean>{}
    public interface HomeLogisticsRecentListInterface extends CommonInterface<HomeLogisticsRecentBean>{}
}
