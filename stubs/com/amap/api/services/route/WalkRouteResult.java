/** Stand-in for the AMap search SDK's WalkRouteResult (the real SDK queries AMap's servers): only named by the route listener; the app searches drive routes only. */
package com.amap.api.services.route;

public class WalkRouteResult {
}
