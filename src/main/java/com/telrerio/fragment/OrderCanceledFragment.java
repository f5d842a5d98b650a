/*
 * Shows the signed-in driver's orders fetched with status filter "2" in a vertical RecyclerView
 * inside a SmartRefreshLayout, for the time window held in begintime and endtime. The window comes
 * from the fragment arguments in onCreateView or from updateArguments, and every fetch goes
 * through initListView. On each successful response, initListView replaces the whole list and
 * adapter. Tapping a row copies that row's user, place and time fields into fields through
 * getData, which the public getters then return, and opens OrderContentActivity with orderType 3
 * and the row's order id. Requests use the Retrofit instance, session id and driver id held
 * statically on MainActivity.
 */
package com.telrerio.fragment;

import com.telrerio.interfaces.NetConfig;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.telrerio.utils.DateUtils;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 已取消的订单
 */
public class OrderCanceledFragment extends Fragment {

    private static final String TAG = OrderCanceledFragment.class.getSimpleName();

    /**
     * Bounds of the query window sent to the server. They are set from the arguments,
     * updateArguments or initListView, and reused by pull-to-refresh and load-more.
     */
    private String begintime;
    private String endtime;
    private RecyclerView canceled_lv;
    private ProgressDialog dialog;
    private View loading;
    /**
     * Becomes true once onCreateView has run. updateArguments only creates a dialog and fetches
     * when it is true, so a call made before the view exists just stores the window in the
     * arguments.
     */
    private boolean createHide;
    private RecyclerViewAdapter adapter;
    private String usportraiturl;
    private String usname;
    private String dateToString;
    /**
     * Starts as an empty string, so getRidemudidi returns "" rather than null before any row is
     * tapped.
     */
    private String ridemudidi = "";
    private String osid;
    private String stid;
    private String ridechufadi;
    /**
     * Rows of the last successful response. The click listener indexes into it by adapter
     * position, so it must be the same list the current adapter was built with.
     */
    private List<MyOrderBean.DataBean.DatabodyBean.RideInfoListBean> rideInfoList;
    private SmartRefreshLayout canceled_srl;

    /**
     * Stores the window in the arguments bundle so onCreateView can read it when the fragment is
     * created or recreated by the framework.
     */
    public static OrderCanceledFragment newInstance(String begintime, String endtime) {
        OrderCanceledFragment canceledFragment = new OrderCanceledFragment();
        Bundle bundle = new Bundle();
        bundle.putString("begintime", begintime);
        bundle.putString("endtime", endtime);
        canceledFragment.setArguments(bundle);
        return canceledFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View canceledFragment = inflater.inflate(R.layout.fragment_order_canceled, container, false);
        Bundle arguments = getArguments();
        // Arguments are read only while no window is set yet, so a window already supplied through
        // updateArguments or a fetch is not overwritten.
        if (begintime == null && arguments != null) {
            begintime = arguments.getString("begintime");
            endtime = arguments.getString("endtime");
        }
        createHide = true;
        initView(canceledFragment);
        if (dialog == null) {
            dialog = new ProgressDialog(getContext());
        }
        // The dialog shown here is dismissed in both onResponse and onFailure of the request
        // started next.
        dialog.show();
        initListView(begintime, endtime);
        return canceledFragment;
    }

