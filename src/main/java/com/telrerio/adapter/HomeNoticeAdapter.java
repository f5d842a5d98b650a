/*
 * Shows home-screen notifications in a RecyclerView whose first row is a header. getItemViewType
 * gives position 0 the header type, and onCreateViewHolder inflates a header or notice layout to
 * match. onBindViewHolder either wires the header click, or fills a notice row and wires its row
 * and delete clicks. Positions index datas directly, so the row count equals datas.size() and item
 * 0 of datas sits under the header and is never shown as a notice. Item clicks and header clicks
 * go to two separate listeners, and each must be set before binding.
 */
package com.telrerio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrerio.bean.NotifiListBean;
import com.telrerio.driver.R;
import com.telrerio.utils.DateUtils;

import java.util.List;

public class HomeNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private OnItemClieckLinster onItemClieckLinster;
    private List<NotifiListBean.DataBean.DatabodyBean.NotificationListBean> datas;
    private OnHeaderClickListener onHeaderClickListener;

    public HomeNoticeAdapter(Context context) {
        this.context = context;
    }

    public HomeNoticeAdapter(Context context, List<NotifiListBean.DataBean.DatabodyBean.NotificationListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * This is the header type value. Every other position falls to the default type 0, which
     * onCreateViewHolder treats as a notice row.
     */
    private int TYPE_HEADER = 1001;

    @Override
    public int getItemViewType(int position) {
        //条目头
        if (position < 1) {
            return TYPE_HEADER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEADER) {
            // from is static, so this call and the one below do not read the inflater field.
            LayoutInflater inflater1 = this.inflater.from(context);
            View view = inflater1.inflate(R.layout.item_header_layout, parent, false);
            holder = new HomeNoticeHeaderViewHolder(view);
        } else {
            LayoutInflater inflater2 = this.inflater.from(context);
            View view = inflater2.inflate(R.layout.fragment_home_notice_item, parent, false);
            holder = new HomeNoticeViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        //数据绑定
        if (holder instanceof HomeNoticeViewHolder) {
            ((HomeNoticeViewHolder) holder).title.setText(datas.get(position).getNttitle());
            ((HomeNoticeViewHolder) holder).content.setText(datas.get(position).getNtcontent());
            // The creation time is parsed by DateUtils.toDate and shown as month-day hour:minute.
            String time = DateUtils.dateToString("MM-dd HH:mm", DateUtils.toDate(datas.get(position).getNtCreateTime()));
            ((HomeNoticeViewHolder) holder).time.setText(time);
            // Row, touch and delete handlers are attached only when an item listener is present at
            // bind time. The position passed on is the one from this bind.
            if (onItemClieckLinster != null) {
                final View itemView = holder.itemView;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClieckLinster.onItemClickListener(itemView, position);
                    }
                });
                // Returning false leaves the touch unconsumed, so the row click still fires.
                itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                ((HomeNoticeViewHolder) holder).delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete icon calls the same listener as the row but passes the icon
                        // view instead of the row view, so a receiver can tell a delete tap from a
                        // row tap.
                        onItemClieckLinster.onItemClickListener(v, position);
                    }
                });
            }
            // Only isRead 1 hides the dot, and any other value shows it. The visibility is set
            // both ways because holders are recycled.
            if (datas.get(position).getIsRead() == 1) {
                ((HomeNoticeViewHolder) holder).point.setVisibility(View.GONE);
            } else {
                ((HomeNoticeViewHolder) holder).point.setVisibility(View.VISIBLE);
            }
        } else {
            // This branch is reached only for the header row, so the position here is 0. No header
            // click is wired when the header listener is absent.
            if (onHeaderClickListener != null) {
                final View itemView = ((HomeNoticeHeaderViewHolder) holder).itemView;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onHeaderClickListener.onHeaderClickListener(itemView, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list size is logged at error level each time the RecyclerView asks for the count.
        // datas must be non-null here, because it is not checked.
        Log.e("HomeFragment", "delNotice: " + datas.size());
        return datas.size();
    }

    class HomeNoticeViewHolder extends RecyclerView.ViewHolder {
        TextView content, title, time;
        ImageView delete, point;

        public HomeNoticeViewHolder(View view) {
            super(view);
            content = view.findViewById(R.id.home_notice_content);
            title = view.findViewById(R.id.home_notice_title);
            time = view.findViewById(R.id.home_notice_time);
            delete = view.findViewById(R.id.home_notice_delete);
            point = view.findViewById(R.id.home_notice_point);
        }
    }

    /**
     * The header holds no view references and is shown exactly as inflated.
     */
    class HomeNoticeHeaderViewHolder extends RecyclerView.ViewHolder {

        public HomeNoticeHeaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * This method does nothing; clicks go through the listeners attached in onBindViewHolder.
     */
    @Override
    public void onClick(View v) {

    }

    public void setOnItemClieckLinster(OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
    }

    public interface OnItemClieckLinster {
        void onItemClickListener(View view, int position);

    }

    public interface OnHeaderClickListener {
        void onHeaderClickListener(View view, int position);

    }
}
