/*
 * Shows notices in a RecyclerView, with one notice_item row for each NoticeListBean.
 * onCreateViewHolder inflates the row, and GetAllMessageViewHolder looks up its image and text
 * views once. onBindViewHolder then sets the unread marker, title, abstract and a month-day time.
 * It also attaches a click listener if one was set through setOnItemClieckLinster beforehand, and
 * that listener receives the row view and its position.
 */
package com.telrerio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrerio.bean.GetAllNoticeBean;
import com.telrerio.driver.R;
import com.telrerio.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class GetAllNoticeAdapter extends RecyclerView.Adapter<GetAllNoticeAdapter.GetAllMessageViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private RecyclerViewAdapter.OnItemClieckLinster onItemClieckLinster;
    private List<GetAllNoticeBean.DataBean.DatabodyBean.NoticeListBean> data1;
    private Context context;

    public GetAllNoticeAdapter(List<GetAllNoticeBean.DataBean.DatabodyBean.NoticeListBean> data1, Context context) {
        this.data1 = data1;
        this.context = context;
    }


    @Override
    public GetAllMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // from is static, so the null inflater field is never dereferenced.
        LayoutInflater inflater1 = this.inflater.from(context);
        View view = inflater1.inflate(R.layout.notice_item, parent, false);
        return new GetAllMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GetAllMessageViewHolder holder, final int position) {
        // A position past the end of the list is skipped, and the recycled row keeps whatever it
        // showed before.
        if (position >= data1.size()) {
            return;
        }

        GetAllNoticeBean.DataBean.DatabodyBean.NoticeListBean bean = data1.get(position);
        // Only isRead 0 shows the unread marker, and any other value hides it. Both branches are
        // needed because holders are reused across rows.
        if (bean.getIsRead() == 0) {
            holder.notice_first_read.setVisibility(View.VISIBLE);
        } else {
            holder.notice_first_read.setVisibility(View.GONE);
        }
        holder.notice_title.setText(bean.getNttitle());
        holder.notice_content.setText(bean.getNtAbstract());
        // ntCreateTime goes to the Date constructor and is shown as month-day hour:minute.
        holder.notice_date.setText(DateUtils.dateToString("MM-dd HH:mm", new Date(bean.getNtCreateTime())));

        // position is final, so the anonymous listener captures the value from this bind.
        if (onItemClieckLinster != null) {
            final View itemView = holder.itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClieckLinster.onItemClickListener(itemView, position);
                }
            });
            // Returning false keeps the touch unconsumed, so the click listener still runs.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
    }

    class GetAllMessageViewHolder extends RecyclerView.ViewHolder {
        ImageView notice_first_read;
        TextView notice_title;
        TextView notice_content;
        TextView notice_date;

        public GetAllMessageViewHolder(View view) {
            super(view);

            notice_first_read = (ImageView) view.findViewById(R.id.notice_item_first_read);
            notice_title = (TextView) view.findViewById(R.id.notice_item_title);
            notice_content = (TextView) view.findViewById(R.id.notice_item_content);
            notice_date = (TextView) view.findViewById(R.id.notice_item_date);

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data1 == null ? 0 : data1.size();
    }

    /**
     * This method does nothing; row clicks go through the listeners set during binding.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Expects RecyclerViewAdapter's interface rather than the OnItemClieckLinster declared below.
     */
    public void setOnItemClieckLinster(RecyclerViewAdapter.OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }

    public interface OnItemClieckLinster {
        void onItemClickListener(View view, int position);

    }
}
