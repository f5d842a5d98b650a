/**
 * Stand-in for the AMap location SDK's AMapLocationClient (the real SDK needs a device's
 * location services and AMap's servers): startLocation delivers fixes to the listener on the main
 * looper, the first one right away and then one per option interval (only one with
 * setOnceLocation(true)), until stopLocation.
 * The device's positions come from the system property {@code telrerio.location.route},
 * {@code "lat,lon[,name];lat,lon[,name];..."}: the device is at the first one when it first reads
 * that route and reaches the next one every {@link #STEP_MILLIS} ms of the clock
 * (SystemClock.elapsedRealtime), then stays at the last one. Every client reports the device's
 * position at the time of its fix (one device). Default: one fixed position 36.0671,120.3826.
 * Every fix is a GPS fix in Qingdao (adCode "370202", city "青岛市", district "市南区"); the poi name
 * is the optional name of the position, else the district; bearing and speed come from the leg
 * that led to the position.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class AMapLocationClient {
    static final String ROUTE_PROPERTY = "telrerio.location.route";
    static final String DEFAULT_ROUTE = "36.0671,120.3826";

    /** The time the device takes from one position of the route to the next. */
    static final long STEP_MILLIS = 2000;

    /** The device: the route text last read and the clock's time when it was first read. */
    private static final Object DEVICE_LOCK = new Object();
    private static String deviceRoute;
    private static long deviceStart;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = nextDeviceFix();
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(fix);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation nextDeviceFix() {
        synchronized (DEVICE_LOCK) {
            String route = System.getProperty(ROUTE_PROPERTY, DEFAULT_ROUTE);
            if (route == null || route.trim().isEmpty()) {
                route = DEFAULT_ROUTE;
            }
            long now = SystemClock.elapsedRealtime();
            if (!route.equals(deviceRoute) || now < deviceStart) { // a new route, or a new clock
                deviceRoute = route;
                deviceStart = now;
            }
            String[] positions = route.trim().split("\\s*;\\s*");
            int index = (int) Math.min((now - deviceStart) / STEP_MILLIS, positions.length - 1);
            AMapLocation location = position(positions[index]);
            if (location.getErrorCode() == 0 && index > 0) {
                AMapLocation previous = position(positions[index - 1]);
                float meters = previous.distanceTo(location);
                location.setBearing(meters > 0 ? previous.bearingTo(location) : 0f);
                location.setSpeed(meters * 1000f / STEP_MILLIS);
            }
            return location;
        }
    }

    private static AMapLocation position(String position) {
        String[] parts = position.split("\\s*,\\s*", 3);
        AMapLocation location = new AMapLocation("gps");
        location.setTime(System.currentTimeMillis());
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            location.setErrorCode(1);
            location.setErrorInfo("bad position in " + ROUTE_PROPERTY + ": " + position);
            return location;
        }
        location.setAccuracy(10f);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        String name = parts.length > 2 ? parts[2].trim() : "";
        location.setCity("青岛市");
        location.setAdCode("370202");
        location.setPoiName(name.isEmpty() ? "市南区" : name);
        location.setAddress("山东省青岛市市南区" + name);
        return location;
    }
}
