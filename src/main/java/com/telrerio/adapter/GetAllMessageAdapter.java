package com.telrerio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrerio.bean.GetAllMessageBean;
import com.telrerio.driver.R;
import com.telrerio.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 获取消息公告
 */
public class GetAllMessageAdapter extends RecyclerView.Adapter<GetAllMessageAdapter.GetAllMessageViewHolder> implements View.OnClickListener {

    private List<GetAllMessageBean.DataBean.DatabodyBean.NewsDetailsListBean> data;
    private Context context;
    private View inflater;
    private RecyclerViewAdapter.OnItemClieckLinster onItemClieckLinster;

    public GetAllMessageAdapter(List<GetAllMessageBean.DataBean.DatabodyBean.NewsDetailsListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }


    @Override
    public GetAllMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the item's root view are ignored. The row
        // takes the layout manager's default layout params instead.
        View view = LayoutInflater.from(context).inflate(R.layout.message_item,null);
        return new GetAllMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GetAllMessageViewHolder holder, final int position) {
        // A position past the list end leaves the recycled row showing whatever it held before.
        if(position>=data.size()){
            return;
        }
        GetAllMessageBean.DataBean.DatabodyBean.NewsDetailsListBean bean = data.get(position);
        // Only isRead 0 shows the unread dot; any other value hides it.
        if(bean.getIsRead()==0){
            //0是未读--1是已读
            holder.message_first_read.setVisibility(View.VISIBLE);
        }else{
            holder.message_first_read.setVisibility(View.GONE);
        }
        holder.message_title.setText(bean.getNdTitle());
        holder.message_body.setText(bean.getNdAbstract());
        // ndCreateTime is taken as milliseconds since the epoch.
        holder.message_time.setText(DateUtils.dateToString("MM-dd HH:mm", new Date(bean.getNdCreateTime())));
        if(onItemClieckLinster!=null){
            final View itemView = holder.itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time, not the one at click time.
                    onItemClieckLinster.onItemClickListener(itemView,position);
                }
            });
            // Returning false keeps the touch unconsumed, so the click still fires.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
    }

    class GetAllMessageViewHolder extends RecyclerView.ViewHolder{

        ImageView message_first_read;
        TextView message_title;
        TextView message_body;
        TextView message_time;

        public GetAllMessageViewHolder(View view) {
            super(view);

            message_first_read = (ImageView)view. findViewById(R.id.message_first_read);
            message_title = (TextView) view.findViewById(R.id.message_title);
            message_body = (TextView)view. findViewById(R.id.message_body);
            message_time = (TextView)view. findViewById(R.id.message_time);

        }
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Takes RecyclerViewAdapter's listener type, not the interface nested in this class.
     */
    public void setOnItemClieckLinster(RecyclerViewAdapter.OnItemClieckLinster onItemClieckLinster){
        this.onItemClieckLinster = onItemClieckLinster;
    }
    public interface OnItemClieckLinster{
        void onItemClickListener(View view,int position);

    }
}
