package com.telrerio.utils;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.telrerio.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 画路线: a line on the map from start (through the pickup point, if given) to end, with markers
 * on the points. The line drawn last is kept in polyline1 and removed before the next one is drawn.
 */
public class DrawPathUtils {

    /**
     * The line drawn last.
     */
    public static Polyline polyline1;

    private AMap aMap;
    private LatLonPoint start;
    private LatLonPoint end;
    private LatLonPoint via;
    private int icon;
    private Polyline polyline;
    private int osid;

    /**
     * @param start    where the line starts (the driver, or the pickup point when carrying the passenger)
     * @param end      where it ends; marked with icon
     * @param via      the pickup point between them, or null
     * @param icon     marker image of the end point
     * @param polyline the caller's previous line, removed before drawing
     * @param osid     order state: 3 (going to the pickup) starts at the driver, who has his own car marker
     */
    public DrawPathUtils(Context context, AMap aMap, LatLonPoint start, LatLonPoint end, LatLonPoint via,
                         int icon, Polyline polyline, int osid) {
        this.aMap = aMap;
        this.start = start;
        this.end = end;
        this.via = via;
        this.icon = icon;
        this.polyline = polyline;
        this.osid = osid;
    }

    /**
     * @param type 1: start to end; 2: start to the pickup point (via) and on to end
     * @param stid trip type; day (3) and half-day (4) rentals have no end, the line stops at the pickup
     */
    public void DrawPath(int type, int stid) {
        if (aMap == null) {
            return;
        }
        if (polyline != null) {
            polyline.remove();
        }
        if (polyline1 != null && polyline1 != polyline) {
            polyline1.remove();
        }
        polyline1 = null;

        boolean hasVia = type == 2 && valid(via);
        boolean hasEnd = valid(end) && !(hasVia && (stid == 3 || stid == 4));
        List<LatLng> points = new ArrayList<>();
        if (valid(start)) {
            points.add(toLatLng(start));
        }
        if (hasVia) {
            points.add(toLatLng(via));
            aMap.addMarker(new MarkerOptions().position(toLatLng(via))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.place_start)));
        }
        if (hasEnd) {
            points.add(toLatLng(end));
            aMap.addMarker(new MarkerOptions().position(toLatLng(end))
                    .icon(BitmapDescriptorFactory.fromResource(icon)));
        }
        // the driver's own position has the car marker; other starts get the start marker
        if (valid(start) && !hasVia && osid != 3) {
            aMap.addMarker(new MarkerOptions().position(toLatLng(start))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.place_start)));
        }
        if (points.size() >= 2) {
            polyline1 = aMap.addPolyline(new PolylineOptions().addAll(points)
                    .width(18f).color(0xFF2B6CB0));
        }
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    // null or 0,0 means the point is unknown
    private static boolean valid(LatLonPoint point) {
        return point != null && !(point.getLatitude() == 0 && point.getLongitude() == 0);
    }
}