    private void initView(View view) {
        loading = view.findViewById(R.id.order_canceled_ll);
        canceled_lv = (RecyclerView) view.findViewById(R.id.fragment_order_canceled_lv);
        LinearLayoutManager canceled_manager = new LinearLayoutManager(getContext());
        canceled_manager.setOrientation(OrientationHelper.VERTICAL);
        canceled_lv.setLayoutManager(canceled_manager);

        canceled_srl = (SmartRefreshLayout) view.findViewById(R.id.fragment_order_canceled_srl);
        canceled_srl.setRefreshHeader(new MaterialHeader(getContext()));
        canceled_srl.setFooterTriggerRate(1);
        //关闭上拉加载的自动功能
        canceled_srl.setEnableAutoLoadMore(false);
        canceled_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads the same window. finishRefresh(1500) ends the header animation
                // after a fixed 1.5 s delay, whether or not the request has returned.
                initListView(begintime, endtime);
                refreshLayout.finishRefresh(1500);
            }
        });
        canceled_srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more also re-fetches the whole window rather than a next page, since this
                // list asks for page 1 with up to 99 rows in a single call.
                initListView(begintime, endtime);
                refreshLayout.finishLoadMore(1500);
            }
        });
    }

    /**
     * Replaces the window and writes it back into the arguments so a recreated view uses it. It
     * refetches only when the view has already been created.
     */
    public void updateArguments(String begintime, String endtime) {
        this.begintime = begintime;
        this.endtime = endtime;
        if (dialog == null && createHide) {
            dialog = new ProgressDialog(getContext());
            dialog.show();
        }
        Bundle arguments = getArguments();
        // Relies on the fragment having been built by newInstance, which always sets an arguments
        // bundle.
        arguments.putString("begintime", begintime);
        arguments.putString("endtime", endtime);
        if (createHide) {
            initListView(begintime, endtime);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void initListView(String begintime, String endtime) {
        this.begintime = begintime;
        this.endtime = endtime;
        // Page 1, size 99 and the trailing 0 are sent unchanged on every call, so each response
        // replaces the whole list.
        GetRideInfoAllByDriver api = MainActivity.retrofit.create(GetRideInfoAllByDriver.class);
        Call<MyOrderBean> order_cancel_list = api.getRideInfoAllByDriver(MainActivity.sessionId, MainActivity.did,
                "2", 1, 99, begintime, endtime, 0);
        order_cancel_list.enqueue(new Callback<MyOrderBean>() {
            @Override
            public void onResponse(Call<MyOrderBean> call, Response<MyOrderBean> response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Only an HTTP success whose body has ret 200 updates the list. Any other ret
                // leaves the old list and adapter in place without logging.
                if (response.isSuccessful()) {
                    MyOrderBean body = response.body();
                    int ret = body.getRet();
                    if (200 == ret) {
                        rideInfoList = body.getData().getDatabody().getRideInfoList();
                        // A fresh adapter is built on every successful fetch, so the click
                        // listener below has to be attached again each time.
                        adapter = new RecyclerViewAdapter(rideInfoList, getContext());
                        canceled_lv.setAdapter(adapter);
                        adapter.setOnItemClieckLinster(new RecyclerViewAdapter.OnItemClieckLinster() {
                            @Override
                            public void onItemClickListener(View view, int position) {
                                // The order id is read here for the intent. getData separately
                                // fills the fields that the getters return.
                                String rideorderid = rideInfoList.get(position).getRideorderid();

                                getData(rideInfoList, position);

                                Intent intent = new Intent(getContext(), OrderContentActivity.class);
                                intent.putExtra("orderType", 3);
                                intent.putExtra("Rideorderid", rideorderid);
                                startActivity(intent);
                            }
                        });
                    }
                }else {
                    Log.e(TAG, "onResponse: " + response.errorBody() );
                }
            }

            @Override
            public void onFailure(Call<MyOrderBean> call, Throwable t) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Log.e(TAG, "onFailure: ", t);
            }
        });

    }

    public void getData(List<MyOrderBean.DataBean.DatabodyBean.RideInfoListBean> list, int position){
        MyOrderBean.DataBean.DatabodyBean.RideInfoListBean rideInfoListBean = list.get(position);
        MyOrderBean.DataBean.DatabodyBean.RideInfoListBean.UserInfoBean userInfo = rideInfoListBean.getUserInfo();
        // The portrait URL is the server base, then "service/", then the relative path from the
        // user info.
        usportraiturl = NetConfig.SERVER + "service/" + userInfo.getUsportraiturl();
        usname = userInfo.getUsname();
        int ostid = rideInfoListBean.getOsid();
        // Numeric ids are kept as strings by concatenating them with an empty string.
        osid = "" + ostid;
        int stid1 = rideInfoListBean.getStid();
        stid = "" + stid1;
        // The service end time is treated as epoch milliseconds by java.util.Date and formatted as
        // year, month, day and hour:minute.
        dateToString = DateUtils.dateToString("yyyy年MM月dd日 HH:mm", new Date(rideInfoListBean.getRideendfuwutime()));
        ridechufadi = rideInfoListBean.getRidechufadi();
        ridemudidi = rideInfoListBean.getRidemudidi();
        Log.e(TAG, "getData: osid " + osid + "stid " + stid + "dateToString " + dateToString + "ridechufadi " + ridechufadi + "ridemudidi " + ridemudidi);
    }

    /**
     * These getters return values from the most recently tapped row. All except ridemudidi stay
     * null until a row has been tapped.
     */
    public String getOsid(){
        return osid;
    }

    public String getStid(){
        return stid;
    }

    public String getTime() {
        return dateToString;
    }

    public String getRidechufadi(){
        return ridechufadi;
    }

    public String getRidemudidi() {
        return ridemudidi;
    }

    public String getUsName() {
        return usname;
    }

    public String getUsPortrait() {
        return usportraiturl;
    }
}
