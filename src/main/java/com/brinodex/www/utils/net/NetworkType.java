package com.brinodex.www.utils.net;

/**
 * The kind of the active connection.
 */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_UNKNOWN,
    NETWORK_NO
}
