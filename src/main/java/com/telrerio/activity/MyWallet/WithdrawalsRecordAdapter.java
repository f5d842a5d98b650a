/*
 * Shows a driver's cash-withdrawal history in a RecyclerView, one row per record with its status,
 * creation time and amount. Rows are inflated per holder and filled on bind from the list given to
 * the constructor. Each holder forwards row clicks to an optional listener, passing the adapter
 * position.
 */
package com.telrerio.activity.MyWallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrerio.bean.ExtractCashListBean.DataBean.DatabodyBean.DriverExtractCashStreamListBean;
import com.telrerio.driver.R;
import com.telrerio.utils.DateUtils;

import java.util.List;

public class WithdrawalsRecordAdapter extends RecyclerView.Adapter<WithdrawalsRecordAdapter.WithdrawalsRecordHolder> {

    private static final String TAG = WithdrawalsRecordAdapter.class.getSimpleName();
    /**
     * Held by reference, not copied, so getItemCount and binding always read the caller's current
     * list.
     */
    private List<DriverExtractCashStreamListBean> list;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickLinster onItemClickLinster;
    /**
     * Overwritten on every bind, so it holds whichever record was bound most recently.
     */
    private DriverExtractCashStreamListBean bean;

    public WithdrawalsRecordAdapter(Context context, List<DriverExtractCashStreamListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public WithdrawalsRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.from(context).inflate(R.layout.withdrawals_record_item, parent, false);
        WithdrawalsRecordHolder withdrawalsRecordHolder = new WithdrawalsRecordHolder(view);
        return withdrawalsRecordHolder;
    }

    @Override
    public void onBindViewHolder(WithdrawalsRecordHolder holder, int position) {
        bean = list.get(position);
        String time = DateUtils.dateToString("yyyy/MM/dd HH:mm", DateUtils.toDate(bean.getDeccreatetime()));
        double decsjine = bean.getDecsjine();
        Log.e(TAG, "onBindViewHolder:   " + time + " " +decsjine);
        int ecsid = bean.getEcsid();
        // Status codes 0, 1 and 2 mean withdrawal in progress, failed and succeeded; any other
        // value leaves the status text unchanged.
        switch (ecsid) {
            case 0:
                holder.content.setText("提现中");
                break;
            case 1:
                holder.content.setText("提现失败");
                break;
            case 2:
                holder.content.setText("提现成功");
                break;
        }
        holder.time.setText(time);
        // The double is concatenated directly, so 50 shows as "50.0元".
        holder.amount.setText(decsjine + "元");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class WithdrawalsRecordHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView content;
        TextView time;
        TextView amount;

        public WithdrawalsRecordHolder(View itemView) {
            super(itemView);
            // The whole row is clickable, not just one of its text views.
            itemView.setOnClickListener(this);
            content = (TextView) itemView.findViewById(R.id.item_withdrawals_record_content);
            time = (TextView) itemView.findViewById(R.id.item_withdrawals_record_time);
            amount = (TextView) itemView.findViewById(R.id.item_withdrawals_record_amount);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickLinster != null) {
                // The position can be RecyclerView.NO_POSITION while an adapter change is still
                // pending layout.
                onItemClickLinster.onClick(getAdapterPosition());
            }
        }
    }


    public interface OnItemClickLinster {
        void onClick(int positione);
    }

    /**
     * Until this is called, row clicks do nothing.
     */
    public void setOnItemClieckLinster(OnItemClickLinster onItemClieckLinster) {
        onItemClickLinster = onItemClieckLinster;
    }
}
