// Stand-in for the AMap 3D map SDK (com.amap.api.maps.AMapUtils): hands navigation to the AMap app.
package com.amap.api.maps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.NaviPara;

public final class AMapUtils {

    private static final String AMAP_PACKAGE = "com.autonavi.minimap";

    public static void openAMapNavi(NaviPara para, Context context) throws AMapException {
        Uri uri = Uri.parse("androidamap://navi?sourceApplication=" + context.getPackageName()
                + "&lat=" + para.getTargetPoint().latitude + "&lon=" + para.getTargetPoint().longitude
                + "&dev=0&style=" + para.getNaviStyle());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(AMAP_PACKAGE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new AMapException("移动设备上未安装高德地图或高德地图版本较旧");
        }
        context.startActivity(intent);
    }

    /** Opens the AMap app's page in an app store, if the device has one. */
    public static void getLatestAMapApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AMAP_PACKAGE))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
