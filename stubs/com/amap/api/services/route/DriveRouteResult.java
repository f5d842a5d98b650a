/** Stand-in for the AMap search SDK's DriveRouteResult (the real SDK queries AMap's servers): the paths found for a drive route query (here one). */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DriveRouteResult {
    private final List<DrivePath> paths;

    DriveRouteResult(List<DrivePath> paths) {
        this.paths = paths;
    }

    public List<DrivePath> getPaths() {
        return new ArrayList<>(paths);
    }
}
