/**
 * Stand-in for the AMap location SDK's AMapLocationClient (the real SDK needs a device's
 * location services and AMap's servers): startLocation delivers fixes to the listener on the main
 * looper, the first one right away and then one per option interval (only one with
 * setOnceLocation(true)), until stopLocation.
 * The device's positions come from the system property {@code telrerio.location.route},
 * {@code "lat,lon[,name];lat,lon[,name];..."}, taken in order by every fix of any client (one
 * device); after the last one the device stays there. Default: one fixed position 36.0671,120.3826.
 * Every fix is a GPS fix in Qingdao (adCode "370202", city "青岛市", district "市南区"); the poi name
 * is the optional name of the position, else the district; bearing and speed come from the move
 * since the previous fix.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class AMapLocationClient {
    static final String ROUTE_PROPERTY = "telrerio.location.route";
    static final String DEFAULT_ROUTE = "36.0671,120.3826";

    /** The device: the route text last read, the index of the next position, the last fix. */
    private static final Object DEVICE_LOCK = new Object();
    private static String deviceRoute;
    private static int deviceIndex;
    private static AMapLocation deviceLast;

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

    public boolean isStarted() {
        return started;
    }

    /** The device's last fix, or null before any client located. */
    public AMapLocation getLastKnownLocation() {
        synchronized (DEVICE_LOCK) {
            return deviceLast == null ? null : new AMapLocation(deviceLast);
        }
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
            if (!route.equals(deviceRoute)) {
                deviceRoute = route;
                deviceIndex = 0;
                deviceLast = null;
            }
            String[] positions = route.trim().split("\\s*;\\s*");
            String position = positions[Math.min(deviceIndex, positions.length - 1)];
            String[] parts = position.split("\\s*,\\s*", 3);
            if (deviceIndex < positions.length) {
                deviceIndex++;
            }
            AMapLocation location = new AMapLocation("gps");
            try {
                location.setLatitude(Double.parseDouble(parts[0].trim()));
                location.setLongitude(Double.parseDouble(parts[1].trim()));
            } catch (RuntimeException e) {
                AMapLocation failed = new AMapLocation("gps");
                failed.setErrorCode(1);
                failed.setErrorInfo("bad position in " + ROUTE_PROPERTY + ": " + position);
                failed.setTime(System.currentTimeMillis());
                return failed;
            }
            location.setAccuracy(10f);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            if (deviceLast != null) {
                float meters = deviceLast.distanceTo(location);
                long ms = (location.getElapsedRealtimeNanos() - deviceLast.getElapsedRealtimeNanos()) / 1000000;
                if (meters > 0) {
                    location.setBearing(deviceLast.bearingTo(location));
                } else {
                    location.setBearing(deviceLast.getBearing());
                }
                location.setSpeed(ms > 0 ? meters * 1000f / ms : 0f);
            }
            String name = parts.length > 2 ? parts[2].trim() : "";
            location.setCountry("中国");
            location.setProvince("山东省");
            location.setCity("青岛市");
            location.setCityCode("0532");
            location.setDistrict("市南区");
            location.setAdCode("370202");
            location.setPoiName(name.isEmpty() ? "市南区" : name);
            location.setAddress("山东省青岛市市南区" + name);
            deviceLast = location;
            return new AMapLocation(location);
        }
    }
}
