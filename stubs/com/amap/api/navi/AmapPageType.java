/** Stand-in for the AMap navigation SDK's AmapPageType (the real SDK is not served here): which page opens first, route planning or navigation. */
package com.amap.api.navi;

public enum AmapPageType {
    ROUTE, NAVI
}
