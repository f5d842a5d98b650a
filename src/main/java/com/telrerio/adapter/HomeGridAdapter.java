/*
 * Backs a grid of home-screen impression entries, where each cell shows one item's content
 * followed by its count in parentheses. The constructor keeps the caller's list by reference
 * rather than copying it, so items the caller adds show after notifyDataSetChanged. getView
 * inflates a cell only when no recycled view is offered, and it stores a ViewHolder in the view
 * tag so later calls skip the lookup.
 */
package com.telrerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrerio.bean.DriverShowDetailsBean;
import com.telrerio.driver.R;

import java.util.ArrayList;
import java.util.List;

public class HomeGridAdapter extends BaseAdapter {
    private static final String TAG = "HomeGridAdapter";
    private List<DriverShowDetailsBean.DataBean.DatabodyBean.ImpressionHomeListBean> data = new ArrayList<>();
    private Context context;

    public HomeGridAdapter(Context context, List<DriverShowDetailsBean.DataBean.DatabodyBean.ImpressionHomeListBean> data) {
        this.context = context;
        this.data = data;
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
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.home_gridview_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindView(position);
        return convertView;
    }


    /**
     * Caches the cell's TextView so a recycled cell is rebound without another findViewById.
     */
    class ViewHolder {
        TextView grid_tv;

        public ViewHolder(View convertView) {
            grid_tv = (TextView) convertView.findViewById(R.id.grid_tv);
        }

        public void bindView(int position) {
            // An out-of-range position returns early and leaves whatever text the recycled cell
            // last showed.
            if (position >= data.size()) {
                return;
            }
            DriverShowDetailsBean.DataBean.DatabodyBean.ImpressionHomeListBean order = data.get(position);
            // For example, content Polite with count 3 renders as Polite(3).
            grid_tv.setText(order.getUadcontent()+"("+order.getUadcount()+")");
        }
    }
}
