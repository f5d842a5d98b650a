/*
 * Detail page for one transaction. Its number, amount, time and type are set through the setters
 * before the view is created, and initData reads them only then. Type 0 is shown as a withdrawal,
 * with a card label built from the stored "bcnumber", and appears at once. Any other type is shown
 * as a top-up and stays behind the loading view until getType fetches the order by its number and
 * fills in the payment method.
 */
package com.telrerio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrerio.bean.RechargeOrderDetailBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.RechargeOrderDetail;
import com.telrerio.utils.SharedPreferencesUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionDetailsFragment extends Fragment {
    private static final String TAG = TransactionDetailsFragment.class.getSimpleName();
    private TextView transaction_details_jine, transaction_details_type,transaction_details_time,transaction_details_no,
            transaction_details_card,transaction_details_title;
    /**
     * Filled by the setters; they must be called before onCreateView, since initData copies them
     * into the views only once.
     */
    private String num, jinE, time;
    /**
     * 0 selects the withdrawal layout; every other value selects the top-up layout and a server
     * request.
     */
    private int type;
    private View loading;
    private View details_ll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_transaction_details, container, false);
        initView(view);
        return view;
    }

    private void initView(View inflate) {

        loading = inflate.findViewById(R.id.details_progress_ll);
        details_ll = inflate.findViewById(R.id.fragment_transaction_details_ll);

        inflate.findViewById(R.id.fragment_transaction_details_back).setOnClickListener(clickListener);
        transaction_details_jine = (TextView) inflate.findViewById(R.id.fragment_transaction_details_jine);
        transaction_details_type = (TextView) inflate.findViewById(R.id.fragment_transaction_details_type);
        transaction_details_time = (TextView) inflate.findViewById(R.id.fragment_transaction_details_time);
        transaction_details_no = (TextView) inflate.findViewById(R.id.fragment_transaction_details_no);
        transaction_details_card = (TextView) inflate.findViewById(R.id.fragment_transaction_details_card);
        transaction_details_title = (TextView) inflate.findViewById(R.id.fragment_transaction_details_title);

        initData();
    }

    /**
     * Only the back button uses this listener; it hands the back press to the activity.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.fragment_transaction_details_back)
                getActivity().onBackPressed();
        }
    };

    private void initData() {

        transaction_details_no.setText(num);
        transaction_details_jine.setText(jinE);
        transaction_details_time.setText(time);

        if (0 == type) {
            transaction_details_title.setText("到账银行卡");
            transaction_details_type.setText("提现");
            String bcnumber = SharedPreferencesUtils.getStringValue(getActivity(), "bcnumber", "");
            // Spaces are removed so the first four characters are digits, e.g. "1234 5678" gives
            // "1234". A stored value shorter than 4 characters is shown whole.
            bcnumber = bcnumber.replace(" ", "");
            transaction_details_card.setText("招商银行 (" + bcnumber.substring(0, Math.min(4, bcnumber.length())) + ")");
            // Nothing is fetched in this branch, so the content is revealed right away.
            loading.setVisibility(View.GONE);
            details_ll.setVisibility(View.VISIBLE);
        } else {
            transaction_details_title.setText("备注");
            transaction_details_type.setText("充值");
            getType();
        }
    }

    /**
     * Looks up the top-up order by num and maps its pmtid to a label: 0, 1 and 2 each have a text,
     * and any other value leaves the card field empty.
     */
    private void getType() {
        MainActivity.retrofit.create(RechargeOrderDetail.class).call(MainActivity.sessionId, MainActivity.did, num).enqueue(new Callback<RechargeOrderDetailBean>() {
            @Override
            public void onResponse(Call<RechargeOrderDetailBean> call, Response<RechargeOrderDetailBean> response) {

                if (response.isSuccessful()) {
                    RechargeOrderDetailBean body = response.body();
                    if (200 == body.getRet()) {
                        int pmtid = body.getData().getDatabody().getDriverRechargeOrder().getPmtid();
                        switch (pmtid) {
                            case 0:
                                transaction_details_card.setText("微信");
                                break;
                            case 1:
                                transaction_details_card.setText("支付宝");
                                break;
                            case 2:
                                transaction_details_card.setText("银行卡");
                                break;
                        }
                        // Content is revealed only on a 200 reply; on an HTTP error, a non-200 ret
                        // or a failure, the loading view stays up.
                        loading.setVisibility(View.GONE);
                        details_ll.setVisibility(View.VISIBLE);
                    }
                } else {
                    try {
                        // Reading the error payload as a string can throw IOException, hence the
                        // catch.
                        Log.e(TAG, "onResponse: " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<RechargeOrderDetailBean> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t);
            }
        });
    }

    public void setNum(String s) {
        this.num = s;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setJinE(String s) {
        this.jinE = s;
    }

    public void setTime(String s) {
        this.time = s;
    }
}
