/** Stand-in for the AMap navigation SDK's AmapNaviType (the real SDK is not served here): the kind of travel to navigate. */
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER, WALK, RIDE
}
