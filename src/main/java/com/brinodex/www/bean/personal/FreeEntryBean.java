/*
 * Holds a response whose data is a single string.
 */
package com.brinodex.www.bean.personal;

import com.brinodex.www.base.BaseBean;

public class FreeEntryBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
