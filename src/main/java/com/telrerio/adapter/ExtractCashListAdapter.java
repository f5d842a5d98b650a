/*
 * Shows a cash-flow list in a RecyclerView in which title rows and entry rows share one list of
 * AccountflowListBean items. getItemViewType picks the row kind from each item's holderType, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills a title row with a date
 * and the day total taken from the item right after it, or fills an entry row with a name, signed
 * amount, time and order type. A click listener set through setOnItemClieckLinster is attached
 * during binding, so it must be set before rows are bound for them to get it.
 */
package com.telrerio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrerio.bean.GetAccountFlowListBean;
import com.telrerio.driver.R;
import com.telrerio.utils.DateUtils;
import com.telrerio.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ExtractCashListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = ExtractCashListAdapter.class.getSimpleName();

    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with its argument, which may be null; getItemCount
     * guards against that case.
     */
    private List<GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean> data = new ArrayList<>();
    /**
     * Typed to the interface declared in RecyclerViewAdapter, not the one nested in this class,
     * and null until the setter is called.
     */
    private RecyclerViewAdapter.OnItemClieckLinster onItemClickLinster;
    private GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean bean;
    private double count;


    public ExtractCashListAdapter(Context context, List<GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean> data) {
        this.context = context;
        this.data = data;
        // Each construction serializes the whole list to JSON and writes it to the log at error
        // level.
        String json = GsonUtils.toJson(data, true);
        Log.e(TAG, "ExtractCashListAdapter: " + json);

    }

    /**
     * These are the row kinds getItemViewType returns: 1 for a title row and 2 for an entry row.
     * onCreateViewHolder inflates any value other than 1 as an entry row.
     */
    private int ITEM_TITLE = 1;
    private int ITEM_CONTENT = 2;

    @Override
    public int getItemViewType(int position) {
        // holderType 1 marks a title row. Any other item that is an AccountflowListBean counts as
        // an entry, and the fallback returns the default type 0.
        if (data.get(position).getHolderType() == 1) {
            return ITEM_TITLE;
        } else if (data.get(position) instanceof GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean) {
            return ITEM_CONTENT;
        }
        return super.getItemViewType(position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == ITEM_TITLE) {
            // from is a static LayoutInflater method, so the call resolves on the class and never
            // reads the inflater field.
            view = inflater.from(context).inflate(R.layout.driver_ct_all_item_title, parent, false);
            holder = new ViewHolderTitle(view);
        } else {
            view = inflater.from(context).inflate(R.layout.drive_ct_all_item, parent, false);
            holder = new ViewHolderContent(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == ITEM_TITLE) {
            // A title row needs an item after it, because its day total is read from
            // data.get(position + 1). Its own createdate is turned into text, parsed and formatted
            // as year-month-day.
            String time = DateUtils.dateToString("yyyy-MM-dd", DateUtils.toDate(String.valueOf(data.get(position).getCreatedate())));
            // the day total is carried by the first entry after the title
            GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean bean = data.get(position + 1);
            ((ViewHolderTitle) holder).item_title_price.setText("合计：" + bean.getCountDay() + "元");
            ((ViewHolderTitle) holder).item_title_time.setText(time);
        } else {
            // An entry row reads the item at its own position. Only type 2 gets a minus sign:
            // amount 50 with type 2 shows "-50元", and with type 1 or any other type it shows
            // "+50元".
            GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean bean = data.get(position);
            ((ViewHolderContent) holder).item_type.setText(bean.getSerialname());
            if (bean.getType() == 2) {
                ((ViewHolderContent) holder).item_price.setText("-" + bean.getAmount() + "元");
            } else {
                ((ViewHolderContent) holder).item_price.setText("+" + bean.getAmount() + "元");
            }
            ((ViewHolderContent) holder).item_time.setText(DateUtils.dateToString("yyyy/MM/dd HH:mm", DateUtils.toDate(bean.getCreatedate())));
            ((ViewHolderContent) holder).item_content.setText(bean.getOrdertype());
        }


        // Handlers are attached only when a listener exists at bind time. The position is the one
        // from this bind, and the callback receives it as is.
        if (onItemClickLinster != null) {
            final View itemView = holder.itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickLinster.onItemClickListener(itemView, position);
                }
            });
            // Returning false leaves the touch unconsumed, so the click listener above still
            // fires.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Only rows bound after this call get click handlers.
     */
    public void setOnItemClieckLinster(RecyclerViewAdapter.OnItemClieckLinster onItemClieckLinster) {
        this.onItemClickLinster = onItemClieckLinster;
    }

    public interface OnItemClieckLinster {
        void onItemClickListener(View view, int position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so an item's id changes whenever items shift.
        return position;
    }

    class ViewHolderTitle extends RecyclerView.ViewHolder {
        TextView item_title_time, item_title_price;

        public ViewHolderTitle(View view) {
            super(view);
            item_title_time = (TextView) view.findViewById(R.id.driver_ct_all_title_time);
            item_title_price = (TextView) view.findViewById(R.id.driver_ct_all_title_price);
        }

    }

    class ViewHolderContent extends RecyclerView.ViewHolder {
        TextView item_type, item_time, item_price, item_content;

        public ViewHolderContent(View view) {
            super(view);
            item_type = view.findViewById(R.id.driver_ct_all_title);
            item_time = view.findViewById(R.id.driver_ct_all_time);
            item_price = view.findViewById(R.id.driver_ct_all_money);
            item_content = view.findViewById(R.id.driver_ct_all_content);
        }

    }
}
