/**
 * Stand-in for the AMap 3D map SDK's Marker (the real SDK draws with native code and is not served
 * here): keeps title and snippet; showInfoWindow asks the map's InfoWindowAdapter for the window's
 * view (see AMap).
 */
package com.amap.api.maps.model;

public final class Marker {

    /** What the owning map does for its markers. Markers are made by AMap.addMarker. */
    public interface Host {
        void showInfoWindow(Marker marker);
    }

    private final Host host;
    private String title;
    private String snippet;

    public Marker(MarkerOptions options, Host host) {
        this.host = host;
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setPosition(LatLng position) {
    }

    public void setAlpha(float alpha) {
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }
}
