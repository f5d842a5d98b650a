/*
 * Shows one incoming ride order to the driver as a full-screen popup with a map, route, addresses
 * and a panel chosen by order kind, then lets the driver grab it. onCreate parses a
 * GrabOrderIntentBean from the intent JSON into fields, and initGrabPop builds every view from
 * those fields. initGrabPop also starts a driving-distance query whose callback speaks the order
 * aloud. A grab, from the button or a rightward swipe on the pager, calls the accept-ride
 * endpoint: success shows a dialog whose dismissal finishes the screen, and any other outcome
 * closes it through cancelPop. State is shared through static fields of MainActivity,
 * ReceiptFragment, JPushReceiver and MainFragment, and a 30-second timer closes the popup if
 * nothing else does.
 */
package com.telrerio.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.telrerio.utils.GsonUtils;
import com.telrerio.utils.MyPhoneCallListener;
import com.telrerio.utils.SharedPreferencesUtils;
import com.telrerio.utils.ToastUtils;
import com.telrerio.utils.VoiceUtils;
import com.telrerio.utils.getScreenProperty;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 抢单弹窗
 */
public class GrabOrderPopWindowActivity extends AppCompatActivity {
    /**
     * "zc" 抢单
     * "reassign_order_b" 改派
     * "xdd_qp" 系统派单
     */
    private String orderType = "";
    /**
     * Used for inflating layouts, toasts, system services and the map and location clients; the
     * no-arg constructor sets it to the activity itself.
     */
    private Context context;
    private View parentView;
    private Bundle savedInstanceState;
    private GrabOrderIntentBean bean;

    /**
     * Android creates activities through this constructor, so on the normal launch path context is
     * this activity and parentView and savedInstanceState stay null.
     */
    public GrabOrderPopWindowActivity() {
        this.context = this;
    }

    public GrabOrderPopWindowActivity(Context context, View parentView, Bundle savedInstanceState) {
        this.context = context;
        this.parentView = parentView;
        this.savedInstanceState = savedInstanceState;
    }


    private static final String TAG = GrabOrderPopwindow.class.getSimpleName();
    private View view;
    private int carId;
    private String carType;
    /**
     * 0即时用车  1接机/站用车  2送机/站用车  3日租  4半日租
     */
    private int stid;
    /**
     * Set only by the distance-search callback, as "距您" + kilometres + "公里", and null until that
     * search succeeds.
     */
    private String distance;
    /**
     * 0即时用车 1预约
     */
    private int ridisnow;
    private String planTime;
    private double startLatitude;
    private double startLongitude;
    private double endLatitude;
    private double endLongitude;
    private double latitude;
    private double longitude;
    private String ridechufadi;
    private String ridemudidi;
    private String ridechufadiDetail;
    private String ridemudidiDetail;
    private LinearLayout btn;
    private String flightNumber;
    private String yikoujia;
    private int rideid;
    private int usid;
    private String orderid;
    private int source;
    /**0非顺路单，1顺路单**/
    private int isOnTheWay;
    /**
     * disTotal rendered with one decimal, for example 12.345 becomes "12.3", for the
     * immediate-order panel.
     */
    private String distanceTotal;
    /**
     * True from onCreate until onDestroy; the asynchronous distance callback reads it to decide
     * whether to speak or to stop speech.
     */
    private boolean isShowing = false;


