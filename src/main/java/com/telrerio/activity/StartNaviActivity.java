/*
 * Reads the two route ends and the order state from the starting intent, fills the labels and
 * hands the route to the navigation SDK's own page, whose events return through naviInfoCallback.
 * The 到达 button and the SDK's arrival event both end in arrive(), which passes the order state
 * back unchanged. The security button opens SecurityCenterCallActivity with the car and passenger
 * extras copied over.
 */
package com.telrerio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.telrerio.activity.securityCenter.SecurityCenterCallActivity;
import com.telrerio.driver.R;
import com.telrerio.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 导航: started for result by INSERVFragment with "POIList" (start and end Poi, a parcelable
 * list), "forResult" (the order state) and the car/passenger details for the security page.
 * Plans the route with the navigation SDK and ends with result code 1 (int extra "result" = the
 * order state) when the driver taps 到达 or the navigation reports arrival. Back ends without a
 * result.
 */
public class StartNaviActivity extends BaseActivity implements View.OnClickListener {

    private Poi start;
    private Poi end;
    /**
     * 0 when the extra is missing.
     */
    private int orderState;
    private TextView distanceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_navi);
        Intent intent = getIntent();
        ArrayList<Poi> pois = intent.getParcelableArrayListExtra("POIList");
        // At least two points are needed; the first is the start and the last the end, and any
        // between are ignored.
        if (pois != null && pois.size() >= 2) {
            start = pois.get(0);
            end = pois.get(pois.size() - 1);
        }
        orderState = intent.getIntExtra("forResult", 0);

        distanceView = findViewById(R.id.start_navi_distance);
        TextView title = findViewById(R.id.start_navi_title);
        // State 5 is shown as the leg to the destination; every other state, including the default
        // 0, as the pickup leg.
        title.setText(orderState == 5 ? "去往目的地" : "去接乘客");
        TextView startView = findViewById(R.id.start_navi_start);
        TextView endView = findViewById(R.id.start_navi_end);
        startView.setText(start == null ? "" : start.getName());
        endView.setText(end == null ? "" : end.getName());
        findViewById(R.id.start_navi_back).setOnClickListener(this);
        findViewById(R.id.start_navi_security).setOnClickListener(this);
        findViewById(R.id.start_navi_arrive).setOnClickListener(this);

        // No route is asked for without both points, but 到达 and the security button stay usable.
        if (start == null || end == null) {
            distanceView.setText("路线规划失败");
            return;
        }
        AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
        // The SDK opens its own route page over this one; this screen only hears back through
        // naviInfoCallback.
        AmapNaviPage.getInstance().showRouteActivity(this, params, naviInfoCallback);
    }

    private void arrive() {
        Intent data = new Intent();
        // The state goes back as received, so the caller knows which leg just ended.
        data.putExtra("result", orderState);
        setResult(1, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_navi_back:
                finish();
                break;
            case R.id.start_navi_security:
                // Copies six extras as they came; any missing one arrives as null.
                Intent intent = new Intent(this, SecurityCenterCallActivity.class);
                Intent from = getIntent();
                intent.putExtra("carNumber", from.getStringExtra("carNumber"));
                intent.putExtra("driverName", from.getStringExtra("driverName"));
                intent.putExtra("carModel", from.getStringExtra("carModel"));
                intent.putExtra("vehicleColor", from.getStringExtra("vehicleColor"));
                intent.putExtra("passengerNumber", from.getStringExtra("passengerNumber"));
                intent.putExtra("nowRideInfo", from.getStringExtra("nowRideInfo"));
                startActivity(intent);
                break;
            case R.id.start_navi_arrive:
                arrive();
                break;
        }
    }

    /**
     * Route planning and arrival from the navigation SDK; its own page adds nothing to this screen.
     */
    private final INaviInfoCallback naviInfoCallback = new INaviInfoCallback() {
        @Override
        public void onCalculateRouteSuccess(int[] routeIds) {
        }

        @Override
        public void onCalculateRouteFailure(int errorCode) {
            // The failure can arrive once this screen is closing; then the views are left alone.
            if (isFinishing()) {
                return;
            }
            distanceView.setText("路线规划失败");
            ToastUtils.showShortToast(StartNaviActivity.this, "路线规划失败(" + errorCode + ")");
        }

        @Override
        public void onArriveDestination(boolean isArrived) {
            // Whatever isArrived holds, arrival ends the screen; the isFinishing check keeps a tap
            // on 到达 and this event from both calling arrive.
            if (!isFinishing()) {
                arrive();
            }
        }

        @Override
        public void onInitNaviFailure() {
        }

        @Override
        public void onGetNavigationText(String text) {
        }

        @Override
        public void onStartNavi(int type) {
        }

        @Override
        public void onStopSpeaking() {
        }

        @Override
        public void onReCalculateRoute(int type) {
        }

        @Override
        public void onExitPage(int type) {
        }

        @Override
        public void onStrategyChanged(int strategy) {
        }

        @Override
        public View getCustomNaviBottomView() {
            return null;
        }

        @Override
        public View getCustomNaviView() {
            return null;
        }

        @Override
        public void onArrivedWayPoint(int index) {
        }

        @Override
        public View getCustomMiddleView() {
            return null;
        }

        @Override
        public void onBroadcastModeChanged(int mode) {
        }

        @Override
        public void onDayAndNightModeChanged(int mode) {
        }

        @Override
        public void onLocationChange(AMapNaviLocation location) {
        }

        @Override
        public void onMapTypeChanged(int type) {
        }

        @Override
        public void onNaviDirectionChanged(int direction) {
        }

        @Override
        public void onScaleAutoChanged(boolean isScaleAuto) {
        }
    };
}
