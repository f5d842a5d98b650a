package com.telrerio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrerio.driver.R;
import com.telrerio.fragment.GetRideInfoNoFinishByDriverBean;

import java.util.List;

/**
 * 未完成订单列表的适配器: the rows of RecyclerViewAdapter with the 改派 button shown. Clicks on the
 * row report the row view, clicks on the button report the button (id myorder_item_reassign).
 */
public class RecyclerViewNoFinishAdapter extends RecyclerViewAdapter {

    private final List<GetRideInfoNoFinishByDriverBean.DataBean.DatabodyBean.RideInfoListBean> data;
    private OnItemClieckLinster onItemClieckLinster;

    public RecyclerViewNoFinishAdapter(List<GetRideInfoNoFinishByDriverBean.DataBean.DatabodyBean.RideInfoListBean> data, Context context) {
        super(data, context);
        this.data = data;
    }

    @Override
    public void onBindViewHolder(final MyRecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TextView reassign = holder.itemView.findViewById(R.id.myorder_item_reassign);
        // 2: a reassignment is pending and can be cancelled; otherwise one can be asked for
        reassign.setVisibility(View.VISIBLE);
        reassign.setText(data.get(position).getIsReassignment() == 2 ? "取消改派" : "改派");
        reassign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClieckLinster != null) {
                    onItemClieckLinster.onItemClickListener(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void setOnItemClieckLinster(OnItemClieckLinster onItemClieckLinster) {
        super.setOnItemClieckLinster(onItemClieckLinster);
        this.onItemClieckLinster = onItemClieckLinster;
    }
}
