/*
 * Binds passenger reviews into a RecyclerView with the same row layout and per-row content as
 * AppraiseListAdapter: score text and stars, a nested impressions grid sized by setHeight, and the
 * remark line. The holder looks up its four views once in its constructor, and onBindViewHolder
 * fills them for each position. The list comes from the constructor and is used directly, and
 * getItemCount reads its size on every call.
 */
package com.telrerio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telrerio.bean.AppraiseListBean;
import com.telrerio.driver.R;

import java.util.ArrayList;
import java.util.List;

public class AppraiseRecyclerViewAdapter extends RecyclerView.Adapter<AppraiseRecyclerViewAdapter.AppraiseViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<AppraiseListBean.DataBean.DatabodyBean.UserforDriverPassengerListBean> datas=new ArrayList<>();

    public AppraiseRecyclerViewAdapter(Context context, List<AppraiseListBean.DataBean.DatabodyBean.UserforDriverPassengerListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public AppraiseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView adds the view itself.
        View view= LayoutInflater.from(context).inflate(R.layout.appraise_item,parent,false);
        AppraiseViewHolder holder=new AppraiseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AppraiseViewHolder holder, int position) {
        if (position >= datas.size()) {
            return;
        }
        AppraiseListBean.DataBean.DatabodyBean.UserforDriverPassengerListBean userforDriverPassengerListBean =datas.get(position);
        userforDriverPassengerListBean.getRideInfo().getUserInfo();
        // For example, a score of 5 shows "5星评价" and five stars.
        int userstart=userforDriverPassengerListBean.getServiceScore();
        holder.textView.setText(userstart+"星评价");
        holder.appraise_item_ratingbar.setRating(userstart);
        // Only the grid depends on the context; unlike in the ListView adapter, the remark below
        // is set even when context is null.
        if(context!=null) {
            AppraiseGridAdapter adapter = new AppraiseGridAdapter(context,datas.get(position).getUserToDriverImpressionList());
            holder.appraise_gridView.setAdapter(adapter);
            setHeight(holder.appraise_gridView);
        }
        String detail=userforDriverPassengerListBean.getDetail();
        // An empty message clears the remark text.
        if(detail.length()>0){
            holder.remark.setText("留言："+detail);
        }else{
            holder.remark.setText("");
        }
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the four views found once per inflated row, so binding does no lookups.
     */
    class AppraiseViewHolder extends RecyclerView.ViewHolder{
        TextView textView,remark;
        RatingBar appraise_item_ratingbar;
        GridView appraise_gridView;
        public AppraiseViewHolder(View itemView) {
            super(itemView);
            textView= (TextView) itemView.findViewById(R.id.appraise_textView);
            appraise_item_ratingbar= (RatingBar) itemView.findViewById(R.id.appraise_item_ratingbar);
            appraise_gridView= (GridView) itemView.findViewById(R.id.appraise_gridView);
            remark= (TextView) itemView.findViewById(R.id.appraise_passenger_remark);
        }
    }

    /**
     * Same sizing as AppraiseListAdapter.setHeight: one measured cell per group of three. With 4
     * impressions it measures items 0 and 3, so the grid gets two cell heights. It must run after
     * the adapter is set, or it returns without changing the height.
     */
    public void setHeight(GridView gv) {
        ListAdapter adapter = gv.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight=0;
        for (int i = 0; i < adapter.getCount(); i+=3) {
            View listItem = adapter.getView(i, null,gv);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gv.getLayoutParams();
        params.height = totalHeight ;
        gv.setLayoutParams(params);
    }

}
