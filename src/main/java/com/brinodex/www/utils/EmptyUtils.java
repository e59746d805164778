/*
 * False only for null or empty text; other objects, empty collections included, count as not
 * empty.
 */
package com.brinodex.www.utils;

public class EmptyUtils {

    public static boolean isNotEmpty(Object obj) {
        if (obj == null) {
            return false;
        }
        return !(obj instanceof CharSequence) || ((CharSequence) obj).length() > 0;
    }
}
