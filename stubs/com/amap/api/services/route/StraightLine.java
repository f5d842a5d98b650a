/**
 * Part of the stand-in for the AMap search SDK (the real route and distance searches ask AMap's
 * servers, not reachable here): straight-line (haversine) distances and the time they take at
 * 40 km/h, and the main-looper delivery of answers.
 */
package com.amap.api.services.route;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

final class StraightLine {
    /** AMapException.CODE_AMAP_SUCCESS. */
    static final int CODE_SUCCESS = 1000;
    /** AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER. */
    static final int CODE_INVALID_PARAMETER = 1901;
    /** 40 km/h in metres per second. */
    static final double SPEED = 40000.0 / 3600.0;

    private static final double EARTH_RADIUS = 6371008.8;

    private StraightLine() {
    }

    /** Great-circle distance in metres. */
    static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Seconds needed for the distance at 40 km/h. */
    static double duration(double metres) {
        return metres / SPEED;
    }

    static boolean valid(LatLonPoint p) {
        return p != null && !Double.isNaN(p.getLatitude()) && !Double.isNaN(p.getLongitude())
                && Math.abs(p.getLatitude()) <= 90 && Math.abs(p.getLongitude()) <= 180;
    }

    static boolean valid(List<LatLonPoint> points) {
        if (points == null) {
            return true;
        }
        for (LatLonPoint p : points) {
            if (!valid(p)) {
                return false;
            }
        }
        return true;
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
