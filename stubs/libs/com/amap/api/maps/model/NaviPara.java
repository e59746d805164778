// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.NaviPara): where and how to navigate.
package com.amap.api.maps.model;

public final class NaviPara {

    private LatLng targetPoint;
    private int naviStyle;

    public void setTargetPoint(LatLng targetPoint) {
        this.targetPoint = targetPoint;
    }

    public LatLng getTargetPoint() {
        return targetPoint;
    }

    public void setNaviStyle(int naviStyle) {
        this.naviStyle = naviStyle;
    }

    public int getNaviStyle() {
        return naviStyle;
    }
}
