/*
 * Lists the driver's mixed transaction records, withdrawals and recharges, one row per record with
 * a type label, an amount and a time. It uses the same row layout and holder shape as the recharge
 * list, but it chooses the label for each record from that record's type. The caller's list is
 * kept by reference. getView inflates a row only when no recycled view is supplied and caches a
 * ViewHolder in the view tag. selectedPosition starts at 0 and is kept for callers through its
 * setter and getter.
 */
package com.telrerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrerio.bean.GetDriverCTAllBean;
import com.telrerio.driver.R;
import com.telrerio.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransactionRecordAdapter extends BaseAdapter {
    private List<GetDriverCTAllBean.DataBean.DatabodyBean.DriverCTAllBeanListBean> data = new ArrayList<>();
    private Context context;
    private int selectedPosition = 0;

    public TransactionRecordAdapter(Context context, List<GetDriverCTAllBean.DataBean.DatabodyBean.DriverCTAllBeanListBean> data) {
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
     * Caches the type, time and amount TextViews of a row so that rebinding a recycled row needs
     * no further lookups.
     */
    class ViewHolder {
        TextView item_type, item_time, item_price;

        public ViewHolder(View convertView) {
            item_type = (TextView) convertView.findViewById(R.id.ct_all_item_type);
            item_time = (TextView) convertView.findViewById(R.id.ct_all_item_time);
            item_price = (TextView) convertView.findViewById(R.id.ct_all_item_price);
        }

        public void bindView(int position) {
            // A position past the end leaves the recycled row showing its earlier record.
            if (position >= data.size()) {
                return;
            }
            GetDriverCTAllBean.DataBean.DatabodyBean.DriverCTAllBeanListBean order = data.get(position);
            // Type 0 is labelled 提现 (withdrawal), and every other type value falls through to 充值
            // (recharge).
            if (order.getType() == 0) {
                item_type.setText("提现");
            } else {
                item_type.setText("充值");
            }
            // The amount becomes text through string concatenation, so it shows exactly as the
            // value converts to a string.
            item_price.setText(order.getJiner() + "");
            // A missing time shows 时间异常 (time error) instead of being passed to new Date;
            // otherwise the format matches the recharge list.
            if (order.getShijian() != null) {
                item_time.setText(DateUtils.dateToString("yyyy-MM-dd HH:mm", new Date(order.getShijian())));
            } else {
                item_time.setText("时间异常");
            }
        }
    }
}
