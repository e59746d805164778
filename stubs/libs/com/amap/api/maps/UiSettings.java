// Stand-in for the AMap 3D map SDK (com.amap.api.maps.UiSettings): this map has no on-screen controls.
package com.amap.api.maps;

public final class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
