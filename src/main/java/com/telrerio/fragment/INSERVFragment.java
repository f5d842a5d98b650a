/*
 * Shows the ride a driver is serving on a map with a bottom sheet, and moves the order through its
 * states. getRideInfo loads the order, fills the sheet and stores coordinates, ids and amounts in
 * fields. setButtonText then redraws the map, labels and button for the state held in the static
 * osid. The main button, a pager swipe and a navigation result all go through one click handler,
 * which calls the server for the next state and, on success, updates osid and calls setButtonText
 * again. EventBus messages and the mileage callback registered on MainActivity feed location
 * changes, checks and trip-end mileage back in.
 */
package com.telrerio.fragment;

import com.telrerio.interfaces.NetConfig;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.INaviInfoCallback;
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
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.telrerio.activity.Reassign.ReassignActivity;
import com.telrerio.activity.StartNaviActivity;
import com.telrerio.activity.securityCenter.SecurityCenterCallActivity;
import com.telrerio.bean.BaseBean;
import com.telrerio.bean.CanPickUpPassengerBean;
import com.telrerio.bean.DriverReassignmentCancelBean;
import com.telrerio.bean.DriverReassignmentMessageBean;
import com.telrerio.bean.GetCharteredBusBean;
import com.telrerio.bean.GetRideInfoAllByRideOrderIdBean;
import com.telrerio.dialog.ReassignOrderDialog;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.CanPickUpPassenger;
import com.telrerio.interfaces.DriverGoToServicePlace;
import com.telrerio.interfaces.DriverReassignmentCancel;
import com.telrerio.interfaces.DriverReassignmentMessage;
import com.telrerio.interfaces.DriverStartService;
import com.telrerio.interfaces.GetCharteredBus;
import com.telrerio.interfaces.GetRideInfoAllByRideOrderId;
import com.telrerio.interfaces.MileageCallback;
import com.telrerio.interfaces.arriveBeginPlace;
import com.telrerio.others.BaseDialog;
import com.telrerio.others.MessageEvent;
import com.telrerio.utils.CircleHeadPortraitUtils;
import com.telrerio.utils.DateUtils;
import com.telrerio.utils.DrawPathUtils;
import com.telrerio.utils.IntentToCallUtils;
import com.telrerio.utils.SharedPreferencesUtils;
import com.telrerio.utils.ToastUtils;
import com.telrerio.utils.getScreenProperty;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 服务中的Fragment
 */
public class INSERVFragment extends Fragment implements MileageCallback, AMap.InfoWindowAdapter {
    private static final String TAG = INSERVFragment.class.getSimpleName();
    private static final String NAVIGATION = "导航";
    private RelativeLayout inserv_beh;
    private Button inserv_beh_btn;
    private ImageView inserv_touxiang;
    private LinearLayout inserv_wait;
    private RelativeLayout navi;
    private Button inserv_btn;
    private TextView inserv_name;
    private TextView inserv_start;
    private TextView inserv_end;
    private TextView inserv_step;
    private TextView inserv_remarks;
    private TextView inserv_yuzhifu;
    private TextView inserv_title;
    private TextView inserv_wait_distance;
    private TextView inserv_wait_time;
    private NestedScrollView inserv_layout1;
    private AMap aMap;
    private ViewPager inserv_viewpager;
    private ProgressDialog dialog;
    private TextView inserv_time;
    /**
     * Time of the last accepted main-button press in milliseconds; the click handler drops presses
     * that come within 500 ms of it.
     */
    private long firstTime;
    /**
     * Order state held in a static field. getRideInfo sets it from the server, each successful
     * state call overwrites it, and setButtonText, the click handler, the pager and the mileage
     * callback all branch on it. The values handled here are 3, 5, 8 and 11.
     */
    public static int osid = 0;
    /**
     * True from onCreateView until onDestroy.
     */
    public static boolean isVisiable = false;
    /**
     * Start and end points handed to startNavigation. startLatLng is set only by getRideInfo when
     * the pickup point has changed (changeType 1 or 2). Otherwise it keeps its previous value,
     * which is null at first.
     */
    private LatLng startLatLng, endLatLng;
    private TextView inserv_contact_customer;
    /**
     * Service time of the ride in milliseconds, parsed from the ride's service-time string. It is
     * the fallback begin time wherever no begin_time preference is stored.
     */
    public static long fuwutime;
    private TextView inserv_gaipai;
    /**
     * Endpoints of the last remaining-distance route query passed to Search.
     */
    private RouteSearch.FromAndTo fromAndTo;
    private ImageView security;

