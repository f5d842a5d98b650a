/** Stand-in for the AMap 3D map SDK's CameraUpdate (the real SDK is not served here): a camera change that AMap.moveCamera applies to its camera. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    private static final int NEW_LATLNG_ZOOM = 0;
    private static final int ZOOM_TO = 1;
    private static final int SCROLL_BY = 2;

    private final int kind;
    private final LatLng target;
    private final float zoom;
    private final float xPixel;
    private final float yPixel;

    private CameraUpdate(int kind, LatLng target, float zoom, float xPixel, float yPixel) {
        this.kind = kind;
        this.target = target;
        this.zoom = zoom;
        this.xPixel = xPixel;
        this.yPixel = yPixel;
    }

    static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(NEW_LATLNG_ZOOM, target, zoom, 0, 0);
    }

    static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(ZOOM_TO, null, zoom, 0, 0);
    }

    static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate(SCROLL_BY, null, 0, xPixel, yPixel);
    }

    /** The camera after this update. Zoom is kept within the SDK's range 3..20. */
    CameraPosition applyTo(CameraPosition camera) {
        switch (kind) {
            case NEW_LATLNG_ZOOM:
                return new CameraPosition(target, clampZoom(zoom), camera.tilt, camera.bearing);
            case ZOOM_TO:
                return new CameraPosition(camera.target, clampZoom(zoom), camera.tilt, camera.bearing);
            default:
                return new CameraPosition(scroll(camera.target, camera.zoom, xPixel, yPixel), camera.zoom,
                        camera.tilt, camera.bearing);
        }
    }

    private static float clampZoom(float zoom) {
        return Math.max(3f, Math.min(20f, zoom));
    }

    /** Moves a target by screen pixels in Web Mercator with 256-pixel tiles (y grows southwards). */
    private static LatLng scroll(LatLng target, float zoom, float dx, float dy) {
        double worldSize = 256 * Math.pow(2, zoom);
        double x = (target.longitude + 180) / 360 * worldSize;
        double sinLat = Math.sin(Math.toRadians(target.latitude));
        double y = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldSize;
        x += dx;
        y += dy;
        double lon = x / worldSize * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / worldSize;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lon);
    }
}
