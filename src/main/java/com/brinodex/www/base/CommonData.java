/*
 * Shared static values; the app.server system property overrides the default server base URL.
 */
package com.brinodex.www.base;

public class CommonData {
    public static int timeNum = 60;

    public static String mainUrl = System.getProperty("app.server", "http://app-server.example/");//主页
    public static final int GETCITY =1;//省份城市数据

}
