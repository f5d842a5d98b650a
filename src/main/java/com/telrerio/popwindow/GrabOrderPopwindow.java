/*
 * Shows a full-screen popup that offers one ride order to the driver and lets the driver grab it.
 * setData copies an order bean into fields, and initGrabPop must run after it because it builds
 * everything from those fields: the map with the driver's marker and route, a detail layout chosen
 * by order kind, and an asynchronous distance search that ends in a voice announcement. A tap on
 * the button and a slide on the pager both go through the button's click handler, which posts the
 * accept request and shows a success dialog when the server returns 200. Back key, back icon,
 * ignore, the request result and a 30-second timer all close the popup and tear down the map, the
 * location client, the countdown and speech, then post a "dismiss" event. Order state is also
 * shared through static fields on MainActivity, ReceiptFragment and JPushReceiver.
 */
package com.telrerio.popwindow;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.telrerio.activity.MyOrderActivity;
import com.telrerio.bean.DriverAccecpRideBean;
import com.telrerio.bean.GrabOrderIntentBean;
import com.telrerio.bean.IgnoreBroadcatstOrderBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.fragment.INSERVFragment;
import com.telrerio.fragment.MainFragment;
import com.telrerio.fragment.ReceiptFragment;
import com.telrerio.interfaces.DriverAccecpRide;
import com.telrerio.interfaces.IgnoreBroadcatstOrder;
import com.telrerio.jpush.JPushReceiver;
import com.telrerio.others.BaseDialog;
import com.telrerio.others.MessageEvent;
import com.telrerio.utils.DateUtils;
import com.telrerio.utils.DrawPathUtils;
import com.telrerio.utils.MyPhoneCallListener;
import com.telrerio.utils.SharedPreferencesUtils;
import com.telrerio.utils.ToastUtils;
import com.telrerio.utils.VoiceUtils;
import com.telrerio.utils.getScreenProperty;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance drives one popup at a time, and popupWindow is nulled by cancelPop, so a later
 * initGrabPop builds a fresh window.
 */
