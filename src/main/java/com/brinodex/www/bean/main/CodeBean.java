package com.brinodex.www.bean.main;

import com.brinodex.www.base.BaseBean;

public class CodeBean extends BaseBean {
    /** The code that was sent by SMS; EntryActivity checks the typed code against it. */
    private String data;

    public String getData() {
        return data;
    }
}
