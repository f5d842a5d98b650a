/** Stand-in for the AMap navigation SDK's AmapNaviParams (the real SDK is not served here): start, way points, end, travel kind and first page of a navigation. */
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    private final Poi start;
    private final Poi end;
    private final AmapPageType pageType;

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType, AmapPageType pageType) {
        this.start = start;
        this.end = end;
        this.pageType = pageType;
    }

    public Poi getStart() {
        return start;
    }

    public Poi getEnd() {
        return end;
    }

    public AmapPageType getPageType() {
        return pageType;
    }
}
