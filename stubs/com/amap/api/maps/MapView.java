/**
 * Stand-in for the AMap 3D map SDK's MapView (a GL renderer with native code; can't run here):
 * a plain FrameLayout whose getMap() returns an AMap that keeps markers, lines, camera and
 * listeners without drawing. An info window that is shown is added to this view as a child.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        getMap();
    }

    /** Nothing to pause or resume: the stand-in draws nothing. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Stops the map's my-location updates and drops what it held. */
    public void onDestroy() {
        if (map != null) {
            map.destroy();
        }
    }
}
