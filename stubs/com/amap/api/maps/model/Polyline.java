/** Stand-in for the AMap 3D map SDK's Polyline (the real SDK draws with native code and is not served here): a line on the map, not drawn. */
package com.amap.api.maps.model;

public final class Polyline {

    public void remove() {
    }
}
