/** Stand-in for the AMap search SDK's DistanceItem (the real SDK queries AMap's servers): the distance (m) and duration (s) from one origin to the destination. */
package com.amap.api.services.route;

public class DistanceItem {
    private int originId;
    private int destId;
    private float distance;
    private float duration;

    public int getOriginId() {
        return originId;
    }

    public void setOriginId(int originId) {
        this.originId = originId;
    }

    public int getDestId() {
        return destId;
    }

    public void setDestId(int destId) {
        this.destId = destId;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /** Seconds. */
    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }
}
