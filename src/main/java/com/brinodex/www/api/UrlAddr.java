package com.brinodex.www.api;

import com.brinodex.www.base.CommonData;

/**
 * Addresses posted through OkGo and www.xcd OkHttpHelper, built on CommonData.mainUrl (which ends
 * in "/").
 */
public class UrlAddr {
    /*搜索结果（同 MyHttp.SearchUrl）*/
    public static String SEARCH_INDEX = CommonData.mainUrl + "api/search/index";
    /*添加通话记录*/
    public static String ADDCALLLOG = CommonData.mainUrl + "api/log/add_call_log";
}
