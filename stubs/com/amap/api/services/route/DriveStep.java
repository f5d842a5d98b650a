/** Stand-in for the AMap search SDK's DriveStep (the real SDK queries AMap's servers): one straight leg of a drive path, its points, distance (m) and duration (s). */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveStep {
    private final List<LatLonPoint> polyline;
    private final float distance;
    private final float duration;

    DriveStep(List<LatLonPoint> polyline, float distance, float duration) {
        this.polyline = polyline;
        this.distance = distance;
        this.duration = duration;
    }

    public List<LatLonPoint> getPolyline() {
        return new ArrayList<>(polyline);
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }
}
