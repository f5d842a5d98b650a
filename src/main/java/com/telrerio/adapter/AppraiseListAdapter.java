/*
 * Shows a driver's passenger reviews in a ListView: each row shows the service score as text and
 * as stars, a nested grid of impression tags and the passenger's remark. getView recycles row
 * views through a ViewHolder kept in the view tag. bindView creates a fresh AppraiseGridAdapter
 * for each row, then calls setHeight to size the nested GridView from its measured cells. The
 * review list is supplied through setData and the adapter keeps the caller's list itself.
 */
package com.telrerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telrerio.bean.AppraiseListBean;
import com.telrerio.driver.R;

import java.util.ArrayList;
import java.util.List;

public class AppraiseListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<AppraiseListBean.DataBean.DatabodyBean.UserforDriverPassengerListBean> data=new ArrayList<>();
    private int selectedPosition = 0;// 选中的位置

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private ClickListener clickListener;

    public AppraiseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list without notifying observers; callers must call notifyDataSetChanged
     * afterwards for the ListView to redraw.
     */
    public void setData(List<AppraiseListBean.DataBean.DatabodyBean.UserforDriverPassengerListBean> data) {
        this.data = data;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list from setData counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater= (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.appraise_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindView(position);
        return convertView;
    }

    class ViewHolder {
        TextView textView;
        RatingBar ratingbar;
        ImageView user_pic;
        TextView details;
        GridView gridView;
        public ViewHolder(View v) {
            ratingbar = (RatingBar) v.findViewById(R.id.appraise_item_ratingbar);
            details= (TextView) v.findViewById(R.id.appraise_passenger_remark);
            textView = (TextView) v.findViewById(R.id.appraise_textView);
            gridView= (GridView) v.findViewById(R.id.appraise_gridView);
        }

        public void bindView(int position) {

            if (position >= data.size()) {
                return;
            }
            AppraiseListBean.DataBean.DatabodyBean.UserforDriverPassengerListBean userforDriverPassengerListBean =data.get(position);
            AppraiseListBean.DataBean.DatabodyBean.UserforDriverPassengerListBean.RideInfoBean rideInfoBean=userforDriverPassengerListBean.getRideInfo();
            AppraiseListBean.DataBean.DatabodyBean.UserforDriverPassengerListBean.RideInfoBean.UserInfoBean userInfoBean=rideInfoBean.getUserInfo();
            userInfoBean.getUsportraiturl();
            userInfoBean.getUsname();
            // The same integer score drives both the label and the RatingBar; for example, 4 gives
            // "4星评价" and four stars.
            int userstart=userforDriverPassengerListBean.getServiceScore();
            textView.setText(userstart+"星评价");
            ratingbar.setRating(userstart);
            // The nested grid and the remark are bound only when the adapter has a context,
            // because AppraiseGridAdapter inflates its cells through it.
            if(AppraiseListAdapter.this.context!=null) {
                AppraiseGridAdapter adapter = new AppraiseGridAdapter(context,data.get(position).getUserToDriverImpressionList());
                gridView.setAdapter(adapter);
                // Sized after setAdapter, since setHeight builds its cells from the grid's current
                // adapter.
                AppraiseListAdapter.this.setHeight(gridView);
                String detail=userforDriverPassengerListBean.getDetail();
                // An empty message clears the remark text.
                if(detail.length()>0){
                    details.setText("留言："+detail);
                }else{
                    details.setText("");
                }
                rideInfoBean.getDriverpingjia();
            }
        }

    }
    public void updataView(int position, ListView listView) {
        // 得到第一个可显示控件的位置，
        int visiblePosition = listView.getFirstVisiblePosition();
        // 只有当要更新的view在可见的位置时才更新，不可见时，跳过不更新
        if (position - visiblePosition >= 0
                && position <= listView.getLastVisiblePosition()) {
            // 得到要更新的item的view
            View view = listView.getChildAt(position - visiblePosition);
            ViewHolder holder = (ViewHolder) view.getTag();
        }
    }
    /**
     * 设置回调接口用于点击事件的操作
     * @param clickListener
     */
    public void setClickListener(ClickListener clickListener){
        this.clickListener=clickListener;
    }

    /**
     * 回调接口
     */
    public interface ClickListener{
        void pingjia(int position, String pingjia);
    }
    /**
     * Sets the GridView's height to the sum of the measured heights of items 0, 3, 6 and so on,
     * one per group of three, which treats the grid as three columns of equal-height rows. For 7
     * impressions it measures items 0, 3 and 6 and adds three heights. Each item is built fresh
     * with no recycled view and measured with unspecified width and height, giving its natural
     * size. Vertical spacing and padding are not added. Returns early if no adapter is set.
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
