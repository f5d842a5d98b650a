/*
 * Fills a GridView with one passenger's impression entries, one text cell per entry showing its
 * uadcontent. getView inflates a cell only when the grid passes no recycled view, parks a
 * ViewHolder in the view's tag and later pulls it back out, so the view lookup runs once per cell
 * view. Both review adapters in this package build one instance per review row.
 */
package com.telrerio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrerio.bean.AppraiseListBean;
import com.telrerio.driver.R;

import java.util.ArrayList;
import java.util.List;

public class AppraiseGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced by the constructor argument, which may be null; getCount then reports zero cells.
     */
    private List<AppraiseListBean.DataBean.DatabodyBean.UserforDriverPassengerListBean.UserToDriverImpressionListBean> data=new ArrayList<>();

    public AppraiseGridAdapter(Context context, List<AppraiseListBean.DataBean.DatabodyBean.UserforDriverPassengerListBean.UserToDriverImpressionListBean> data) {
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
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater= (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated against the parent for its layout params but not attached, since the grid
            // adds the returned view itself.
            convertView = inflater.inflate(R.layout.appraise_grid_item_textview, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindView(position);
        return convertView;
    }

    class ViewHolder {
        TextView grid_tv;

        public ViewHolder(View v) {
            grid_tv = (TextView) v.findViewById(R.id.appraise_gridView_item_textview);
        }

        public void bindView(int position) {

            if (position >= data.size()) {
                return;
            }
            AppraiseListBean.DataBean.DatabodyBean.UserforDriverPassengerListBean.UserToDriverImpressionListBean bean =data.get(position);
            // TextUtils.isEmpty covers both null and empty content, and in either case setText is
            // not called.
            if(!TextUtils.isEmpty(bean.getUadcontent())){
                grid_tv.setText(bean.getUadcontent());
            }
        }
    }
}
