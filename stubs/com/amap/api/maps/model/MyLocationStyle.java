/** Stand-in for the AMap 3D map SDK's MyLocationStyle (the real SDK is not served here): how the my-location layer follows the device position. */
package com.amap.api.maps.model;

public class MyLocationStyle {
    /** Locate once, do not move the camera. */
    public static final int LOCATION_TYPE_SHOW = 0;
    /** Locate once and move the camera to the position. */
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_FOLLOW = 2;
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5;
    public static final int LOCATION_TYPE_FOLLOW_NO_CENTER = 6;
    public static final int LOCATION_TYPE_MAP_ROTATE_NO_CENTER = 7;

    private long interval = 1000;
    private int myLocationType = LOCATION_TYPE_LOCATION_ROTATE;
    private BitmapDescriptor myLocationIcon;
    private int radiusFillColor;
    private int strokeColor;
    private boolean showMyLocation = true;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return myLocationIcon;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public boolean isMyLocationShowing() {
        return showMyLocation;
    }
}