public class GrabOrderPopwindow {
  private  static final   String  TAG = GrabOrderPopwindow.class.getSimpleName();
    private TextureMapView  mapView;
    private AMap            aMap;
    private LinearLayout    btn;
    private PopupWindow     popupWindow;
    private Context         context;
    private View            parentView;
    private Bundle          savedInstanceState;
    private ImageView       progress;
    private ViewPager       grab_order_viewpager;
    private View            view;
    /**
     * Created only for "zc" orders, so it stays null for other kinds and each teardown checks it
     * before cancelling.
     */
    private CountDownTimer  timer;
    /**
     * Time of the last accepted button click. It starts at 0, so the first click always passes the
     * 3-second guard.
     */
    private long            firstClick;
    /**
     * Order kinds the code branches on: "zc" gets a countdown and may be ignored, "dingdanchi" can
     * be grabbed at once, "xdd_qp" and "reassign_order_b" are dispatch kinds, and any other kind
     * shows a view-order button. The "" default keeps the equals calls from failing on null before
     * setData runs.
     */
    private String          orderType ="";
    private AMapLocationClient mlocationClient;
    private Polyline         polyline;
    private GrabOrderIntentBean bean;
    private double           startLatitude,startLongitude;
    private double           endLatitude,endLongitude;
    private double           longitude,latitude;
    private TextView         startLocation;//起始位置
    private TextView         endLocation;//结束位置
    private TextView         distanceView;//距离
    private TextView         carTypeView;//车辆信息
    private String           ridechufadi;//出发地
    private String           ridemudidi;//目的地
    private String           ridemudidiDetail,ridechufadiDetail;//详细地址
    private int              carId;//车种
    private String           carType;//车型
    private String           planTime;//用车时间
    private int              rideid;
    private int              ridisnow;//预约或实时 0为实时，1为预约
    private int              stid;//订单类型 0为普通用车，1为接机，2为送机，3为日租，4为半日租
    /**
     * Parsed in setData from the bean's distance string and shown with one decimal in the
     * real-time layout.
     */
    private double           disTotal;//总距离
    private String           distanceTotal;//格式化后的总距离
    private int              usid;
    private String           orderid;//订单ID
    private String           flightNumber;//航班号
    private String           yikoujia;//一口价
    private View.OnTouchListener onTouchListener;
    /**
     * X of the last ACTION_DOWN on the pager. Moves are compared against it to tell rightward
     * drags from leftward ones.
     */
    private float            mDownX = 0;
    /**
     * Set true when the "zc" countdown ends, or at once for other kinds. Cleared after a slide has
     * fired the button.
     */
    private boolean          isSlideEnabled = false;//防止误识别，拉到尽头才能确认
    private String           distance;//距离
    private MyPhoneCallListener myPhoneCallListener;
    private int              source;//订单来源
    private int              isOnTheWay;//是否顺路单
    private DrawPathUtils    drawPathUtils;
    public GrabOrderPopwindow(Context context,View parentView,Bundle savedInstanceState){
        this.context=context;
        this.parentView = parentView;
        this.savedInstanceState = savedInstanceState;

    }
    /***
     * 地图界面的popwindow
     */
    public void  initGrabPop(){
        // The inflate and PopupWindow construction sit in a try block whose catch is empty, so the
        // lines after it rely on both having succeeded.
        View     popView = null;
        try {
            popView = LayoutInflater.from(context).inflate(R.layout.activity_grab_order, null, false);
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }catch (Exception e){
        }
        popupWindow.setContentView(popView);
        popView.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focus lets the content view receive key events, which the back-key listener below
        // depends on.
        popupWindow.setFocusable(true);
        mapView =(TextureMapView)popView.findViewById(R.id.grab_order_mapView);
        // The map view's lifecycle starts here with the bundle held by MainFragment. Every close
        // path calls onDestroy to end it.
        mapView.onCreate(MainFragment.bundle);
        // aMap is null on the first call and after any teardown, because each close path nulls it.
        // A reused instance therefore sets up the map, marker, location and route again.
        if (aMap == null){
            //初始化地图
            aMap = mapView.getMap();
            Log.e(TAG, "start_grab>>>>>>"+System.currentTimeMillis());
            LatLng  lng = new LatLng(MainActivity.latitude,MainActivity.longitude);
            // Scrolls the camera vertically by half the screen height in pixels. For example, a
            // 1920 px tall screen gives a 960 px scroll.
            aMap.moveCamera(CameraUpdateFactory.scrollBy(0,getScreenProperty.getScreenHeight(context)/2));
            // The car marker goes at the driver's last known position from MainActivity's static
            // coordinates, not at the fix setMap requests.
            aMap.addMarker(getMarker(lng,R.drawable.car_marker));
            setMap();//定位
            // The arguments are driver position, order start and order end. drawPath passes them
            // on in the order driver, end, start.
            drawPath(MainActivity.latitude,MainActivity.longitude,startLatitude,startLongitude,endLatitude,endLongitude,R.drawable.place_end);
        }
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM,0,0);
        // Started after the popup is shown, so the later callback finds the window showing and can
        // announce the order.
        getDistanceCustomer(orderType,carId);
        //        添加按键监听
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode== KeyEvent.KEYCODE_BACK){
                    mapView.onDestroy();
                    if (aMap != null){
                        aMap = null;
                    }
                    if (mlocationClient!= null){
                        mlocationClient.stopLocation();
                        mlocationClient.onDestroy();
                    }
                    mlocationClient = null;
                    // Restores the default after setData may have set it false for a dispatched
                    // order.
                    ReceiptFragment.receiptOrderType = true;
                    popupWindow.dismiss();
                    if (timer != null){
                        timer.cancel();
                    }
                    VoiceUtils.speechStop();
                    VoiceUtils.stopTextToVoice();
                    EventBus.getDefault().post(new MessageEvent("dismiss"));
                    return true;
                }
                return false;
            };
        });
        // Must run before any dismissal, because the dismiss listener unregisters the listener
        // this creates.
        telephony();
        // Runs on every dismissal, including those from cancelPop and the back key. It is the only
        // place the call-state listener is removed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mapView.onDestroy();
                if (aMap != null){
                    aMap = null;
                }
                if (mlocationClient!= null){
                    mlocationClient.stopLocation();
                    mlocationClient.onDestroy();
                }
                mlocationClient = null;
                ReceiptFragment.receiptOrderType = true;
                if (timer != null){
                    timer.cancel();
                }
                VoiceUtils.speechStop();
                VoiceUtils.stopTextToVoice();
                EventBus.getDefault().post(new MessageEvent("dismiss"));
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);
                if (tm != null && myPhoneCallListener != null) {
                    tm.listen(myPhoneCallListener, PhoneStateListener.LISTEN_NONE);
                }
            }
        });
        startLocation = (TextView)popView.findViewById(R.id.grab_order_start_location);
        endLocation = (TextView)popView.findViewById(R.id.grab_order_end_location);
        TextView  startAddress = (TextView)popView.findViewById(R.id.grab_order_start_address);
        TextView  endAddress = (TextView)popView.findViewById(R.id.grab_order_end_address);
        startLocation.setText(ridechufadi);
        endLocation.setText(ridemudidi);
        grab_order_viewpager = (ViewPager)popView.findViewById(R.id.grab_order_viewpager);
        startAddress.setText(ridechufadiDetail);
        endAddress.setText(ridemudidiDetail);

        // An empty detail string hides its row. A null detail passes this check, and setText(null)
        // leaves the row visible and blank.
        if (!"".equals(ridechufadiDetail)){
            startAddress.setText(ridechufadiDetail);
        }else{
            startAddress.setVisibility(View.GONE);
        }
        if (!"".equals(ridemudidiDetail)){
            endAddress.setText(ridemudidiDetail);
        }else{
            endAddress.setVisibility(View.GONE);
        }
        ImageView  back = (ImageView)popView.findViewById(R.id.grab_order_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPop();
            }
        });
        LinearLayout   l4 = (LinearLayout)popView.findViewById(R.id.grab_order_l4);//车型布局
        String cType = "";
        // carId values outside 0 to 3 leave cType empty, so the label becomes, for example,
        // "立即用车()".
        switch (carId){
            case 0:
                cType = "优至型";
                break;
            case 1:
                cType = "舒适型";
                break;
            case 2:
                cType = "商务型";
                break;
            case 3:
                cType = "豪华型";
                break;
        }

        carTypeView = (TextView)popView.findViewById(R.id.grab_order_carType);
        LinearLayout     l1 = (LinearLayout)popView.findViewById(R.id.grab_order_l1);//大图层
        // stid picks the detail layout. Kinds 1 and 2 share the airport layout. Kinds 3 and 4
        // share the charter layout, hide the end icon and replace the destination with a charter
        // synopsis from MainActivity.charteredBusList (index 1 for kind 3, index 0 for kind 4).
        switch (stid){
            case 1:
                view = View.inflate(context,R.layout.grab_order_jiesongji,null);
                TextView      carTime = (TextView)view.findViewById(R.id.grab_order_carTime);
                // Only pickup orders put the flight number in front of the time label.
                DateUtils.setTime(flightNumber+"  用车时间",carTime,planTime);
                TextView      money1 = (TextView)view.findViewById(R.id.grab_order_money);
                money1.setText(yikoujia+"元");
                carTypeView.setText("接机/站用车("+cType+")");
                break;
            case 2:
                view = View.inflate(context,R.layout.grab_order_jiesongji,null);
                TextView      carTime4Type = (TextView)view.findViewById(R.id.grab_order_carTime);
                DateUtils.setTime("用车时间",carTime4Type,planTime);
                TextView      money = (TextView)view.findViewById(R.id.grab_order_money);
                money.setText(yikoujia+"元");
                carTypeView.setText("送机/站用车("+cType+")");
                break;
            case 3:
                view = View.inflate(context,R.layout.grab_order_baoche,null);
                TextView  carTime4Type1 = (TextView)view.findViewById(R.id.grab_order_carTime);
                DateUtils.setTime("用车时间",carTime4Type1,planTime);
                ImageView  commVoice1 = (ImageView)popView.findViewById(R.id.grab_order_end_img);
                commVoice1.setVisibility(View.GONE);
                TextView   commContext1 = (TextView)popView.findViewById(R.id.grab_order_end_location);
                // Needs MainActivity.charteredBusList to hold at least two entries, or get(1)
                // throws.
                commContext1.setText(MainActivity.charteredBusList.get(1).getCbSynopsis());
                TextView  money2 = (TextView)view.findViewById(R.id.grab_order_money);
                money2.setText(yikoujia+"元");
                carTypeView.setText("包车用车("+cType+")");
                break;
            case 4:
                view = View.inflate(context,R.layout.grab_order_baoche,null);
                TextView  carTime4Type2 = (TextView)view.findViewById(R.id.grab_order_carTime);
                DateUtils.setTime("用车时间",carTime4Type2,planTime);
                ImageView  commVoice = (ImageView)popView.findViewById(R.id.grab_order_end_img);
                commVoice.setVisibility(View.GONE);
                TextView  commContext = (TextView)popView.findViewById(R.id.grab_order_end_location);
                commContext.setText(MainActivity.charteredBusList.get(0).getCbSynopsis());
                TextView    money3 = (TextView)view.findViewById(R.id.grab_order_money);
                money3.setText(yikoujia+"元");
                carTypeView.setText("包车用车("+cType+")");
                break;
            case 0:
                // Kind 0 splits on ridisnow: 1 gets the reservation layout with the planned time,
                // and anything else gets the real-time layout with distance fields.
                if (1 == ridisnow){//预约
                    view = View.inflate(context,R.layout.grab_order_yuyue,null);
                    TextView      carTime3 = (TextView)view.findViewById(R.id.grab_order_time);
                    DateUtils.setTime("",carTime3,planTime);
                    carTypeView.setText("预约用车("+cType+")");
                }else {//实时
                    view = View.inflate(context,R.layout.grab_order_shishi,null);
                    // distanceView is assigned only on this branch. It stays null for every other
                    // layout, and the distance callback checks for that.
                    distanceView = (TextView)view.findViewById(R.id.grab_order_distance);
                    TextView  costTime = (TextView)view.findViewById(R.id.grab_order_costTime);
                    // Formats with the default locale to one decimal. For example, 12.345 becomes
                    // "12.3".
                    distanceTotal = String.format("%.1f",disTotal);
                    costTime.setText(distanceTotal);
                    carTypeView.setText("立即用车("+cType+")");}
                break;
        }
        // view is the layout chosen by the switch above and is reused across calls on this
        // instance.
        l1.addView(view);
        TextView    hulve = (TextView)popView.findViewById(R.id.grab_order_hulve);
        //只有来源为1的zc订单可以忽略
        if (source == 1){
            if(orderType.equals("zc")){
                hulve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //访问调用接口
                        ignoreBroadcatstOrder(ReceiptFragment.grabRideorderid);
                        ToastUtils.showShortToast(context,"忽略此订单成功");
                        cancelPop();
                    }
                });
            }else{
                hulve.setVisibility(View.GONE);
            }
        }else{
            hulve.setVisibility(View.GONE);
        }

        TextView      shunlu = (TextView)popView.findViewById(R.id.grab_order_shunlu);
        //是否顺路单：1：是，其他不显示顺路标记
        if (isOnTheWay != 1){
            shunlu.setVisibility(View.GONE);
        }

        // The spinner stays hidden until a grab request starts. setAnimator spins it while the
        // request is pending.
        progress = (ImageView)popView.findViewById(R.id.grab_order_progress);
        progress.setVisibility(View.GONE);
        btn = (LinearLayout) popView.findViewById(R.id.grab_order_btn);
        // Disabled until the countdown finishes for "zc". The other kinds re-enable it immediately
        // below.
        btn.setEnabled(false);
        final TextView   text =(TextView) popView.findViewById(R.id.grab_order_text);
        final LinearLayout ln = (LinearLayout)popView.findViewById(R.id.grab_order_btn_ln);
        if (orderType.equals("zc")){
            // Four seconds with one-second ticks. The label shows whole seconds by integer
            // division, so 2990 ms remaining reads as 2.
            timer = new CountDownTimer(4000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    text.setText("抢单("+millisUntilFinished/1000+"s)");
                }

                @Override
                public void onFinish() {
                    // Ends the lock-out: sliding is allowed, the row is rebuilt so the spinner
                    // sits beside the label, and the label becomes the exact text the click
                    // handler tests for.
                    isSlideEnabled = true;
                    ln.removeAllViews();
                    ln.addView(text);
                    ln.addView(progress);
                    btn.setEnabled(true);
                    text.setGravity(Gravity.CENTER);
                    text.setText("抢单");

                }


            };
            timer.start();
        }else if (orderType.equals("dingdanchi")){
            btn.setEnabled(true);
            isSlideEnabled = true;
            text.setText("抢单");

        }else {
            btn.setEnabled(true);
            isSlideEnabled = true;
            text.setText("查看订单");
        }

        btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Clicks less than 3000 ms after the last accepted one are dropped. For example, a
                // click at t is accepted, t+2500 is dropped and t+3100 is accepted.
                if (System.currentTimeMillis()-firstClick>3000){
                    firstClick = System.currentTimeMillis();
                    // Only the exact grab label starts a request. The in-progress label and the
                    // countdown label fall to the else branch.
                    if (text.getText().equals("抢单")){
                        progress.setVisibility(View.VISIBLE);
                        text.setText("抢单中");
                        setAnimator();
                        driverAccecpRide(rideid,usid,orderid);
                        VoiceUtils.speechStop();
                        VoiceUtils.stopTextToVoice();
                    }else {
                        // For order-pool orders, a click that does not match the grab label
                        // restores it so the driver can try again. All other kinds close the popup
                        // and post "main_unfinished".
                        if (orderType.equals("dingdanchi")){
                            btn.setEnabled(true);
                            text.setText("抢单");
                        }else{
                            cancelPop();
                            EventBus.getDefault().post(new MessageEvent("main_unfinished"));
                        }
                    }
                }
            }
        });
        //        添加onTouchListener事件
        Huadong();
        //popwindow打开后30秒自动关闭
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null){
                   cancelPop();
                }
            }
        },30000);

    }
    /**
     * 获取界面传过来的intent,设置全局变量
     * @param bean
     */
    public  void    setData(GrabOrderIntentBean bean){
        // Must be called before initGrabPop, which reads every field set here.
        this.bean = bean;
        // The ignore action later reads this static, so it must be set before the popup is shown.
        ReceiptFragment.grabRideorderid = bean.getRideorderi();
        startLatitude = bean.getStartLatitude();
        startLongitude = bean.getStartLongitude();
        endLatitude = bean.getEndLatitude();
        endLongitude = bean.getEndLongitude();
        ridechufadi = bean.getRidechufadi();
        ridemudidi = bean.getRidemudidi();
        ridechufadiDetail = bean.getRidechufadiDetail();
        ridemudidiDetail = bean.getRidemudidiDetail();
        carId= bean.getCarId();
        carType = bean.getCarType();
        planTime = bean.getPlanTime();
        ridisnow = bean.getRidisnow();
        stid = bean.getStid();
        // Throws NumberFormatException if the bean's distance string is not numeric, and
        // NullPointerException if it is null.
        disTotal = Double.parseDouble(bean.getDistanceTotal());
        flightNumber = bean.getFlightNumber();//航班号
        yikoujia = bean.getYikoujia();
        rideid = bean.getRideid();
        usid = bean.getUsid();
        orderid = bean.getOrderid();
        orderType = bean.getOrderType();
        source = bean.getSource();
        isOnTheWay = bean.getIsOnTheWay();
        // Dispatch kinds set the ReceiptFragment flag to false while their popup is open. Every
        // close path sets it back to true.
        if ("xdd_qp".equals(orderType)){
            ReceiptFragment.receiptOrderType = false;
        }else if ("reassign_order_b".equals(orderType)){
            ReceiptFragment.receiptOrderType = false;
        }else{
            ReceiptFragment.receiptOrderType = true;
        }
    }

    /**
     * 定位
     */
    private void  setMap(){
        // Asks for one high-accuracy fix and takes the latest cached one if available. The
        // listener stores it in this class's own latitude and longitude fields.
        mlocationClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        mlocationClient.setLocationListener(aMapLocationListener);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);// 只定位一次
        option.setOnceLocationLatest(true);
        mlocationClient.setLocationOption(option);
        mlocationClient.startLocation();
    }
    AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Only successful fixes update the fields. Failures are logged with their error code
            // and message, and the fields keep their earlier values.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //定位成功回调信息，设置相关消息
                    amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    latitude = amapLocation.getLatitude();//获取纬度
                    longitude = amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date  date = new Date(amapLocation.getTime());
                    df.format(date);//定位时间
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError","location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };
    /***
     * 画路线
     */
    private  void drawPath(double latt,double lngg,double latt1,double lngg1,double lat,double lng,int id){
        // Hands the shared static polyline from DrawPathUtils to the new drawer together with the
        // map and the three points.
        polyline = DrawPathUtils.polyline1;
        drawPathUtils = new DrawPathUtils(context, aMap, new LatLonPoint(latt,lngg),
                new LatLonPoint( lat, lng),new LatLonPoint(latt1,lngg1),id,polyline,1);
        drawPathUtils.DrawPath(2,stid);
    }
    /**
     * 生成标记
     * @param lng
     * @return
     */
    private MarkerOptions getMarker(LatLng lng,int id) {
        // Decodes the drawable resource into a fresh bitmap on each call and marks the marker
        // draggable.
        MarkerOptions markerOptions = new MarkerOptions().position(lng)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), id)))
                .draggable(true);
        return markerOptions;
    }
    /**
     * 点击抢单
     */
    private  void    driverAccecpRide(int rideid,int usid,final String rideorderid){
        // Sends the driver's session and id, the ride and user ids, and the driver's current
        // coordinates from MainActivity statics. The order id is used only when the grab succeeds.
        MainActivity.retrofit.create(DriverAccecpRide.class)
                .accecpRide(MainActivity.sessionId,MainActivity.did,rideid,usid,MainActivity.longitude,MainActivity.latitude)
                .enqueue(new Callback<DriverAccecpRideBean>() {
                    @Override
                    public void onResponse(Call<DriverAccecpRideBean> call, Response<DriverAccecpRideBean> response) {
                                // An HTTP success still carries its own result code. 200 means the
                                // grab was accepted, and any other code is shown to the driver as
                                // the server's message.
                                if (response.isSuccessful()){
                                    DriverAccecpRideBean         bean = response.body();
                                    int     ret = bean.getRet();
                                    String  msg = bean.getMsg();
                                    Log.e("Main", "onResponse: "+msg );
                                    if (200 == ret){
                                        // The accepted order id is stored in both statics so other
                                        // screens can find the current order.
                                        JPushReceiver.rideorderid = rideorderid;
                                        MainActivity.rideorderid = rideorderid;
                                        // Only real-time normal orders (stid 0, ridisnow 0) post
                                        // "addDriverLocation".
                                        if (stid ==0 &&ridisnow==0){
                                            EventBus.getDefault().post(new MessageEvent("addDriverLocation"));
                                        }
                                        //弹出框
                                        grabSuccess();
                                        cancelPop();
                                    }else{
                                        cancelPop();
                                        ToastUtils.showShortToast(context,msg);
                                    }
                                    // Posted after any HTTP-successful response, whether the grab
                                    // was accepted or refused.
                                    EventBus.getDefault().post(new MessageEvent("refresh_details"));
                                }else{
                                    Log.e(TAG, "onResponse: "+response.errorBody() );
                                    cancelPop();
                                    btn.setEnabled(true);
                                    ToastUtils.showShortToast(context,response.message());
                                }
                                // Hides the spinner in both the accepted and refused cases.
                                progress.setVisibility(View.GONE);
                    }


                    @Override
                    public void onFailure(Call<DriverAccecpRideBean> call, Throwable t) {
                            // Network failures close the popup the same way as a refused grab,
                            // with a fixed retry hint.
                            ToastUtils.showShortToast(context,"抢单失败，请检查网络设置。");
                            cancelPop();
                            btn.setEnabled(true);
                            progress.setVisibility(View.GONE);
                    }
                });

    }
    /**
     * 抢单成功之后的dialog
     */
    private void        grabSuccess(){
        // Touching outside does not close it. Only the OK button or the cancel icon does.
        final Dialog   grabSuccessDialog = new BaseDialog(context,R.style.MyDialogStyle,R.layout.grab_success_dialog);
        grabSuccessDialog.setCanceledOnTouchOutside(false);
        grabSuccessDialog.show();
        TextView          contentText =(TextView) grabSuccessDialog.findViewById(R.id.grab_success_context);
        Button            ok = (Button)grabSuccessDialog.findViewById(R.id.grab_success_btn);
        // Real-time orders replace the text with a go-pick-up prompt. Reservations keep the text
        // from the dialog layout.
        if (ridisnow!=1){
            contentText.setText("快去接乘客吧！");
            ok.setText("去接乘客");
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check stops a second tap from acting twice. Reservations open
                // MyOrderActivity, and real-time orders post "main_unfinished".
                if (grabSuccessDialog.isShowing()){
                    grabSuccessDialog.dismiss();
                    if (ridisnow == 1){
                        context.startActivity(new Intent(context,MyOrderActivity.class));
                    }else {
                        EventBus.getDefault().post(new MessageEvent("main_unfinished"));
                    }
                }
            }
        });
        ImageView    cancel = (ImageView)grabSuccessDialog.findViewById(R.id.grab_success_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grabSuccessDialog.dismiss();
            }
        });
    }


    /**
     * 获取乘客起点与司机当前位置间的驾车距离
     * @param orderType 订单类型
     * @param carId     车种
     */
    private void getDistanceCustomer(final String  orderType, final int carId) {
        // The origin is the passenger's start point and the destination is the driver's position,
        // so the result is the driving distance between them.
        DistanceSearch  LatLongSearch = new DistanceSearch(context);
        LatLonPoint     centerPoint = new LatLonPoint(startLatitude, startLongitude);
        LatLonPoint     destinationPoint = new LatLonPoint(MainActivity.latitude, MainActivity.longitude);
        List<LatLonPoint> startPoints = new ArrayList<LatLonPoint>();//起始点列表
        startPoints.add(centerPoint);
        DistanceSearch.DistanceQuery query = new DistanceSearch.DistanceQuery();
        query.setOrigins(startPoints);//设置起始点
        query.setDestination(destinationPoint);//设置目的地
        query.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);//设置查询类型为驾车模式
        // The listener is attached after the request starts. The result is delivered later through
        // the callback.
        LatLongSearch.calculateRouteDistanceAsyn(query);//计算驾车请求
        LatLongSearch.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
            @Override
            public void onDistanceSearched(DistanceResult distanceResult, int errorcode) {
                // On success the first item's metres are divided by 1000 and formatted as "#.0"
                // with US symbols. That pattern drops the leading zero, and parseDouble restores
                // it: 500 m gives ".5", then 0.5, then "距您0.5公里". On failure, distance keeps its
                // previous value.
                if (errorcode == AMapException.CODE_AMAP_SUCCESS){
                    DistanceItem  distanceItem = distanceResult.getDistanceResults().get(0);//distanceItem为当前起始点所获得的路径结果
                    String dis = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US)).format(distanceItem.getDistance()/1000);
                    distance = "距您"+Double.parseDouble(dis)+"公里";
                }
                // Rewrites the planTime field in place, whether or not the search succeeded.
                planTime = DateUtils.dateToString("yyyy-MM-dd HH:mm", new Date(planTime));
                // During an active call this returns before both the announcement and the distance
                // label update.
                if (MyPhoneCallListener.isTelephonyCalling(context)) {
                    return;
                }
                // Speaks only if the popup is still showing. If it closed before the search
                // returned, speech is stopped instead.
                if (popupWindow != null && popupWindow.isShowing()){

                    voiceBroadcast(stid,planTime,distance,orderType,carId);
                }else{
                    VoiceUtils.stopTextToVoice();
                    VoiceUtils.speechStop();
                }
                // 距离控件只存在于实时订单布局中
                if (distanceView != null && distance != null) {
                    // Cuts the two-character prefix and the two-character suffix, so "距您2.3公里"
                    // becomes "2.3".
                    distanceView.setText(distance.substring(2,distance.length()-2));
                }
            }
        });

    }

    /***
     * 语音播报
     * @param stid
     * @param planTime
     * @param distance
     */
    private  void voiceBroadcast(int stid, String planTime, String distance,String orderType, int carTypeId){
        // Same carId mapping as the popup label. Ids outside 0 to 3 leave the name null.
        String carTypeName = null;
        switch (carTypeId){
            case 0:
                carTypeName ="优至型";
                break;
            case 1:
                carTypeName ="舒适型";
                break;
            case 2:
                carTypeName ="商务型";
                break;
            case 3:
                carTypeName ="豪华型";
                break;
        }

        // The "yuyin" preference defaults to "1", and only 1 turns announcements on. A stored
        // value that is not numeric makes parseInt throw.
        int  yuyin =Integer.parseInt(SharedPreferencesUtils.getStringValue(context,"yuyin","1"));
        //        打开语音播报
        if (1== yuyin){
            // Each order kind has its own sentence. Kinds 1 to 4 and kind-0 reservations include
            // the planned time. Kind-0 real-time orders of the dispatch kinds use system-dispatch
            // wording without the car type.
            switch (stid){
                case 1:
                    //jiesongji
                    VoiceUtils.TextToSpeech(carTypeName +"有新的接机/站订单了,"+distance+planTime+"由"+ridechufadi+"去往"+ridemudidi,context);
                    break;
                case 2:
                    VoiceUtils.TextToSpeech(carTypeName +"有新的送机/站订单了,"+distance+planTime+"由"+ridechufadi+"去往"+ridemudidi,context);
                    break;
                case 3:
                    VoiceUtils.TextToSpeech(carTypeName +"有新的日租订单了,"+distance+planTime+"从"+ridechufadi+"出发",context);
                    break;
                case 4:
                    VoiceUtils.TextToSpeech(carTypeName +"有新的半日租订单了,"+distance+planTime+"从"+ridechufadi+"出发",context);
                    break;

                case 0:
                    if (1==ridisnow){
                        VoiceUtils.TextToSpeech(carTypeName +"预约用车新订单"+distance+planTime+"由"+ridechufadi+"去往"+ridemudidi,context);
                    }else{
                        if ("xdd_qp".equals(orderType)){
                            VoiceUtils.TextToSpeech("系统为您派送实时订单,"+distance+"由"+ridechufadi+"去往"+ridemudidi,context);
                        }else if ("reassign_order_b".equals(orderType)){
                            VoiceUtils.TextToSpeech("系统为您派送改派订单,"+distance+"由"+ridechufadi+"去往"+ridemudidi,context);
                        }else{
                            VoiceUtils.TextToSpeech(carTypeName +"用车新订单,"+distance+"由"+ridechufadi+"去往"+ridemudidi,context);
                        }
                    }
                    break;
            }
        }

    }

    /***
     * 电话监听
     */
    private void telephony() {
        // The listener is kept in a field so the dismiss listener can unregister it with
        // LISTEN_NONE. Any exception during registration is caught, and the popup then runs
        // without call handling.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                myPhoneCallListener = new MyPhoneCallListener();
                myPhoneCallListener.setCallListener(new MyPhoneCallListener.CallListener() {
                    @Override
                    public void onCallRinging() {
                        // A ringing call cuts off any announcement in progress.
                        VoiceUtils.speechStop();
                        VoiceUtils.stopTextToVoice();
                    }
                });
                tm.listen(myPhoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
            }
        }
    }
    private void	setAnimator() {
        // A linear interpolator makes the spinner turn at a constant speed while the grab request
        // is pending.
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        if (rotate != null) {
            progress.startAnimation(rotate);
        } else {
            progress.clearAnimation();
        }
    }
    /**
     * 关闭界面
     */
    public void cancelPop() {
        // The showing check makes repeated calls harmless, which matters because several callbacks
        // may call this one after another.
        if (popupWindow != null && popupWindow.isShowing()) {
            mapView.onDestroy();
            if (aMap != null) {
                aMap = null;
            }
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            mlocationClient = null;
            // dismiss() fires the dismiss listener, which repeats these steps and also removes the
            // call-state listener.
            popupWindow.dismiss();
            // Nulling the window is what tells the 30-second timer and later calls that the popup
            // is gone.
            popupWindow = null;
            ReceiptFragment.receiptOrderType = true;
            if (timer != null) {
                timer.cancel();
            }
            VoiceUtils.speechStop();
            VoiceUtils.stopTextToVoice();

            EventBus.getDefault().post(new MessageEvent("dismiss"));
        }
    }
    /**
     * Slide-to-grab: five identical pages with the pager starting at the last one (index 4). Only
     * rightward drags reach the pager, so the first page change (4 to 3) fires the grab. After
     * that swiping is locked until isSlideEnabled is set again.
     */
    public void Huadong(){

        //添加布局
        List<View> mPages = new ArrayList<>();
        // All five pages come from the same layout, so the pager looks the same whatever page it
        // shows.
        for (int i = 0; i < 5; i++) {
            View pageOne = View.inflate(context, R.layout.item, null);
            ImageView images = (ImageView) pageOne.findViewById(R.id.images);
            mPages.add(pageOne);
        }
        // The adapter is the one defined in INSERVFragment and also receives the pager itself.
        INSERVFragment.mPagerAdapter mPagerAdapter = new INSERVFragment.mPagerAdapter(mPages, grab_order_viewpager);
        grab_order_viewpager.setAdapter(mPagerAdapter);
        // Starting at the last page, 4, leaves pages only to its left, so the only way to move is
        // a rightward drag.
        grab_order_viewpager.setCurrentItem(4);
        onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // ACTION_DOWN is recorded and passed on, so the pager can start tracking
                        // the drag.
                        mDownX = event.getX();
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        // Moves reach the pager only while sliding is enabled and the finger is at
                        // or to the right of its down point. Every other move is consumed here.
                        if (isSlideEnabled && event.getX() - mDownX >= 0) {
                            return false;
                        } else {
                            return true;
                        }
                }
                // UP, CANCEL and other actions pass through, so the pager can settle or snap back.
                return false;
            }
        };
        grab_order_viewpager.setOnTouchListener(onTouchListener);
        grab_order_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Any page other than 0 triggers the button. Clearing isSlideEnabled and disabling the
                // button right after stops further page changes from firing it again.
                if (position != 0) {
                    // Slide and tap share one path, so the click handler's 3-second guard and
                    // label check also apply to slides.
                    btn.performClick();
                    isSlideEnabled= false;
                    btn.setEnabled(false);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only logs scroll-state changes and has no effect on the grab flow.
                Log.e(TAG, "onPageScrollStateChanged: "+state );
            }
        });
    }

    /**
     * 忽略广播单
     * @param rideorderid
     */
    private  void   ignoreBroadcatstOrder(final String rideorderid){
            // Result code 200 shows the server's title and calls cancelPop. The ignore handler has
            // already closed the popup by then, so that call does nothing. Other codes only show
            // the title, and HTTP errors and network failures are dropped silently.
            MainActivity.retrofit.create(IgnoreBroadcatstOrder.class)
                    .call(MainActivity.sessionId,MainActivity.did,rideorderid)
                    .enqueue(new Callback<IgnoreBroadcatstOrderBean>() {
                        @Override
                        public void onResponse(Call<IgnoreBroadcatstOrderBean> call, Response<IgnoreBroadcatstOrderBean> response) {
                            if (response.isSuccessful()){
                                String          title = response.body().getTitle();
                                int             ret = response.body().getRet();
                                if (ret == 200){
                                    ToastUtils.showShortToast(context,title);
                                    cancelPop();
                                }else {
                                    ToastUtils.showShortToast(context,title);
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<IgnoreBroadcatstOrderBean> call, Throwable t) {

                        }
                    });

    }

}
