/** Stand-in for the AMap 3D map SDK's CameraUpdateFactory (the real SDK is not served here): builds camera changes. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate();
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate();
    }

    /** Moves the camera by screen pixels (positive y moves the view down the map). */
    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate();
    }
}
