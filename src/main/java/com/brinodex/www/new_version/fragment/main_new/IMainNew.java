/*
 * Callbacks a presenter uses to push home data into the view: banner entries with their slide
 * interval, and category lists.
 */
package com.brinodex.www.new_version.fragment.main_new;

import java.util.List;

public interface IMainNew {
    //展示banner
    void showHomeBanner(List<HomeBannerBean.DataBean> mHomeAdList,int advSlideSpeed);
    //展示分类
    void showGeneralClass(List<GetGeneralClassBean.DataBean> dataBeanList);
    //显示右侧分类
    void showAllClassOnRight(List<GetGeneralClassBean.DataBean> dataBeanList);

}
