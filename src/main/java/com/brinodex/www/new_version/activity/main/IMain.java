package com.brinodex.www.new_version.activity.main;

import com.brinodex.www.new_version.bean.AdvBean;
import com.brinodex.www.new_version.bean.VersionBean;

import java.util.List;

/**
 * View contract for the main screen. The caller uses these methods to drive the series drawers,
 * the letter index, the ads, the search and the new-version prompt.
 */
public interface IMain {


    /**
     * 显示网络异常布局
     */
    void onShowErrorLayout();

    /**
     * 获取数据成功
     */
    void onGetDataSuccess();

    /**
     * 显示用户信息
     */
    void showUserInfo();

    /**
     * 左侧系列列表、系列二级页面
     * @param adapter
     */
    void showSeries(MaterialsSeriesAdapter adapter);

    /**
     * 显示字母nav
     * @param letters
     */
    void showLetter(List<String> letters);

    /**
     * 获取系列成功
     */
    void getSeriesSuccess();

    /**
     * 显示广告
     * @param mAdvBean
     */
    void showAdv(List<AdvBean.DataBean> mAdvBean, int current);

    /**
     * 显示BIM资料系列列表
     * @param sonSeriesList
     */
    void showSeriesItem(List<SeriesItemBean.DataBean> sonSeriesList);

    /**
     * 前往二级BIM系列列表
     * @param series_id
     * @param series_name
     */
    void goSeriesPage(String series_id, String series_name);

    /**
     * 前往搜索界面
     * @param searchString
     */
    void goSearchPage(String searchString);

    /**
     * 发现新版本
     * @param newVersion
     */
    void showNewVersion(VersionBean.DataBean newVersion);



}
