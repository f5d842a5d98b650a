/** Stand-in for the AMap navigation SDK's AMapNaviCross (the real navigation engine is native code and is not served here): an event payload named by the navigation listeners; the app reads nothing from it. */
package com.amap.api.navi.model;

public class AMapNaviCross {
}
