/*
 * Holds only a reply's status code; no other data is kept.
 */
package com.brinodex.www.new_version.bean;

public class UpdatePriceBean {
    private int code;

    public int getCode() {
        return code;
    }
}
