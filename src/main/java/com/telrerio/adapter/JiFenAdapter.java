/*
 * Backs a list of point changes with a BaseAdapter. getView reuses a passed-in convertView when
 * there is one and keeps its ViewHolder in the view tag, so the three text views are looked up
 * once per inflated row. ViewHolder.bindView then writes the change description, a formatted time
 * and a signed, colored score. setData swaps the list reference without notifying the list, so
 * callers must trigger the refresh themselves.
 */
package com.telrerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrerio.bean.DriverIntegralStreamBean;
import com.telrerio.driver.R;
import com.telrerio.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 积分流水的适配器
 */
public class JiFenAdapter extends BaseAdapter {

    private Context context;
    /**
     * This starts empty, the constructor makes another empty list, and setData replaces it with
     * the caller's list.
     */
    private List<DriverIntegralStreamBean.DataBean.DatabodyBean.DriverIntegralStreamListBean> data = new ArrayList<>();
    /**
     * Starts at 0, is stored by setSelectedPosition and is returned by getSelectedPosition.
     */
    private int selectedPosition = 0;

    public JiFenAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * The caller's list itself is kept, and notifyDataSetChanged is needed afterwards for the list
     * view to redraw.
     */
    public void setData(List<DriverIntegralStreamBean.DataBean.DatabodyBean.DriverIntegralStreamListBean> data) {
        this.data = data;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list throws here, while bindView returns quietly for the same
        // case.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // holder is stored as the tag. Otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.jifen_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.bindView(position);
        return convertView;
    }

    class ViewHolder {
        TextView jifen_item_type;
        TextView jifen_item_time;
        TextView jifen_item_number;

        public ViewHolder(View convertView) {
            jifen_item_type = convertView.findViewById(R.id.jifen_item_type);
            jifen_item_time = convertView.findViewById(R.id.jifen_item_time);
            jifen_item_number = convertView.findViewById(R.id.jifen_item_number);
        }

        public void bindView(int position) {
            // A position beyond the current list leaves the row's previous texts in place.
            if (position >= data.size()) {
                return;
            }
            DriverIntegralStreamBean.DataBean.DatabodyBean.DriverIntegralStreamListBean bean = data.get(position);
            //type 0表示加分  1表示减分
            jifen_item_type.setText(bean.getDisChangeContent());
            // disChangeTime goes to the Date constructor and is printed down to the second.
            jifen_item_time.setText(DateUtils.dateToString("yyyy-MM-dd HH:mm:ss", new Date(bean.getDisChangeTime())));
            //具体加多少分或者减多少分
            int score = bean.getDisChangeScore();
            //分类
            int type = bean.getDisChangeType();
            // Only type 0 counts as a gain. A score of 5 with type 0 shows "+5积分" in the add
            // color, while type 1 or any other type shows "-5积分" in the reduce color. The color is
            // set on every bind because rows are recycled.
            if (type == 0) {
                jifen_item_number.setTextColor(context.getResources().getColor(R.color.jifen_add));
                jifen_item_number.setText("+" + score + "积分");
            } else {
                jifen_item_number.setTextColor(context.getResources().getColor(R.color.jifen_reduce));
                jifen_item_number.setText("-" + score + "积分");
            }
        }
    }
}
