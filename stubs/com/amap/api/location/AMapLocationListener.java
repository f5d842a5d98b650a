/** Stand-in for the AMap location SDK's AMapLocationListener (the real SDK needs a device's location services): receives fixes. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
