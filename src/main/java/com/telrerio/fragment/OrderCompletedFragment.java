/*
 * Shows the driver's orders fetched with status filter "6", ten per page, in a pull-to-refresh
 * RecyclerView, and keeps details of the last tapped order for the public getters. The
 * two-argument initListView sets the time window, resets paging to page 1 and rebuilds the
 * adapter. The no-argument initListView fetches the current page and either rebuilds the list for
 * page 1 or appends to it. Pull-to-refresh goes through the first, while load-more advances the
 * page and goes through the second. Tapping a row runs getData, which copies the row's user, fare,
 * distance and time fields, then opens OrderContentActivity with orderType 2 and the stored order
 * id.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public class OrderCompletedFragment extends Fragment {

    private static final String TAG = OrderCompletedFragment.class.getSimpleName();

    private String begintime;
    private String endtime = "";
    private LinearLayout loading;
    private View orderCompletedFragment;
    private RecyclerView completed_lv;
    /**
     * Current page for the no-argument fetch. It starts at 1, is incremented by load-more and is
     * reset to 1 by initListView(begintime, endtime).
     */
    private int page = 1;
    private List<MyOrderBean.DataBean.DatabodyBean.RideInfoListBean> rideInfoList;
    private RecyclerViewAdapter adapter;
    private String usportraiturl;
    private String usname;
    private String osid;
    /**
     * Kept as an int here because getData switches on it to decide how the fare amounts are
     * combined.
     */
    private int stid;
    private String dateToString;
    /**
     * Becomes true once onCreateView has run. Both updateArguments and the no-argument
     * initListView do nothing until then, so the list view exists before a callback touches it.
     */
    private boolean createHide;
    private ProgressDialog dialog;
    private String ridechufadi;
    private String ridemudidi = "";
    private boolean hide;
    private SmartRefreshLayout completed_srl;
    /**
     * These amounts are copied from the tapped row's payment order. When a row has no payment
     * order, they keep the previous row's values, or 0 if no row has supplied one.
     */
    private double otherupprice;
    private double shareHighwayToll;
    private double parkingrate;
    private double driverFinalIncome;
    private double carfare;
    private int userpingjia;
    private int driverpingjia;
    private int usid;
    private String drivemile;
    private String driveTime;
    /**
     * Set by getData and read by the click handler straight after, so the intent carries the
     * tapped row's id.
     */
    private String rideorderid = "";

    public static OrderCompletedFragment newInstance(String begintime, String endtime){
        OrderCompletedFragment completedFragment = new OrderCompletedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("begintime", begintime);
        bundle.putString("endtime", endtime);
        completedFragment.setArguments(bundle);
        return completedFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        orderCompletedFragment = inflater.inflate(R.layout.fragment_order_completed, container, false);
        Bundle arguments = getArguments();
        // Arguments are read only while no window is set yet, so a window already supplied through
        // updateArguments is kept.
        if (begintime == null && arguments != null){
            begintime = arguments.getString("begintime");
            endtime = arguments.getString("endtime");
        }
        createHide = true;
        initView(orderCompletedFragment);
        // The dialog is shown only when it is first created. A later view creation reuses the
        // existing dialog without showing it again.
        if (dialog == null) {
            dialog = new ProgressDialog(getContext());
            dialog.show();
        }
        // With an empty start time, the no-argument fetch sends the stored window and the current
        // page. Otherwise the window is applied and paging restarts at 1.
        if (TextUtils.isEmpty(begintime)) {
            initListView();
        } else {
            initListView(begintime,endtime);
        }
        return orderCompletedFragment;
    }

    /**
     * Replaces the window and writes it back into the arguments for a recreated view. It refetches
     * from page 1 only when the view has been created.
     */
    public void updateArguments(String begintime, String endtime) {
        this.begintime = begintime;
        this.endtime = endtime;
        if (dialog == null && createHide) {
            dialog = new ProgressDialog(getContext());
            dialog.show();
        }
        Bundle arguments = getArguments();
        arguments.putString("begintime", begintime);
        arguments.putString("endtime", endtime);
        if (createHide) {
            initListView(begintime, endtime);
        }
        if (dialog != null){
            dialog.dismiss();
        }
    }

    private void initView(View orderCompletedFragment) {
        loading = (LinearLayout) orderCompletedFragment.findViewById(R.id.order_completed_ll);
        completed_lv = (RecyclerView) orderCompletedFragment.findViewById(R.id.fragment_order_completed_lv);
        LinearLayoutManager completed_manager = new LinearLayoutManager(getContext());
        completed_manager.setOrientation(OrientationHelper.VERTICAL);
        completed_lv.setLayoutManager(completed_manager);

        completed_srl = (SmartRefreshLayout) orderCompletedFragment.findViewById(R.id.fragment_order_completed_srl);
        completed_srl.setRefreshHeader(new MaterialHeader(getContext()));
        completed_srl.setFooterTriggerRate(1);
        //关闭上拉加载的自动功能
        completed_srl.setEnableAutoLoadMore(false);
        completed_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initListView(begintime, endtime);
                refreshLayout.finishRefresh(1000);
            }
        });
        completed_srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page only advances when the current list has rows. With an empty or
                // not-yet-loaded list, load-more asks for the same page again.
                if (rideInfoList != null && rideInfoList.size() > 0) {
                    page++;
                }
                initListView();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    //加载订单列表
    public void initListView(){
        if (createHide) {
            GetRideInfoAllByDriver completed = MainActivity.retrofit.create(GetRideInfoAllByDriver.class);
            Call<MyOrderBean> completed_list = completed.getRideInfoAllByDriver(MainActivity.sessionId, MainActivity.did,
                    "6", page, 10, begintime, endtime, 0);
            completed_list.enqueue(new Callback<MyOrderBean>() {
                @Override
                public void onResponse(Call<MyOrderBean> call, Response<MyOrderBean> response) {
                    if (dialog != null) dialog.dismiss();
                    if (response.isSuccessful()) {
                        MyOrderBean body = response.body();
                        int ret = body.getRet();
                        if (200 == ret) {
                            // Page 1 replaces the list and the adapter. Later pages append into
                            // the same list the adapter holds, so notifyDataSetChanged is enough.
                            // For example, page 1 with 10 rows followed by page 2 with 4 rows
                            // leaves 14 rows. Appending requires the list from the page 1 response
                            // to accept add.
                            if (page == 1) {
                                rideInfoList = body.getData().getDatabody().getRideInfoList();
                                adapter = new RecyclerViewAdapter(rideInfoList, getContext());
                                completed_lv.setAdapter(adapter);
                            } else {
                                List<MyOrderBean.DataBean.DatabodyBean.RideInfoListBean> rideInfoListBeans = body.getData().getDatabody().getRideInfoList();
                                for (int i = 0; i < rideInfoListBeans.size(); i++) {
                                    rideInfoList.add(rideInfoListBeans.get(i));
                                }
                                adapter.notifyDataSetChanged();
                            }

                            // The listener is set again after each page. It reads rideInfoList by
                            // position, so appended rows are covered too.
                            adapter.setOnItemClieckLinster(new RecyclerViewAdapter.OnItemClieckLinster() {
                                @Override
                                public void onItemClickListener(View view, int position) {
                                    // getData has to run before the intent is built, because the
                                    // intent reads the rideorderid field that getData sets.
                                    getData(rideInfoList,position);

                                    Intent intent = new Intent(getContext(), OrderContentActivity.class);
                                    intent.putExtra("orderType", 2);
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
                    if (dialog != null) dialog.dismiss();
                    Log.e(TAG, "onFailure: " + call.request() );
                }
            });
        }
    }

    public void initListView(String begintime, String endtime) {
        this.begintime = begintime;
        this.endtime = endtime;
        // Resetting the page here means a later load-more continues from page 2 of the new window.
        page = 1;
        GetRideInfoAllByDriver completed = MainActivity.retrofit.create(GetRideInfoAllByDriver.class);
        Call<MyOrderBean> completed_list = completed.getRideInfoAllByDriver(MainActivity.sessionId, MainActivity.did,
                "6", 1, 10, begintime,endtime, 0);
        completed_list.enqueue(new Callback<MyOrderBean>() {
            @Override
            public void onResponse(Call<MyOrderBean> call, Response<MyOrderBean> response) {
                if (dialog != null) dialog.dismiss();
                if (response.isSuccessful()){
                    MyOrderBean body = response.body();
                    int ret = body.getRet();
                    if (200 == ret){
                        rideInfoList = body.getData().getDatabody().getRideInfoList();
                        adapter = new RecyclerViewAdapter(rideInfoList, getContext());
                        completed_lv.setAdapter(adapter);

                        adapter.setOnItemClieckLinster(new RecyclerViewAdapter.OnItemClieckLinster() {
                            @Override
                            public void onItemClickListener(View view, int position) {
                                getData(rideInfoList,position);

                                Intent intent = new Intent(getContext(), OrderContentActivity.class);
                                intent.putExtra("orderType", 2);
                                intent.putExtra("Rideorderid", rideorderid);
                                startActivity(intent);
                            }
                        });
                    }
                }else{
                    Log.e(TAG, "onResponse: " + response.errorBody() );
                }
            }

            @Override
            public void onFailure(Call<MyOrderBean> call, Throwable t) {
                if (dialog != null) dialog.dismiss();
                Log.e(TAG, "onFailure: " + call.request() );
            }
        });
    }

    /**
     * Copies one row into fields in a fixed order. It reads ids and ratings first, then the money
     * amounts (which depend on stid), then the distance, duration, user, status, end time and
     * places. The click handlers and getters rely on these fields.
     */
    private void getData(List<MyOrderBean.DataBean.DatabodyBean.RideInfoListBean> list, int position) {
        MyOrderBean.DataBean.DatabodyBean.RideInfoListBean rideInfoListBean = list.get(position);
        MyOrderBean.DataBean.DatabodyBean.RideInfoListBean.UserInfoBean userInfo = rideInfoListBean.getUserInfo();
        MyOrderBean.DataBean.DatabodyBean.RideInfoListBean.UserinfoTaxiPayMentOrderBean userinfoTaxiPayMentOrderBean = rideInfoListBean.getUserinfoTaxiPayMentOrder();
        MyOrderBean.DataBean.DatabodyBean.RideInfoListBean.UserinfoTaxiPayMentOrderSupBean paymentOrderSup = rideInfoListBean.getUserinfoTaxiPayMentOrderSup();
        rideorderid = rideInfoListBean.getRideorderid();
        usid = userInfo.getUsid();
        userpingjia = rideInfoListBean.getUserpingjia();
        driverpingjia = rideInfoListBean.getDriverpingjia();
        stid = rideInfoListBean.getStid();

        if (userinfoTaxiPayMentOrderBean != null) {
            otherupprice = userinfoTaxiPayMentOrderBean.getOtherupprice();
            shareHighwayToll = userinfoTaxiPayMentOrderBean.getShareHighwayToll();
            parkingrate = userinfoTaxiPayMentOrderBean.getParkingrate();
            driverFinalIncome = userinfoTaxiPayMentOrderBean.getDriverFinalIncome();
            carfare = userinfoTaxiPayMentOrderBean.getCarfare();
            // For stid 0 to 2, the main payment order is used alone. For 3 and 4, the
            // supplementary order's amounts are added, which requires that order to be present;
            // for example, incomes of 30.0 and 5.5 give 35.5. Any other stid keeps the main
            // amounts read just above.
            switch (stid){
                case 0:
                case 1:
                case 2:
                    driverFinalIncome = userinfoTaxiPayMentOrderBean.getDriverFinalIncome();
                    carfare = userinfoTaxiPayMentOrderBean.getCarfare();
                    break;
                case 3:
                case 4:
                    driverFinalIncome = userinfoTaxiPayMentOrderBean.getDriverFinalIncome() + paymentOrderSup.getDriverFinalIncome();
                    carfare = userinfoTaxiPayMentOrderBean.getCarfare() + paymentOrderSup.getCarfare();
                    break;
            }
        }
        Log.e(TAG, "getData: " + driverFinalIncome);
        // Distance is stored as the raw value followed by the kilometre unit.
        drivemile = rideInfoListBean.getDrivemile() + "公里";
        // The row's drive time is passed as seconds to the private formatter at the end of this
        // class.
        driveTime = getDriveTime(rideInfoListBean.getDrivetime());
        Log.e(TAG, "getData: " + drivemile + "   " + driveTime);
        // The portrait URL is built the same way as in the canceled list: server base, "service/",
        // then the relative path.
        usportraiturl = NetConfig.SERVER + "service/" + userInfo.getUsportraiturl();
        usname = userInfo.getUsname();
        osid = "" + rideInfoListBean.getOsid();
        // The end time is read as epoch milliseconds and formatted as year, month, day and
        // hour:minute.
        dateToString = DateUtils.dateToString("yyyy年MM月dd日 HH:mm", new Date(rideInfoListBean.getRideendfuwutime()));
        ridechufadi = rideInfoListBean.getRidechufadi();
        ridemudidi = rideInfoListBean.getRidemudidi();
    }

    /**
     * These getters return values from the last tapped row. The numeric getters return 0 and the
     * string getters null until a row has been tapped, except rideorderid and ridemudidi, which
     * start as "".
     */
    public String getRideorderid(){
        return rideorderid;
    }


    public String getOsid() {
        return osid;
    }

    public int getStid() {
        return stid;
    }

    public String getTime() {
        return dateToString;
    }

    public String getRidechufadi() {
        return ridechufadi;
    }

    public String getRidemudidi() {
        return ridemudidi;
    }

    public double getOtherUpPrice(){
        return otherupprice;
    }

    public double getShareHighwayToll() {
        return shareHighwayToll;
    }

    public double getParkingrate() {
        return parkingrate;
    }

    public double getDriverFinalIncome() {
        return driverFinalIncome;
    }

    public double getCarFare() {
        return carfare;
    }

    public String getDriveMile() {
        return drivemile;
    }

    public String getDriveTime() {
        return driveTime;
    }

    public int getUsid() {
        return usid;
    }

    //秒数转换为时长文本，不足一分钟按一分钟计
    private String getDriveTime(int time){
        String s = null;
        // Seconds are truncated to whole minutes. From 60 minutes up, the text becomes hours plus
        // any remaining minutes. Examples: 45 gives "1分钟", 150 gives "2分钟" (the 30 s are dropped),
        // 3725 is 62 minutes and gives "1小时2分钟", and 7200 gives "2小时".
        int i = time / 60;
        if (i >= 60){
            int j = i % 60;
            int k = i / 60;
            if (j > 0){
                s = k + "小时" + j +"分钟";
            } else {
                s = k + "小时";
            }
        } else {
            if (i == 0){
                s = "1分钟";
            } else {
                s = i + "分钟";
            }
        }
        return s;
    }
}
