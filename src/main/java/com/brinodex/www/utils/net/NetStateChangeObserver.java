package com.brinodex.www.utils.net;

/**
 * @Description 网络状态改变的回调接口
 */
public interface NetStateChangeObserver{

    /**
     * 网络连接
     */
    void onNetConnected(NetworkType networkType);

    /**
     * 网络断开
     */
    void onNetDisconnected();

}
