/**
 * Stand-in for the AMap navigation SDK's INaviInfoCallback (the real navigation pages are native
 * code and are not served here): the events of the route/navigation page opened by
 * AmapNaviPage.showRouteActivity.
 */
package com.amap.api.navi;

import android.view.View;

import com.amap.api.navi.model.AMapNaviLocation;

public interface INaviInfoCallback {
    void onInitNaviFailure();

    void onGetNavigationText(String text);

    void onArriveDestination(boolean isArrived);

    void onStartNavi(int type);

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);

    void onStopSpeaking();

    void onReCalculateRoute(int type);

    void onExitPage(int type);

    void onStrategyChanged(int strategy);

    View getCustomNaviBottomView();

    View getCustomNaviView();

    void onArrivedWayPoint(int index);

    View getCustomMiddleView();

    void onBroadcastModeChanged(int mode);

    void onDayAndNightModeChanged(int mode);

    void onLocationChange(AMapNaviLocation location);

    void onMapTypeChanged(int type);

    void onNaviDirectionChanged(int direction);

    void onScaleAutoChanged(boolean isScaleAuto);
}
