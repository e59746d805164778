/*
 * Holds only an int code, read through a getter; it is 0 when never set.
 */
package com.brinodex.www.new_version.activity.main;

public class BaseCommonBean {
    private int code;

    public int getCode() {
        return code;
    }
}
