/*
 * Lists the driver's recharge orders, one row per order, each showing a fixed type label, the paid
 * amount and the payment time. The adapter reads the caller's list directly, so items added to it
 * show after notifyDataSetChanged. getView inflates the drive_ct_all_item row only when no
 * recycled view is given, stores a ViewHolder in its tag and hands binding to the holder.
 * selectedPosition starts at 0 and is kept for callers through its setter and getter.
 */
package com.telrerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrerio.bean.RechargeListBean;
import com.telrerio.driver.R;
import com.telrerio.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RechargeListAdapter extends BaseAdapter {
    private List<RechargeListBean.DataBean.DatabodyBean.DriverRechargeOrderListBean> data = new ArrayList<>();
    private Context context;
    private int selectedPosition = 0;

    public RechargeListAdapter(Context context, List<RechargeListBean.DataBean.DatabodyBean.DriverRechargeOrderListBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {

        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.drive_ct_all_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindView(position);
        return convertView;
    }


    /**
     * Holds the three TextViews of one row, looked up once when the row is inflated.
     */
    class ViewHolder {
        TextView item_type, item_time, item_price;

        public ViewHolder(View convertView) {
            item_type = (TextView) convertView.findViewById(R.id.ct_all_item_type);
            item_time = (TextView) convertView.findViewById(R.id.ct_all_item_time);
            item_price = (TextView) convertView.findViewById(R.id.ct_all_item_price);
        }

        public void bindView(int position) {
            // Positions at or beyond the list size keep the recycled row's previous text.
            if (position >= data.size()) {
                return;
            }
            RechargeListBean.DataBean.DatabodyBean.DriverRechargeOrderListBean order = data.get(position);
            // Every row gets the label 充值 (recharge), because no field of the order chooses the
            // label here.
            item_type.setText("充值");
            // Appending an empty string turns the amount into text, so a value of 50 shows as 50.
            item_price.setText(order.getDroPaymentJinE() + "");
            // The payment time is wrapped in a Date and formatted by DateUtils.dateToString with
            // the pattern yyyy-MM-dd HH:mm, giving text such as 2020-01-31 08:05.
            item_time.setText(DateUtils.dateToString("yyyy-MM-dd HH:mm", new Date(order.getDroPaymentTime())));
        }
    }
}
