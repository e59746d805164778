package com.brinodex.www.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /** A Unix time in seconds, as the server sends it, to "yyyy-MM-dd HH:mm"; other text is returned as it is. */
    public static String getTine(String seconds) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds) * 1000));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }
}
