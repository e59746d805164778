/*
 * Callbacks a view implements so Main2Presenter can push user-info and new-version results back to
 * it.
 */
package com.brinodex.www.new_version.activity.main_new;

import com.brinodex.www.new_version.bean.VersionBean;

public interface  IMain2{
    void showUserInfo();
    void showNewVersion(VersionBean.DataBean bean);

}
