/**
 * Stand-in for the AMap navigation SDK's AMapNaviListener (the real navigation engine is native
 * code and is not served here): the navigation events, exactly the ones the app's listener
 * implements. Nothing here runs a navigation, so no event is ever sent to it.
 */
package com.amap.api.navi;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;

public interface AMapNaviListener {
    void onNaviInfoUpdate(NaviInfo naviInfo);

    void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info);

    void OnUpdateTrafficFacility(TrafficFacilityInfo info);

    void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos);

    void hideCross();

    void hideLaneInfo();

    void hideModeCross();

    void notifyParallelRoad(int type);

    void onArriveDestination();

    void onArrivedWayPoint(int wayId);

    void onCalculateRouteFailure(int errorCode);

    void onCalculateRouteFailure(AMapCalcRouteResult result);

    void onCalculateRouteSuccess(AMapCalcRouteResult result);

    void onCalculateRouteSuccess(int[] routeIds);

    void onEndEmulatorNavi();

    void onGetNavigationText(int type, String text);

    void onGetNavigationText(String text);

    void onGpsOpenStatus(boolean enabled);

    void onInitNaviFailure();

    void onInitNaviSuccess();

    void onLocationChange(AMapNaviLocation location);

    void onNaviInfoUpdated(AMapNaviInfo info);

    void onNaviRouteNotify(AMapNaviRouteNotifyData data);

    void onPlayRing(int type);

    void onReCalculateRouteForTrafficJam();

    void onReCalculateRouteForYaw();

    void onServiceAreaUpdate(AMapServiceAreaInfo[] infos);

    void onStartNavi(int type);

    void onTrafficStatusUpdate();

    void showCross(AMapNaviCross cross);

    void showLaneInfo(AMapLaneInfo info);

    void showLaneInfo(AMapLaneInfo[] infos, byte[] backgrounds, byte[] recommends);

    void showModeCross(AMapModelCross cross);

    void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info);

    void updateAimlessModeStatistics(AimLessModeStat stat);

    void updateCameraInfo(AMapNaviCameraInfo[] infos);

    void updateIntervalCameraInfo(AMapNaviCameraInfo startInfo, AMapNaviCameraInfo endInfo, int status);
}
