/*
 * Forwards user-info and free-entry requests to PersonalModel and routes its answers back to
 * whichever view interfaces the given view implements. userInfo needs a user id; freeEntry takes
 * no argument. Both callbacks apply the same rule: code "1" gives the success call, any other code
 * gives onError with the server's message, and a failed request calls onError with its text.
 */
package com.brinodex.www.presenter;

import com.brinodex.www.bean.personal.FreeEntryBean;
import com.brinodex.www.bean.personal.UserInfoBean;
import com.brinodex.www.model.PersonalModel;
import com.brinodex.www.view.main.BaseView;
import com.brinodex.www.view.personal.FreeEntryView;
import com.brinodex.www.view.personal.UserInfoView;

/**
 * User info goes to UserInfoView, the free-entry tip to FreeEntryView; each reaches the view only
 * if it implements that interface.
 */
public class PersonalPresenter {
    BaseView mBaseView;
    UserInfoView mUserInfoView;
    /**
     * Null unless the view implements FreeEntryView; the free-entry callback does nothing without
     * it.
     */
    FreeEntryView mFreeEntryView;
    PersonalModel mPersonalModel;

    public PersonalPresenter(BaseView view) {
        this.mBaseView = view;
        if (view instanceof UserInfoView) {
            mUserInfoView = (UserInfoView) view;
        }
        if (view instanceof FreeEntryView) {
            mFreeEntryView = (FreeEntryView) view;
        }
        // The callback fields are initialized before this body runs, so PersonalModel receives
        // non-null callbacks.
        mPersonalModel = new PersonalModel(userInfoInterface, freeEntryInterface);
    }

    public void userInfo(String userId) {
        mPersonalModel.userInfo(userId);
    }

    public void freeEntry() {
        mPersonalModel.freeEntry();
    }

    UserInfoInterface userInfoInterface = new UserInfoInterface() {
        @Override
        public void onError(String e) {
            if (mUserInfoView != null) {
                mUserInfoView.onError(e);
            }
        }

        @Override
        public void onNext(UserInfoBean userInfoBean) {
            if (mUserInfoView != null) {
                // A null or non-"1" code goes to onError with getMsg, not to onUserInfoSuccess.
                if ("1".equals(userInfoBean.getCode())) {
                    mUserInfoView.onUserInfoSuccess(userInfoBean);
                } else {
                    mUserInfoView.onError(userInfoBean.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    FreeEntryInterface freeEntryInterface = new FreeEntryInterface() {
        @Override
        public void onError(String e) {
            if (mFreeEntryView != null) {
                mFreeEntryView.onError(e);
            }
        }

        @Override
        public void onNext(FreeEntryBean freeEntryBean) {
            if (mFreeEntryView != null) {
                // Only code "1" counts as a successful free-entry answer.
                if ("1".equals(freeEntryBean.getCode())) {
                    mFreeEntryView.onFreeEntrySuccess(freeEntryBean);
                } else {
                    mFreeEntryView.onError(freeEntryBean.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    public interface UserInfoInterface extends CommonInterface<UserInfoBean> {
    }

    public interface FreeEntryInterface extends CommonInterface<FreeEntryBean> {
    }
}
