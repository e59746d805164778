/*
 * Null or zero-length check; a whitespace-only string counts as non-empty.
 */
package com.ym.ymbasic.util;

public class CommonUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
