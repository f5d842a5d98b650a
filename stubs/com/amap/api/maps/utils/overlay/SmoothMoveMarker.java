/** Stand-in for the AMap 3D map SDK's SmoothMoveMarker (the real SDK is not served here): a marker on the map that is given a path of points and a total move duration. */
package com.amap.api.maps.utils.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    private final Marker marker;
    private final List<LatLng> points = new ArrayList<>();
    private int totalDuration = 10;

    public SmoothMoveMarker(AMap map) {
        this.marker = map.addMarker(new MarkerOptions());
    }

    /** Sets the path; the marker is placed at its first point. */
    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
        if (!points.isEmpty()) {
            marker.setPosition(points.get(0));
        }
    }

    /** Total move time in seconds. */
    public void setTotalDuration(int seconds) {
        this.totalDuration = seconds;
    }

    public Marker getMarker() {
        return marker;
    }
}