    private ViewPager grab_order_viewpager;
    private TextView endLocation;
    private TextView startLocation;
    private TextureMapView mapView;
    private AMap aMap;
    private Polyline polyline;
    private DrawPathUtils drawPathUtils;
    private ImageView progress;
    /**
     * Created only for "zc" orders, so it may be null when cancelPop or onDestroy checks it.
     */
    private CountDownTimer timer;
    /**
     * Parsed from the bean's distanceTotal string in setData; a non-numeric string throws
     * NumberFormatException and null throws NullPointerException, aborting onCreate.
     */
    private double disTotal;
    private TextView distanceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setData must run before initGrabPop, because every view, the route and the voice text
        // are built from the fields it fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_order);
        isShowing=true;
        bean = GsonUtils.fromJson(getIntent().getStringExtra("GrabOrderIntentBean"), GrabOrderIntentBean.class);
        setData(bean);
        initGrabPop();

        }




    /**
     * 初始化
     */
    private void initGrabPop() {
        /**
         * 地圖
         */
        mapView = (TextureMapView) findViewById(R.id.grab_order_mapView);
        // The map is created from the shared MainFragment.bundle rather than this activity's saved
        // state.
        mapView.onCreate(MainFragment.bundle);
        // aMap is null on first setup, so the marker, location request and route are added only
        // once per map.
        if (aMap == null) {
            aMap = mapView.getMap();
            Log.e(TAG, "start_grab>>>>>>" + System.currentTimeMillis());
            // The driver's position comes from MainActivity's static coordinates, not from the
            // one-shot location that setMap requests.
            LatLng latlng = new LatLng(MainActivity.latitude, MainActivity.longitude);
            /**
             * 改变中心点
             */
            aMap.moveCamera(CameraUpdateFactory.scrollBy(0, (getScreenProperty.getScreenHeight(context)) / 2));
            //自身定位
            aMap.addMarker(getMarker(latlng, R.drawable.car_marker));

            setMap();
            // drawPath reorders these points, so DrawPathUtils receives the driver position, then
            // the order end, then the order start, with the end-place icon.
            drawPath(MainActivity.latitude, MainActivity.longitude, startLatitude, startLongitude, endLatitude, endLongitude, R.drawable.place_end);
        }
        // The call listener is registered before the distance query is started, so a ringing call
        // can already cut off the broadcast that query triggers.
        telephony();
        startLocation = (TextView) findViewById(R.id.grab_order_start_location);
        endLocation = (TextView) findViewById(R.id.grab_order_end_location);
        TextView start_address = (TextView) findViewById(R.id.grab_order_start_address);
        TextView end_address = (TextView) findViewById(R.id.grab_order_end_address);
        startLocation.setText(ridechufadi);
        endLocation.setText(ridemudidi);
        // Asynchronous; its callback fills distanceView, which the stid switch below assigns only
        // for immediate orders (stid 0 with ridisnow not 1).
        getDistanceCustomer(orderType, carId);
        /**
         * viewpager
         */
        grab_order_viewpager = (ViewPager) findViewById(R.id.grab_order_viewpager);
        start_address.setText(ridechufadiDetail);
        end_address.setText(ridemudidiDetail);
        // Only an exact empty string hides the detail line; a null detail is not equal to "" and
        // keeps the view visible.
        if (!"".equals(ridechufadiDetail)) {
            start_address.setText(ridechufadiDetail);
        } else {
            start_address.setVisibility(View.GONE);
        }
        if (!"".equals(ridemudidiDetail)) {
            end_address.setText(ridemudidiDetail);
        } else {
            end_address.setVisibility(View.GONE);
        }

        //关闭界面
        ImageView back = (ImageView) findViewById(R.id.grab_order_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPop();
            }
        });
        LinearLayout l4 = (LinearLayout) findViewById(R.id.grab_order_l4);
        String carTypeS = "";
        // A carId outside 0 to 3 leaves carTypeS empty, so the title reads, for example, "立即用车()".
        switch (carId) {
            case 0:
                carTypeS = "优至型";
                break;
            case 1:
                carTypeS = "舒适型";
                break;
            case 2:
                carTypeS = "商务型";
                break;
            case 3:
                carTypeS = "豪华型";
                break;
            default:
                break;
        }
        carTypeView = (TextView) findViewById(R.id.grab_order_carType);
        LinearLayout l1 = (LinearLayout) findViewById(R.id.grab_order_l1);
        // Picks the detail layout by order kind; stid must be 0 to 4, or view is never inflated
        // here before it is added to l1.
        switch (stid) {
            case 0:
                if (1 == ridisnow) {
                    view = View.inflate(context, R.layout.grab_order_yuyue, null);
                    TextView time = (TextView) view.findViewById(R.id.grab_order_time);
                    DateUtils.setTime("", time, planTime);
                    carTypeView.setText("预约用车(" + carTypeS + ")");
                } else {
                    view = View.inflate(context, R.layout.grab_order_shishi, null);
                    distanceView = (TextView) view.findViewById(R.id.grab_order_distance);
                    TextView costTime = (TextView) view.findViewById(R.id.grab_order_costTime);
                    // Although the view is named costTime, it shows the total trip distance;
                    // String.format uses the default locale, so the decimal separator follows the
                    // device setting.
                    distanceTotal = String.format("%.1f",disTotal);
                    costTime.setText(distanceTotal);
                    carTypeView.setText("立即用车(" + carTypeS + ")");
                }
                break;

            case 1:
                view = View.inflate(context, R.layout.grab_order_jiesongji, null);
                TextView carTime_jieji = (TextView) view.findViewById(R.id.grab_order_carTime);
                // The flight or train number is put in front of the time label only for pickups
                // (stid 1).
                DateUtils.setTime(flightNumber + "  用车时间", carTime_jieji, planTime);
                TextView money_jieji = (TextView) view.findViewById(R.id.grab_order_money);
                money_jieji.setText(yikoujia + "元");
                carTypeView.setText("接机/站用车(" + carTypeS + ")");
                break;
            case 2:
                view = View.inflate(context, R.layout.grab_order_jiesongji, null);
                TextView carTime_songji = (TextView) view.findViewById(R.id.grab_order_carTime);
                DateUtils.setTime("用车时间", carTime_songji, planTime);
                TextView money_songji = (TextView) view.findViewById(R.id.grab_order_money);
                money_songji.setText(yikoujia + "元");
                carTypeView.setText("送机/站用车(" + carTypeS + ")");
                break;
            case 3:
                view = View.inflate(context, R.layout.grab_order_baoche, null);
                TextView carTime_baoche = (TextView) view.findViewById(R.id.grab_order_carTime);
                DateUtils.setTime("用车时间", carTime_baoche, planTime);
                ImageView imageView = (ImageView) findViewById(R.id.grab_order_end_img);
                imageView.setVisibility(View.GONE);
                TextView end_location = (TextView) findViewById(R.id.grab_order_end_location);
                // Day rental uses the second entry of MainActivity.charteredBusList and half-day
                // rental (stid 4) the first, so that list needs at least two entries; the end
                // marker is hidden and its label replaced by the package synopsis.
                end_location.setText(MainActivity.charteredBusList.get(1).getCbSynopsis());
                TextView money_baoche = (TextView) view.findViewById(R.id.grab_order_money);
                money_baoche.setText(yikoujia + "元");
                carTypeView.setText("包车用车(" + carTypeS + ")");
                break;
            case 4:
                view = View.inflate(context, R.layout.grab_order_baoche, null);
                TextView carTime_bao = (TextView) view.findViewById(R.id.grab_order_carTime);
                DateUtils.setTime("用车时间", carTime_bao, planTime);
                ImageView imageView_end = (ImageView) findViewById(R.id.grab_order_end_img);
                imageView_end.setVisibility(View.GONE);
                TextView end_location_end = (TextView) findViewById(R.id.grab_order_end_location);
                end_location_end.setText(MainActivity.charteredBusList.get(0).getCbSynopsis());
                TextView money_bao = (TextView) view.findViewById(R.id.grab_order_money);
                money_bao.setText(yikoujia + "元");
                carTypeView.setText("包车用车(" + carTypeS + ")");
                break;
            default:
                break;
        }
        l1.addView(view);

        TextView grab_hulve = (TextView) findViewById(R.id.grab_order_hulve);
        // The ignore action is shown only when source is 1 and the order type is "zc"; clicking it
        // posts a "hulve" event and closes the popup.
        if (source == 1) {
            if (orderType.equals("zc")) {
                grab_hulve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 发布事件
                        EventBus.getDefault().post(new MessageEvent("hulve"));
                        ToastUtils.showShortToast(context, "忽略此订单成功");
                        cancelPop();
                    }
                });
            } else {
                grab_hulve.setVisibility(View.GONE);
            }
        } else {
            grab_hulve.setVisibility(View.GONE);
        }
        TextView grab_shunlu = (TextView) findViewById(R.id.grab_order_shunlu);
        // The on-the-way badge stays only for isOnTheWay 1; every other value hides it.
        if (isOnTheWay != 1) {
            grab_shunlu.setVisibility(View.GONE);
        }
        progress = (ImageView) findViewById(R.id.grab_order_progress);
        progress.setVisibility(View.GONE);
        btn = (LinearLayout) findViewById(R.id.grab_order_btn);
        // The button starts disabled; each branch below re-enables it, at once or when the
        // countdown ends.
        btn.setEnabled(false);
        final TextView textView = (TextView) findViewById(R.id.grab_order_text);
        final LinearLayout ln = (LinearLayout) findViewById(R.id.grab_order_btn_ln);
        if (orderType.equals("zc")) {
            // 4000 ms countdown with 1000 ms ticks; integer division truncates, so 3999 ms
            // remaining shows "抢单(3s)".
            timer = new CountDownTimer(4000, 1000) {
                public void onTick(long millisUntilFinished) {
                    textView.setText("抢单(" + millisUntilFinished / 1000 + "s)");
                }

                public void onFinish() {
                    // The container is emptied and only the label and spinner are added back, and
                    // the label must read exactly "抢单" because the click handler compares against
                    // that text.
                    ln.removeAllViews();
                    ln.addView(textView);
                    ln.addView(progress);
                    btn.setEnabled(true);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText("抢单");
                    isSlideEnabled = true;
                }
            };
            timer.start(); // 开始倒计时
        } else {
            // "dingdanchi" orders can be grabbed and swiped at once. Every other type gets a
            // "查看订单" button, and its swipe stays locked because isSlideEnabled stays false.
            if (orderType.equals("dingdanchi")) {
                btn.setEnabled(true);
                isSlideEnabled = true;
                textView.setText("抢单");
            } else {
                btn.setEnabled(true);
                textView.setText("查看订单");
            }
        }

        // Clicks less than 3000 ms after the last accepted one are ignored; firstClick starts at
        // 0, so the first click always passes.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - firstClick > 3000) {
                    firstClick = System.currentTimeMillis();
                    // The label text decides the action: "抢单" sends the accept request, while
                    // "查看订单" closes the popup and asks the main screen to show unfinished orders.
                    if (textView.getText().equals("抢单")) {
                        progress.setVisibility(View.VISIBLE);
                        textView.setText("抢单中");
                        setAnimator();
                        // orderid is passed as the ride order id, which is kept only if the server
                        // accepts the grab.
                        driverAccecpRide(rideid, usid, orderid);
                        // The order announcement is stopped as soon as a grab starts.
                        VoiceUtils.speechStop();
                        VoiceUtils.stopTextToVoice();
                    } else {
                        if (orderType.equals("dingdanchi")) {
                            btn.setEnabled(true);
                            textView.setText("抢单");
                        } else {
                            cancelPop();
                            // 发布事件
                            EventBus.getDefault().post(new MessageEvent("main_unfinished"));
                        }

                    }
                }
            }
        });
        // Must come after btn and isSlideEnabled are prepared, since the pager's listeners use
        // both.
        Huadong();
        // Closes the popup after 30 s whatever its state; after a successful grab, cancelPop only
        // releases resources and leaves the success dialog open.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelPop();
            }
        }, 30000);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isShowing=false;
        if (null != mapView) {
            mapView.onDestroy();
        }
        if (null != aMap) {
            aMap = null;
        }
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
        // Restores the static receive flag that setData may have cleared for dispatched or
        // reassigned orders.
        ReceiptFragment.receiptOrderType = true;
        if (timer != null) {
            timer.cancel();
        }
        VoiceUtils.speechStop();
        VoiceUtils.stopTextToVoice();
    }

    /**
     * Time of the last accepted button click, used for the 3-second debounce.
     */
    private long firstClick;
    /**
     * Set by grabSuccess so that later cancelPop calls do not finish the activity under the
     * success dialog.
     */
    private boolean grabbed;
    //起点终点经纬度
    private void setData(GrabOrderIntentBean bean) {
        this.bean = bean;
        ReceiptFragment.grabRideorderid = bean.getRideorderi();
        startLatitude = bean.getStartLatitude();
        startLongitude = bean.getStartLongitude();
        endLatitude = bean.getEndLatitude();
        endLongitude = bean.getEndLongitude();
        ridechufadi = bean.getRidechufadi();
        ridemudidi = bean.getRidemudidi();
        ridechufadiDetail = bean.getRidechufadiDetail();
        ridemudidiDetail = bean.getRidemudidiDetail();
        carId = bean.getCarId();
        carType = bean.getCarType();
        planTime = bean.getPlanTime();
        ridisnow = bean.getRidisnow();
        stid = bean.getStid();
        disTotal = Double.parseDouble(bean.getDistanceTotal());
        flightNumber = bean.getFlightNumber();
        yikoujia = bean.getYikoujia();
        rideid = bean.getRideid();
        usid = bean.getUsid();
        orderid = bean.getOrderid();
        orderType = bean.getOrderType();
        source = bean.getSource();
        isOnTheWay=bean.getIsOnTheWay();
        // System dispatch and reassignment clear ReceiptFragment.receiptOrderType while this popup
        // is open; any other type sets it true.
        if ("xdd_qp".equals(orderType)){
            ReceiptFragment.receiptOrderType =false;
        }else if("reassign_order_b".equals(orderType)){
            ReceiptFragment.receiptOrderType =false;
        }else {
            ReceiptFragment.receiptOrderType=true;
        }


    }


    private AMapLocationClient mlocationClient;

    /**
     * Requests a single high-accuracy fix, asking for the latest available one; the listener
     * stores it in latitude and longitude.
     */
    private void setMap() {
        mlocationClient = new AMapLocationClient(context);
//初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
//设置定位监听
        mlocationClient.setLocationListener(aMapLocationListener);
//设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
//设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
//启动定位
        mlocationClient.startLocation();
    }

    AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 means success; only then are coordinates stored, and otherwise the
                // code and info are logged.
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    amapLocation.getLocationType();//获取当前定位结果来源
                    latitude = amapLocation.getLatitude();//获取纬度
                    longitude = amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(amapLocation.getTime());
                    df.format(date);//定位时间
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Takes the shared static DrawPathUtils.polyline1 and hands it to a new DrawPathUtils along
     * with the three points, the icon and the order's stid.
     */
    private void drawPath(double sLatitude, double sLongitude, double latitude1, double longitude1, double endLatitude, double endLongitude, int icon) {
        polyline = DrawPathUtils.polyline1;
        drawPathUtils = new DrawPathUtils(context, aMap, new LatLonPoint(sLatitude, sLongitude), new LatLonPoint(endLatitude, endLongitude), new LatLonPoint(latitude1, longitude1), icon, polyline, 1);
        drawPathUtils.DrawPath(2,stid);
    }

    /**
     * Decodes the icon resource into a bitmap on each call and returns a draggable marker at the
     * given point.
     */
    private MarkerOptions getMarker(LatLng latlng, int icon) {
        return new MarkerOptions()
                .position(latlng)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), icon)))
                .draggable(true);
    }




    //接单
    private void driverAccecpRide(int rideid, int usid, String rideorderid) {
        // Sends session, driver id, ride and user ids and the driver's static position; the
        // server's ret code decides between the success dialog and closing with its message.
        Call<DriverAccecpRideBean> call = MainActivity.retrofit.create(DriverAccecpRide.class).accecpRide(MainActivity.sessionId,
                MainActivity.did, rideid, usid, MainActivity.longitude, MainActivity.latitude);
        call.enqueue(new Callback<DriverAccecpRideBean>() {
            @Override
            public void onResponse(Call<DriverAccecpRideBean> call, Response<DriverAccecpRideBean> response) {
                if (response.isSuccessful()) {
                    DriverAccecpRideBean bean = response.body();
                    int ret = bean.getRet();
                    String msg = bean.getMsg();
                    Log.e("Main", "onResponse: " + msg);
                    if (200 == ret) {
                        // The accepted order id is written to both MainActivity and JPushReceiver
                        // static fields in one chained assignment.
                        MainActivity.rideorderid=JPushReceiver.rideorderid =rideorderid;
                        // grabSuccess must run before cancelPop: it sets grabbed, so cancelPop
                        // then skips finish and the dialog stays on screen.
                        grabSuccess();
                        cancelPop();
                    } else {
                        cancelPop();
                        ToastUtils.showShortToast(context, msg);

                    }
                    // 发布事件
                    EventBus.getDefault().post(new MessageEvent("refresh_details"));
                } else {
                    Log.e(TAG, "onResponse: " + response.errorBody());
                    cancelPop();
                    // cancelPop closes the screen on an HTTP or network failure too.
                    btn.setEnabled(true);
                    ToastUtils.showShortToast(context, response.message());
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<DriverAccecpRideBean> call, Throwable t) {
                // On a network failure the popup closes with a toast asking the driver to check
                // the network.
                ToastUtils.showShortToast(context, "抢单失败，请检查网络设置。");
                cancelPop();
                btn.setEnabled(true);
                progress.setVisibility(View.GONE);
            }
        });
    }

    //抢单成功
    private void grabSuccess() {
        // Shows a success dialog bound to this activity; dismissing it by button, close icon or
        // back key finishes the activity.
        TextView gotoOrder;
        final Dialog grabSuccessDialog = new BaseDialog(context, R.style.MyDialogStyle, R.layout.grab_success_dialog);
        // Touching outside does not dismiss the dialog, so an accidental tap cannot finish the
        // screen.
        grabSuccessDialog.setCanceledOnTouchOutside(false);
        // The dialog shows on this screen, so the screen closes with the dialog, not in cancelPop.
        grabbed = true;
        grabSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        grabSuccessDialog.show();
        gotoOrder = (TextView) grabSuccessDialog.findViewById(R.id.grab_success_context);
        final Button gotoOrderButton = (Button) grabSuccessDialog.findViewById(R.id.grab_success_btn);

        // Appointment orders (ridisnow 1) keep the layout's own text; immediate orders are told to
        // go and pick up the passenger.
        if (1 != ridisnow) {
            gotoOrder.setText("快去接乘客吧！");
            gotoOrderButton.setText("去接乘客");
        }
        gotoOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check keeps a quick double tap from dismissing twice or starting
                // two navigations.
                if (grabSuccessDialog.isShowing()) {
                    grabSuccessDialog.dismiss();
                    // Appointment orders open the order list; immediate orders ask the main
                    // screen, by event, to show unfinished orders.
                    if (1 == ridisnow) {
                        context.startActivity(new Intent(context, MyOrderActivity.class));
                    } else {
                        // 发布事件
                        EventBus.getDefault().post(new MessageEvent("main_unfinished"));
                    }
                }
            }
        });
        ImageView cancelBtn = (ImageView) grabSuccessDialog.findViewById(R.id.grab_success_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grabSuccessDialog.dismiss();
            }
        });
    }


    private TextView carTypeView;

    /**
     * @param orderType 订单类型，用于语音播报
     * @param carId     车型，用于语音播报
     */
    private void getDistanceCustomer(final String orderType, final int carId) {
        // Asks for the driving distance from the order's start to the driver's current static
        // position, formats it, speaks the order and updates the distance view.
        DistanceSearch search = new DistanceSearch(context);
        final LatLonPoint mStartPoint = new LatLonPoint(startLatitude, startLongitude);//起点
        final LatLonPoint mEndPoint = new LatLonPoint(MainActivity.latitude, MainActivity.longitude);//终点
        List<LatLonPoint> list = new ArrayList<>();
        list.add(mStartPoint);
        DistanceSearch.DistanceQuery query = new DistanceSearch.DistanceQuery();
        query.setOrigins(list);
        query.setDestination(mEndPoint);
        //距离方式，1为驾车距离
        query.setType(1);
        search.calculateRouteDistanceAsyn(query);
        search.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
            @Override
            public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
                // 1000 表示查询成功
                if (errorCode == 1000) {
                    // 获取返回的结果。
                    DistanceItem distanceItem = distanceResult.getDistanceResults().get(0);
                    float dire = distanceItem.getDistance();//单位米
                    // Metres become kilometres rounded to one decimal; for example 3270 m gives
                    // 3.27, formatted "3.3". A value under 1 km such as 500 m formats as ".5",
                    // which parseDouble still reads as 0.5.
                    DecimalFormat df1 = new DecimalFormat("#.0");
                    dire /= 1000;
                    double s = Double.parseDouble(df1.format(dire));
                    distance = "距您" + s + "公里";
                }
                // Runs on every callback, success or not; the Date(String) constructor throws
                // IllegalArgumentException for text it cannot parse, so planTime must be in a form
                // it accepts.
                planTime = DateUtils.dateToString("yyyy-MM-dd HH:mm", new Date(planTime));
                ///判断是否正在接电话，接电话就不会进行模拟播放音频
                if (MyPhoneCallListener.isTelephonyCalling(context)) {
                    ///说明正在接电话
                    return;
                }
                // The search may finish after the popup closed; in that case any speech is stopped
                // instead of started.
                if (isShowing) {
                    voiceBroadcast(stid, planTime, distance, orderType, carId);
                } else {
                    VoiceUtils.stopTextToVoice();
                    VoiceUtils.speechStop();
                }
                // 只有即时用车界面有距离显示
                if (distanceView != null && distance != null) {
                    // Strips the two-character prefix and suffix: "距您3.3公里" has length 7, and
                    // substring(2, 5) gives "3.3".
                    distanceView.setText(GrabOrderPopWindowActivity.this.distance.substring(2, GrabOrderPopWindowActivity.this.distance.length()-2));
                }
            }
        });
    }

    /**
     *
     * @param stid 接机、送机等用车类型
     * @param planTime 开始时间
     * @param distance 起点距离
     * @param orderType 订单类型
     * @param carId 车辆类型
     */
    private void voiceBroadcast(int stid, String planTime, String distance, String orderType, int carId) {
        String carTypes;
        switch (carId) {
            case 0:
                carTypes = "优至型";
                break;
            case 1:
                carTypes = "舒适型";
                break;
            case 2:
                carTypes = "商务型";
                break;
            case 3:
                carTypes = "豪华型";
                break;
            default:
                carTypes = null;
                break;
        }

        // Speech is on only when the saved "yuyin" preference parses to 1, which is also the
        // default; a non-numeric saved value throws NumberFormatException.
        if (1 == (Integer) (Integer.parseInt(SharedPreferencesUtils.getStringValue(context, "yuyin", "1")))) {
            // Immediate orders pick their text by orderType (system dispatch, reassignment or
            // ordinary); appointment and rental texts also include the planned time.
            switch (stid) {
                case 0:
                    if (1 == ridisnow) {
                        VoiceUtils.TextToSpeech(carTypes + "预约用车新订单" + distance
                                + planTime + "由" + ridechufadi + "去往"+ridemudidi, context);
                    } else {
                        if ("xdd_qp".equals(orderType)) {
                            VoiceUtils.TextToSpeech("系统为您派送实时订单," + distance + "由" + ridechufadi + "去往"+ridemudidi, context);
                        } else {
                            if ("reassign_order_b".equals(orderType)) {
                                VoiceUtils.TextToSpeech("系统为您派送改派订单," + distance + "由" + ridechufadi + "去往"+ridemudidi, context);
                            } else {
                                VoiceUtils.TextToSpeech(carTypes + "用车新订单," + distance + "由" + ridechufadi + "去往"+ridemudidi, context);
                            }
                        }
                    }
                    break;
                case 1:
                    VoiceUtils.TextToSpeech(carTypes + "有新的接机/站订单了," + distance + planTime + "由" + ridechufadi + "去往"+ridemudidi, context);
                    break;
                case 2:
                    VoiceUtils.TextToSpeech(carTypes + "有新的送机/站订单了," + distance + planTime + "由" + ridechufadi + "去往"+ridemudidi, context);
                    break;
                case 3:
                    VoiceUtils.TextToSpeech(carTypes + "有新的日租订单了," + distance + planTime + "从" + ridechufadi + "出发", context);
                    break;
                case 4:
                    VoiceUtils.TextToSpeech(carTypes + "有新的半日租订单了," + distance + planTime  + "从" + ridechufadi + "出发", context);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 系统电话，电话接听监听
     */
    private MyPhoneCallListener myPhoneCallListener;

    /**
     * Listens for call-state changes so a ringing call stops both speech outputs; any exception
     * while registering is caught and ignored, so the popup still opens without call handling.
     */
    private void telephony() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
        //如果tm 等于null 则说明电话管理器不可用。否则可用
        if (tm != null) {
            try {
                myPhoneCallListener = new MyPhoneCallListener();
                myPhoneCallListener.setCallListener(new MyPhoneCallListener.CallListener() {
                    @Override
                    public void onCallRinging() {
                        ///电话响铃时
                        VoiceUtils.speechStop();
                        VoiceUtils.stopTextToVoice();
                    }
                });
                //开始监听call事件
                tm.listen(myPhoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {

            }
        }
    }

    /*
    抢单动画
     */
    private void setAnimator() {
        // The rotate animation is given a linear interpolator so the grab spinner turns at a
        // constant speed.
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator(); //设置插值器
        rotate.setInterpolator(lin);
        if (rotate != null) {
            progress.startAnimation(rotate);   //开始动画
        } else {
            progress.clearAnimation();  //清除动画
        }

    }

    //关闭界面
    public void cancelPop() {
        // Shared close path for the back arrow, ignore, timeout and both network results; it stops
        // map, location, countdown and speech and resets the static receive flag.
        if (null != mapView) {
            mapView.onDestroy();
            mapView = null;
        }
        if (null != aMap) {
            aMap = null;
        }
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
        ReceiptFragment.receiptOrderType = true;
        if (timer!= null){
            timer.cancel();
        }
        VoiceUtils.speechStop();
        VoiceUtils.stopTextToVoice();
        // After a successful grab the success dialog's dismissal finishes the activity instead.
        if (!grabbed) {
            finish();
        }
    }

    /**
     * 横向滑动
     */
    private float mDownX = 0;
    /**
     * False until the "zc" countdown ends or at once for "dingdanchi"; reset to false after each
     * swipe-triggered grab.
     */
    private boolean isSlideEnabled = false;

    /**
     * Builds a five-page pager that starts on the last page, so the driver grabs by dragging to
     * the right toward lower pages.
     */
    public void Huadong() {
        /**
         * viewpager
         */
        List<View> iv = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            View views;
            views = View.inflate(context, R.layout.item, null);
            ImageView r1 = (ImageView) views.findViewById(R.id.images);
            iv.add(views);
        }
        // 适配器
        INSERVFragment.mPagerAdapter faPagerAdapter = new INSERVFragment.mPagerAdapter(iv, grab_order_viewpager);
        grab_order_viewpager.setAdapter(faPagerAdapter);
        // Set before the page listener is added, so starting on page 4 does not count as a swipe.
        grab_order_viewpager.setCurrentItem(4);
        if (btn.isEnabled()) {
        }
        grab_order_viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // During a move the touch is consumed, so the pager cannot page, unless
                        // swiping is unlocked (isSlideEnabled) and the finger is level with or to the
                        // right of where it went down. A leftward drag is always blocked.
                        return isSlideEnabled && event.getX() - mDownX >= 0 ? false : true;
                }
                return false;
            }
        });


        // 监听
        grab_order_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any page other than 0 fires the button click; from page 4, the first allowed
                // rightward swipe lands on page 3 and triggers it, then sliding and the button are
                // locked again.
                if (position != 0) {
                    btn.performClick();
                    isSlideEnabled = false;
                    btn.setEnabled(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //0空闲，1是滑动，2是松开
                Log.e(TAG, "onPageScrollStateChanged: " + state);
            }
        });
    }
    /**
     * Sends an ignore request for the order; on ret 200 it shows the server's title and closes, on
     * another ret it only shows the title, and a network failure does nothing.
     */
    private void ignoreBroadcatstOrder(String orderid){

        Call<IgnoreBroadcatstOrderBean> call = MainActivity.retrofit.create(IgnoreBroadcatstOrder.class).call(
                MainActivity.sessionId,MainActivity.did ,orderid);
        call.enqueue(new Callback<IgnoreBroadcatstOrderBean>() {
            @Override
            public void onResponse(Call<IgnoreBroadcatstOrderBean> call, Response<IgnoreBroadcatstOrderBean> response) {
                if (response.isSuccessful()){
                    IgnoreBroadcatstOrderBean bean = response.body();
                    String msg = bean.getTitle();
                    int ret = bean.getRet();
                    if (ret==200){
                        ToastUtils.showShortToast(context,msg);
                        cancelPop();
                    }else {
                        ToastUtils.showShortToast(context,msg);
                    }
                }

            }

            @Override
            public void onFailure(Call<IgnoreBroadcatstOrderBean> call, Throwable t) {

            }
        });
    }

}
