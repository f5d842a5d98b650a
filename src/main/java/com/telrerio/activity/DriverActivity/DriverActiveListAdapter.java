/*
 * Binds completed activity orders to rows of activity_list_active_item: start place, optional
 * destination, completion time and a service-type label. getType builds that label from the
 * order's service type, car type, booking flag and car level codes. DriverActiveDetailListActivity
 * creates a new instance on every successful page load and hands it the whole accumulated list.
 */
package com.telrerio.activity.DriverActivity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrerio.bean.AppActiveOrderDetailBean;
import com.telrerio.driver.R;

import java.util.List;

public class DriverActiveListAdapter extends RecyclerView.Adapter<DriverActiveListAdapter.DriverActiverViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<AppActiveOrderDetailBean.DataBean.DatabodyBeanX.DatabodyBean> datas;

    public DriverActiveListAdapter(List<AppActiveOrderDetailBean.DataBean.DatabodyBeanX.DatabodyBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }
    @Override
    public DriverActiverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Static LayoutInflater.from is called through the class; the inflater field is never
        // assigned.
        View view = inflater.from(context).inflate(R.layout.activity_list_active_item, parent, false);
        return new DriverActiverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DriverActiverViewHolder holder, int position) {
        holder.start.setText(datas.get(position).getRidechufadi());
        // Rows are recycled, so the else branch sets the destination view back to VISIBLE. Without
        // it, a row that once had no destination would stay hidden.
        if(datas.get(position).getRidemudidi() == null){
            holder.end.setVisibility(View.GONE);
        }else {
            holder.end.setVisibility(View.VISIBLE);
            holder.end.setText(datas.get(position).getRidemudidi());
        }
        // String.replace removes every ".0" in the time text, such as a trailing fractional
        // second.
        String time = datas.get(position).getRideendfuwutime().replace(".0", "");
        holder.time.setText("完成时间："+ time);
        holder.type.setText(getType(datas.get(position).getStid(),
                datas.get(position).getCartype_ctid(),
                datas.get(position).getRidisnow(),
                datas.get(position)));
    }

    @Override
    public int getItemCount() {

        if(datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    private String getType(int stid, int cartype_ctid, int ridisnow, AppActiveOrderDetailBean.DataBean.DatabodyBeanX.DatabodyBean bean) {

        String typeid = "";
        String typeType = "";
        String type = "";
        String carLevel = "";
        // Car level codes 0 to 3 pick one of four level labels; any other code leaves carLevel
        // empty.
        int i = bean.getCarinfo_carid();
        switch (i) {
            case 0:
                carLevel = "优至型";
                break;
            case 1:
                carLevel = "舒适型";
                break;
            case 2:
                carLevel = "商务型";
                break;
            case 3:
                carLevel = "豪华型";
                break;
        }
        // A label is chosen only when cartype_ctid is 0. Any other car type, or an stid outside 0
        // to 4, leaves both parts empty, and the method returns an empty string.
        if (cartype_ctid == 0) {
            if (stid == 0) {
                // For stid 0, a ridisnow of 0 selects the immediate-ride label and any other value
                // the booked-ride label.
                if (ridisnow == 0) {
                    typeid = carLevel;
                    typeType = "实时用车—";
                } else {
                    typeid = carLevel;
                    typeType = "预约用车—";

                }
            } else if (stid == 1) {
                typeid = carLevel;
                typeType = "接机/站用车—";

            } else if (stid == 2) {
                typeid = carLevel;
                typeType = "送机/站用车—";

            } else if (stid == 3) {
                typeid = carLevel;
                typeType = "日租用车—";

            } else if (stid == 4) {
                typeid = carLevel;
                typeType = "半日租用车—";
            }
        }

        // The service part ends in a dash and the level label follows it. For example, stid 1 with
        // car level 2 gives the airport/station pickup label followed by the business level label.
        type = typeType + typeid;
        return type;
    }

    class DriverActiverViewHolder extends RecyclerView.ViewHolder {
        private TextView start;
        private TextView end;
        private TextView time;
        private TextView type;

        public DriverActiverViewHolder(View itemView) {
            super(itemView);

            start = (TextView) itemView.findViewById(R.id.activity_list_active_item_start);
            end = (TextView) itemView.findViewById(R.id.activity_list_active_item_end);
            time = (TextView) itemView.findViewById(R.id.activity_list_active_item_time);
            type =(TextView) itemView.findViewById(R.id.activity_list_active_item_type);

        }
    }

}
