/*
 * Shows the driver's rides for one begin/end time window in a pull-to-refresh vertical list, and
 * opens a ride's detail screen when a row is tapped. The window arrives through the newInstance
 * arguments or later through updateArguments. Either way, initListView stores it in the fields and
 * sends one request through the shared Retrofit client in MainActivity. Each reply is compared
 * with the current window before it is used, so a reply for an older window is dropped. A progress
 * dialog is shown before loading, and only a reply for the current window dismisses it.
 */
package com.telrerio.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telrerio.activity.OrderContentActivity;
import com.telrerio.adapter.RecyclerViewAdapter;
import com.telrerio.bean.MyOrderBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.GetRideInfoAllByDriver;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderUnpayFragment extends Fragment {

    private static final String TAG = OrderUnpayFragment.class.getSimpleName();
    private RecyclerView unpay_lv;
    private SmartRefreshLayout unpay_srl;
    private RecyclerViewAdapter adapter;
    /**
     * Rows from the latest accepted reply; the click handler reads this field, so a tapped
     * position indexes into this list.
     */
    private List<MyOrderBean.DataBean.DatabodyBean.RideInfoListBean> rideInfoList;
    private String begintime;
    private String endtime;
    /**
     * Set by getData from the tapped row just before the detail screen opens; getRideorderid
     * returns the last tapped value, or null before any tap.
     */
    private String rideorderid;
    /**
     * Shared by onCreateView, updateArguments and both callbacks, and created at most once per
     * fragment instance.
     */
    private ProgressDialog dialog;
    /**
     * Set in onCreateView. updateArguments reloads only once this is set, so a window passed
     * earlier is only stored for onCreateView to use.
     */
    private boolean createHide;

    private View loading;

    /**
     * Stores the window under "begintime" and "endtime", which onCreateView reads back.
     */
    public static OrderUnpayFragment newInstance(String begin, String end) {
        Bundle args = new Bundle();
        OrderUnpayFragment fragment = new OrderUnpayFragment();
        args.putString("begintime", begin);
        args.putString("endtime", end);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_unpay, container, false);
        Bundle bundle = this.getArguments();
        // The bundle is read only while no window is held, so a window set earlier through
        // updateArguments or a load wins on view recreation.
        if(begintime==null){
            if(bundle !=null){
                begintime = bundle.getString("begintime");
                endtime = bundle.getString("endtime");
            }
        }
        createHide = true;
        initView(view);
        // The dialog is created and shown only the first time; when the view is recreated, the
        // existing dialog is not shown again.
        if(dialog==null) {
            dialog = new ProgressDialog(this.getContext());
            dialog.show();
        }
        initListView(begintime,endtime);
        return view;
    }

    private void initView(View view) {

        loading = view.findViewById(R.id.order_unpay_ll);
        unpay_lv = (RecyclerView) view.findViewById(R.id.fragment_order_unpay_lv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        unpay_lv.setLayoutManager(linearLayoutManager);

        unpay_srl = (SmartRefreshLayout) view.findViewById(R.id.fragment_order_unpay_srl);
        unpay_srl.setRefreshHeader(new MaterialHeader(getContext()));
        unpay_srl.setFooterTriggerRate(1);
        // With auto load-more off, the footer fires only on a manual pull, at a trigger rate of 1.
        unpay_srl.setEnableAutoLoadMore(false);
        unpay_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads the same window, and the indicator closes after a fixed 1500 ms rather
                // than when the reply arrives.
                initListView(begintime,endtime);
                refreshlayout.finishRefresh(1500);
            }
        });
        unpay_srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Pull-up sends the same request as pull-down, with the same fixed arguments,
                // rather than asking for a next page.
                initListView(begintime,endtime);
                refreshlayout.finishLoadMore(1500);
            }
        });
    }

    /**
     * Replaces the window and writes it back into the arguments so a recreated view reads the new
     * values. Once the view exists, it shows the dialog and reloads.
     */
    public void updateArguments(String beginStr,String endStr){
        begintime=beginStr;
        endtime=endStr;
        if(createHide){
            if(dialog==null)
                dialog = new ProgressDialog(this.getContext());
            dialog.show();
        }
        Bundle bundle = this.getArguments();
        bundle.putString("begintime",beginStr);
        bundle.putString("endtime",endStr);
        if(createHide){
            initListView(begintime,endtime);
        }
    }

    /**
     * Stores the requested window before sending, so the callback can tell whether a newer call
     * has replaced it. All other request arguments are fixed.
     */
    public void initListView(final String begin,final String end) {
        begintime =begin;
        endtime = end;
        MainActivity.retrofit.create(GetRideInfoAllByDriver.class).
                getRideInfoAllByDriver(MainActivity.sessionId, MainActivity.did, "9", 1, 99, begintime, endtime, 0)
                .enqueue(new Callback<MyOrderBean>() {
                    @Override
                    public void onResponse(Call<MyOrderBean> call, Response<MyOrderBean> response) {
                        // Example: a load for window A is in flight when updateArguments switches
                        // to B. A's reply sees B's values in the fields and returns without
                        // touching the list or the dialog, and B's reply dismisses it.
                        if (!Objects.equals(begin, begintime) || !Objects.equals(end, endtime)) {
                            return;
                        }
                        if (dialog != null)
                            dialog.dismiss();
                        if (response.isSuccessful()) {
                            MyOrderBean myOrderBean = response.body();
                            // A null body makes requireNonNull throw; a ret other than 200 leaves
                            // the current list and adapter as they were.
                            if (200 == Objects.requireNonNull(myOrderBean).getRet()) {
                                MyOrderBean.DataBean.DatabodyBean databody = myOrderBean.getData().getDatabody();
                                rideInfoList = databody.getRideInfoList();
                                // A new adapter and click listener replace the old ones on each
                                // accepted reply.
                                adapter = new RecyclerViewAdapter(rideInfoList, getContext());
                                unpay_lv.setAdapter(adapter);
                                //添加相应的调转事件
                                adapter.setOnItemClieckLinster(new RecyclerViewAdapter.OnItemClieckLinster() {
                                    @Override
                                    public void onItemClickListener(View view, int position) {
                                        // Must run first: it fills rideorderid, which the intent
                                        // carries as "Rideorderid".
                                        getData(rideInfoList,position);
                                        Intent intent=new Intent(getContext(), OrderContentActivity.class);
                                        intent.putExtra("orderType",1);
                                        intent.putExtra("Rideorderid",rideorderid);
                                        intent.putExtra( "rideId", rideInfoList.get(position).getRideid() );
                                        startActivity(intent);
                                    }
                                });

                            }
                        } else {
                            Log.e(TAG, "onResponse: " + response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<MyOrderBean> call, Throwable t) {
                        Log.e(TAG, "onFailure: ", t);
                        // Like onResponse, it closes the dialog only when the failed call was for
                        // the current window.
                        if (dialog != null && Objects.equals(begin, begintime) && Objects.equals(end, endtime))
                            dialog.dismiss();
                    }
                });
    }

    /**
     * Copies the ride order id of the row at position into rideorderid; position must be a valid
     * index into the list.
     */
    public void getData(List<MyOrderBean.DataBean.DatabodyBean.RideInfoListBean> rideInfoList, int position) {
        rideorderid = rideInfoList.get(position).getRideorderid();
    }
    public String getRideorderid(){
        return rideorderid;
    }

}
