/**
 * Stand-in for the AMap search SDK's DistanceSearch (the real SDK asks AMap's servers, not
 * reachable here): calculateRouteDistanceAsyn answers on the main looper with the straight-line
 * (haversine) distance from each origin to the destination, code 1000;
 * a query without origins or destination, or with a bad point, gets code 1901 and no result.
 * The listener is read when the answer is delivered.
 */
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {
    /** Straight-line distance. */
    public static final int TYPE_DISTANCE = 0;
    /** Driving distance. */
    public static final int TYPE_DRIVING_DISTANCE = 1;

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int errorCode);
    }

    public static class DistanceQuery {
        private int type = TYPE_DRIVING_DISTANCE;
        private List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public List<LatLonPoint> getOrigins() {
            return origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        public LatLonPoint getDestination() {
            return destination;
        }
    }

    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRouteDistanceAsyn(final DistanceQuery query) {
        final List<LatLonPoint> origins = query.getOrigins() == null ? null : new ArrayList<>(query.getOrigins());
        final LatLonPoint destination = query.getDestination();
        StraightLine.post(new Runnable() {
            @Override
            public void run() {
                DistanceResult result = null;
                int code;
                if (origins == null || origins.isEmpty() || !StraightLine.valid(origins) || !StraightLine.valid(destination)) {
                    code = StraightLine.CODE_INVALID_PARAMETER;
                } else {
                    List<DistanceItem> items = new ArrayList<>();
                    for (int i = 0; i < origins.size(); i++) {
                        double metres = StraightLine.distance(origins.get(i), destination);
                        DistanceItem item = new DistanceItem();
                        item.setDistance((float) metres);
                        items.add(item);
                    }
                    result = new DistanceResult(query, items);
                    code = StraightLine.CODE_SUCCESS;
                }
                if (listener != null) {
                    listener.onDistanceSearched(result, code);
                }
            }
        });
    }
}
