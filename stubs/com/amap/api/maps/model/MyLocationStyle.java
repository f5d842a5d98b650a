/** Stand-in for the AMap 3D map SDK's MyLocationStyle (the real SDK is not served here): how the my-location layer follows the device position. */
package com.amap.api.maps.model;

public class MyLocationStyle {
    /** Locate once, do not move the camera. */
    public static final int LOCATION_TYPE_SHOW = 0;
    /** Locate once and move the camera to the position. */
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;

    private long interval = 1000;
    private int myLocationType = LOCATION_TYPE_LOCATION_ROTATE;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
