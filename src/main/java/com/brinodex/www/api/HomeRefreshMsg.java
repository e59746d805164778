/*
 * A mutable data holder for the same four values HomeAreaMsg carries, without clickArea. The
 * accessors store and return values unchanged. An unset hid reads 0 and unset strings read null.
 */
package com.brinodex.www.api;

public class HomeRefreshMsg {
    private String diqu;
    private String alldiqu;
    private String search;
    private int hid;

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
}
