/** Stand-in for the AMap search SDK's DistanceResult (the real SDK queries AMap's servers): one DistanceItem per origin of the query. */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DistanceResult {
    private final DistanceSearch.DistanceQuery query;
    private final List<DistanceItem> items;

    DistanceResult(DistanceSearch.DistanceQuery query, List<DistanceItem> items) {
        this.query = query;
        this.items = items;
    }

    public DistanceSearch.DistanceQuery getDistanceQuery() {
        return query;
    }

    public List<DistanceItem> getDistanceResults() {
        return new ArrayList<>(items);
    }
}
