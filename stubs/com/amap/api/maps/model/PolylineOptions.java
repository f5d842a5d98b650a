/** Stand-in for the AMap 3D map SDK's PolylineOptions (the real SDK is not served here): the points, width and colour of a line, which the stand-in map doesn't draw. */
package com.amap.api.maps.model;

public final class PolylineOptions {

    public PolylineOptions addAll(Iterable<LatLng> points) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }
}
