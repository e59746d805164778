/*
 * Sits between a login screen and LoginModel: the two public methods only forward the phone, and
 * the code, to the model. The model answers through the two callback objects handed to it at
 * construction. Each callback turns a code of "1" into its view's success call and any other code
 * into onError with the server message. Transport errors go straight to onError.
 */
package com.brinodex.www.presenter;

import com.brinodex.www.base.BaseBean;
import com.brinodex.www.bean.login.SigninBean;
import com.brinodex.www.model.LoginModel;
import com.brinodex.www.view.login.SendVerifiCodeView;
import com.brinodex.www.view.login.SigninView;
import com.brinodex.www.view.main.BaseView;

/**
 * Phone login: sending the SMS code goes to SendVerifiCodeView, signing in with it to SigninView;
 * each reaches the view only if it implements that interface.
 */
public class LoginPresenter {
    BaseView mBaseView;
    /**
     * Null unless the view implements SendVerifiCodeView; each callback checks this before calling
     * it.
     */
    SendVerifiCodeView mSendVerifiCodeView;
    /**
     * Null unless the view implements SigninView.
     */
    SigninView mSigninView;
    LoginModel mLoginModel;

    public LoginPresenter(BaseView view) {
        this.mBaseView = view;
        if (view instanceof SendVerifiCodeView) {
            mSendVerifiCodeView = (SendVerifiCodeView) view;
        }
        if (view instanceof SigninView) {
            mSigninView = (SigninView) view;
        }
        // Field initializers run before the constructor body, so both callback objects already
        // exist when handed to LoginModel here.
        mLoginModel = new LoginModel(sendVerifiCodeInterface, signinInterface);
    }

    public void sendVerifiCode(String phone) {
        mLoginModel.sendVerifiCode(phone);
    }

    public void signin(String phone, String code) {
        mLoginModel.signin(phone, code);
    }

    SendVerifiCodeInterface sendVerifiCodeInterface = new SendVerifiCodeInterface() {
        @Override
        public void onError(String e) {
            if (mSendVerifiCodeView != null) {
                mSendVerifiCodeView.onError(e);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (mSendVerifiCodeView != null) {
                // "1".equals(...) treats a null code as a failure and passes the message to
                // onError.
                if ("1".equals(baseBean.getCode())) {
                    mSendVerifiCodeView.onSendVerifiCodeSuccess(baseBean);
                } else {
                    mSendVerifiCodeView.onError(baseBean.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    SigninInterface signinInterface = new SigninInterface() {
        @Override
        public void onError(String e) {
            if (mSigninView != null) {
                mSigninView.onError(e);
            }
        }

        @Override
        public void onNext(SigninBean signinBean) {
            if (mSigninView != null) {
                // Same rule as for the code request: only "1" counts as a successful sign-in.
                if ("1".equals(signinBean.getCode())) {
                    mSigninView.onSigninSuccess(signinBean);
                } else {
                    mSigninView.onError(signinBean.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    public interface SendVerifiCodeInterface extends CommonInterface<BaseBean> {
    }

    public interface SigninInterface extends CommonInterface<SigninBean> {
    }
}
