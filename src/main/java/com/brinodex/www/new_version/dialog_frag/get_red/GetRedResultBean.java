/*
 * Carries a reply's integer code, exposed only through getCode.
 */
package com.brinodex.www.new_version.dialog_frag.get_red;

public class GetRedResultBean {
    private int code;

    public int getCode() {
        return code;
    }
}
