/** Stand-in for the AMap search SDK's DistanceItem (the real SDK queries AMap's servers): the distance (m) from one origin to the destination. */
package com.amap.api.services.route;

public class DistanceItem {
    private float distance;

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
