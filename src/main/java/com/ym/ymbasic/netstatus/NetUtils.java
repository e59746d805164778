/*
 * Classifies the device's active connection as WIFI, MOBILE or NONE through ConnectivityManager.
 */
package com.ym.ymbasic.netstatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    public enum NetType {
        WIFI, MOBILE, NONE
    }

    /**
     * The kind of the active connection, or NONE when there is none.
     */
    public static NetType getAPNType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing service, no active network, or one not yet connected all give NONE.
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        // Every connected non-Wi-Fi type, not only cellular, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
    }
}
