/*
 * Shows the classroom entries of one category as a vertical list of rows, putting each entry's
 * classroom name into the row's title view. The list is kept exactly as it was passed in. Clicks
 * reach the caller only through the listener registered with setOnItemClieckLinster. That listener
 * is read when each row is bound, so it has to be set before the rows bind for them to respond.
 */
package com.telrerio.activity.DriverClassroom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrerio.driver.R;

import java.util.List;

/**
 * 课堂二级界面
 */
public class DriverClassDetailAdapter extends RecyclerView.Adapter<DriverClassDetailAdapter.DriverClassDetailViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored as passed, so the adapter reads the caller's own list. A null list is accepted and
     * shows zero rows.
     */
    private List<DriverClassroomDetailBean.DataBean.DatabodyBean.DriverClassroomBean> datas;

    public DriverClassDetailAdapter(Context context, List<DriverClassroomDetailBean.DataBean.DatabodyBean.DriverClassroomBean> datas) {
        this.context=context;
        this.datas=datas;
    }

    @NonNull
    @Override
    public DriverClassDetailViewHolder onCreateViewHolder(@NonNull ViewGroup view, int viewType) {
        // Passing the parent with attachToRoot false lets the row take the parent's layout params,
        // while RecyclerView stays the one that attaches the row.
        View inflate = LayoutInflater.from(context).inflate(R.layout.driver_class_item, view, false);
        return new DriverClassDetailViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull DriverClassDetailViewHolder holder, final int position) {
        DriverClassroomDetailBean.DataBean.DatabodyBean.DriverClassroomBean driverClassroomBean = datas.get(position);
        holder.className.setText(driverClassroomBean.getClassroomName());
        // The check runs at bind time. A listener registered after a row is bound reaches that row
        // only once it is bound again.
        if (onItemClickListener!=null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position the row had when it was bound, which is the index into
                    // datas at that moment.
                    onItemClickListener.onClick(position);
                }
            });
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves the touch unconsumed, so the click listener above
                    // still receives the tap.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas==null?0:datas.size();
    }

    class DriverClassDetailViewHolder extends RecyclerView.ViewHolder{
        TextView className;
       TextView categoryExplain;
       TextView classroomNumber;

        public DriverClassDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only the title view is looked up here, and it is the only view onBindViewHolder
            // fills.
            className=itemView.findViewById(R.id.driver_class_item_title);
        }
    }

    public interface onItemClickListener{
        void onClick(int position);
    }

    private onItemClickListener onItemClickListener;

    /**
     * Stores the single callback that every row bound from now on will call with its position.
     */
    public void setOnItemClieckLinster(onItemClickListener onItemClickListener) {
      this. onItemClickListener=onItemClickListener;
    }
}
