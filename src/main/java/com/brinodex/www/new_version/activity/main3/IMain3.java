/*
 * Callbacks through which Main3Presenter hands request results, error states and the category
 * adapter back to the screen.
 */
package com.brinodex.www.new_version.activity.main3;

import com.brinodex.www.new_version.bean.VersionBean;

public interface IMain3 {
    void onShowErrorLayout();
    void showUserInfo();
    void onUserError();
    void hideUserError();
    void showNewVersion(VersionBean.DataBean mBean);
    void onIsHaveHomeRed(boolean isShow, IndexRedBean.DataBean data);

    void showRightRv(AllTabAdapter allTabAdapter);
}
