package com.telrerio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrerio.driver.R;
import com.telrerio.fragment.GetRideInfoNoFinishByDriverBean;
import com.telrerio.interfaces.NetConfig;
import com.telrerio.utils.CircleHeadPortraitUtils;
import com.telrerio.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 未完成订单列表的适配器: the rows of RecyclerViewAdapter (same item layout) with the 改派 button
 * shown. Clicks on the row report the row view, clicks on the button report the button (id
 * myorder_item_reassign).
 */
public class RecyclerViewNoFinishAdapter extends RecyclerView.Adapter<RecyclerViewNoFinishAdapter.NoFinishViewHolder> {

    private final List<GetRideInfoNoFinishByDriverBean.DataBean.DatabodyBean.RideInfoListBean> data;
    private final Context context;
    private OnItemClieckLinster onItemClieckLinster;

    /**
     * Keeps the caller's list itself, so rows the caller appends show after notifyDataSetChanged.
     */
    public RecyclerViewNoFinishAdapter(List<GetRideInfoNoFinishByDriverBean.DataBean.DatabodyBean.RideInfoListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public NoFinishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.myorder_item, parent, false);
        return new NoFinishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NoFinishViewHolder holder, int position) {
        GetRideInfoNoFinishByDriverBean.DataBean.DatabodyBean.RideInfoListBean bean = data.get(position);
        //乘客头像及手机尾号
        GetRideInfoNoFinishByDriverBean.DataBean.DatabodyBean.RideInfoListBean.UserInfoBean userInfo = bean.getUserInfo();
        if (userInfo != null) {
            CircleHeadPortraitUtils.loadHeadPortrait(context, NetConfig.SERVER + "app/" + userInfo.getUsportraiturl(), holder.myorder_item_touxiang);
            String usphone = userInfo.getUsphone();
            if (usphone != null && usphone.length() > 7) {
                holder.myorder_item_nicheng.setText("尾号" + usphone.substring(7));
            } else {
                holder.myorder_item_nicheng.setText(usphone);
            }
        }
        int stid = bean.getStid();
        holder.myorder_item_status.setText(getState(bean.getOsid()));
        holder.myorder_item_type.setText(getType(bean));
        DateUtils.setTime("", holder.myorder_item_time, bean.getRideplantime());
        // 接机/站 shows the flight number with the full date
        if (1 == stid) {
            holder.myorder_item_time.setText(bean.getFlightNumber() + "  " + DateUtils.dateToString("yyyy年MM月dd日 HH:mm", DateUtils.toDate(bean.getRideplantime())));
        }
        holder.myorder_item_start.setText(bean.getRidechufadi());
        // 日租、半日租没有终点
        if (3 == stid || 4 == stid) {
            holder.myorder_item_end.setVisibility(View.GONE);
        } else {
            holder.myorder_item_end.setVisibility(View.VISIBLE);
            holder.myorder_item_end.setText(bean.getRidemudidi());
        }
        // 2: a reassignment is pending and can be cancelled; otherwise one can be asked for
        holder.myorder_item_reassign.setVisibility(View.VISIBLE);
        if (bean.getIsReassignment() == 2) {
            holder.myorder_item_reassign.setText("取消改派");
        } else {
            holder.myorder_item_reassign.setText("改派");
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onItemClieckLinster != null && pos != RecyclerView.NO_POSITION) {
                    onItemClieckLinster.onItemClickListener(v, pos);
                }
            }
        };
        holder.itemView.setOnClickListener(clickListener);
        holder.myorder_item_reassign.setOnClickListener(clickListener);
    }

    public void setOnItemClieckLinster(OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 订单状态: 8 待服务; 3, 5, 11 服务中.
     */
    private String getState(int osid) {
        if (8 == osid) {
            return "待服务";
        }
        if (3 == osid || 5 == osid || 11 == osid) {
            return "服务中";
        }
        return "";
    }

    /**
     * 订单类型—车型, e.g. "预约用车—舒适型".
     */
    private String getType(GetRideInfoNoFinishByDriverBean.DataBean.DatabodyBean.RideInfoListBean bean) {
        String car = "";
        if (bean.getCarInfo() != null) {
            switch (bean.getCarInfo().getCarid()) {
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
        }
        switch (bean.getStid()) {
            case 0:
                return (bean.getRidisnow() == 0 ? "立即用车—" : "预约用车—") + car;
            case 1:
                return "接机/站用车—" + car;
            case 2:
                return "送机/站用车—" + car;
            case 3:
                return "日租用车—" + car;
            case 4:
                return "半日租用车—" + car;
            default:
                return car;
        }
    }

    //条目的点击回调
    public interface OnItemClieckLinster {
        /**
         * view is the row, or the 改派 button when that was clicked.
         */
        void onItemClickListener(View view, int pos);
    }

    class NoFinishViewHolder extends RecyclerView.ViewHolder {

        ImageView myorder_item_touxiang;// 头像
        TextView myorder_item_nicheng;//乘客手机尾号
        TextView myorder_item_type;//订单类型
        TextView myorder_item_time;//用车时间
        TextView myorder_item_start;//起点
        TextView myorder_item_end;//终点
        TextView myorder_item_status;//订单状态
        TextView myorder_item_reassign;//改派

        NoFinishViewHolder(View itemView) {
            super(itemView);
            myorder_item_touxiang = itemView.findViewById(R.id.myorder_item_touxiang);
            myorder_item_nicheng = itemView.findViewById(R.id.myorder_item_nicheng);
            myorder_item_type = itemView.findViewById(R.id.myorder_item_type);
            myorder_item_time = itemView.findViewById(R.id.myorder_item_time);
            myorder_item_start = itemView.findViewById(R.id.myorder_item_start);
            myorder_item_end = itemView.findViewById(R.id.myorder_item_end);
            myorder_item_status = itemView.findViewById(R.id.myorder_item_status);
            myorder_item_reassign = itemView.findViewById(R.id.myorder_item_reassign);
        }
    }
}
