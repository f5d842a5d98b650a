/*
 * Binds the driver's order history to list rows. Each row shows the passenger's avatar and phone
 * tail, the order type, time, start and end, and the status, plus the driver's income for unpaid
 * or finished orders. onBindViewHolder stores the current ride in the rideInfoListBean field
 * before calling getState, because getState reaches getPrice, which reads that field instead of
 * taking the ride as an argument. Row taps go to the OnItemClieckLinster set through
 * setOnItemClieckLinster.
 */
package com.telrerio.adapter;

import com.telrerio.interfaces.NetConfig;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrerio.bean.MyOrderBean;
import com.telrerio.driver.R;
import com.telrerio.utils.CircleHeadPortraitUtils;
import com.telrerio.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 我的订单Fragment的RecyclerView的适配器
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyRecyclerViewHolder> implements View.OnClickListener {

    private List<MyOrderBean.DataBean.DatabodyBean.RideInfoListBean> data = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Holds the ride of the row being bound. It only matches a row during onBindViewHolder, and
     * getPrice depends on it.
     */
    private MyOrderBean.DataBean.DatabodyBean.RideInfoListBean rideInfoListBean;


    private OnItemClieckLinster onItemClieckLinster;

    private Context context;

    public RecyclerViewAdapter(List<MyOrderBean.DataBean.DatabodyBean.RideInfoListBean> data, Context context) {
        this.data = data;
        this.context = context;

    }

    @Override
    public MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // LayoutInflater.from is static, so the row is inflated from context whatever the inflater
        // field holds.
        View view = inflater.from(context).inflate(R.layout.myorder_item, parent, false);
        return new MyRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyRecyclerViewHolder holder, final int position) {

        rideInfoListBean = data.get(position);
        if (1 == rideInfoListBean.getUserpingjia()) {
            MyOrderBean.DataBean.DatabodyBean.RideInfoListBean.UserforDriverPassengerBean userforDriverPassenger = rideInfoListBean.getUserforDriverPassenger();
            try {
                userforDriverPassenger.getServiceScore();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        MyOrderBean.DataBean.DatabodyBean.RideInfoListBean.UserInfoBean userInfo = rideInfoListBean.getUserInfo();
        //用户头像及信息
        CircleHeadPortraitUtils.loadHeadPortrait(context, NetConfig.SERVER + "app/" + userInfo.getUsportraiturl(), holder.myorder_item_touxiang);
        String usphone = userInfo.getUsphone();
        // Keeps every character from index 7 onward, so an 11-digit phone number shows its last
        // four digits. A number shorter than 7 characters throws an exception.
        String substring = usphone.substring(7);
        holder.myorder_item_nicheng.setText("尾号" + substring);
        //车型分类
        int ctid = rideInfoListBean.getCartype().getCtid();
        int ridisnow = rideInfoListBean.getRidisnow();//0立即1预约
        int stid = rideInfoListBean.getStid();//行程类型
        int osid = rideInfoListBean.getOsid();//状态
        // getState also decides whether the price view is visible, so it must run after
        // rideInfoListBean has been set above.
        holder.myorder_item_status.setText(getState(osid, holder.myorder_item_price));
        holder.myorder_item_type.setText(getType(stid, ctid, ridisnow, rideInfoListBean));
        String time = "";
        //日期工具类提取时间
        DateUtils.setTime(time, holder.myorder_item_time, rideInfoListBean.getRideplantime());
        holder.myorder_item_start.setText(rideInfoListBean.getRidechufadi());//起点
        if (1 == stid) {
            // Pickup rows show the flight number, then the plan time formatted as yyyy年MM月dd日
            // HH:mm, with getRideplantime read as epoch milliseconds.
            holder.myorder_item_time.setText(rideInfoListBean.getFlightNumber() + "  " + DateUtils.dateToString("yyyy年MM月dd日 HH:mm", new Date(rideInfoListBean.getRideplantime())));
        }
        // Day and half-day rentals hide the end line. The else branch makes it visible again on
        // recycled rows.
        if (3 == stid || 4 == stid) {//日租没有终点
            holder.myorder_item_end.setVisibility(View.GONE);
        } else {
            holder.myorder_item_end.setVisibility(View.VISIBLE);
            holder.myorder_item_end.setText(rideInfoListBean.getRidemudidi());//终点
        }


        //通过接口回调来实现RecyclerView的点击事件
        if (onItemClieckLinster != null) {
            // Here the whole row is clickable, not a single button as in the home list.
            final View itemView = holder.itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClieckLinster.onItemClickListener(itemView, position);
                }
            });
            // Returning false leaves the touch unconsumed, so the click listener above still
            // fires.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

        }


    }

    public void setOnItemClieckLinster(OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;

    }

    @Override
    public int getItemCount() {
        // Reads the list size directly, so the list must not be null.
        return data.size();
    }

    /**
     * 根据osid返回不同状态
     */
    private String getState(int osid, TextView textView) {
        String text = null;
        // Hides the price first, so only osid 9 and 6 show it. An osid that matches none of the
        // listed values returns null, which leaves the status text empty.
        textView.setVisibility(View.GONE);
        if (8 == osid) {
            text = "待服务";
        }
        if (3 == osid || 5 == osid || 11 == osid) {
            text = "服务中";
        }
        if (9 == osid) {//9未付款
            textView.setVisibility(View.VISIBLE);
            textView.setText(getPrice());
            text = "未付款";
        }
        if (6 == osid) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(getPrice());
            text = "已完成";
        }
        if (2 == osid) {
            text = "已取消";
        }
        return text;
    }

    private String getPrice() {
        MyOrderBean.DataBean.DatabodyBean.RideInfoListBean.UserinfoTaxiPayMentOrderBean userinfoTaxiPayMentOrder = rideInfoListBean.getUserinfoTaxiPayMentOrder();
        // A missing main or supplementary payment order counts as 0.
        double factprice = 0;
        if (userinfoTaxiPayMentOrder != null) {
            factprice = userinfoTaxiPayMentOrder.getDriverFinalIncome();
        }
        MyOrderBean.DataBean.DatabodyBean.RideInfoListBean.UserinfoTaxiPayMentOrderSupBean userinfoTaxiPayMentOrderSup = rideInfoListBean.getUserinfoTaxiPayMentOrderSup();
        double userinfoTaxiPayMentOrderSupfactprice = 0;
        if (userinfoTaxiPayMentOrderSup != null) {
            userinfoTaxiPayMentOrderSupfactprice = userinfoTaxiPayMentOrderSup.getDriverFinalIncome();
        }
        // US symbols keep the decimal separator a dot, so Double.parseDouble can read the
        // formatted text back.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Rounding to two decimals and then going back through double drops trailing zeros. For
        // example, 12.5 plus 3.0 formats as 15.50 and returns 15.5, and a total of 0 formats as
        // .00 and returns 0.0.
        double parseDouble = Double.parseDouble(df.format(factprice + userinfoTaxiPayMentOrderSupfactprice));
        return String.valueOf(parseDouble);
    }

    /**
     * 车辆类型设定
     */
    private String getType(int stid, int ctid, int ridisnow, MyOrderBean.DataBean.DatabodyBean.RideInfoListBean rideInfoListBean) {
        MyOrderBean.DataBean.DatabodyBean.RideInfoListBean.CarInfoBean carInfo = rideInfoListBean.getCarInfo();
        // carid values 0 to 3 map to a vehicle class name; any other value leaves the name empty.
        int carid = carInfo.getCarid();
        String car = "";
        switch (carid) {
            case 0:
                car = "优至型";
                break;
            case 1:
                car = "舒适型";
                break;
            case 2:
                car = "商务型";
                break;
            case 3:
                car = "豪华型";
                break;
            default:
                break;
        }
        String type = "";
        // A label is built only when the car type ctid is 0. Any other ctid, or a stid outside 0
        // to 4, returns an empty string.
        if (0 == ctid) {
            switch (stid) {
                case 0://0标准用车，ridisnow 0立即1预约
                    if (ridisnow == 0) {
                        type = "立即用车—" + car;
                    } else {
                        type = "预约用车—" + car;
                    }
                    break;
                case 1:
                    type = "接机/站用车—" + car;
                    break;
                case 2:
                    type = "送机/站用车—" + car;
                    break;
                case 3:
                    type = "日租用车—" + car;
                    break;
                case 4:
                    type = "半日租用车—" + car;
                    break;
                default:
                    break;
            }
        }
        return type;
    }

    @Override
    public void onClick(View v) {

    }

    //条目的点击回调
    public interface OnItemClieckLinster {
        /**
         * Receives the whole row view and the position it was bound at.
         */
        void onItemClickListener(View view, int pos);
    }

    /**
     * Looks up each row view once, when the row is created, so that binding only sets values.
     */
    class MyRecyclerViewHolder extends RecyclerView.ViewHolder {

        ImageView myorder_item_touxiang;// 头像
        TextView myorder_item_price;//司机收入

        TextView myorder_item_nicheng;//乘客昵称
        TextView myorder_item_type;//订单类型
        TextView myorder_item_time;//发车时间
        TextView myorder_item_start;//起点
        TextView myorder_item_end;//终点
        TextView myorder_item_status;//订单状态


        public MyRecyclerViewHolder(View itemView) {
            super(itemView);
            myorder_item_touxiang = itemView.findViewById(R.id.myorder_item_touxiang);
            myorder_item_price = itemView.findViewById(R.id.myorder_item_price);

            myorder_item_nicheng = itemView.findViewById(R.id.myorder_item_nicheng);
            myorder_item_type = itemView.findViewById(R.id.myorder_item_type);
            myorder_item_time = itemView.findViewById(R.id.myorder_item_time);
            myorder_item_start = itemView.findViewById(R.id.myorder_item_start);
            myorder_item_end = itemView.findViewById(R.id.myorder_item_end);
            myorder_item_status = itemView.findViewById(R.id.myorder_item_status);

        }
    }

}
