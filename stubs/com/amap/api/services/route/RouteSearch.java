/**
 * Stand-in for the AMap search SDK's RouteSearch (the real SDK asks AMap's servers, not reachable
 * here): calculateDriveRouteAsyn answers on the main looper with one DrivePath made of straight
 * legs from the start through the pass-by points to the end (haversine distance, time at
 * 40 km/h), code 1000; a query with a missing or bad point gets code 1901 and no result.
 * The listener is read when the answer is delivered.
 */
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouteSearch {
    public static final int DRIVING_SINGLE_DEFAULT = 0;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final List<LatLonPoint> passedByPoints;

        /**
         * This stub drops mode, avoidPolygons and avoidRoad, so they never change the result,
         * whereas the SDK's query keeps them and sends them with the search.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedByPoints = passedByPoints;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        final List<LatLonPoint> points = new ArrayList<>();
        boolean valid = query != null && query.getFromAndTo() != null
                && StraightLine.valid(query.getPassedByPoints());
        if (valid) {
            points.add(query.getFromAndTo().getFrom());
            if (query.getPassedByPoints() != null) {
                points.addAll(query.getPassedByPoints());
            }
            points.add(query.getFromAndTo().getTo());
            valid = StraightLine.valid(points);
        }
        final boolean ok = valid;
        StraightLine.post(new Runnable() {
            @Override
            public void run() {
                DriveRouteResult result = null;
                int code = StraightLine.CODE_INVALID_PARAMETER;
                if (ok) {
                    double metres = 0;
                    // Each pass adds one straight leg; with a start, one pass-by point and an end,
                    // points holds three entries and the path is the sum of two legs.
                    for (int i = 1; i < points.size(); i++) {
                        metres += StraightLine.distance(points.get(i - 1), points.get(i));
                    }
                    DrivePath path = new DrivePath((float) metres, Math.round(StraightLine.duration(metres)));
                    result = new DriveRouteResult(new ArrayList<>(Arrays.asList(path)));
                    code = StraightLine.CODE_SUCCESS;
                }
                if (listener != null) {
                    listener.onDriveRouteSearched(result, code);
                }
            }
        });
    }
}
