/*
 * Binds the list of pending ride orders to cards on the home screen, each with a grab button.
 * onBindViewHolder reads one ride bean per position and parses its start and end detail JSON with
 * Gson and AddressUtils. It works out the driver's share of the fare from static MainActivity
 * settings and a ratio kept in SharedPreferences, and picks the type label and end line from the
 * trip type. Views are recycled, so each bind resets the visibility and texts that some trip types
 * change. Taps on the grab button go to the OnItemClieckLinster registered through
 * setOnItemClieckLinster, which must be set before rows are bound.
 */
package com.telrerio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrerio.bean.ReceiptBean;
import com.telrerio.bean.StartDetailBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.utils.AddressUtils;
import com.telrerio.utils.DateUtils;
import com.telrerio.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页待接单布局的RecyclerView的适配器
 */

public class ReceiptAdapter extends RecyclerView.Adapter<ReceiptAdapter.ReceiptViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    /**
     * Replaced by the list passed to the constructor; the adapter keeps the caller's reference, so
     * changes the caller makes to that list show up after the adapter is notified.
     */
    private List<ReceiptBean.DataBean.DatabodyBean.RideInfoListBean> data = new ArrayList<>();
    private double yuzhifu;
    private double cpRatio;
    /**
     * Reloaded on every bind from the SharedPreferences key extractRatio, with a default of 0. For
     * some ride sources it is added to the ride's own ratio.
     */
    private float extractRatio;//抽成点
    private OnItemClieckLinster onItemClieckLinster;
    private int selectedPosition = 0;
    private Context context;
    /**
     * Bind counter that appears only in the debug log; it goes up by one on each onBindViewHolder
     * call.
     */
    private int count;
    private static final String TAG = ReceiptAdapter.class.getSimpleName();
    private static volatile ReceiptAdapter mSingleton = null;


    /**
     * Keeps the given list and context. The context is used to inflate rows, read
     * SharedPreferences and format addresses.
     */
    public ReceiptAdapter(List<ReceiptBean.DataBean.DatabodyBean.RideInfoListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public ReceiptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // LayoutInflater.from is static, so the row is inflated from context whatever the inflater
        // field holds. With attachToRoot set to false, RecyclerView attaches the row itself.
        View view = inflater.from(context).inflate(R.layout.receipt_item, parent, false);

        return new ReceiptViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReceiptViewHolder holder, final int position) {
        Log.e(TAG, "onBindViewHolder: "+count++ );

        // On a null or empty list no text is filled in, but the grab button listener below is
        // still attached.
        if (data != null && data.size() > 0) {
            ReceiptBean.DataBean.DatabodyBean.RideInfoListBean rideInfoListBean = data.get(position);
            //接机/站，送机/站，立即用车
            int stid = rideInfoListBean.getStid();
            String rideplantime = rideInfoListBean.getRideplantime();//出行时间
            //航班号
            String flightNo = "";
            // Only pickup trips (stid 1) pass a flight number into the time text. Other trips, and
            // a null or empty flight number, pass an empty string.
            if (stid == 1) {
                if (rideInfoListBean.getFlightNumber() != null && !rideInfoListBean.getFlightNumber().isEmpty()) {
                    flightNo = rideInfoListBean.getFlightNumber();
                }
            }
            int isOnTheWay = rideInfoListBean.getIsOnTheWay();//是否顺路单
            //顺路单控制
            if (isOnTheWay != 1) {
                holder.receipt_item_shunlu.setVisibility(View.GONE);
            } else {
                holder.receipt_item_shunlu.setVisibility(View.VISIBLE);
            }
            //日期工具类提取时间
            DateUtils.setTime(flightNo, holder.receipt_item_time, rideplantime);
            String ridechufadi = rideInfoListBean.getRidechufadi();
            holder.receipt_item_start.setText(ridechufadi);
            String ridemudidi = rideInfoListBean.getRidemudidi();
            holder.receipt_item_end.setText(ridemudidi);
            //起点结构化数据
            if (rideInfoListBean.getRidechufadiDetailJson() != null) {
                String chufadiDetailJson = rideInfoListBean.getRidechufadiDetailJson();
                // Every empty array literal is turned into an empty string literal before parsing,
                // so a field the server sends as [] is read as a string value.
                chufadiDetailJson = chufadiDetailJson.replace("[]", "\"\"");
                Gson gson = new Gson();
                StartDetailBean startDetailBean = gson.fromJson(chufadiDetailJson, StartDetailBean.class);
                //工具类解析json数据存入bean
                String detail = AddressUtils.jsontoStartDetailBean(startDetailBean, context);
                Log.e(TAG, "chufadiDetail: " + detail);
                // An empty detail string hides the line instead of leaving a blank row; the same
                // rule applies to the end detail below.
                if (!"".equals(detail)) {
                    holder.receipt_item_start_address.setVisibility(View.VISIBLE);
                    holder.receipt_item_start_address.setText(detail);
                } else {
                    holder.receipt_item_start_address.setVisibility(View.GONE);
                }

            } else {
                holder.receipt_item_start_address.setVisibility(View.GONE);
            }
            //终点结构化数据
            if (rideInfoListBean.getRidemudidiDetailJson() != null) {

                String mudidiDetailJson = rideInfoListBean.getRidemudidiDetailJson();
                mudidiDetailJson = mudidiDetailJson.replace("[]", "\"\"");
                Gson gson = new Gson();
                StartDetailBean startDetailBean = gson.fromJson(mudidiDetailJson, StartDetailBean.class);
                //工具类解析json数据存入bean
                String detail = AddressUtils.jsontoStartDetailBean(startDetailBean, context);

                if (!"".equals(detail)) {
                    holder.receipt_item_end_address.setVisibility(View.VISIBLE);
                    holder.receipt_item_end_address.setText(detail);
                } else {
                    holder.receipt_item_end_address.setVisibility(View.GONE);
                }

            } else {
                holder.receipt_item_end_address.setVisibility(View.GONE);
            }
            //订单价格
            double factprice;
            //查询订单的价格
            final double xcRatio = rideInfoListBean.getXcRatio();
            extractRatio = SharedPreferencesUtils.getFloatValue(context, "extractRatio", 0f);
            if (rideInfoListBean.getUserinfoTaxiPayMentOrderSup() != null) {
                holder.receipt_item_price_layout.setVisibility(View.VISIBLE);
                // Full-time drivers always get the platform cut. For example, a factprice of 100
                // with platformPoints of 20 shows 80.00.
                if (MainActivity.fulltimedriver == 1) {
                    //专职司机按平台抽成点计算收益
                    factprice = rideInfoListBean.getUserinfoTaxiPayMentOrderSup().getFactprice();
                    String format = String.format("%.2f", (factprice - (factprice * MainActivity.platformPoints / 100)));
                    // The yen sign comes from the HTML entity passed to Html.fromHtml and is
                    // placed before the two-decimal amount.
                    holder.receipt_item_price.setText(Html.fromHtml("&yen") + format);
                } else {
                    // For other drivers, ride sources 9, 4 and 15 deduct the ride's xcRatio plus
                    // the stored extractRatio. With xcRatio 10 and extractRatio 5 the deduction is
                    // 15 percent, so a fare of 100 shows 85.00. Every other source falls back to
                    // the platform cut.
                    if (9 == rideInfoListBean.getRideSource() || 4 == rideInfoListBean.getRideSource() || 15 == rideInfoListBean.getRideSource()) {
                        //按行程抽成点加本地抽成点计算收益
                        Double aDouble = Double.valueOf(xcRatio + extractRatio);
                        factprice = rideInfoListBean.getUserinfoTaxiPayMentOrderSup().getFactprice();
                        factprice = factprice - (aDouble / 100 * factprice);
                        String format = String.format("%.2f", factprice);
                        holder.receipt_item_price.setText(Html.fromHtml("&yen") + format);
                    } else {
                        factprice = rideInfoListBean.getUserinfoTaxiPayMentOrderSup().getFactprice();
                        String format = String.format("%.2f", (factprice - (factprice * MainActivity.platformPoints / 100)));
                        holder.receipt_item_price.setText(Html.fromHtml("&yen") + format);
                    }
                }
            } else {
                // Without a supplementary payment order, no price is shown at all.
                holder.receipt_item_price_layout.setVisibility(View.GONE);
            }

            //0立即1预约
            int ridisnow = rideInfoListBean.getRidisnow();
            //车辆类型（优至型，舒适型等）
            int carid = rideInfoListBean.getCarid();
            String car = "";
            // A carid outside 0 to 3 leaves car empty, so the type label ends with the dash alone.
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
            // These two resets undo what the rental cases below change, because a recycled holder
            // may last have shown a day or half-day rental.
            holder.receipt_item_end_point.setVisibility(View.VISIBLE);
            holder.receipt_item_price_yikoujia.setText(holder.receipt_item_price_yikoujia_text);
            switch (stid) {
                case 0://0标准用车，ridisnow 0立即1预约
                    if (ridisnow == 0) {
                        holder.receipt_item_type.setText("立即用车-" + car);
                    } else {
                        holder.receipt_item_type.setText("预约用车-" + car);
                    }
                    break;
                case 1:
                    holder.receipt_item_type.setText("接机/站用车-" + car);
                    break;
                case 2:
                    holder.receipt_item_type.setText("送机/站用车-" + car);
                    break;
                case 3:
                    holder.receipt_item_type.setText("日租用车-" + car);
                    //日租没有终点，显示包车说明
                    holder.receipt_item_price_yikoujia.setText("预付款");
                    holder.receipt_item_end_point.setVisibility(View.GONE);
                    holder.receipt_item_end_address.setVisibility(View.GONE);
                    holder.receipt_item_end.setText(MainActivity.charteredBusList.get(1).getCbSynopsis());
                    break;
                case 4:
                    holder.receipt_item_type.setText("半日租用车-" + car);
                    //半日租没有终点，显示包车说明
                    holder.receipt_item_price_yikoujia.setText("预付款");
                    holder.receipt_item_end_point.setVisibility(View.GONE);
                    holder.receipt_item_end_address.setVisibility(View.GONE);
                    // Half-day rentals read entry 0 of charteredBusList, while day rentals read
                    // entry 1.
                    holder.receipt_item_end.setText(MainActivity.charteredBusList.get(0).getCbSynopsis());
                    break;
            }

        }

        //通过接口回调来实现抢单按钮的点击事件
        if (onItemClieckLinster != null) {
            // The listener is attached only if one was registered before this bind. The callback
            // reports the position this row was bound at.
            final View itemView = holder.receipt_item_btn;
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

    @Override
    public int getItemCount() {
        // Reads the list size directly, so the list must not be null here.
        return data.size();
    }

    /**
     * Register this before the list is bound. Rows that are already bound get no listener until
     * they are bound again.
     */
    public void setOnItemClieckLinster(OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Looks up each row view once, when the row is created, so that binding only has to set
     * values.
     */
    class ReceiptViewHolder extends RecyclerView.ViewHolder {

        TextView receipt_item_type;//类型
        TextView receipt_item_time;//时间
        TextView receipt_item_start;//起点
        TextView receipt_item_start_address;//起点明细
        TextView receipt_item_end;//终点
        TextView receipt_item_end_address;//终点明细
        TextView receipt_item_price;//价格
        TextView receipt_item_price_yikoujia;//一口价
        /**
         * The price label's text from the layout, captured when the holder is created. Each bind
         * restores it after a rental card has replaced it with 预付款.
         */
        CharSequence receipt_item_price_yikoujia_text;
        TextView receipt_item_btn;//抢单
        TextView receipt_item_shunlu;//顺路单
        LinearLayout receipt_item_price_layout;
        ImageView receipt_item_end_point;

        public ReceiptViewHolder(View itemView) {
            super(itemView);
            receipt_item_type = itemView.findViewById(R.id.receipt_item_type);
            receipt_item_time = itemView.findViewById(R.id.receipt_item_time);
            receipt_item_start = itemView.findViewById(R.id.receipt_item_start);
            receipt_item_start_address = itemView.findViewById(R.id.receipt_item_start_address);
            receipt_item_end_address = itemView.findViewById(R.id.receipt_item_end_address);
            receipt_item_end = itemView.findViewById(R.id.receipt_item_end);
            receipt_item_price = itemView.findViewById(R.id.receipt_item_price);
            receipt_item_price_yikoujia = itemView.findViewById(R.id.receipt_item_price_yikoujia);
            receipt_item_price_yikoujia_text = receipt_item_price_yikoujia.getText();
            receipt_item_btn = itemView.findViewById(R.id.receipt_item_btn);
            receipt_item_price_layout = itemView.findViewById(R.id.receipt_layout_price);
            receipt_item_end_point = itemView.findViewById(R.id.receipt_item_end_point);
            receipt_item_shunlu = itemView.findViewById(R.id.receipt_item_shunlu);

        }
    }

    //抢单按钮的点击回调
    public interface OnItemClieckLinster {
        /**
         * Receives the grab button view and the position the row was bound at.
         */
        void onItemClickListener(View view, int pos);
    }


}
