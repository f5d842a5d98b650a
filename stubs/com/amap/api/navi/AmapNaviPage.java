/**
 * Stand-in for the AMap navigation SDK's AmapNaviPage (the real route/navigation pages run the
 * native navigation engine; can't run here): showRouteActivity plans nothing on a map and opens
 * no page. On the main looper it reports to the callback whether a route could be planned from
 * the parameters (the end, and a start if given, need valid coordinates): onCalculateRouteSuccess
 * with one route id, or onCalculateRouteFailure (3 = bad start, 6 = bad end). As no guidance can
 * run here, the page then closes at once: onExitPage(page type ordinal).
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;

public class AmapNaviPage {
    private static final String TAG = "AmapNaviPage";
    private static final int ERROR_START_POINT = 3;
    private static final int ERROR_END_POINT = 6;
    private static AmapNaviPage instance;
    private int nextRouteId = 1;

    private AmapNaviPage() {
    }

    public static synchronized AmapNaviPage getInstance() {
        if (instance == null) {
            instance = new AmapNaviPage();
        }
        return instance;
    }

    public void showRouteActivity(Context context, final AmapNaviParams params, final INaviInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (params == null || !valid(params.getEnd())) {
                    callback.onCalculateRouteFailure(ERROR_END_POINT);
                } else if (params.getStart() != null && !valid(params.getStart())) {
                    callback.onCalculateRouteFailure(ERROR_START_POINT);
                } else {
                    callback.onCalculateRouteSuccess(new int[]{nextRouteId++});
                }
                Log.i(TAG, "no navigation engine here: the page closes");
                callback.onExitPage(params == null || params.getPageType() == null ? 0 : params.getPageType().ordinal());
            }
        });
    }

    private static boolean valid(Poi poi) {
        if (poi == null || poi.getCoordinate() == null) {
            return false;
        }
        LatLng p = poi.getCoordinate();
        return !Double.isNaN(p.latitude) && !Double.isNaN(p.longitude)
                && Math.abs(p.latitude) <= 90 && Math.abs(p.longitude) <= 180
                && !(p.latitude == 0 && p.longitude == 0);
    }
}
