/*
 * Shows a list of reward activities in a RecyclerView, one row per entry of the given list. Each
 * row's title is the activity name and its content is the start and end dates joined by "至". The
 * caller passes the list and a Context to the constructor. It may also register an
 * ActiveInfoItemClieckLinster, which each bound row then reports its click view and adapter
 * position to.
 */
package com.telrerio.activity.DriverActivity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrerio.bean.AddAppActiveInfoBean;
import com.telrerio.driver.R;

import java.util.List;

public class AddAppActiveInfoAdapter extends RecyclerView.Adapter<AddAppActiveInfoAdapter.ActiveInfoViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    private List<AddAppActiveInfoBean.DataBean.DatabodyBeanX.DatabodyBean> datas;

    public AddAppActiveInfoAdapter(List<AddAppActiveInfoBean.DataBean.DatabodyBeanX.DatabodyBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ActiveInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // LayoutInflater.from is a static method, so it is called through the class and the
        // inflater field's value is not used. The row is inflated against parent without
        // attaching, because RecyclerView attaches it itself.
        View view = inflater.from(context).inflate(R.layout.driver_doing_list_item, parent, false);
        return new ActiveInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ActiveInfoViewHolder holder, final int position) {
        String title = null;
        // Text is set only when the list has entries; position comes from RecyclerView and stays
        // below getItemCount.
        if(datas != null && datas.size() > 0){
            title = datas.get(position).getActivename();
            holder.title.setText(title);
            holder.content.setText("活动时间："+datas.get(position).getStartdate()+"至"+datas.get(position).getEnddate());
        }
        // The listener is read at bind time, so rows bound before setOnItemClieckLinster is called
        // get no click handler until they are bound again. The position passed to it is the one
        // captured at this bind.
        if(activeInfoItemClieckLinster != null){
            final View itemView = holder.itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activeInfoItemClieckLinster.onItemClickListener(itemView, position);
                }
            });
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Returning false leaves the touch unconsumed, so the click listener above
                    // still fires.
                    return false;
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        if(datas.size() > 0){
            return datas.size();
        }
        return 0;
    }

    private  ActiveInfoItemClieckLinster activeInfoItemClieckLinster;

    public void setOnItemClieckLinster(ActiveInfoItemClieckLinster item){
        this.activeInfoItemClieckLinster = item;
    }

    class ActiveInfoViewHolder extends RecyclerView.ViewHolder{
        private TextView content;
        private TextView title;
        public ActiveInfoViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.driver_doing_list_item_content);
            title = (TextView) itemView.findViewById(R.id.driver_doing_list_item_title);

        }
    }

    public interface ActiveInfoItemClieckLinster{
        void onItemClickListener(View itemView, int pos);
    }
}
