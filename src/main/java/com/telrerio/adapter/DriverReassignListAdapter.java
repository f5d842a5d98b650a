/*
 * Lists driver reassignment records in a RecyclerView, one row per ride. Each row shows a service
 * label, a reassignment status, the planned time, the start point and, unless the stid is 3 or 4,
 * the destination. onBindViewHolder passes the record's ids to getType, which joins a service name
 * with a car class name, and passes the status code to getState, which maps it to text. Row clicks
 * reach the OnItemClieckLinster registered through setOnItemClieckLinster, along with the bound
 * position.
 */
package com.telrerio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrerio.bean.DriverReassignmentRecordBean;
import com.telrerio.driver.R;
import com.telrerio.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DriverReassignListAdapter extends RecyclerView.Adapter<DriverReassignListAdapter.MyRecyclerViewHolder>implements View.OnClickListener{
    private Context context;
    private LayoutInflater inflater;
    private OnItemClieckLinster onItemClieckLinster;
    private List<DriverReassignmentRecordBean.DataBean.DatabodyBean.RideInfoListBean> data=new ArrayList<>();
    public DriverReassignListAdapter(List<DriverReassignmentRecordBean.DataBean.DatabodyBean.RideInfoListBean> data, Context context){
        this.data=data;
        this.context=context;
    }
    @Override
    public DriverReassignListAdapter.MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.activity_list_reassign_item,
                parent,false);
        DriverReassignListAdapter.MyRecyclerViewHolder holder=new DriverReassignListAdapter.MyRecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DriverReassignListAdapter.MyRecyclerViewHolder holder, final int position) {
        DriverReassignmentRecordBean.DataBean.DatabodyBean.RideInfoListBean myOrderBean=data.get(position);
        myOrderBean.getUserpingjia();
        int type=myOrderBean.getCartype_ctid();
        int time=myOrderBean.getRidisnow();
        int s=myOrderBean.getStid();
        // stid picks the service name, cartype_ctid must be 0 for any label to be built, and
        // ridisnow matters only for stid 0.
        holder.myorder_item_type.setText(getType(s,type,time,myOrderBean));
        holder.myorder_item_status.setText(getState(myOrderBean.getOrState()));
        // DateUtils.setTime fills the time view first. For stid 1 that text is then overwritten
        // with the planned time formatted to the minute, which new Date reads as epoch
        // milliseconds.
        DateUtils.setTime("",holder.myorder_item_time,myOrderBean.getRideplantime());
        String start=myOrderBean.getRidechufadi();
        holder.myorder_item_start.setText(start);
        if(1==s){
            holder.myorder_item_time.setText(DateUtils.dateToString("yyyy年MM月dd日 HH:mm",new Date(myOrderBean.getRideplantime())));
        }
        // Visibility is set on both branches because holders are reused: a row first bound for
        // stid 3 or 4 would otherwise keep its end view hidden when rebound for another record.
        if(3!=s&&4!=s){
            holder.myorder_item_end.setVisibility(View.VISIBLE);
            holder.myorder_item_end.setText(myOrderBean.getRidemudidi());
        }else{
            holder.myorder_item_end.setVisibility(View.GONE);
        }
        // The listener is attached only if one was registered before binding, so rows bound
        // earlier get it on their next bind. A click reports the position captured at bind time.
        if(onItemClieckLinster!=null){
            final View itemView=holder.itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClieckLinster.onItemClickListener(itemView,position);
                }
            });
            // Returning false leaves each touch event to the view's own handling, so the click
            // listener above still fires.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
    }
    public void setOnItemClieckLinster(OnItemClieckLinster onItemClieckLinster){
        this.onItemClieckLinster=onItemClieckLinster;
    }
    public interface OnItemClieckLinster{
        void onItemClickListener(View view, int pisition);
    }
    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {

    }
    class MyRecyclerViewHolder extends RecyclerView.ViewHolder{
        TextView myorder_item_type,myorder_item_time,myorder_item_start,myorder_item_end,myorder_item_status;

        public MyRecyclerViewHolder(View itemView) {
            super(itemView);
            myorder_item_type = itemView.findViewById(R.id.activity_list_reassign_item_type);
            myorder_item_time = itemView.findViewById(R.id.activity_list_reassign_item_time);
            myorder_item_start = itemView.findViewById(R.id.activity_list_reassign_item_start);
            myorder_item_end = itemView.findViewById(R.id.activity_list_reassign_item_end);
            myorder_item_status=itemView.findViewById(R.id.activity_list_reassign_item_status);
        }
    }

    /**
     * Builds the label as service name, a dash, then car class. carinfo_carid 0 to 3 picks the car
     * class, and other values leave it empty. Only type 0 with s 0 to 4 produces a service name;
     * any other type or s returns an empty string. For example, carid 1, type 0 and s 3 give
     * "日租用车—舒适型". For s 0, tim 0 gives the first of two labels and any other tim the second.
     */
    private String getType(int s,int type,int tim,DriverReassignmentRecordBean.DataBean.DatabodyBean.RideInfoListBean orderBeanOrgInfo){
        String st="";
        String carid="";
        int car=orderBeanOrgInfo.getCarinfo_carid();
        switch(car){
            case 0:
                carid="优至型";
                break;
            case 1:
                carid="舒适型";
                break;
            case 2:
                carid="商务型";
                break;
            case 3:
                carid="豪华型";
                break;
            default:
                carid="";
                break;
        }
        if(0==type) {
            switch (s) {
                case 0:
                    if(tim==0){
                        st = "实时用车—"+carid;
                    }else{
                        st = "预约用车—"+carid;
                    }
                    break;
                case 1:
                    st = "接机/站用车—"+carid;
                    break;
                case 2:
                    st = "送机/站用车—"+carid;
                    break;
                case 3:
                    st = "日租用车—"+carid;
                    break;
                case 4:
                    st = "半日租用车—"+carid;
                    break;
            }
        }
        return st;
    }
    /**
     * Maps states 1, 2 and 3 to their texts and returns null for any other value.
     */
    private String getState(int state){
        String s=null;
        switch(state){
            case 1:
                s="改派中";
                break;
            case 2:
                s="已改派";
                break;
            case 3:
                s="改派取消";
                break;
        }
        return s;
    }

}