    /**
     * Ids copied from the ride payload; stid 3 and 4 switch the sheet to the day and half-day
     * rental layout.
     */
    private int ctid, stid, rideid, usid;
    /**
     * Minutes between the planned time and now, as returned by DateUtils.minutesBetween;
     * couldPickUpPassenger compares it with couldPickTime to build the countdown.
     */
    private long distanceTime;
    private String flightNumber = "";
    private String plantime;
    /**
     * Limit from the server, compared directly with distanceTime in couldPickUpPassenger.
     */
    private int couldPickTime;
    /**
     * charteredBus holds the description chosen by getCharteredBus; the other strings are copied
     * from the ride payload.
     */
    private String resouce, dockingOrderType, ridechufadi, ridemudidi, carNumber, driverName,
            carModel, vehicleColor, passengerNumber, nowRideInfo, charteredBus;
    /**
     * latitudeTemp and longitudeTemp hold the last position used for the waiting marker and by
     * changeLocation.
     */
    private double ridecflatitude, ridecflongitude, ridemdlatitude, ridemdlongitude, latitudeTemp, longitudeTemp;
    private double yuzhifu;
    /**
     * Single shared timer. onCreateView, states 5 and 11 and onDestroy each call Cancel on the
     * timer it holds before replacing or dropping it.
     */
    public static DateUtils.MyTimer myTimer;
    /**
     * Chooses the target of the navigation button: the destination when true, the pickup point
     * otherwise.
     */
    private boolean isStartService = false;
    /**
     * Gate shared by the button and the pager: while false, the pager ignores swipes and state 8
     * refuses to set out. Wherever this is set, inserv_btn is enabled or disabled alongside it.
     */
    private boolean isSlideEnabled = false;
    /**
     * Finger x position at ACTION_DOWN, compared during moves to find the swipe direction.
     */
    private float mDownX = 0.0f;
    private int rideIsNow;
    private int waitTime;
    /**
     * Text view inside infoWindow that the waiting timer writes to.
     */
    private TextView textView;
    /**
     * View returned by getInfoWindow for the waiting marker. It is built once per wait in state 11
     * and cleared in state 8, so a later wait builds a fresh one.
     */
    View infoWindow;
    private int rideSource;
    private double pay_first;
    private double driverFinalIncome;
    private double cpRatio = 0.0;
    private Marker marker;
    private DrawPathUtils drawPathUtils;
    private Polyline polyline;
    private int carid;
    /**
     * Label of the start POI in every navigation request.
     */
    String startName = "我的位置";
    private String endName;
    private int whetherSetPrice;
    private MileageCallback callback;
    public static double computeDistanceTotal;
    public static int computeTimeTotal;
    public static long begin_time;
    /**
     * Once the isReassign event sets this to false, startNavigation launches nothing.
     */
    private boolean isReassign = true;
    /**
     * Last reassignment quote returned by driverReassignmentMessage.
     */
    private DriverReassignmentMessageBean.DataBean.DatabodyBean bean;
    private CoordinatorLayout fragment_inserv_codLayout;
    public static boolean isDriveMileSuccess = false;
    /**
     * Last ride payload from getRideInfo, null until the first successful load; getRideRemarks and
     * the main-button handler read it.
     */
    private GetRideInfoAllByRideOrderIdBean.DataBean.DatabodyBean.RideInfoBean rideInfo;
    /**
     * Map view whose lifecycle is forwarded by onResume, onPause and onDestroyView.
     */
    private TextureMapView mapView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inserv, container, false);
        // Registers getEventMessage for MessageEvent delivery; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView(view, savedInstanceState);
        // A timer still held in the static field is stopped before setButtonText can start a new
        // one for this view.
        if (myTimer != null) {
            myTimer.Cancel();
        }
        isVisiable = true;
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("加载中，请稍后...");
        /**
         * 行驶里程的回调
         */
        ((MainActivity) Objects.requireNonNull(getActivity())).setMileageCallback(this);
        return view;
    }

    private void initView(View view, Bundle savedInstanceState) {
        // The map view's onCreate has to receive the saved state before getMap is called.
        mapView = (TextureMapView) view.findViewById(R.id.fragment_inserv_map);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setTrafficEnabled(true);
        // Anchor point at the screen centre, e.g. a 1080x1920 screen gives 540,960.
        int x = getScreenProperty.getScreenWidth(getActivity()) / 2;
        int y = getScreenProperty.getScreenHeight(getActivity()) / 2;
        aMap.setPointToCenter(x, y);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // Centres on the position MainActivity last stored, before any ride data arrives.
        moveToLoacation();
        aMap.setOnMyLocationChangeListener(onMyLocationChangeListener);
        //返回按钮
        view.findViewById(R.id.fragment_inserv_back).setOnClickListener(clickListener);
        //开始导航
        navi = (RelativeLayout) view.findViewById(R.id.fragment_inserv_start_nav);
        navi.setOnClickListener(clickListener);
        //返回我的定位
        view.findViewById(R.id.fragment_inserv_location).setOnClickListener(clickListener);
        //电话联系乘客
        view.findViewById(R.id.fragment_inserv_phone).setOnClickListener(clickListener);
        //安全中心
        security = (ImageView) view.findViewById(R.id.fragment_inserv_security);
        security.setOnClickListener(clickListener);
        //按钮
        inserv_btn = (Button) view.findViewById(R.id.fragment_inserv_btn);
        inserv_layout1 = (NestedScrollView) view.findViewById(R.id.fragment_inserv_layout1);
        inserv_btn.setOnClickListener(clickListener);
        //乘客名字
        inserv_name = (TextView) view.findViewById(R.id.fragment_inserv_name);
        //乘客头像
        inserv_touxiang = (ImageView) view.findViewById(R.id.fragment_inserv_touxiang);
        //出发地
        inserv_start = (TextView) view.findViewById(R.id.fragment_inserv_start);
        //步骤描述
        inserv_step = (TextView) view.findViewById(R.id.fragment_step);
        //改派
        inserv_gaipai = (TextView) view.findViewById(R.id.fragment_inserv_gaipai);
        inserv_gaipai.setOnClickListener(clickListener);
        inserv_beh = (RelativeLayout) view.findViewById(R.id.beh_relativeLayout);
        //是否显示提示条，关闭后不再显示
        if (SharedPreferencesUtils.getBooleanValue(getContext(), "beh_visibility", true)) {
            inserv_beh.setVisibility(View.VISIBLE);
        } else {
            inserv_beh.setVisibility(View.GONE);
        }
        // Dismissing the tip stores beh_visibility as false, so later views skip the tip; the
        // default of true shows it until then.
        inserv_beh_btn = (Button) view.findViewById(R.id.beh_btn);
        inserv_beh_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inserv_beh.setVisibility(View.GONE);
                SharedPreferencesUtils.setBooleanValue(getContext(), "beh_visibility", false);
            }
        });
        //二级联动
        inserv_layout1 = (NestedScrollView) view.findViewById(R.id.fragment_inserv_layout1);
        // The sheet starts fully expanded, and the callback below reacts to neither state changes
        // nor slides.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(inserv_layout1);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        //呼叫乘客按钮
        inserv_contact_customer = (TextView) view.findViewById(R.id.fragment_contact_customer);
        //航班号与用车时间
        inserv_time = (TextView) view.findViewById(R.id.fragment_inserv_time);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });
        //目的地
        inserv_end = (TextView) view.findViewById(R.id.fragment_inserv_end);
        //备注
        inserv_remarks = (TextView) view.findViewById(R.id.fragment_inserv_remarks);
        // Lets long remarks scroll inside their own view.
        inserv_remarks.setMovementMethod(ScrollingMovementMethod.getInstance());
        //司机能实际得到的钱
        inserv_yuzhifu = (TextView) view.findViewById(R.id.fragment_inserv_yuzhifu);
        //右滑viewpager
        inserv_viewpager = (ViewPager) view.findViewById(R.id.inserv_viewpager);
        //标题
        inserv_title = (TextView) view.findViewById(R.id.inserv_title);
        //司机要显示公里数或时间
        inserv_wait_distance = (TextView) view.findViewById(R.id.fragment_inserv_wait_distance);
        //用时
        inserv_wait_time = (TextView) view.findViewById(R.id.fragment_inserv_wait_time);
        //右滑
        inserv_viewpager.bringToFront();
        // The ride is fetched only when MainActivity holds an order id; with an empty id the sheet
        // keeps its inflated defaults.
        if (!MainActivity.rideorderid.isEmpty()) {
            getRideInfo();
        }
        // Huadong needs inserv_btn and inserv_viewpager, so it runs after all the lookups above.
        Huadong();
        setMap();
    }

    /**
     * 设置小车的样式和中心点
     */
    private void setMap() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(5);
        myLocationStyle.interval(2000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.showMyLocation(true);
        // Colour 0 is fully transparent, so neither the accuracy ring's outline nor its fill is
        // drawn and only the car icon marks the position.
        myLocationStyle.strokeColor(0);
        myLocationStyle.radiusFillColor(0);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.car_marker));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);//设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false。
    }

    /**
     * 获取订单详情
     */
    private void getRideInfo() {

        Log.e("订单号", MainActivity.rideorderid);
        // Loads the whole ride and copies it into fields. The order matters: setButtonText,
        // getCharteredBus and couldPickUpPassenger at the end of the callback read the
        // coordinates, stid and osid stored earlier in the same callback.
        MainActivity.retrofit.create(GetRideInfoAllByRideOrderId.class).call(MainActivity.sessionId, MainActivity.did, MainActivity.rideorderid).enqueue(new Callback<GetRideInfoAllByRideOrderIdBean>() {
            private LatLonPoint latLonPoint1;

            @Override
            public void onResponse(Call<GetRideInfoAllByRideOrderIdBean> call, Response<GetRideInfoAllByRideOrderIdBean> response) {
                // Non-2xx responses and a ret other than 200 leave every field and the button
                // untouched.
                if (response.isSuccessful()) {
                    //获取数据data
                    GetRideInfoAllByRideOrderIdBean body = response.body();
                    if (200 == body.getRet()) {
                        GetRideInfoAllByRideOrderIdBean.DataBean data = body.getData();
                        //获取更详细的数据databody
                        GetRideInfoAllByRideOrderIdBean.DataBean.DatabodyBean databody = data.getDatabody();
                        //获取rideinfo
                        rideInfo = databody.getRideInfo();
                        String rideorderid = rideInfo.getRideorderid();
                        Log.e(TAG, "sessionId" + rideorderid);
                        stid = rideInfo.getStid();
                        ctid = rideInfo.getCartype().getCtid();
                        GetRideInfoAllByRideOrderIdBean.DataBean.DatabodyBean.RideInfoBean.UserInfoBean userInfo = rideInfo.getUserInfo();
                        //乘客头像路径
                        String usportraiturl = NetConfig.SERVER + "app/" + userInfo.getUsportraiturl();
                        //获取图片并加载出来
                        CircleHeadPortraitUtils.loadHeadPortrait(getActivity(), usportraiturl, inserv_touxiang);
                        rideInfo.getRidename();
                        //乘客电话号码
                        String usphone = rideInfo.getUserInfo().getUsphone();
                        //取尾号
                        String substring = usphone.substring(usphone.length() - 4);
                        //尾号设置给乘客名字
                        inserv_name.setText("尾号:" + substring);
                        ridechufadi = rideInfo.getRidechufadi();
                        //乘客备注
                        rideInfo.getPassengernote();
                        // With no note, the remarks view is hidden rather than shown empty.
                        if (rideInfo.getPassengernote() != null) {
                            inserv_remarks.setText("备注：" + rideInfo.getPassengernote());
                        } else {
                            inserv_remarks.setVisibility(View.GONE);
                        }
                        // Date(String) parses the server string into milliseconds for fuwutime; a
                        // null service time leaves the previous value in place.
                        if (rideInfo.getRidefuwutime() != null) {
                            fuwutime = (new Date(rideInfo.getRidefuwutime())).getTime();
                        }
                        dockingOrderType = rideInfo.getDockingOrderType();
                        rideSource = rideInfo.getRideSource();
                        rideIsNow = rideInfo.getRidisnow();
                        flightNumber = rideInfo.getFlightNumber();
                        plantime = rideInfo.getRideplantime();
                        // A null flight number is replaced by an empty string before
                        // DateUtils.setTime is called.
                        if (rideInfo.getFlightNumber() != null) {
                            DateUtils.setTime(flightNumber, inserv_time, plantime);
                        } else {
                            DateUtils.setTime("", inserv_time, plantime);
                        }
                        distanceTime = DateUtils.minutesBetween(new Date(rideInfo.getRideplantime()).getTime(), new Date().getTime());
                        ridemudidi = rideInfo.getRidemudidi();
                        inserv_start.setText(ridechufadi);
                        inserv_end.setText(ridemudidi);
                        // Rentals (stid 3 and 4) get no destination line on the sheet.
                        if (stid == 3 || stid == 4) {
                            inserv_end.setVisibility(View.GONE);
                        }
                        ridecflatitude = rideInfo.getRidecflatitude();
                        ridecflongitude = rideInfo.getRidecflongitude();
                        waitTime = rideInfo.getWaittime();
                        ridemdlatitude = rideInfo.getRidemdlatitude();
                        ridemdlongitude = rideInfo.getRidemdlongitude();
                        // Static totals from the server, readable by other code.
                        computeDistanceTotal = rideInfo.getComputeDistanceTotal();
                        computeTimeTotal = rideInfo.getComputeTimeTotal();
                        //车牌号
                        carNumber = rideInfo.getDriver().getCarMessage().getCarnumber();
                        //司机姓名
                        driverName = rideInfo.getDriver().getDNickName();
                        //车型
                        carModel = rideInfo.getDriver().getCarMessage().getModel();
                        //车身颜色
                        vehicleColor = rideInfo.getDriver().getCarMessage().getVehicleColor();
                        //乘客电话
                        passengerNumber = userInfo.getUsphone();
                        //订单号
                        nowRideInfo = MainActivity.rideorderid;
                        cpRatio = rideInfo.getCpRatio();
                        whetherSetPrice = rideInfo.getWhetherSetPrice();
                        // Picks the reassignment link's label. 2 means a request is pending, so
                        // the link offers to cancel it. 3 and any other non-zero value offer a new
                        // request. 0 shows the link with its current text. The click handler reads
                        // this label to decide what to do.
                        if (rideInfo.getIsReassignment() == 0) {
                            inserv_gaipai.setVisibility(View.VISIBLE);
                        } else if (rideInfo.getIsReassignment() == 3) {
                            inserv_gaipai.setText("改派");
                            inserv_gaipai.setVisibility(View.VISIBLE);
                        } else if (rideInfo.getIsReassignment() == 2) {
                            inserv_gaipai.setText("取消改派");
                            inserv_gaipai.setVisibility(View.VISIBLE);
                        } else {
                            inserv_gaipai.setText("改派");
                            inserv_gaipai.setVisibility(View.VISIBLE);
                        }
                        // Driver income is rounded to two decimals through a US-format string,
                        // e.g. 35.456 → "35.46" → 35.46, and shown as 已支付35.46元. The span from 3
                        // to length-1 colours only the number. A missing payment record throws
                        // here, and the label keeps its layout state.
                        try {
                            yuzhifu = rideInfo.getUserinfoTaxiPayMentOrderSup().getDriverFinalIncome();
                            yuzhifu = Double.parseDouble(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(yuzhifu));
                            inserv_yuzhifu.setVisibility(View.VISIBLE);
                            inserv_yuzhifu.setText("已支付" + yuzhifu + "元");
                            spanTextView(inserv_yuzhifu, 3, inserv_yuzhifu.length() - 1, 1.0f, "#F58220");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // stid 0 forces pay_first to 0; otherwise both amounts come from the
                        // payment record when it exists.
                        if (stid == 0) {
                            pay_first = 0.0;
                        } else if (rideInfo.getUserinfoTaxiPayMentOrderSup() != null) {
                            pay_first = rideInfo.getUserinfoTaxiPayMentOrderSup().getFactprice();
                            driverFinalIncome = rideInfo.getUserinfoTaxiPayMentOrderSup().getDriverFinalIncome();
                            Log.e("INSERVFragment", "getData: " + pay_first + "   " + MainActivity.did);
                        }
                        rideid = rideInfo.getRideid();
                        osid = rideInfo.getOsid();
                        usid = rideInfo.getUserInfo().getUsid();
                        carid = rideInfo.getCarInfo().getCarid();


                        //逻辑处理
                        int changeType = rideInfo.getChangeType();
                        // Both change types replace the pickup text and coordinates with the
                        // changed location. Type 1 starts navigation from the new pickup point,
                        // writes the payload's order id back to MainActivity and posts ChangeType.
                        // Type 2 starts navigation from the device's current position.
                        if (changeType == 1) {//上车地点有变更
                            double changeLatitude = rideInfo.getChangeLatitude();
                            double changeLongitude = rideInfo.getChangeLongitude();
                            ridechufadi = rideInfo.getChangeLocation();
                            inserv_start.setText(ridechufadi);
                            ridecflatitude = changeLatitude;
                            ridecflongitude = changeLongitude;
                            MainActivity.rideorderid = rideorderid;
                            //乘客修改上车地点重新规划路线
                            startLatLng = new LatLng(ridecflatitude, ridecflongitude);
                            EventBus.getDefault().post(new MessageEvent("ChangeType"));
                        } else if (changeType == 2) {
                            double changeLatitude = rideInfo.getChangeLatitude();
                            double changeLongitude = rideInfo.getChangeLongitude();
                            ridechufadi = rideInfo.getChangeLocation();
                            inserv_start.setText(ridechufadi);
                            ridecflatitude = changeLatitude;
                            ridecflongitude = changeLongitude;
                            startLatLng = new LatLng(MainActivity.latitude, MainActivity.longitude);
                        }
                        Log.e(TAG, "onResponse: " + rideid + ">>>>>" + usid + ">>>>>" + osid);
                        // setButtonText must follow the field copies above, since it draws paths
                        // from the stored coordinates.
                        setButtonText();
                        getCharteredBus(stid);
                        // Accepted orders (8) keep the button locked until couldPickUpPassenger
                        // gets the server's answer; all other states unlock it at once.
                        if (osid == 8) {
                            couldPickUpPassenger();
                        } else {
                            inserv_btn.setEnabled(true);
                            isSlideEnabled = true;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetRideInfoAllByRideOrderIdBean> call, Throwable t) {
                // A failed load unlocks the button and pager, the same as a loaded order in a
                // state other than 8.
                inserv_btn.setEnabled(true);
                isSlideEnabled = true;
            }
        });
    }

    /**
     * 获取包车说明
     */
    private void getCharteredBus(final int stid) {
        // Keeps one chartered-service description in charteredBus: the entry at index 1 for stid 3
        // and the entry at index 0 for stid 4. Other stid values leave it unchanged. Only the HTTP
        // code is checked, and stid 3 needs at least two entries in the list.
        MainActivity.retrofit.create(GetCharteredBus.class).call().enqueue(new Callback<GetCharteredBusBean>() {
            @Override
            public void onResponse(Call<GetCharteredBusBean> call, Response<GetCharteredBusBean> response) {
                if (200 == response.code()) {
                    GetCharteredBusBean.DataBean data = response.body().getData();
                    GetCharteredBusBean.DataBean.DatabodyBean databody = data.getDatabody();
                    List<GetCharteredBusBean.DataBean.DatabodyBean.CharteredBusListBean> charteredBusList = databody.getCharteredBusList();
                    if (3 == stid) {
                        charteredBus = charteredBusList.get(1).getCbSynopsis();
                    } else if (4 == stid) {
                        charteredBus = charteredBusList.get(0).getCbSynopsis();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCharteredBusBean> call, Throwable t) {
            }
        });
    }

    /**
     * 获取去接乘客的时间限制
     */
    private void couldPickUpPassenger() {
        // Asks the server whether the driver may set out for a booked pickup and how early. The
        // answer both locks or unlocks the button and writes the countdown text.
        MainActivity.retrofit.create(CanPickUpPassenger.class).call(MainActivity.sessionId, rideid, MainActivity.did).enqueue(new Callback<CanPickUpPassengerBean>() {
            @Override
            public void onResponse(Call<CanPickUpPassengerBean> call, Response<CanPickUpPassengerBean> response) {
                if (200 == response.code()) {
                    CanPickUpPassengerBean.DataBean data = response.body().getData();
                    //获取数据databody
                    CanPickUpPassengerBean.DataBean.DatabodyBean databody = data.getDatabody();
                    couldPickTime = databody.getRsuPreOrdertimeCancom();
                    Log.e("couldPickTime==", "" + couldPickTime);
                    // A value of 1 unlocks the button and pager; any other value shows the
                    // server's message and keeps them locked.
                    if (1 == databody.getIsClickableForDriverB()) {
                        inserv_btn.setEnabled(true);
                        isSlideEnabled = true;
                    } else {
                        ToastUtils.showLongToast(getContext(), response.body().getMsg());
                        inserv_btn.setEnabled(false);
                        isSlideEnabled = false;
                    }
                    //差多少时间能去接乘客
                    if (distanceTime > couldPickTime) {
                        if (distanceTime >= 24 * 60) {
                            inserv_wait_distance.setText("距离去接乘客还有" + distanceTime / 60 / 24 + "天");
                            spanTextView(inserv_wait_distance, 8, inserv_wait_distance.length() - 1, 1.3f, "#F58220");
                        } else if (distanceTime >= 60) {
                            inserv_wait_distance.setText("距离去接乘客还有" + distanceTime / 60 + "小时");
                            spanTextView(inserv_wait_distance, 8, inserv_wait_distance.length() - 2, 1.3f, "#F58220");
                        } else {
                            inserv_wait_distance.setText("距离去接乘客还有" + distanceTime + "分");
                            spanTextView(inserv_wait_distance, 8, inserv_wait_distance.length() - 1, 1.3f, "#F58220");
                        }
                    } else {
                        // Inside the allowed window the countdown is hidden and a deadline is
                        // shown instead; the span from 2 to 7 covers the five characters of HH:mm
                        // after 请在.
                        String dateString = DateUtils.dateToString("HH:mm", new Date(plantime));
                        inserv_wait_distance.setVisibility(View.GONE);
                        inserv_wait_time.setText("请在" + dateString + "前到达乘客上车地点");
                        spanTextView(inserv_wait_time, 2, dateString.length() + 2, 1.3f, "#F58220");
                    }
                    // Once the plan time has passed, the countdown text is replaced, whichever
                    // branch ran above.
                    if (System.currentTimeMillis() > new Date(plantime).getTime()) {
                        inserv_wait_distance.setText("已过预约时间");
                    }
                }
            }

            @Override
            public void onFailure(Call<CanPickUpPassengerBean> call, Throwable t) {
                // As a failed ride load, a failed check unlocks the button; the server still decides.
                inserv_btn.setEnabled(true);
                isSlideEnabled = true;
            }
        });
    }

    /**
     * 拨打乘客电话，优先使用虚拟号
     */
    private void callUsPhone() {
        // Fetches the ride again at call time and dials the virtual number when the call binding
        // has one, otherwise the ride phone. The request must succeed before anything is dialled.
        MainActivity.retrofit.create(GetRideInfoAllByRideOrderId.class).call(MainActivity.sessionId, MainActivity.did, MainActivity.rideorderid).enqueue(new Callback<GetRideInfoAllByRideOrderIdBean>() {
            @Override
            public void onResponse(Call<GetRideInfoAllByRideOrderIdBean> call, Response<GetRideInfoAllByRideOrderIdBean> response) {
                //获取数据data
                GetRideInfoAllByRideOrderIdBean body = response.body();
                if (body != null && 200 == body.getRet()) {
                    GetRideInfoAllByRideOrderIdBean.DataBean data = body.getData();
                    //获取更详细的数据databody
                    GetRideInfoAllByRideOrderIdBean.DataBean.DatabodyBean databody = data.getDatabody();
                    GetRideInfoAllByRideOrderIdBean.DataBean.DatabodyBean.RideInfoBean rideInfo = databody.getRideInfo();
                    rideInfo.getUserInfo();
                    String ridephone = rideInfo.getRidephone();
                    GetRideInfoAllByRideOrderIdBean.DataBean.DatabodyBean.RideInfoBean.CallBinderStreamBean call_binder_stream = rideInfo.getCallBinderStream();
                    if (call_binder_stream != null) {
                        String virtual_mobile = call_binder_stream.getVirtualMobile();
                        if (virtual_mobile == null) {
                            IntentToCallUtils.byAuto(getActivity(), ridephone);
                        } else {
                            IntentToCallUtils.byAuto(getActivity(), virtual_mobile);
                        }
                    } else {
                        IntentToCallUtils.byAuto(getActivity(), ridephone);
                    }

                }
            }

            @Override
            public void onFailure(Call<GetRideInfoAllByRideOrderIdBean> call, Throwable t) {
            }
        });
    }

    /**
     * One listener for the clickable views set up in initView; onActivityResult and the pager also
     * click the main button programmatically.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.fragment_inserv_back:
                    // Leaving is left to whatever listens for inserv_back.
                    EventBus.getDefault().post(new MessageEvent("inserv_back"));
                    break;
                case R.id.fragment_inserv_start_nav:
                    // In state 5 the navigation button targets the destination. Otherwise it
                    // targets the pickup point, unless a started service has set isStartService.
                    if (osid == 5) {
                        isStartService = true;
                    }
                    String navigationEnd;
                    if (isStartService) {
                        navigationEnd = ridemudidi;
                        endLatLng = new LatLng(ridemdlatitude, ridemdlongitude);
                    } else {
                        endLatLng = new LatLng(ridecflatitude, ridecflongitude);
                        navigationEnd = "乘客位置";
                    }
                    startNavigation(startLatLng, endLatLng, startName, navigationEnd, osid);
                    break;
                case R.id.fragment_inserv_location:
                    moveToLoacation();
                    break;
                case R.id.fragment_inserv_security:
                    Intent intent = new Intent(getContext(), SecurityCenterCallActivity.class);
                    intent.putExtra("carNumber", carNumber);
                    intent.putExtra("driverName", driverName);
                    intent.putExtra("carModel", carModel);
                    intent.putExtra("vehicleColor", vehicleColor);
                    intent.putExtra("passengerNumber", passengerNumber);
                    intent.putExtra("nowRideInfo", nowRideInfo);
                    startActivity(intent);
                    break;
                case R.id.fragment_inserv_phone:
                    callUsPhone();
                    break;
                case R.id.fragment_inserv_gaipai://改派
                    // The link's label, set by getRideInfo, chooses the action: 改派 requests a
                    // reassignment, and any other label asks whether to cancel the pending one.
                    if (inserv_gaipai.getText().toString().equals("改派")) {
                        driverReassignmentMessage();
                    } else {
                        final Dialog dialog = new BaseDialog(getContext(), R.style.MyDialogStyle, R.layout.notice_chose_dialog);
//创建对话框
                        dialog.show();
//显示对话框
                        TextView cancel = (TextView) dialog.findViewById(R.id.notice_chose_dialog_cancel);
                        cancel.setText("取消");
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        TextView commit = (TextView) dialog.findViewById(R.id.notice_chose_dialog_commit);
                        commit.setText("确定");
                        commit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // Cancelling reloads the ride, which relabels the link.
                                driverReassignmentCancel(rideid);
                            }
                        });
                        TextView title = (TextView) dialog.findViewById(R.id.notice_chose_dialog_title);
                        title.setText("温馨提示");
                        TextView content = (TextView) dialog.findViewById(R.id.notice_chose_dialog_content);
                        content.setText("执行该操作后意味着该订单改派申请将会自动取消，是否确认继续该操作？");
                    }
                    break;
                case R.id.fragment_inserv_btn:
                    // While a reassignment request is pending (2), the driver is asked whether to
                    // cancel it, and the state action below waits for a later click. This reads
                    // rideInfo, which is set only after getRideInfo has succeeded.
                    if (rideInfo != null && rideInfo.getIsReassignment() == 2) {
                        final Dialog dialog = new BaseDialog(getContext(), R.style.MyDialogStyle, R.layout.notice_chose_dialog);
//创建对话框
                        dialog.show();
//显示对话框
                        TextView cancel = (TextView) dialog.findViewById(R.id.notice_chose_dialog_cancel);
                        cancel.setText("取消");
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                inserv_btn.setEnabled(true);
                                isSlideEnabled = true;
                            }
                        });
                        TextView commit = (TextView) dialog.findViewById(R.id.notice_chose_dialog_commit);
                        commit.setText("确定");
                        commit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                driverReassignmentCancel(rideid);
                            }
                        });
                        TextView title1 = (TextView) dialog.findViewById(R.id.notice_chose_dialog_title);
                        title1.setText("温馨提示");
                        TextView content1 = (TextView) dialog.findViewById(R.id.notice_chose_dialog_content);
                        content1.setText("执行该操作后意味着该订单改派申请将会自动取消，是否确认继续该操作？");
                        break;
                    }
                    // Presses within 500 ms of the last accepted one are dropped, e.g. a
                    // programmatic click that lands right after a tap.
                    if (System.currentTimeMillis() - firstTime > 500) {
                        firstTime = System.currentTimeMillis();
                        // The action depends on the order state. 3 (going to the pickup) reports
                        // arrival. 5 (in service) finishes the trip. 8 (accepted) sets out for the
                        // pickup, but only when isSlideEnabled allows it. 11 (waiting) starts the
                        // service.
                        switch (osid) {
                            case 3:
                                arriveBeginPlace();
                                break;
                            case 5:
                                // Finishing stores the finish time that getTimeTotal reads, clears
                                // isStartService and posts get_mileage_finish; osid stays 5.
                                long finishTime = (new Date()).getTime();
                                SharedPreferencesUtils.setStringValue(getActivity(), "finishTime", String.valueOf(finishTime));
                                isStartService = false;
                                EventBus.getDefault().post(new MessageEvent("get_mileage_finish"));
                                Log.e(TAG, "driverFinishService: " + TAG);
                                break;
                            case 8:
                                // Refused presses keep the button and pager locked.
                                if (isSlideEnabled) {
                                    driverGoToServicePlace();
                                } else {
                                    ToastUtils.showLongToast(getActivity(), "未到达预约时间");
                                    inserv_btn.setEnabled(false);
                                    isSlideEnabled = false;
                                }
                                break;
                            case 11:
                                driverStartService();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 预约单，司机去接乘客
     */
    private void driverGoToServicePlace() {
        // On ret 200 the order moves to state 3 locally, the sheet is redrawn and navigation to
        // the pickup point starts. Any other ret is only logged, and the button stays as it was.
        MainActivity.retrofit.create(DriverGoToServicePlace.class).call(MainActivity.sessionId, rideid, MainActivity.did, usid).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    String msg = response.body().getMsg();
                    int ret = response.body().getRet();
                    Log.e(TAG, "预约单，司机去接乘客: " + msg);
                    if (ret == 200) {
                        osid = 3;
                        setButtonText();
                        endName = "乘客位置";
                        endLatLng = new LatLng(ridecflatitude, ridecflongitude);
                        startNavigation(startLatLng, endLatLng, startName, endName, osid);
                    }
                    Log.e(TAG, "onResponse: " + response.body().getMsg());
                } else {
                    Log.e(TAG, "onResponse: " + response.errorBody().toString());
                }
            }


            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // A network failure unlocks the button and pager so the press can be retried.
                ToastUtils.showShortToast(getContext(), "网络访问失败，请稍后重试。");
                inserv_btn.setEnabled(true);
                isSlideEnabled = true;
            }
        });
    }

    /**
     * 司机接到乘客，开始服务
     */
    private void driverStartService() {
        // A blocking progress dialog covers the request and is dismissed on both the response and
        // the failure path.
        final Dialog progressDialog = new ReassignOrderDialog(getContext(), R.style.MyDialogStyle, R.layout.customize_progress_dialog);
        progressDialog.show();
        int turnedOverState = 0;
        // Ids stored as longs in preferences are narrowed to int for the call; missing ones are
        // sent as 0.
        int serviceId = (int) SharedPreferencesUtils.getLongValue(getContext(), "serviceId", 0);
        int terminalId = (int) SharedPreferencesUtils.getLongValue(getContext(), "terminalId", 0);
        MainActivity.retrofit.create(DriverStartService.class).call(MainActivity.sessionId, rideid, serviceId, terminalId, turnedOverState, usid).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    String msg = response.body().getMsg();
                    if (response.body().getRet() == 200) {
                        isStartService = true;
                        begin_time = System.currentTimeMillis();
                        // begin_time and isStartService are set only once the server accepts the
                        // start. getTimeTotal, mileageSucceed and the day-rental timer read begin_time.
                        SharedPreferencesUtils.setStringValue(getActivity(), "begin_time", String.valueOf(begin_time));
                        osid = 5;
                        endName = ridemudidi;
                        endLatLng = new LatLng(ridemdlatitude, ridemdlongitude);
                        setButtonText();
                        // Rentals (stid 3 and 4) skip navigation to a destination.
                        if (stid != 3 && stid != 4) {
                            startNavigation(startLatLng, endLatLng, startName, endName, osid);
                        }
                    } else {
                        ToastUtils.showLongToast(getActivity(), msg);
                    }
                    Log.e(TAG, "司机接到乘客服务中: " + msg);
                } else {
                    Log.e(TAG, "onResponse: " + response.errorBody().toString());
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                ToastUtils.showShortToast(getContext(), "网络访问失败，请稍后重试。");
                inserv_btn.setEnabled(true);
                isSlideEnabled = true;
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 返回我的位置
     */
    private void moveToLoacation() {
        // Recentres at zoom level 16 on the last position MainActivity holds.
        LatLng latLng = new LatLng(MainActivity.latitude, MainActivity.longitude);
        //设置地图的中心点以及缩放级别.manipulate the camera of the map。zoom to the given level.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }


    /**
     * 获取定位到的位置
     */
    AMap.OnMyLocationChangeListener onMyLocationChangeListener = new AMap.OnMyLocationChangeListener() {
        // Attached in initView; it takes no action on location changes.
        private LatLng latLng;

        @Override
        public void onMyLocationChange(Location location) {
        }
    };

    /**
     * Navigation page callback in which every method does nothing and every custom-view getter
     * returns null.
     */
    INaviInfoCallback naviInfoCallback = new INaviInfoCallback() {
        @Override
        public View getCustomMiddleView() {
            return null;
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
        public void onArriveDestination(boolean isEmulatorNavi) {
        }

        @Override
        public void onArrivedWayPoint(int wayId) {
        }

        @Override
        public void onBroadcastModeChanged(int mode) {
        }

        @Override
        public void onCalculateRouteFailure(int errorCode) {
        }

        @Override
        public void onCalculateRouteSuccess(int[] routeIds) {
        }

        @Override
        public void onDayAndNightModeChanged(int mode) {
        }

        @Override
        public void onExitPage(int page) {
        }

        @Override
        public void onGetNavigationText(String text) {
        }

        @Override
        public void onInitNaviFailure() {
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
        public void onReCalculateRoute(int type) {
        }

        @Override
        public void onScaleAutoChanged(boolean isScaleAuto) {
        }

        @Override
        public void onStartNavi(int type) {
        }

        @Override
        public void onStopSpeaking() {
        }

        @Override
        public void onStrategyChanged(int strategy) {
        }
    };

    /**
     * Navigation listener in which every callback is empty except onNaviInfoUpdate, which logs the
     * remaining path distance and time.
     */
    AMapNaviListener aMapNaviListener = new AMapNaviListener() {
        @Override
        public void onNaviInfoUpdate(NaviInfo naviInfo) {
            Log.e("distance==", naviInfo.getPathRetainDistance() + "  " + naviInfo.getPathRetainTime());
        }

        @Override
        public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
        }

        @Override
        public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {
        }

        @Override
        public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
        }

        @Override
        public void hideCross() {
        }

        @Override
        public void hideLaneInfo() {
        }

        @Override
        public void hideModeCross() {
        }

        @Override
        public void notifyParallelRoad(int type) {
        }

        @Override
        public void onArriveDestination() {
        }

        @Override
        public void onArrivedWayPoint(int wayId) {
        }

        @Override
        public void onCalculateRouteFailure(int errorCode) {
        }

        @Override
        public void onCalculateRouteFailure(AMapCalcRouteResult result) {
        }

        @Override
        public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
        }

        @Override
        public void onCalculateRouteSuccess(int[] routeIds) {
        }

        @Override
        public void onEndEmulatorNavi() {
        }

        @Override
        public void onGetNavigationText(int type, String text) {
        }

        @Override
        public void onGetNavigationText(String text) {
        }

        @Override
        public void onGpsOpenStatus(boolean enabled) {
        }

        @Override
        public void onInitNaviFailure() {
        }

        @Override
        public void onInitNaviSuccess() {
        }

        @Override
        public void onLocationChange(AMapNaviLocation location) {
        }

        @Override
        public void onNaviInfoUpdated(AMapNaviInfo info) {
        }

        @Override
        public void onNaviRouteNotify(AMapNaviRouteNotifyData data) {
        }

        @Override
        public void onPlayRing(int type) {
        }

        @Override
        public void onReCalculateRouteForTrafficJam() {
        }

        @Override
        public void onReCalculateRouteForYaw() {
        }

        @Override
        public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {
        }

        @Override
        public void onStartNavi(int type) {
        }

        @Override
        public void onTrafficStatusUpdate() {
        }

        @Override
        public void showCross(AMapNaviCross cross) {
        }

        @Override
        public void showLaneInfo(AMapLaneInfo info) {
        }

        @Override
        public void showLaneInfo(AMapLaneInfo[] infos, byte[] backgrounds, byte[] recommends) {
        }

        @Override
        public void showModeCross(AMapModelCross cross) {
        }

        @Override
        public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
        }

        @Override
        public void updateAimlessModeStatistics(AimLessModeStat stat) {
        }

        @Override
        public void updateCameraInfo(AMapNaviCameraInfo[] infos) {
        }

        @Override
        public void updateIntervalCameraInfo(AMapNaviCameraInfo startInfo, AMapNaviCameraInfo endInfo, int status) {
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // mapView is null after onDestroyView, so each lifecycle forward is guarded.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * Opens StartNaviActivity with a two-entry POI list (start, then end), the order state under
     * forResult and the car and passenger details. Request code 1 brings the result back to
     * onActivityResult. Nothing starts once isReassign is false.
     */
    private void startNavigation(LatLng startLatLng, LatLng endLatLng, String startName, String endName, int osid) {
        if (isReassign) {
            Poi mStartPoint = new Poi(startName, startLatLng, "");
            Poi mEndPoint = new Poi(endName, endLatLng, "");
            ArrayList<Poi> startPoiArrayList = new ArrayList<>();
            startPoiArrayList.add(mStartPoint);
            startPoiArrayList.add(mEndPoint);
            Intent intent = new Intent(getActivity(), StartNaviActivity.class);
            intent.putParcelableArrayListExtra("POIList", startPoiArrayList);
            intent.putExtra("forResult", osid);
            intent.putExtra("carNumber", carNumber);
            intent.putExtra("driverName", driverName);
            intent.putExtra("carModel", carModel);
            intent.putExtra("vehicleColor", vehicleColor);
            intent.putExtra("passengerNumber", passengerNumber);
            intent.putExtra("nowRideInfo", nowRideInfo);
            startActivityForResult(intent, 1);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the navigation page presses the main button, so the current state's
        // action (arrival, start or finish) runs as if the driver had tapped it.
        if (requestCode == 1) {
            if (resultCode == 1) {
                int result = data.getIntExtra("result", 0);
                inserv_btn.performClick();
            }
        }
    }

    /**
     * 根据订单状态刷新界面（去接乘客、去往目的地、已接单、等待乘客）
     */
    private void setButtonText() {

        // State 8 leaves the button's enabled state to couldPickUpPassenger; every other state
        // unlocks the button and pager here.
        if (osid == 8) {
            inserv_step.setText(ridechufadi);
        } else {
            inserv_btn.setEnabled(true);
            isSlideEnabled = true;
        }
        Log.e(TAG, "setButtonText: " + osid);
        switch (osid) {
            case 3:
                inserv_title.setText("去接乘客");
                inserv_step.setText(ridechufadi);
                inserv_yuzhifu.setVisibility(View.GONE);
                // Clearing the map removes old markers and route lines before the path to the
                // pickup is drawn.
                aMap.clear();
                drawPath(MainActivity.latitude, MainActivity.longitude, ridecflatitude, ridecflongitude, R.mipmap.place_start, osid);

                inserv_btn.setText("到达乘客上车地点");
                navi.setVisibility(View.VISIBLE);
                LatLonPoint latLonPoint = new LatLonPoint(MainActivity.latitude, MainActivity.longitude);
                LatLonPoint latLonPoint1 = new LatLonPoint(ridecflatitude, ridecflongitude);
                // The remaining-distance search runs from the current position to the pickup
                // point.
                fromAndTo = new RouteSearch.FromAndTo(latLonPoint, latLonPoint1);
                inserv_contact_customer.setVisibility(View.GONE);
                Search(fromAndTo);
                // When rideIsNow is 0, navigation to the pickup opens straight away.
                if (rideIsNow == 0) {
                    endName = "乘客位置";
                    endLatLng = new LatLng(ridecflatitude, ridecflongitude);
                    startNavigation(startLatLng, endLatLng, startName, endName, osid);
                }
                break;
            case 5:
                navi.setVisibility(View.VISIBLE);
                inserv_contact_customer.setVisibility(View.GONE);
                inserv_title.setText("去往目的地");
                inserv_step.setText(ridemudidi);
                inserv_yuzhifu.setVisibility(View.GONE);
                aMap.clear();
                inserv_wait_time.setText("");
                inserv_wait_distance.setText("");
                if (myTimer != null) {
                    myTimer.Cancel();
                }
                // Rentals draw no route. The sheet shows a distance placeholder and a running 用时
                // timer, counted from the stored begin_time or from fuwutime when none is stored.
                if (stid == 3 || stid == 4) {
                    navi.setVisibility(View.GONE);
                    aMap.clear();
                    if (stid == 3) {
                        inserv_step.setText("日租");
                    } else {
                        inserv_step.setText("半日租");
                    }
                    inserv_wait_distance.setVisibility(View.VISIBLE);
                    inserv_wait_distance.setText("已行驶0.00公里");
                    String beginTime = SharedPreferencesUtils.getStringValue(getContext(), "begin_time", fuwutime + "");
                    myTimer = new DateUtils.MyTimer(System.currentTimeMillis(), Long.parseLong(beginTime), inserv_wait_time, getActivity(), "用时", true);
                    myTimer.Timer();
                } else {
                    // The drawn path runs from the pickup to the destination, while the
                    // remaining-distance search starts from the current position.
                    drawPath(ridecflatitude, ridecflongitude, ridemdlatitude, ridemdlongitude, R.mipmap.place_end, osid);
                    LatLonPoint start = new LatLonPoint(MainActivity.latitude, MainActivity.longitude);
                    LatLonPoint end = new LatLonPoint(ridemdlatitude, ridemdlongitude);
                    fromAndTo = new RouteSearch.FromAndTo(start, end);
                    Search(fromAndTo);
                }
                inserv_btn.setText("到达目的地");
                break;
            case 8:
                inserv_title.setText("已接单");
                inserv_step.setText(ridechufadi);
                inserv_contact_customer.setVisibility(View.GONE);
                aMap.clear();
                drawPath(MainActivity.latitude, MainActivity.longitude, ridecflatitude, ridecflongitude, R.mipmap.place_start, osid);
                inserv_btn.setText("去接乘客");
                // Clearing infoWindow makes the next state 11 build a new waiting window and
                // timer.
                infoWindow = null;
                navi.setVisibility(View.GONE);
                break;
            case 11:
                if (myTimer != null) {
                    myTimer.Cancel();
                }
                inserv_title.setText("等待乘客");
                inserv_step.setText("等待乘客上车");
                inserv_yuzhifu.setVisibility(View.GONE);
                // The waiting timer is built once per infoWindow and counts from the wait_time
                // preference written on arrival, or from now when none is stored.
                if (infoWindow == null) {
                    infoWindow = LayoutInflater.from(getContext()).inflate(R.layout.navi_info_window, null);
                    textView = (TextView) infoWindow.findViewById(R.id.info_window_content);
                    long time = SharedPreferencesUtils.getLongValue(getContext(), "wait_time", System.currentTimeMillis());
                    myTimer = new DateUtils.MyTimer(System.currentTimeMillis(), time, textView, getActivity(), "已等待", false);
                    myTimer.waitTimer();
                }
                latitudeTemp = MainActivity.latitude;
                longitudeTemp = MainActivity.longitude;
                LatLng latLng = new LatLng(latitudeTemp, longitudeTemp);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                // An invisible marker at the current position carries the waiting info window;
                // this fragment is the adapter, and getInfoWindow returns infoWindow.
                marker = aMap.addMarker(new MarkerOptions().position(latLng));
                marker.setAlpha(0);
                aMap.setInfoWindowAdapter(this);
                marker.showInfoWindow();
                inserv_btn.setText("接到乘客开始服务");
                inserv_wait_distance.setVisibility(View.GONE);
                inserv_wait_time.setText("您已到达乘客上车点，请等候乘客上车");
                navi.setVisibility(View.GONE);
                inserv_contact_customer.setVisibility(View.VISIBLE);
                // In this state the contact link dials a fixed number instead of the passenger.
                inserv_contact_customer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentToCallUtils.byAuto(getContext(), "4000000000");
                    }
                });
                break;
        }
    }


    /**
     * 平移的Marker
     */
    private void changeLocation() {

        // Animates a hidden marker from the last stored position to MainActivity's current one
        // over a total duration of 6, and stores the new position for the next call.
        LatLng latLng = new LatLng(latitudeTemp, longitudeTemp);
        List<LatLng> latLngs = new ArrayList<LatLng>();
        latLngs.add(latLng);
        latitudeTemp = MainActivity.latitude;
        longitudeTemp = MainActivity.longitude;
        latLngs.add(new LatLng(latitudeTemp, longitudeTemp));
        SmoothMoveMarker smoothMarker = new SmoothMoveMarker(aMap);
        smoothMarker.getMarker().setAlpha(0);
        smoothMarker.getMarker().showInfoWindow();
        smoothMarker.setPoints(latLngs);
        smoothMarker.setTotalDuration(6);
    }


    /**
     * 设置来源，结束行程时据此发送"来源_BillFragment"事件
     *
     * @param resouce
     */
    public void setResouce(String resouce) {

        this.resouce = resouce;
    }

    public String getResouce() {
        return resouce;
    }

    /**
     * These getters return values copied by the last successful getRideInfo; before that they hold
     * their defaults (0, 0.0 or null).
     */
    public String getRidechufadi() {
        return ridechufadi;
    }

    public int getCtid() {
        return ctid;
    }

    /**
     * Reads rideInfo directly, so it needs a completed getRideInfo; rideInfo is null before that.
     */
    public String getRideRemarks() {
        return rideInfo.getRideremarks();
    }

    public String getDockingOrderType() {
        return dockingOrderType;
    }

    public int getRideIsNow() {
        return rideIsNow;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public String getRidemudidi() {
        return ridemudidi;
    }

    public double getPay_first() {
        return pay_first;
    }

    public double getDriverFinalIncome() {
        return driverFinalIncome;
    }

    public int getRideid() {
        return rideid;
    }

    public int getUsid() {
        return usid;
    }

    public int getStid() {
        return stid;
    }

    public double getRidecflatitude() {
        return ridecflatitude;
    }

    public double getRidecflongitude() {
        return ridecflongitude;
    }

    public double getRidemdlatitude() {
        return ridemdlatitude;
    }

    public String getPlanTime() {
        return plantime;
    }

    public double getRidemdlongitude() {
        return ridemdlongitude;
    }

    public int getCarid() {
        return carid;
    }

    public int getRideSource() {
        return rideSource;
    }

    public double getCpRatio() {
        return cpRatio;
    }

    public int getWhetherSetPrice() {
        return whetherSetPrice;
    }

    /**
     * 服务时长，未记录开始时间时用服务时间，未记录结束时间时用当前时间
     *
     * @return 服务时长，单位秒
     */
    public long getTimeTotal() {
        // Stored strings are used when present, and the string 0 marks a missing one. E.g. begin
        // 1,000,000 ms and finish 1,600,000 ms give (1,600,000 - 1,000,000) / 1000 = 600 s.
        String begin_time = SharedPreferencesUtils.getStringValue(getActivity(), "begin_time", "0");
        if (begin_time.equals("0")) {
            begin_time = String.valueOf(fuwutime);
        }
        String finishTime = SharedPreferencesUtils.getStringValue(getActivity(), "finishTime", "0");
        if (finishTime.equals("0")) {
            finishTime = String.valueOf(System.currentTimeMillis());
        }
        long beginTime = Long.valueOf(begin_time);
        long endTime = Long.valueOf(finishTime);
        long serviceTime = (endTime - beginTime) / 1000;//服务时间，单位秒
        return serviceTime;
    }

    /**
     * Builds the swipe-to-confirm pager. 15 item views are inflated but the adapter reports 5
     * pages, so setCurrentItem(14) lands on the last page, index 4. The touch listener only lets
     * the finger move rightwards, and each page change away from 0 clicks the main button.
     */
    public void Huadong() {
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            View inflate = View.inflate(getContext(), R.layout.item, null);
            ImageView images = (ImageView) inflate.findViewById(R.id.images);
            viewList.add(inflate);
        }
        final mPagerAdapter mPagerAdapter = new mPagerAdapter(viewList, inserv_viewpager);
        inserv_viewpager.setAdapter(mPagerAdapter);
        inserv_viewpager.setCurrentItem(14);
        inserv_btn.isEnabled();

        inserv_viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Down position kept for the direction test during moves.
                        mDownX = motionEvent.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // While isSlideEnabled is false every move is blocked. A leftward finger
                        // movement is always blocked, so the pager only moves towards lower
                        // indices.
                        if (!isSlideEnabled) {
                            return true;
                        }
                        if (motionEvent.getX() - mDownX < 0) {//向后滑动
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
        inserv_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reaching any page but 0 acts as a button press and then locks the button and
                // pager until setButtonText or a failure handler unlocks them again. In state 5
                // they stay unlocked.
                if (i != 0) {
                    inserv_btn.performClick();
                    isSlideEnabled = false;
                    inserv_btn.setEnabled(false);
                    if (osid == 5) {
                        inserv_btn.setEnabled(true);
                        isSlideEnabled = true;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    /**
     * Divides the mileage by 1000 and keeps two decimals, e.g. 8200 → 8.2 → "8.20" → 8.2, and
     * stores the seconds since the begin time in MainActivity's totals. It then redraws the path
     * from the current position towards the pickup (states 3 and 11) or the destination (state 5).
     * flag 0 posts the source string plus _BillFragment.
     */
    @Override
    public void mileageSucceed(double mileage, int flag) {
        isDriveMileSuccess = true;
        String beginTimeString = SharedPreferencesUtils.getStringValue(getContext(), "begin_time", fuwutime + "");
        long beginTime = Long.parseLong(beginTimeString);
        MainActivity.distanceTotal = Double.parseDouble(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(mileage / 1000));
        MainActivity.timeTotal = (int) ((System.currentTimeMillis() - beginTime) / 1000);
        if (osid == 3 || osid == 11) {
            drawPath(MainActivity.latitude, MainActivity.longitude, ridecflatitude, ridecflongitude, R.mipmap.place_start, osid);
        }
        if (osid == 5) {
            drawPath(MainActivity.latitude, MainActivity.longitude, ridemdlatitude, ridemdlongitude, R.mipmap.place_end, osid);
        }
        if (flag == 0) {
            EventBus.getDefault().post(new MessageEvent(resouce + "_BillFragment"));
        }
    }

    /**
     * 保留两位小数，四舍五入
     */
    private double doubleFormat(double value) {
        // new BigDecimal(double) keeps the exact binary value, so HALF_UP rounding to two places
        // acts on that value; e.g. 0.125, exact in binary, becomes 0.13.
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public void mileageFail(int flag) {
        // For flag 0 a failure posts the same bill event as success does, but without updating the
        // totals.
        Log.e(TAG, "mileageFail:>>>>>>>>>> " + flag);
        if (flag == 0) {
            EventBus.getDefault().post(new MessageEvent(resouce + "_BillFragment"));
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Supplies the waiting view built in state 11 as the whole window; in other states the
        // field is null.
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Keeps both the item views and the pager so finishUpdate can move the pager.
     */
    public static class mPagerAdapter extends PagerAdapter {
        private List<View> imageViews;
        private ViewPager viewPager;

        public mPagerAdapter(List<View> imageViews, ViewPager viewPager) {
            this.imageViews = imageViews;
            this.viewPager = viewPager;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are the prebuilt views, added on demand and removed again in destroyItem.
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }

        @Override
        public int getCount() {
            // Only the first five views are ever paged.
            return 5;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            int currentItem = viewPager.getCurrentItem();
            // After page 0 is reached, the pager is sent back towards the end without animation;
            // with 15 views the target is 13, which ViewPager clamps to page 4.
            if (currentItem == 0) {
                viewPager.setCurrentItem(imageViews.size() - 2, false);
            }
        }
    }

    /**
     * 司机到达乘客上车地点，点击到达乘客上车地点
     */
    private void arriveBeginPlace() {
        // The arrival time is stored before the request, so the waiting timer in state 11 counts
        // from the tap; a failed request leaves it stored.
        SharedPreferencesUtils.setLongValue(getContext(), "wait_time", (new Date()).getTime());
        final Dialog dialog = new ReassignOrderDialog(getContext(), R.style.MyDialogStyle, R.layout.customize_progress_dialog);
        dialog.show();
        MainActivity.retrofit.create(arriveBeginPlace.class).call(MainActivity.sessionId, usid, rideid).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean body = response.body();
                    String msg = body.getMsg();
                    // Only ret 200 moves the order to state 11; other replies are logged, and the
                    // state stays 3.
                    if (200 == body.getRet()) {
                        Log.e(TAG, "onResponse: " + body.getMsg());
                        osid = 11;
                        setButtonText();
                    }
                    Log.e(TAG, "onResponse: " + body.getMsg());
                } else {
                    try {
                        Log.e(TAG, "onResponse: " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                ToastUtils.showShortToast(getContext(), "网络访问失败，请稍后重试。");
                inserv_btn.setEnabled(true);
                isSlideEnabled = true;
                dialog.dismiss();
            }
        });
    }

    /**
     * 计算驾车路线的剩余公里数和时长
     *
     * @param fromAndTo
     */
    public void Search(RouteSearch.FromAndTo fromAndTo) {
        // Asynchronous single-route driving search. Its listener writes the remaining distance and
        // time into the sheet unless the ride is a rental.
        RouteSearch search = new RouteSearch(getContext());
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, "");
        search.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int i) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int i) {
                // Only the first path is read; failed or empty results are ignored.
                if (i != AMapException.CODE_AMAP_SUCCESS || result == null || result.getPaths() == null
                        || result.getPaths().isEmpty()) {
                    return;
                }
                double distance = result.getPaths().get(0).getDistance();
                long duration = result.getPaths().get(0).getDuration();
                if (stid != 3 && stid != 4) {
                    Log.e(TAG, "onDriveRouteSearched: >>>>>>>>>>>" + distance);
                    inserv_wait_distance.setVisibility(View.VISIBLE);
                    inserv_wait_time.setVisibility(View.VISIBLE);
                    // E.g. 12340 m gives 剩余12.34公里, with the number spanned from 2 to length-2;
                    // 754 s gives 大约12分钟 by integer division.
                    String mile = String.format("%.2f", distance / 1000);
                    inserv_wait_distance.setText("剩余" + mile + "公里");
                    spanTextView(inserv_wait_distance, 2, inserv_wait_distance.length() - 2, 1.3f, "#F58220");
                    inserv_wait_time.setText("大约" + duration / 60 + "分钟");
                    spanTextView(inserv_wait_time, 2, inserv_wait_time.length() - 2, 1.3f, "#F58220");
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int i) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int i) {

            }
        });
        search.calculateDriveRouteAsyn(query);
    }

    /**
     * Rebuilds the text from its plain string, dropping earlier spans, then colours and scales the
     * characters from start up to end-1. Callers pass indices that skip fixed prefixes and unit
     * suffixes.
     */
    private void spanTextView(TextView view, int start, int end, float strScale, String color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(view.getText().toString());
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(strScale), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(builder);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed with the view, and the field is nulled so onResume and onPause skip
        // it.
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared timer, clears isVisiable and ends the EventBus delivery registered in
        // onCreateView.
        if (myTimer != null) {
            myTimer.Cancel();
            Log.e(TAG, "onDestroy: " + "执行了");
        }
        isVisiable = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 绘制路线
     *
     * @param startLatitude
     * @param starLongitude
     * @param endLatitude
     * @param endLongitude
     * @param passengerRes
     * @param osid
     */
    private void drawPath(double startLatitude, double starLongitude, double endLatitude, double endLongitude, int passengerRes, int osid) {
        // Each call builds a new DrawPathUtils for the given endpoints, passing the polyline last
        // stored in DrawPathUtils.polyline1 along with the marker image and state.
        polyline = DrawPathUtils.polyline1;
        if (drawPathUtils == null) {
            drawPathUtils = new DrawPathUtils(getContext(), aMap, new LatLonPoint(startLatitude, starLongitude),
                    new LatLonPoint(endLatitude, endLongitude), null, passengerRes, polyline, osid);
            drawPathUtils.DrawPath(1, 0);
        } else {
            drawPathUtils = null;
            drawPathUtils = new DrawPathUtils(getContext(), aMap, new LatLonPoint(startLatitude, starLongitude),
                    new LatLonPoint(endLatitude, endLongitude), null, passengerRes, polyline, osid);
            drawPathUtils.DrawPath(1, 0);
        }
    }

    /**
     * Runs on the main thread for each posted MessageEvent; messages not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        switch (message) {
            case "changeLocation":
                // changeLocation refreshes the remaining-distance search towards the pickup in
                // state 3 or towards the destination in state 5; state 5 also posts get_mileage.
                if (osid == 3) {
                    LatLonPoint latLonPoint = new LatLonPoint(MainActivity.latitude, MainActivity.longitude);
                    LatLonPoint latLonPoint1 = new LatLonPoint(ridecflatitude, ridecflongitude);
                    fromAndTo = new RouteSearch.FromAndTo(latLonPoint, latLonPoint1);
                    Search(fromAndTo);
                } else if (osid == 5) {
                    LatLonPoint latLonPoint = new LatLonPoint(MainActivity.latitude, MainActivity.longitude);
                    LatLonPoint latLonPoint1 = new LatLonPoint(ridemdlatitude, ridemdlongitude);
                    fromAndTo = new RouteSearch.FromAndTo(latLonPoint, latLonPoint1);
                    Search(fromAndTo);
                    EventBus.getDefault().post(new MessageEvent("get_mileage"));
                }
                break;
            // Same call as driverGoToServicePlace, but behind a progress dialog and with the
            // server message shown on refusal. A message ending with 订单已经取消，您不可进行此操作 is not
            // toasted, and the cancelled-order message gets its own toast.
            case "workingPassCheck":
                final Dialog progressDialog = new ReassignOrderDialog(getContext(), R.style.MyDialogStyle, R.layout.customize_progress_dialog);
                progressDialog.show();
                MainActivity.retrofit.create(DriverGoToServicePlace.class).call(MainActivity.sessionId, rideid, MainActivity.did, usid).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.isSuccessful()) {
                            String msg = response.body().getMsg();
                            int ret = response.body().getRet();
                            Log.e(TAG, "预约单，司机去接乘客: " + msg);
                            if ("预约单，司机去接乘客失败:订单已经被取消".equals(msg)) {
                                ToastUtils.showShortToast(getActivity(), "去接乘客失败:订单已经被取消\n如有疑问请联系客服");
                            }
                            if (ret == 200) {
                                osid = 3;
                                setButtonText();
                                endName = "乘客位置";
                                endLatLng = new LatLng(ridecflatitude, ridecflongitude);
                                startNavigation(startLatLng, endLatLng, startName, endName, osid);
                            } else {
                                if (!msg.endsWith("订单已经取消，您不可进行此操作")) {
                                    ToastUtils.showShortToast(getActivity(), msg);
                                }
                                Log.e(TAG, "onResponse1: " + response.body().getMsg());
                            }
                            progressDialog.dismiss();
                        } else {
                            Log.e(TAG, "onResponse2: " + response.errorBody().toString());
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {

                        progressDialog.dismiss();
                    }
                });
                break;
            // Same arrival call as arriveBeginPlace, but without storing wait_time first, so the
            // waiting timer uses the wait_time already stored, or now.
            case "isNowWorkingPassCheck":
                final Dialog dialog = new ReassignOrderDialog(getContext(), R.style.MyDialogStyle, R.layout.customize_progress_dialog);
                dialog.show();
                MainActivity.retrofit.create(arriveBeginPlace.class).call(MainActivity.sessionId, usid, rideid).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.isSuccessful()) {
                            BaseBean body = response.body();
                            String msg = body.getMsg();
                            if (200 == body.getRet()) {
                                Log.e(TAG, "onResponse1: " + body.getMsg());
                                osid = 11;
                                setButtonText();
                            } else {
                                if (!msg.endsWith("订单已经取消，您不可进行此操作")) {
                                    ToastUtils.showShortToast(getActivity(), msg);
                                }
                                Log.e(TAG, "onResponse2: " + body.getMsg());
                            }
                            dialog.dismiss();
                        } else {
                            try {
                                Log.e(TAG, "onResponse3: " + response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {

                        dialog.dismiss();
                    }
                });
                break;
            // noPass unlocks the button and pager.
            case "noPass":
                isSlideEnabled = true;
                inserv_btn.setEnabled(true);
                break;
            // isReassign stops further navigation launches and reloads the ride.
            case "isReassign":
                isReassign = false;
                getRideInfo();
                break;
        }

    }

    /**
     * 司机申请改派
     */
    private void driverReassignmentMessage() {
        // Asks the server what a reassignment would cost. ifduty 0 shows the number of free
        // reassignments left this month, and any other value shows the fee. Confirming either
        // dialog opens ReassignActivity with rideid and ifduty, plus reformCost in the paid case.
        // A non-200 reply is toasted only when its message is 该状态不可改派.
        MainActivity.retrofit.create(DriverReassignmentMessage.class).call(MainActivity.sessionId,MainActivity.did,rideid).enqueue(new Callback<DriverReassignmentMessageBean>() {
            @Override
            public void onResponse(Call<DriverReassignmentMessageBean> call, Response<DriverReassignmentMessageBean> response) {
                if (response.isSuccessful()) {
                    int ret = response.body().getRet();
                    String msg = response.body().getMsg();
                    if (ret == 200) {
                        bean = response.body().getData().getDatabody();
                        final int ifduty = bean.getIfduty();
                        if (ifduty == 0) {
                            // freeSecond is narrowed to int for the message.
                            int freeCount = (int) bean.getFreeSecond();
                            final Dialog dialog = new BaseDialog(getContext(), R.style.MyDialogStyle, R.layout.notice_chose_dialog);
                            dialog.show();
                            TextView content = (TextView) dialog.findViewById(R.id.notice_chose_dialog_content);
                            content.setText("本次改派免责改派，本月剩余" + freeCount + "次免责改派机会，是否确认继续操作？");
                            TextView cancel = (TextView) dialog.findViewById(R.id.notice_chose_dialog_cancel);
                            TextView determine = (TextView) dialog.findViewById(R.id.notice_chose_dialog_commit);
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            determine.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getContext(), ReassignActivity.class);
                                    intent.putExtra("rideid", rideid);
                                    intent.putExtra("ifduty", ifduty);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            final double reformCost = bean.getReformCost();
                            final Dialog dialog = new BaseDialog(getContext(), R.style.MyDialogStyle, R.layout.notice_chose_dialog);
                            dialog.show();
                            TextView content = (TextView) dialog.findViewById(R.id.notice_chose_dialog_content);
                            content.setText("本次改派为收费改派" + reformCost + "元，是否确认继续操作？");
                            TextView cancel = (TextView) dialog.findViewById(R.id.notice_chose_dialog_cancel);
                            TextView determine = (TextView) dialog.findViewById(R.id.notice_chose_dialog_commit);
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            determine.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getContext(), ReassignActivity.class);
                                    intent.putExtra("rideid", rideid);
                                    intent.putExtra("reformCost", reformCost);
                                    intent.putExtra("ifduty", ifduty);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                        }
                    } else if (msg.equals("该状态不可改派")) {
                        ToastUtils.showShortToast(getContext(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<DriverReassignmentMessageBean> call, Throwable t) {

            }
        });
    }

    /**
     * 司机取消改派，输入订单号即可取消
     */
    private void driverReassignmentCancel(int rideid) {
        // Any HTTP success reloads the ride after the toast, so the reassignment label and the
        // button reflect the server's state.
        MainActivity.retrofit.create(DriverReassignmentCancel.class).call(MainActivity.sessionId, MainActivity.did, rideid).enqueue(new Callback<DriverReassignmentCancelBean>() {
            @Override
            public void onResponse(Call<DriverReassignmentCancelBean> call, Response<DriverReassignmentCancelBean> response) {
                if (response.isSuccessful()) {
                    int ret = response.body().getRet();
                    String msg = response.body().getMsg();
                    if (ret == 200) {
                        ToastUtils.showShortToast(getContext(), "取消成功");
                    } else {
                        ToastUtils.showShortToast(getContext(), msg);
                    }
                    getRideInfo();
                }
            }

            @Override
            public void onFailure(Call<DriverReassignmentCancelBean> call, Throwable t) {

            }
        });
    }
}
