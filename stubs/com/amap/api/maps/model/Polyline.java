/** Stand-in for the AMap 3D map SDK's Polyline (the real SDK draws with native code and is not served here): a line kept by the map, not drawn. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    /** What the owning map does for its lines. Lines are made by AMap.addPolyline. */
    public interface Host {
        void remove(Polyline polyline);
    }

    private final Host host;
    private List<LatLng> points;
    private float width;
    private int color;
    private boolean visible = true;

    public Polyline(PolylineOptions options, Host host) {
        this.host = host;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        host.remove(this);
    }
}
