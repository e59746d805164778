/*
 * Handles a home entry submission and a verification code request through one HomeEntryModel built
 * with two callbacks. homeEntry forwards the form fields and reports success, with no data, to
 * HomeEetryView. sendVerifiCode forwards the telephone and hands the returned CodeBean to
 * CodeView. Each callback reaches its view only when the BaseView implements that interface; a
 * view implementing just one of them silently loses the other's results.
 */
package com.brinodex.www.presenter.main;

import com.brinodex.www.base.BaseBean;
import com.brinodex.www.bean.main.CodeBean;
import com.brinodex.www.model.main.HomeEntryModel;
import com.brinodex.www.presenter.CommonInterface;
import com.brinodex.www.view.main.BaseView;
import com.brinodex.www.view.main.CodeView;
import com.brinodex.www.view.main.HomeEetryView;

public class HomeEntryPresenter {
    BaseView mBaseView;
    HomeEetryView mHomeEetryView;
    CodeView mCodeView;
    HomeEntryModel mHomeEntryModel;

    public HomeEntryPresenter(BaseView mBaseView) {
        this.mBaseView = mBaseView;
        if (mBaseView instanceof HomeEetryView) {
            mHomeEetryView = (HomeEetryView) mBaseView;
        }
        if (mBaseView instanceof CodeView) {
            mCodeView = (CodeView) mBaseView;
        }
        // The two callbacks have distinct interface types, so passing them in swapped order would
        // not compile rather than misroute replies.
        mHomeEntryModel = new HomeEntryModel(homeEntryInterface, codeInterface);
    }

    /**
     * No validation happens here; the type and the five strings reach the model as given, nulls
     * included.
     */
    public void homeEntry(int type, String name, String tel, String company_or_address, String reason_or_url, String code) {
        mHomeEntryModel.homeEntry(type, name, tel, company_or_address, reason_or_url, code);
    }


    public void sendVerifiCode(String telephone) {
        mHomeEntryModel.sendVerifiCode(telephone);
    }

    HomeEntryInterface homeEntryInterface = new HomeEntryInterface() {
        @Override
        public void onError(String e) {
            if (mHomeEetryView != null) {
                mHomeEetryView.onError(e);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (mHomeEetryView != null) {
                if ("1".equals(baseBean.getCode())) {
                    // Success carries no payload; the view only learns that code "1" came back.
                    mHomeEetryView.onHomeEetrySuccess();
                } else {
                    mHomeEetryView.onError(baseBean.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };
    CodeInterface codeInterface = new CodeInterface() {
        @Override
        public void onError(String e) {
            if (mCodeView != null) {
                mCodeView.onError(e);
            }
        }

        @Override
        public void onNext(CodeBean codeBean) {
            if (mCodeView != null) {
                // A "1" code passes the whole CodeBean on so the view can read its fields; any
                // other code reduces the reply to its message.
                if ("1".equals(codeBean.getCode())) {
                    mCodeView.onCodeSuccess(codeBean);
                } else {
                    mCodeView.onError(codeBean.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    public interface HomeEntryInterface extends CommonInterface<BaseBean> {
    }

    public interface CodeInterface extends CommonInterface<CodeBean> {
    }
}
