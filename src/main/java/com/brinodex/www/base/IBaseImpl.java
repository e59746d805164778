package com.brinodex.www.base;

import android.os.Bundle;

/**
 * Both base classes call initView before initData. The activity calls initData once in onCreate,
 * the fragment on its first visible resume.
 */
public interface IBaseImpl {


    /**
     * 初始化视图
     *
     * @param savedInstanceState Bundle
     */
    void initView(Bundle savedInstanceState);


    /**
     * 获取布局
     *
     * @return 布局
     */
    int getLayoutResId();



    /**
     * 显示错误提示
     *
     * @param msg 提示内容
     */
    void onShowToast(String msg);

    /**
     * 显示加载中
     */
    void onShowLoading();

    /**
     * 显示空数据
     */
    void onShowEmpty();

    /**
     * 没有网络
     */
    void onShowNoNetwork();

    /**
     * 显示加载数据成功
     */
    void onShowSuccess();

    /**
     * 加载数据失败
     */
    void onShowError();

    void initData();
}
