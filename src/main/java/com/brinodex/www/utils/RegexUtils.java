package com.brinodex.www.utils;

public class RegexUtils {

    /** An 11-digit mainland mobile number: 1, then 3-9, then nine digits. */
    public static boolean checkMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
