// Stand-in for the AMap 3D map SDK (com.amap.api.maps.MapsInitializer): the plain map needs no privacy consent, so the app's calls are only accepted.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
