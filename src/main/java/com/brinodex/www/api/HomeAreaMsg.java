/*
 * A mutable data holder with five properties, each set and read through plain accessors that do no
 * checking. It has the same four fields as HomeRefreshMsg plus clickArea.
 */
package com.brinodex.www.api;

public class HomeAreaMsg {
    private String diqu;
    private String alldiqu;
    private String search;
    /**
     * An int, so it reads 0 until it is set. The string fields read null until set.
     */
    private int hid;
    private String clickArea;

    public String getDiqu() {
        return diqu;
    }

    public void setDiqu(String diqu) {
        this.diqu = diqu;
    }

    public String getAlldiqu() {
        return alldiqu;
    }

    public void setAlldiqu(String alldiqu) {
        this.alldiqu = alldiqu;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public int getHid() {
        return hid;
    }

    public void setHid(int hid) {
        this.hid = hid;
    }

    public String getClickArea() {
        return clickArea;
    }

    public void setClickArea(String clickArea) {
        this.clickArea = clickArea;
    }
}
