/** Stand-in for the AMap navigation SDK's TrafficFacilityInfo (the real navigation engine is native code and is not served here): an event payload named by AMapNaviListener; the app reads nothing from it. */
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
