package com.brinodex.www.base;

/**
 * Reply envelope of the API: code "1" is success ("102" marks a blacklisted user), msg the message.
 */
public class BaseBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
