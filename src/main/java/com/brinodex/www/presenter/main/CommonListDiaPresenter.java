/*
 * Asks a CommonListDiaModel for data and passes the reply to a view. CommonListDia() starts the
 * request. The model answers through the callback object it was given at construction. On a code
 * of "1" that callback hands the bean to the view; otherwise it passes the bean's message to
 * onError. The view is kept only when the given BaseView also implements CommonListDiaView, so
 * with any other view every result is dropped.
 */
package com.brinodex.www.presenter.main;

import com.brinodex.www.bean.main.CommonListDiaBean;
import com.brinodex.www.model.main.CommonListDiaModel;
import com.brinodex.www.presenter.CommonInterface;
import com.brinodex.www.view.main.BaseView;
import com.brinodex.www.view.main.CommonListDiaView;

public class CommonListDiaPresenter {
    BaseView mBaseView;
    CommonListDiaView mCommonListDiaView;
    CommonListDiaModel mCommonListDiaModel;

    public CommonListDiaPresenter(BaseView mBaseView) {
        this.mBaseView = mBaseView;
        if (mBaseView instanceof CommonListDiaView){
            mCommonListDiaView = (CommonListDiaView) mBaseView;
        }
        // The callback field's initializer runs before this constructor body, so the model
        // receives a non-null callback even though the field is declared further down.
        mCommonListDiaModel = new CommonListDiaModel(commonListDiaInterface);
    }

    public void CommonListDia() {
        mCommonListDiaModel.CommonListDia();
    }

    CommonListDiaPresenter.CommonListDiaInterface commonListDiaInterface = new CommonListDiaPresenter.CommonListDiaInterface() {
        @Override
        public void onError(String e) {
            if (mCommonListDiaView != null) {
                mCommonListDiaView.onError(e);
            }
        }

        @Override
        public void onNext(CommonListDiaBean commonListDiaBean) {
            if (mCommonListDiaView != null) {
                // Writing "1".equals means a null code does not throw; it simply takes the error
                // branch.
                if ("1".equals(commonListDiaBean.getCode())) {
                    mCommonListDiaView.onCommonListDiaSuccess(commonListDiaBean);
                } else {
                    mCommonListDiaView.onError(commonListDiaBean.getMsg());

                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };


    public interface CommonListDiaInterface extends CommonInterface<CommonListDiaBean> {
    }
}
