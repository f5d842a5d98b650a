/**
 * Stand-in for the AMap 3D map SDK's AMap controller (the real map renders with native code and
 * can't run here): keeps markers and the listeners without drawing anything (nor lines); camera
 * moves and map settings change nothing. Marker.showInfoWindow asks the InfoWindowAdapter for its
 * view and adds that view to the map view. With the my-location layer enabled, the map takes fixes
 * from the location stand-in (AMapLocationClient) at the MyLocationStyle interval and hands them to
 * the OnMyLocationChangeListener.
 */
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final ViewGroup mapView;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private AMapLocationClient locationClient;
    private View infoWindowView;

    private final Marker.Host markerHost = new Marker.Host() {
        @Override
        public void showInfoWindow(Marker marker) {
            AMap.this.showInfoWindow(marker);
        }
    };

    AMap(ViewGroup mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markerHost);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline();
    }

    /** The markers currently on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Removes all markers (and so the info window). The my-location layer stays. */
    public void clear() {
        removeInfoWindow();
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    /** Sets the screen point (in pixels) that the camera target is shown at. */
    public void setPointToCenter(int x, int y) {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.onMyLocationChangeListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
        if (myLocationEnabled) {
            stopMyLocation();
            startMyLocation();
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            startMyLocation();
        } else {
            stopMyLocation();
        }
    }

    /** Called by the map view's onDestroy. */
    void destroy() {
        myLocationEnabled = false;
        stopMyLocation();
        clear();
    }

    private void startMyLocation() {
        Context context = mapView.getContext();
        final int type = myLocationStyle.getMyLocationType();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setInterval(myLocationStyle.getInterval());
        option.setOnceLocation(type == MyLocationStyle.LOCATION_TYPE_SHOW || type == MyLocationStyle.LOCATION_TYPE_LOCATE);
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (onMyLocationChangeListener != null) {
                    onMyLocationChangeListener.onMyLocationChange(location);
                }
            }
        });
        locationClient.startLocation();
    }

    private void stopMyLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * Shows one info window at a time: the adapter's getInfoWindow view, else its
     * getInfoContents view in a frame, else (no adapter views) a text of title and snippet when the
     * marker has a title.
     */
    private void showInfoWindow(Marker marker) {
        removeInfoWindow();
        if (!markers.contains(marker)) {
            return;
        }
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                View contents = infoWindowAdapter.getInfoContents(marker);
                if (contents != null) {
                    FrameLayout frame = new FrameLayout(mapView.getContext());
                    detach(contents);
                    frame.addView(contents);
                    view = frame;
                }
            }
        }
        if (view == null) {
            if (TextUtils.isEmpty(marker.getTitle())) {
                return;
            }
            TextView text = new TextView(mapView.getContext());
            text.setText(TextUtils.isEmpty(marker.getSnippet()) ? marker.getTitle()
                    : marker.getTitle() + "\n" + marker.getSnippet());
            view = text;
        }
        detach(view);
        mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        infoWindowView = view;
    }

    private void removeInfoWindow() {
        if (infoWindowView != null) {
            detach(infoWindowView);
        }
        infoWindowView = null;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
