/*
 * Shows the details of one ride order to the driver and lets the driver remind an unpaid passenger
 * to pay. A caller first hands in the ride record through setData or setDataByRideID, because
 * onCreateView reads that record soon after it builds the views. initView looks up every view and
 * wires the buttons, then schedules getOrderDetails. getOrderDetails fills in the route, time,
 * status, type, passenger and the driver's share of each fee, with help from getState, getType,
 * getPrice and notNull. Fee items are read from the main payment record and the supplementary
 * payment record and added together before they are shown.
 */
package com.telrerio.fragment;

import com.telrerio.interfaces.NetConfig;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrerio.activity.DriverClassroom.DriverClassH5Activity;
import com.telrerio.bean.GetRideInfoAllByRideOrderIdBean;
import com.telrerio.bean.UnPaySendMsgBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.UnPaySendMsg;
import com.telrerio.utils.CircleHeadPortraitUtils;
import com.telrerio.utils.DateUtils;
import com.telrerio.utils.NavBarUtils;
import com.telrerio.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the back button's click through onClick; the other buttons get their own anonymous
 * listeners in initView.
 */
public class TravelInformationFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = TravelInformationFragment.class.getSimpleName();
    private TextView order_type;
    private TextView order_time;
    private TextView order_start;
    private TextView order_end;
    private TextView order_status;
    private Button order_notice_passenger;//提醒乘客付款按钮
    private TextView order_price;
    private View travel_sv;
    private View loading;

    /**
     * Must be set by setData or setDataByRideID before the view is created, since getOrderDetails
     * and the fare-rule button read it without a null check.
     */
    private GetRideInfoAllByRideOrderIdBean.DataBean.DatabodyBean.RideInfoBean rideInfoBean;
    /**
     * Copied from rideInfoBean in getOrderDetails only when the record has one, so it stays null
     * for orders without a main payment record.
     */
    private GetRideInfoAllByRideOrderIdBean.DataBean.DatabodyBean.RideInfoBean.UserinfoTaxiPayMentOrderBean userinfoTaxiPayMentOrder;
    private GetRideInfoAllByRideOrderIdBean.DataBean.DatabodyBean.RideInfoBean.UserinfoTaxiPayMentOrderSupBean userinfoTaxiPayMentOrderSup;

    private double balancePayJinE;
    private double giftCardDiscountJinE;
    private double carfare;//费用
    private double lineprice;
    private double drivemile;//公里  里程
    private int drivetime;//时间
    private double shareHighwayToll;//高速公路过路费
    private double parkingrate;//停车费
    private double otherupprice;//其他费用

    private int resource;
    private boolean pingjia_success;
    private int usid;

    private ImageView user_pic;
    private TextView user_name;
    private int barHeight = 0;
    private TextView order_remarks;
    private LinearLayout order_remarks_layout;
    private PopupWindow popupWindow;
    private LinearLayout order_price_details;
    private LinearLayout order_fsdstartprice_layout;
    private LinearLayout order_distancePrice_layout;
    private LinearLayout order_timePrice_layout;
    private LinearLayout waitTimePrice_layout;
    private LinearLayout order_farwayPrice_layout;

    private LinearLayout order_offCityPrice_layout;
    private LinearLayout order_shareHighwayToll_layout;
    private LinearLayout order_parkingrate_layout;
    private LinearLayout order_otherupprice_layout;

    private TextView order_fsdstartprice_price;
    private TextView order_distancePrice;
    private TextView order_distancePrice_price;
    private TextView order_timePrice;
    private TextView order_timePrice_price;
    private TextView waitTimePrice;
    private TextView waitTimePrice_price;
    private TextView order_farwayPrice;
    private TextView order_farwayPrice_price;
    private TextView order_offCityPrice;
    private TextView order_offCityPrice_price;
    private TextView order_shareHighwayToll_price;
    private TextView order_parkingrate_price;
    private TextView order_otherupprice_price;
    /**
     * Only setDataByRideID assigns this, so it stays 0 when setData was used; noticePassenger
     * sends it to the server.
     */
    private int rideId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated without attaching it to the container, because the fragment manager
        // adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_travel_information, container, false);
        initView(view);
        return view;

    }

    private void initView(View view) {

        // Keeps the navigation bar height when the device has one, and leaves it at 0 otherwise.
        if (NavBarUtils.hasNavBar(getActivity())) {
            barHeight = NavBarUtils.getNavigationBarHeight(getActivity());
        }

        travel_sv = view.findViewById(R.id.travel_sv);
        loading = view.findViewById(R.id.travel_loading_ll);

        view.findViewById(R.id.fragment_travel_information_back).setOnClickListener(this);
        user_pic = (ImageView) view.findViewById(R.id.user_pic);//头像
        user_name = (TextView) view.findViewById(R.id.user_name);//名字

        order_type = view.findViewById(R.id.order_type);//按小时  包天  接送机/站  实时/预约用车
        order_time = view.findViewById(R.id.order_time);//出发时间
        order_start = view.findViewById(R.id.order_start);//出发地
        order_end = view.findViewById(R.id.order_end);//目的地
        order_status = view.findViewById(R.id.order_status);//订单状态
        order_notice_passenger = view.findViewById(R.id.order_notice_passenger);//提醒乘客付款按钮

        order_price = view.findViewById(R.id.order_price);//费用
        order_remarks_layout = (LinearLayout) view.findViewById(R.id.order_remarks_layout);//备注信息
        order_remarks = view.findViewById(R.id.order_remarks);//备注信息
        order_price_details = view.findViewById(R.id.order_price_details);

        //费用详情
        order_fsdstartprice_layout = view.findViewById(R.id.order_fsdstartprice_layout);
        order_distancePrice_layout = view.findViewById(R.id.order_distancePrice_layout);
        order_timePrice_layout = view.findViewById(R.id.order_timePrice_layout);
        waitTimePrice_layout = view.findViewById(R.id.waitTimePrice_layout);
        order_farwayPrice_layout = view.findViewById(R.id.order_farwayPrice_layout);

        order_offCityPrice_layout = view.findViewById(R.id.order_offCityPrice_layout);
        order_shareHighwayToll_layout = view.findViewById(R.id.order_shareHighwayToll_layout);
        order_parkingrate_layout = view.findViewById(R.id.order_parkingrate_layout);
        order_otherupprice_layout = view.findViewById(R.id.order_otherupprice_layout);

        order_fsdstartprice_price = view.findViewById(R.id.order_fsdstartprice_price);
        order_distancePrice = view.findViewById(R.id.order_distancePrice);
        order_distancePrice_price = view.findViewById(R.id.order_distancePrice_price);
        order_timePrice = view.findViewById(R.id.order_timePrice);
        order_timePrice_price = view.findViewById(R.id.order_timePrice_price);
        waitTimePrice = view.findViewById(R.id.waitTimePrice);
        waitTimePrice_price = view.findViewById(R.id.waitTimePrice_price);
        order_farwayPrice = view.findViewById(R.id.order_farwayPrice);
        order_farwayPrice_price = view.findViewById(R.id.order_farwayPrice_price);
        order_offCityPrice = view.findViewById(R.id.order_offCityPrice);
        order_offCityPrice_price = view.findViewById(R.id.order_offCityPrice_price);

        order_shareHighwayToll_price = view.findViewById(R.id.order_shareHighwayToll_price);
        order_parkingrate_price = view.findViewById(R.id.order_parkingrate_price);
        order_otherupprice_price = view.findViewById(R.id.order_otherupprice_price);

        // The remind-to-pay button only becomes visible for unpaid orders, in getState with osid
        // 9.
        order_notice_passenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticePassenger();
            }
        });

        // Opens the fare-rule page, passing resource 4 and this ride's order id as extras, so
        // rideInfoBean must already be set when the button is tapped.
        view.findViewById(R.id.travel_jijiaguize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DriverClassH5Activity.class);
                intent.putExtra("resource", 4);
                intent.putExtra("rideorderid", rideInfoBean.getRideorderid());
                startActivity(intent);
            }
        });

        // A Handler built on the UI thread posts getOrderDetails to run 50 ms later on that
        // thread, after onCreateView has returned the view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getOrderDetails();
            }
        }, 50);

    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener. Its tap is passed on to the
        // activity's back handling.
        if (v.getId() == R.id.fragment_travel_information_back) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Fills every view from rideInfoBean, in a fixed order. getState may show the remind button or
     * hide the price details, and getType may overwrite the destination text, so getType has to
     * run after order_end is first set.
     */
    private void getOrderDetails() {

        // Each payment record may be absent, and the field is then left as it was (null on first
        // use).
        if (rideInfoBean.getUserinfoTaxiPayMentOrder() != null) {
            userinfoTaxiPayMentOrder = rideInfoBean.getUserinfoTaxiPayMentOrder();
        }
        if (rideInfoBean.getUserinfoTaxiPayMentOrderSup() != null) {
            userinfoTaxiPayMentOrderSup = rideInfoBean.getUserinfoTaxiPayMentOrderSup();
        }

        //处理数据显示界面
        String ridechufadi = rideInfoBean.getRidechufadi();
        order_start.setText(ridechufadi);
        String ridemudidi = rideInfoBean.getRidemudidi();
        order_end.setText(ridemudidi);
        // rideplantime is a date-time text; it is turned into epoch milliseconds for new Date(long).
        long rideplantime = DateUtils.toDate(rideInfoBean.getRideplantime()).getTime();
        // The pattern gives text such as 2024年03月05日 14:30, with a 24-hour clock.
        String dataStr = "yyyy年MM月dd日 HH:mm";
        String time = DateUtils.dateToString(dataStr, new Date(rideplantime));
        order_time.setText(time);
        drivemile = rideInfoBean.getDrivemile();//公里   里程
        drivetime = rideInfoBean.getDrivetime();//时间

        // getState also changes visibility of the remind button and the price-detail block as a
        // side effect, not just the returned label.
        int osid = rideInfoBean.getOsid();//订单状态
        String state = getState(osid);
        order_status.setText(state);

        //所有费用
        if (userinfoTaxiPayMentOrder != null) {
            shareHighwayToll = userinfoTaxiPayMentOrder.getShareHighwayToll();//高速公路过路费
            parkingrate = userinfoTaxiPayMentOrder.getParkingrate();//停车费
            otherupprice = userinfoTaxiPayMentOrder.getOtherupprice();//其他费用
        }

        // A null note is treated as an empty one, and an empty note hides the whole remarks row.
        String passengernote = "";
        //乘客备注
        if (rideInfoBean.getPassengernote() != null) {
            passengernote = rideInfoBean.getPassengernote();
        }
        if (passengernote.equals("")) {
            order_remarks_layout.setVisibility(View.GONE);
        } else {
            order_remarks.setText(passengernote);
        }
        DecimalFormat df = new DecimalFormat("#0.00");
        // The headline amount is the driver's income from both records, already formatted to two
        // decimals.
        String price = getPrice();
        order_price.setText(price + "元");

        //司机收益详情如下：
        //司机收益详情的金额处理
        double fsdstartprice = notNull(rideInfoBean,1);
        double distanceKM = notNull(rideInfoBean,2);
        double distancePrice = notNull(rideInfoBean,3);
        double timeMinute = notNull(rideInfoBean,4);
        double timePrice = notNull(rideInfoBean,5);
        double waitTimeMinute = notNull(rideInfoBean,6);
        double waitTimePrice = notNull(rideInfoBean,7);
        double farwayKM = notNull(rideInfoBean,8);
        double farwayPrice = notNull(rideInfoBean,9);
        double offCityKM = notNull(rideInfoBean,10);
        double offCityPrice = notNull(rideInfoBean,11);
        // These three locals shadow the fields of the same name. The rows below show these
        // two-record sums, not the field values set earlier.
        double shareHighwayToll = notNull(rideInfoBean,12);
        double parkingrate = notNull(rideInfoBean,13);
        double otherupprice = notNull(rideInfoBean,14);

        // Each fee row is hidden when its amount is exactly 0.0 and otherwise shows the amount
        // with two decimals. A tiny nonzero remainder would still show as 0.00元.
        if (fsdstartprice == 0){
            order_fsdstartprice_layout.setVisibility(View.GONE);
        }else{
            textViewSetText(order_fsdstartprice_price,String.format("%.2f", fsdstartprice)+"元");
        }

        if (distancePrice == 0){
            order_distancePrice_layout.setVisibility(View.GONE);
        }else{
            // The label carries the summed distance, for example 12.5 km gives 里程费用 (12.50 公里),
            // next to the reduced price.
            textViewSetText(order_distancePrice,"里程费用 (" + String.format("%.2f", distanceKM)+" 公里)");
            textViewSetText(order_distancePrice_price,String.format("%.2f", distancePrice)+"元");
        }

        if (timePrice == 0){
            order_timePrice_layout.setVisibility(View.GONE);
        }else{
            textViewSetText(order_timePrice,"时长费用 (" + String.format("%.2f", timeMinute)+" 分钟)");
            textViewSetText(order_timePrice_price,String.format("%.2f", timePrice)+"元");
        }

        if (waitTimePrice == 0){
            waitTimePrice_layout.setVisibility(View.GONE);
        }else{
            // The local double waitTimePrice hides the TextView field of the same name, so the
            // field has to be reached through this.
            textViewSetText(this.waitTimePrice,"等待费用 (" + String.format("%.2f", waitTimeMinute)+" 分钟)");
            textViewSetText(waitTimePrice_price,String.format("%.2f", waitTimePrice)+"元");
        }

        if (farwayPrice == 0){
            order_farwayPrice_layout.setVisibility(View.GONE);
        }else{
            textViewSetText(order_farwayPrice,"远途费用 (" + String.format("%.2f", farwayKM)+" 公里)");
            textViewSetText(order_farwayPrice_price,String.format("%.2f", farwayPrice)+"元");
        }

        if (offCityPrice == 0){
            order_offCityPrice_layout.setVisibility(View.GONE);
        }else{
            textViewSetText(order_offCityPrice,"出城费用 (" + String.format("%.2f", offCityKM)+" 公里)");
            textViewSetText(order_offCityPrice_price,String.format("%.2f", offCityPrice)+"元");
        }

        // Tolls, parking and other fees are shown at their full summed value, with no percentage
        // taken off.
        if (shareHighwayToll == 0){
            order_shareHighwayToll_layout.setVisibility(View.GONE);
        }else{
            textViewSetText(order_shareHighwayToll_price,String.format("%.2f", shareHighwayToll)+"元");
        }

        if (parkingrate == 0){
            order_parkingrate_layout.setVisibility(View.GONE);
        }else{
            textViewSetText(order_parkingrate_price,String.format("%.2f", parkingrate)+"元");
        }

        if (otherupprice == 0){
            order_otherupprice_layout.setVisibility(View.GONE);
        }else{
            textViewSetText(order_otherupprice_price,String.format("%.2f", otherupprice)+"元");
        }

        // For stid 3 and 4 this call replaces the destination text written earlier with the rental
        // type.
        String type = getType(rideInfoBean.getStid(), rideInfoBean.getRidisnow(), rideInfoBean);//根据stid和ridisnow判断什么类型
        order_type.setText(type);

        //乘客信息：手机尾号和头像
        GetRideInfoAllByRideOrderIdBean.DataBean.DatabodyBean.RideInfoBean.UserInfoBean userInfo = rideInfoBean.getUserInfo();
        // The passenger id is stored in the field, and nothing else in this class reads it.
        usid = userInfo.getUsid();
        String usphone = userInfo.getUsphone();
        // Only the last four characters of the phone are shown, for example 13800001234 gives
        // 尾号1234. A null phone, or one shorter than four characters, throws here.
        user_name.setText("尾号" + usphone.substring(usphone.length() - 4));
        // The stored portrait path is relative, and the server base plus app/ is put in front of
        // it before loading it into the round avatar.
        String portraitUrl = NetConfig.SERVER + "app/" + userInfo.getUsportraiturl();
        CircleHeadPortraitUtils.loadHeadPortrait(getActivity(), portraitUrl, user_pic);
    }

    /**
     * 提醒乘客付款
     */
    private void noticePassenger() {
        // Builds the request from the Retrofit instance and the session values kept as static
        // fields on MainActivity, so the main activity must have set them.
        UnPaySendMsg service = MainActivity.retrofit.create(UnPaySendMsg.class);
        // The driver id is sent as text and the ride id as an int. The ride id is 0 unless
        // setDataByRideID supplied it.
        Call<UnPaySendMsgBean> call = service.call(MainActivity.sessionId, String.valueOf(MainActivity.did), rideId);
        call.enqueue(new Callback<UnPaySendMsgBean>() {
            @Override
            public void onResponse(Call<UnPaySendMsgBean> call, Response<UnPaySendMsgBean> response) {

                // An HTTP success shows the server's own message, whatever its ret code, and a
                // non-2xx reply shows the HTTP status message instead.
                if (response.isSuccessful()) {
                    int ret = response.body().getRet();
                    String msg = response.body().getMsg();
                    ToastUtils.showShortToast(getContext(), msg);
                } else {
                    ToastUtils.showShortToast(getContext(), response.message());
                }

            }

            @Override
            public void onFailure(Call<UnPaySendMsgBean> call, Throwable t) {
                // Network or parsing failures get a fixed retry message, and nothing is retried
                // automatically.
                ToastUtils.showShortToast(getContext(), "信息上传失败，请重试。");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and hold focus, or it never receives key events for the
        // listener below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of back is checked, so the down event passes through untouched.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return true;
                    }
                }
                // Returning false leaves back handling to the activity when no popup is showing.
                return false;
            }
        });
    }

    /**
     * Leaves rideId unchanged, so a later reminder sends whatever rideId already holds.
     */
    public void setData(int resource, GetRideInfoAllByRideOrderIdBean.DataBean.DatabodyBean.RideInfoBean rideInfoBean) {
        this.resource = resource;
        this.rideInfoBean = rideInfoBean;
    }

    /**
     * The only setter that records the ride id used by noticePassenger. It also logs that id at
     * error level.
     */
    public void setDataByRideID(int resource, int rideId,GetRideInfoAllByRideOrderIdBean.DataBean.DatabodyBean.RideInfoBean rideInfoBean) {
        this.resource = resource;
        this.rideId = rideId;
        this.rideInfoBean = rideInfoBean;
        Log.e(TAG, "rideId: " + rideId);
    }

    public int getResource() {
        return resource;
    }

    public boolean getPingjia() {
        return pingjia_success;
    }

    /**
     * 返回用车时长
     *
     * @param drivetime
     * @return
     */
    private String getDriveTime(int drivetime) {
        String time = null;
        // Seconds become whole minutes by integer division. For example, 30 s gives 0, which is
        // shown as 1分钟, and 3725 s gives 62 minutes, which is shown as 1小时2分钟.
        drivetime = drivetime / 60;//将秒装换成分钟
        if (drivetime < 60) {
            if (drivetime == 0) {
                drivetime = 1;
            }
            time = drivetime + "分钟";
        } else {
            // This holds the minutes left over after whole hours, and the minutes part is left out
            // when it is 0, for example 120 minutes gives 2小时.
            int second = drivetime % 60;
            int hour = drivetime / 60;
            if (second > 0) {
                time = hour + "小时" + second + "分钟";
            } else {
                time = hour + "小时";
            }
        }
        return time;
    }

    /**
     * 返回订单状态
     *
     * @param osid
     * @return
     */
    private String getState(int osid) {
        // The checks are independent ifs on one value, so at most one matches. Any status code not
        // listed returns null.
        String state = null;
        if (8 == osid) {
            state = "待服务";
        }
        if (3 == osid || 5 == osid || 11 == osid) {
            state = "服务中";
        }
        if (9 == osid) {
            // Unpaid is the only status that reveals the remind-to-pay button, which is otherwise
            // left as the layout defines it.
            order_notice_passenger.setVisibility(View.VISIBLE);
            state = "未付款";

        }
        if (6 == osid) {
            state = "已完成";
        }
        if (2 == osid) {
            // Cancelled orders hide the whole fee breakdown, although the headline price is still
            // set.
            order_price_details.setVisibility(View.GONE);
            state = "已取消";
        }
        return state;
    }

    //TextView赋值
    private void textViewSetText(TextView tv,String value){
        tv.setText(value);
    }

    //为空时为0
    private double notNull(GetRideInfoAllByRideOrderIdBean.DataBean.DatabodyBean.RideInfoBean rideInfoBean, int type) {
            /*
            司机收益：
            UserinfoTaxiPayMentOrderBean：
            fsdstartprice 里程起步价格
            distanceKM 里程
            distancePrice 里程费用
            timeMinute 时长
            timePrice 时长费用
            waitTimeMinute 等待分钟
            waitTimePrice 等待费用
            farwayKM 远途公里
            farwayPrice 远途费用
            offCityKM 出城公里
            offCityPrice 出城费用
            shareHighwayToll 过路费
            parkingrate 停车费
            otherupprice 其他费用
            UserinfoTaxiPayMentOrderSupBean：
            carfare 车费
            */

        double d = 0;
        // Both ratios are percentages out of 100, and price items are reduced by their sum.
        double cpRatio = rideInfoBean.getCpRatio();//系统分成比率
        double agentReturnDot = rideInfoBean.getAgentReturnDot();//代理商分成比率
        // Every case starts each part at 0 and adds only the records that exist, so a missing
        // record counts as zero. A code outside 1 to 14 returns 0.
        switch (type) {
            case 1:
                double fsdstartprice1 = 0;
                double fsdstartprice2 = 0;
                if (rideInfoBean.getUserinfoTaxiPayMentOrder() != null) {
                    fsdstartprice1 = rideInfoBean.getUserinfoTaxiPayMentOrder().getFsdstartprice();//里程起步价格
                }
                if (rideInfoBean.getUserinfoTaxiPayMentOrderSup() != null) {
                    fsdstartprice2 = rideInfoBean.getUserinfoTaxiPayMentOrderSup().getFsdstartprice();//里程起步价格
                }
                d = fsdstartprice1 + fsdstartprice2;
                // For example, a summed start price of 20 with cpRatio 15 and agentReturnDot 5
                // gives 20 × (1 − 20/100) = 16.
                d = d * (1 - (cpRatio + agentReturnDot) / 100);
                break;
            case 2:
                double distanceKM1 = 0;
                double distanceKM2 = 0;
                if (rideInfoBean.getUserinfoTaxiPayMentOrder() != null) {
                    distanceKM1 = rideInfoBean.getUserinfoTaxiPayMentOrder().getDistanceKM();//里程
                }
                if (rideInfoBean.getUserinfoTaxiPayMentOrderSup() != null) {
                    distanceKM2 = rideInfoBean.getUserinfoTaxiPayMentOrderSup().getDistanceKM();//里程
                }
                // Distances are plain totals with no percentage applied, because they label the
                // rows rather than price them.
                d = distanceKM1 + distanceKM2;
                break;
            case 3:
                double distancePrice1 = 0;
                double distancePrice2 = 0;
                if (rideInfoBean.getUserinfoTaxiPayMentOrder() != null) {
                    distancePrice1 = rideInfoBean.getUserinfoTaxiPayMentOrder().getDistancePrice();//里程费用
                }
                if (rideInfoBean.getUserinfoTaxiPayMentOrderSup() != null) {
                    distancePrice2 = rideInfoBean.getUserinfoTaxiPayMentOrderSup().getDistancePrice();
                }
                d = distancePrice1 + distancePrice2;
                d = d * (1 - (cpRatio + agentReturnDot) / 100);
                break;
            case 4:
                double timeMinute1 = 0;
                double timeMinute2 = 0;
                if (rideInfoBean.getUserinfoTaxiPayMentOrder() != null) {
                    timeMinute1 = rideInfoBean.getUserinfoTaxiPayMentOrder().getTimeMinute();//时长
                }
                if (rideInfoBean.getUserinfoTaxiPayMentOrderSup() != null) {
                    timeMinute2 = rideInfoBean.getUserinfoTaxiPayMentOrderSup().getTimeMinute();//时长
                }
                d = timeMinute1 + timeMinute2;
                break;
            case 5:
                double timePrice1 = 0;
                double timePrice2 = 0;
                if (rideInfoBean.getUserinfoTaxiPayMentOrder() != null) {
                    timePrice1 = rideInfoBean.getUserinfoTaxiPayMentOrder().getTimePrice();//时长费用
                }
                if (rideInfoBean.getUserinfoTaxiPayMentOrderSup() != null) {
                    timePrice2 = rideInfoBean.getUserinfoTaxiPayMentOrderSup().getTimePrice();
                }
                d = timePrice1 + timePrice2;
                d = d * (1 - (cpRatio + agentReturnDot) / 100);
                break;
            case 6:
                double waitTimeMinute1 = 0;
                double waitTimeMinute2 = 0;
                if (rideInfoBean.getUserinfoTaxiPayMentOrder() != null) {
                    waitTimeMinute1 = rideInfoBean.getUserinfoTaxiPayMentOrder().getWaitTimeMinute();//等待分钟
                }
                if (rideInfoBean.getUserinfoTaxiPayMentOrderSup() != null) {
                    waitTimeMinute2 = rideInfoBean.getUserinfoTaxiPayMentOrderSup().getWaitTimeMinute();//等待分钟
                }
                d = waitTimeMinute1 + waitTimeMinute2;
                break;
            case 7:
                double waitTimePrice1 = 0;
                double waitTimePrice2 = 0;
                if (rideInfoBean.getUserinfoTaxiPayMentOrder() != null) {
                    waitTimePrice1 = rideInfoBean.getUserinfoTaxiPayMentOrder().getWaitTimePrice();//等待费用
                }
                if (rideInfoBean.getUserinfoTaxiPayMentOrderSup() != null) {
                    waitTimePrice2 = rideInfoBean.getUserinfoTaxiPayMentOrderSup().getWaitTimePrice();//等待费用
                }
                d = waitTimePrice1 + waitTimePrice2;
                d = d * (1 - (cpRatio + agentReturnDot) / 100);
                break;
            case 8:
                double farwayKM1 = 0;
                double farwayKM2 = 0;
                if (rideInfoBean.getUserinfoTaxiPayMentOrder() != null) {
                    farwayKM1 = rideInfoBean.getUserinfoTaxiPayMentOrder().getFarwayKM();//远途公里
                }
                if (rideInfoBean.getUserinfoTaxiPayMentOrderSup() != null) {
                    farwayKM2 = rideInfoBean.getUserinfoTaxiPayMentOrderSup().getFarwayKM();//远途公里
                }
                d = farwayKM1 + farwayKM2;
                break;
            case 9:
                double farwayPrice1 = 0;
                double farwayPrice2 = 0;
                if (rideInfoBean.getUserinfoTaxiPayMentOrder() != null) {
                    farwayPrice1 = rideInfoBean.getUserinfoTaxiPayMentOrder().getFarwayPrice();//远途费用
                }
                if (rideInfoBean.getUserinfoTaxiPayMentOrderSup() != null) {
                    farwayPrice2 = rideInfoBean.getUserinfoTaxiPayMentOrderSup().getFarwayPrice();//远途费用
                }
                d = farwayPrice1 + farwayPrice2;
                d = d * (1 - (cpRatio + agentReturnDot) / 100);
                break;
            case 10:
                double offCityKM1 = 0;
                double offCityKM2 = 0;
                if (rideInfoBean.getUserinfoTaxiPayMentOrder() != null) {
                    offCityKM1 = rideInfoBean.getUserinfoTaxiPayMentOrder().getOffCityKM();//出城公里
                }
                if (rideInfoBean.getUserinfoTaxiPayMentOrderSup() != null) {
                    offCityKM2 = rideInfoBean.getUserinfoTaxiPayMentOrderSup().getOffCityKM();//出城公里
                }
                d = offCityKM1 + offCityKM2;
                break;
            case 11:
                double offCityPrice1 = 0;
                double offCityPrice2 = 0;
                if (rideInfoBean.getUserinfoTaxiPayMentOrder() != null) {
                    offCityPrice1 = rideInfoBean.getUserinfoTaxiPayMentOrder().getOffCityPrice();//出城费用
                }
                if (rideInfoBean.getUserinfoTaxiPayMentOrderSup() != null) {
                    offCityPrice2 = rideInfoBean.getUserinfoTaxiPayMentOrderSup().getOffCityPrice();//出城费用
                }
                d = offCityPrice1 + offCityPrice2;
                d = d * (1 - (cpRatio + agentReturnDot) / 100);
                break;
            case 12:
                double shareHighwayToll1 = 0;
                double shareHighwayToll2 = 0;
                if (rideInfoBean.getUserinfoTaxiPayMentOrder() != null) {
                    shareHighwayToll1 = rideInfoBean.getUserinfoTaxiPayMentOrder().getShareHighwayToll();//过路费
                }
                if (rideInfoBean.getUserinfoTaxiPayMentOrderSup() != null) {
                    shareHighwayToll2 = rideInfoBean.getUserinfoTaxiPayMentOrderSup().getShareHighwayToll();//过路费
                }
                // Tolls are summed at face value, like parking and other fees, with no ratio
                // deduction.
                d = shareHighwayToll1 + shareHighwayToll2;
                break;
            case 13:
                double parkingrate1 = 0;
                double parkingrate2 = 0;
                if (rideInfoBean.getUserinfoTaxiPayMentOrder() != null) {
                    parkingrate1 = rideInfoBean.getUserinfoTaxiPayMentOrder().getParkingrate();//停车费
                }
                if (rideInfoBean.getUserinfoTaxiPayMentOrderSup() != null) {
                    parkingrate2 = rideInfoBean.getUserinfoTaxiPayMentOrderSup().getParkingrate();//停车费
                }
                d = parkingrate1 + parkingrate2;
                break;
            case 14:
                double otherupprice1 = 0;
                double otherupprice2 = 0;
                if (rideInfoBean.getUserinfoTaxiPayMentOrder() != null) {
                    otherupprice1 = rideInfoBean.getUserinfoTaxiPayMentOrder().getOtherupprice();//其他费用
                }
                if (rideInfoBean.getUserinfoTaxiPayMentOrderSup() != null) {
                    otherupprice2 = rideInfoBean.getUserinfoTaxiPayMentOrderSup().getOtherupprice();//其他费用
                }
                d = otherupprice1 + otherupprice2;
                break;
        }
        return d;
    }

    /**
     * 判断是哪一种类型订单
     *
     * @param stid
     * @param ridisnow
     */
    private String getType(int stid, int ridisnow, GetRideInfoAllByRideOrderIdBean.DataBean.DatabodyBean.RideInfoBean rideInfoBean) {
        //0-实时用车 1-接机/站用车 2-送机/站用车 3-日租用车 4-半日租用车
        /*
        车型
        0优至型 1舒适型 2商务型 3豪华型
        */
        String carid = "";//车型
        String type = "";//前面类型
        String stidType = null;

        // The car model code picks a model name. Any code other than 0 to 3 leaves the name empty.
        switch (rideInfoBean.getCarInfo().getCarid()) {
            case 0:
                carid = "优至型";
                break;

            case 1:
                carid = "舒适型";
                break;
            case 2:
                carid = "商务型";
                break;
            case 3:
                carid = "豪华型";
                break;
        }
        // The service type code picks the prefix. Any stid other than 0 to 4 returns an empty
        // string.
        switch (stid) {
            case 0:
                // For stid 0, ridisnow 0 means real-time use and any other value means a
                // reservation.
                if (ridisnow == 0) {
                    stidType = "实时用车—";
                } else {
                    stidType = "预约用车—";
                }
                type = stidType + carid;
                break;
            case 1:
                stidType = "接机/站用车—";
                type = stidType + carid;
                break;
            case 2:
                stidType = "送机/站用车—";
                type = stidType + carid;
                break;
            case 3:
                stidType = "日租用车—";
                type = stidType + carid;
                // Rental orders show their rental type in place of the destination.
                order_end.setText("日租用车");
                break;
            case 4:
                stidType = "半日租用车—";
                type = stidType + carid;
                order_end.setText("半日租用车");
                break;
        }
        return type;
    }

    /**
     * 计算费用
     *
     * @return
     */
    private String getPrice() {

        // Adds the main record's final driver income, taken as stored, to the supplementary
        // record's car fare after the platform share is removed.
        double userinfoTaxiPayMentOrderpay = 0;//司机收益
        double driverIncome = 0;//补充记录  司机收益

        if (rideInfoBean.getUserinfoTaxiPayMentOrder() != null){
            userinfoTaxiPayMentOrderpay = rideInfoBean.getUserinfoTaxiPayMentOrder().getDriverFinalIncome();//主记录  司机收益
        }
        if (rideInfoBean.getUserinfoTaxiPayMentOrderSup() != null){
            double carFare = rideInfoBean.getUserinfoTaxiPayMentOrderSup().getCarfare();//补充记录  车费
            // Only cpRatio is taken off here, not agentReturnDot. For example, a car fare of 50
            // with cpRatio 20 gives 50 − 10 = 40.
            driverIncome = carFare - rideInfoBean.getCpRatio() * carFare / 100;//补充记录  扣除系统分成后的收益
        }

        // With a main income of 30 and the 40 above, the result is "70.00". When neither record
        // exists, it is "0.00".
        return String.format("%.2f", userinfoTaxiPayMentOrderpay + driverIncome);
    }
}
