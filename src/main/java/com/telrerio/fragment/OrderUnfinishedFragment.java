/*
 * Lists the driver's unfinished rides in a paged, pull-to-refresh RecyclerView, fetched 10 per
 * page through Retrofit with an optional begin/end time filter, and lets the driver open a ride or
 * start or cancel its reassignment. The begintime, endtime, page and beans fields are shared
 * state: the refresh and load-more listeners, updateArguments and onResume set them, and each
 * request's callback replaces the list on page 1 or appends to it otherwise. Every successful list
 * response installs a fresh item click handler. That handler either records the ride through
 * getData and closes the host activity, or routes the reassignment button by the ride's status,
 * either to driverReassignmentMessage or to a confirmation dialog that calls
 * driverReassignmentCancel. A successful cancel reloads the list through the no-argument
 * initListView, which only runs once onCreateView has set createHide.
 */
package com.telrerio.fragment;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telrerio.activity.Reassign.ReassignActivity;
import com.telrerio.adapter.RecyclerViewNoFinishAdapter;
import com.telrerio.bean.DriverReassignmentCancelBean;
import com.telrerio.bean.DriverReassignmentMessageBean;
import com.telrerio.bean.MyOrderBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.DriverReassignmentCancel;
import com.telrerio.interfaces.DriverReassignmentMessage;
import com.telrerio.interfaces.GetRideInfoNoFinishByDriver;
import com.telrerio.jpush.JPushReceiver;
import com.telrerio.others.BaseDialog;
import com.telrerio.others.MessageEvent;
import com.telrerio.utils.DateUtils;
import com.telrerio.utils.SharedPreferencesUtils;
import com.telrerio.utils.ToastUtils;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.telrerio.driver.MainActivity.did;
import static com.telrerio.driver.MainActivity.retrofit;
import static com.telrerio.driver.MainActivity.sessionId;

/***
 *订单未完成的fragment
 *
 */
public class OrderUnfinishedFragment extends Fragment {

    /**
     * One-based page number sent with a fixed page size of 10. Refresh and onResume reset it to 1,
     * and load-more raises it only while the list is non-empty.
     */
    private int page = 1;
    private List<MyOrderBean.DataBean.DatabodyBean.RideInfoListBean> rideInfoList;

    //司机最终收入
    private double driverFinalIncome;
    //筛选的时间段
    private String begintime;
    private String endtime;
    /**
     * Stays false until onCreateView runs. It gates the no-argument initListView and the request
     * and progress dialog in updateArguments, because before that point unfinished_lv does not
     * exist yet.
     */
    private boolean createHide;
    private double pay_first;
    /**
     * Built anew from beans whenever page 1 arrives; later pages only call notifyDataSetChanged on
     * it.
     */
    private RecyclerViewNoFinishAdapter adapter;
    /**
     * Rows currently shown. A page-1 response replaces the whole list and later pages add to its
     * end, so with 10 rows on screen a page-2 response of 10 rows leaves 20.
     */
    private List<GetRideInfoNoFinishByDriverBean.DataBean.DatabodyBean.RideInfoListBean> beans;
    private static final String TAG = OrderUnfinishedFragment.class.getSimpleName();
    private RecyclerView unfinished_lv;
    private SmartRefreshLayout unfinished_srl;
    private View loading;
    /**
     * Progress dialog shown while the first request is pending. Nothing sets it back to null, so
     * once created, the null checks in onCreateView and updateArguments never show a second one.
     */
    private ProgressDialog dialog;
    /**
     * Top activity of the most recent task, captured once in onCreateView.
     */
    private ComponentName cn;

    /**
     * The range goes into the argument bundle so onCreateView can read it when the fields are
     * still null, as on a freshly built or recreated fragment.
     */
    public static OrderUnfinishedFragment newInstance(String begintime, String endtime) {
        OrderUnfinishedFragment orderFinishedFragment = new OrderUnfinishedFragment();
        Bundle args = new Bundle();
        args.putString("begintime", begintime);
        args.putString("endtime", endtime);
        orderFinishedFragment.setArguments(args);
        return orderFinishedFragment;
    }

    //改变fragment的显示内容
    public void updateArguments(String begintime, String endtime) {
        // The new range is stored in the fields first so that later pull-to-refresh and load-more
        // requests keep using it.
        this.begintime = begintime;
        this.endtime = endtime;
        // A progress dialog appears only once the view exists and no dialog was created before;
        // before onCreateView nothing is shown or requested.
        if (dialog == null && createHide) {
            dialog = new ProgressDialog(getContext());
            dialog.show();
        }
        // Writing the bundle as well keeps the range available to onCreateView if the fields are
        // lost, since onCreateView reads arguments only while begintime is null.
        Bundle args = getArguments();
        args.putString("begintime", begintime);
        args.putString("endtime", endtime);
        // The ranged request is sent only after the view exists; earlier calls just record the
        // range for onCreateView to use.
        if (createHide){
            initListView(begintime, endtime);
        }
        // enqueue returns before the response arrives, so the dialog is closed here at once; the
        // callbacks dismiss it again when the reply comes.
        if (dialog != null)dialog.dismiss();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_unfinished, container, false);
        Bundle arg = getArguments();
        // Arguments are read only when begintime is still null, so a range already set through
        // updateArguments before the view was built takes precedence.
        if (begintime == null && arg != null) {
            begintime = arg.getString("begintime");
            endtime = arg.getString("endtime");
        }
        // Set before any request is made so that the callbacks and the no-argument initListView
        // can rely on the views built by initView.
        createHide = true;
        initView(view);
        if (dialog == null) {
            dialog = new ProgressDialog(getContext());
            dialog.show();
        }
        // TextUtils.isEmpty is true for both null and "", so any blank begin time takes the
        // unfiltered request, which sends empty strings for both ends of the range.
        if (!TextUtils.isEmpty(begintime) && !"".equals(begintime)){
            initListView(begintime,endtime);
        }else {
            initListView();
        }
        // getRunningTasks(1) asks for at most one task, the most recent, and get(0) takes its top
        // activity, which is kept in cn.
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        cn = manager.getRunningTasks(1).get(0).topActivity;  // 返回真正的当前Activity

        return view;
    }

    /**
     * Wires the vertical list and the refresh layout. Both listeners reuse the stored begintime
     * and endtime, so a range chosen earlier stays in force.
     */
    private void initView(View view) {
        loading = view.findViewById(R.id.order_unfinished_ll);
        unfinished_lv = (RecyclerView) view.findViewById(R.id.fragment_order_unfinished_lv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        unfinished_lv.setLayoutManager(layoutManager);
        unfinished_srl = (SmartRefreshLayout) view.findViewById(R.id.fragment_order_unfinished_srl);
        MaterialHeader header = new MaterialHeader(getContext());
        unfinished_srl.setRefreshHeader(header);
        // Load-more fires only on the pull-up gesture rather than automatically when the list is
        // scrolled to its end.
        unfinished_srl.setEnableAutoLoadMore(false);
        unfinished_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the response replace the list instead of appending to
                // it.
                page = 1;
                initListView(begintime, endtime);
                // The header closes after a fixed 1000 ms, independent of when the response
                // arrives.
                refreshlayout.finishRefresh(1000);
            }
        });

        unfinished_srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With an empty or missing list the page stays put; for example, when beans is
                // empty, load-more re-requests page 1 and the response replaces the list.
                if (beans != null && beans.size() > 0) {
                    page++;
                }
                // The request keeps the current time range. Page 1 replaces the list and
                // later pages are appended to it.
                initListView(begintime, endtime);
                // Like refresh, the footer closes after a fixed 1000 ms rather than on the
                // response.
                refreshlayout.finishLoadMore(1000);
            }
        });
    }

    //是否创建了fragmen，如果创建才会调用网络请求
    public void initListView() {
        // Does nothing before onCreateView. After it, the request asks for the current page with
        // an empty begin and end, meaning no time filter.
        if (createHide) {
            retrofit.create(GetRideInfoNoFinishByDriver.class)
                    .call(sessionId, did, page, 10, "", "")
                    .enqueue(new Callback<GetRideInfoNoFinishByDriverBean>() {
                        @Override
                        public void onResponse(Call<GetRideInfoNoFinishByDriverBean> call, Response<GetRideInfoNoFinishByDriverBean> response) {
                            // Dismissed on every reply, successful or not, so the progress dialog
                            // never outlives the request.
                            if (dialog != null) dialog.dismiss();
                            if (response.isSuccessful()) {
                                Log.e(TAG, "onResponse: " + response.body());
                                GetRideInfoNoFinishByDriverBean body = response.body();
                                // Only a ret of 200 in the body updates the list; any other ret
                                // leaves the rows and the click handler unchanged.
                                if (200 == body.getRet()) {
                                    // Which branch runs depends on page at reply time, not at
                                    // request time. Page 1 swaps in the new list and a new
                                    // adapter, while higher pages append each returned ride and
                                    // notify the existing adapter.
                                    if (page == 1) {
                                        beans = body.getData().getDatabody().getRideInfoList();
                                        adapter = new RecyclerViewNoFinishAdapter(beans, getContext());
                                        unfinished_lv.setAdapter(adapter);
                                    } else {
                                        List<GetRideInfoNoFinishByDriverBean.DataBean.DatabodyBean.RideInfoListBean> rideInfoList = body.getData().getDatabody().getRideInfoList();
                                        for (int i = 0; i < rideInfoList.size(); i++) {
                                            beans.add(rideInfoList.get(i));
                                        }
                                        adapter.notifyDataSetChanged();
                                    }

                                    // Re-installed after every successful response. The handler
                                    // reads the beans field at click time, so position indexes the
                                    // list as it currently stands.
                                    adapter.setOnItemClieckLinster(new RecyclerViewNoFinishAdapter.OnItemClieckLinster() {
                                        @Override
                                        public void onItemClickListener(View view, int position) {
                                            // Any click other than the reassignment button opens
                                            // the ride. getData records its id and totals, the
                                            // host activity is finished, and the
                                            // "unfinished_unfinished" event is posted.
                                            if (view.getId() != R.id.myorder_item_reassign){
                                                getData(beans, position);
                                                getActivity().finish();
                                                EventBus.getDefault().post(new MessageEvent("unfinished_unfinished"));
                                            }
                                            else {
                                                //用户点击了改派按钮
                                                //先找到点击的是哪一个
                                                final int rideid = beans.get(position).getRideid();
                                                // Status 2 is the only value that leads to
                                                // cancelling; every other value, 0 and 3 included,
                                                // requests the reassignment terms for the ride.
                                                if (beans.get(position).getIsReassignment() == 0){
                                                    //根据rideid展示方法
                                                    driverReassignmentMessage(rideid);
                                                }else if (beans.get(position).getIsReassignment() == 3){
                                                    //重新发起
                                                    driverReassignmentMessage(rideid);
                                                }else if (beans.get(position).getIsReassignment() == 2){
                                                    //取消
                                                    final BaseDialog dialog = new BaseDialog(getContext(),R.style.MyDialogStyle,R.layout.notice_chose_dialog);
                                                    // This BaseDialog is a local variable that shadows
                                                    // the progress-dialog field, so confirming or
                                                    // dismissing it leaves that field untouched.
                                                    dialog.show();
                                                    TextView cancel = (TextView) dialog.findViewById(R.id.notice_chose_dialog_cancel);
                                                    cancel.setText("取消");
                                                    cancel.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    TextView commit = (TextView) dialog.findViewById(R.id.notice_chose_dialog_commit);
                                                    commit.setText("确定");
                                                    commit.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                            // The confirm button closes the dialog before the
                                                            // cancel request is sent; the cancel button only
                                                            // closes it.
                                                            driverReassignmentCancel(rideid);
                                                        }
                                                    });
                                                    TextView title = (TextView) dialog.findViewById(R.id.notice_chose_dialog_title);
                                                    title.setText("温馨提示");
                                                    TextView content = (TextView) dialog.findViewById(R.id.notice_chose_dialog_content);
                                                    content.setText("执行该操作后意味着该订单改派申请将会自动取消，是否确认继续该操作？");
                                                }else {
                                                    //其他状态，重新发起
                                                    driverReassignmentMessage(rideid);
                                                }
                                            }
                                        }
                                    });
                                }
                            } else {
                                // An unsuccessful HTTP status only logs the error body; the list
                                // is left as it was.
                                Log.e(TAG, "onResponse: " + response.errorBody());
                            }
                        }

                        @Override
                        public void onFailure(Call<GetRideInfoNoFinishByDriverBean> call, Throwable t) {
                            // On a network failure the only effect is closing the progress dialog.
                            if (dialog != null) dialog.dismiss();
                        }
                    });
        }
    }

    //按给定的时间段请求未完成订单
    public void initListView(String begintime, String endtime) {
        // Unlike the no-argument overload, this one has no createHide check, so callers must make
        // sure unfinished_lv and the adapter are usable before calling it.
        this.begintime = begintime;
        this.endtime = endtime;
        // The same page size of 10 is used, but the stored begin and end values are sent as the
        // filter.
        retrofit.create(GetRideInfoNoFinishByDriver.class)
                .call(sessionId, did, page, 10, begintime, endtime)
                .enqueue(new Callback<GetRideInfoNoFinishByDriverBean>() {
                    @Override
                    public void onResponse(Call<GetRideInfoNoFinishByDriverBean> call, Response<GetRideInfoNoFinishByDriverBean> response) {
                        if (dialog != null) dialog.dismiss();
                        if (response.isSuccessful()) {
                            Log.e(TAG, "onResponse: " + response.body());
                            GetRideInfoNoFinishByDriverBean body = response.body();
                            // As in the unfiltered request, only ret 200 touches the list, and
                            // page decides whether the rows are replaced or appended.
                            if (200 == body.getRet()) {
                                if (page == 1) {
                                    beans = body.getData().getDatabody().getRideInfoList();
                                    adapter = new RecyclerViewNoFinishAdapter(beans, getContext());
                                    unfinished_lv.setAdapter(adapter);
                                } else {
                                    List<GetRideInfoNoFinishByDriverBean.DataBean.DatabodyBean.RideInfoListBean> rideInfoList = body.getData().getDatabody().getRideInfoList();
                                    for (int i = 0; i < rideInfoList.size(); i++) {
                                        beans.add(rideInfoList.get(i));
                                    }
                                    adapter.notifyDataSetChanged();
                                }

                                // The handler matches the unfiltered request's one, but status 2
                                // delegates its confirmation to NoticeChoseDialog instead of
                                // building the dialog inline.
                                adapter.setOnItemClieckLinster(new RecyclerViewNoFinishAdapter.OnItemClieckLinster() {
                                    @Override
                                    public void onItemClickListener(View view, int position) {
                                        if (view.getId() != R.id.myorder_item_reassign){
                                            getData(beans, position);
                                            getActivity().finish();
                                            EventBus.getDefault().post(new MessageEvent("unfinished_unfinished"));
                                        }
                                        else {
                                            //用户点击了改派按钮
                                            //先找到点击的是哪一个
                                            final int rideid = beans.get(position).getRideid();
                                            // Statuses 0, 3 and any value other than 2 all call
                                            // driverReassignmentMessage; only status 2 asks before
                                            // cancelling.
                                            if (beans.get(position).getIsReassignment() == 0){
                                                //根据rideid展示方法
                                                driverReassignmentMessage(rideid);
                                            }else if (beans.get(position).getIsReassignment() == 3){
                                                //重新发起
                                                driverReassignmentMessage(rideid);
                                            }else if (beans.get(position).getIsReassignment() == 2){
                                                //取消
                                                NoticeChoseDialog(rideid);
                                            }else {
                                                //其他状态，重新发起
                                                driverReassignmentMessage(rideid);
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            Log.e(TAG, "onResponse: " + response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetRideInfoNoFinishByDriverBean> call, Throwable t) {
                        if (dialog != null) dialog.dismiss();
                    }
                });

    }

    /**
     * Takes the ride at position and publishes its order id through the static
     * MainActivity.rideorderid. Its computed distance and time totals are saved to
     * SharedPreferences as strings under "distance" and "timetotal".
     */
    public void getData(List<GetRideInfoNoFinishByDriverBean.DataBean.DatabodyBean.RideInfoListBean> beans, int position) {
        GetRideInfoNoFinishByDriverBean.DataBean.DatabodyBean.RideInfoListBean bean = beans.get(position);

        // The service time (a date text, absent before the service starts, then 0: the Unix epoch)
        // is formatted only for the log line.
        Date date = DateUtils.toDate(bean.getRidefuwutime());
        // A null date becomes 0, so DateUtils.times is always given a number.
        long time = date == null ? 0 : date.getTime();
        String times = DateUtils.times(time);
        Log.e("INSERVFragment", "beginTime===" + times);

        MainActivity.rideorderid = bean.getRideorderid();
        double computeDistanceTotal = bean.getComputeDistanceTotal();
        int computeTimeTotal = bean.getComputeTimeTotal();
        // The values are stored as their string forms; a distance of 12.5 is saved as "12.5".
        SharedPreferencesUtils.setStringValue(getActivity(), "distance", computeDistanceTotal + "");
        SharedPreferencesUtils.setStringValue(getActivity(), "timetotal", computeTimeTotal + "");
        bean.getStid();
    }

    /**
     * Drops rows whose order id equals JPushReceiver.rideorderid. It needs beans and adapter to be
     * set by an earlier page-1 response and a non-null id on the receiver, because equals is
     * called on that id.
     */
    public void removeItem() {
        for (int i = 0; i < beans.size(); i++) {
            if (JPushReceiver.rideorderid.equals(beans.get(i).getRideorderid())) {
                Log.e("removeItem", "removeItem: " + JPushReceiver.rideorderid + "   " + beans.get(i).getRideorderid());
                beans.remove(i);
                // The adapter is notified after each individual removal rather than once at the
                // end.
                adapter.notifyDataSetChanged();
            }
        }
    }

    public double getPayFirst() {
        return pay_first;
    }

    public double getDriverFinalIncome() {
        return driverFinalIncome;
    }


    /**
     * Holds the last reassignment terms received; it is overwritten on each successful
     * driverReassignmentMessage reply.
     */
    private DriverReassignmentMessageBean.DataBean.DatabodyBean bean;
    /**
     * Fetches the reassignment terms for one ride and shows a confirmation dialog. Confirming
     * opens ReassignActivity with the ride id, and that activity carries the request forward.
     */
    private void driverReassignmentMessage(final int rideid) {
        retrofit.create(DriverReassignmentMessage.class)
                .call(sessionId, did, rideid)
                .enqueue(new Callback<DriverReassignmentMessageBean>() {
                    @Override
                    public void onResponse(Call<DriverReassignmentMessageBean> call, Response<DriverReassignmentMessageBean> response) {
                        if (response.isSuccessful()){
                            // A successful HTTP status is required before the body is read; other
                            // statuses end silently, without a toast or log.
                            int ret = response.body().getRet();
                            String msg = response.body().getMsg();
                            if (ret == 200){
                                bean = response.body().getData().getDatabody();
                                final int ifduty = bean.getIfduty();
                                // An ifduty of 0 shows the remaining free count and passes only
                                // rideid and ifduty on; any other value shows the charge and also
                                // passes reformCost.
                                if (ifduty == 0){
                                    //获取免责次数
                                    int remaiCount = ((int) bean.getFreeSecond());
                                    final BaseDialog bd = new BaseDialog(getContext(),R.style.MyDialogStyle,R.layout.notice_chose_dialog);
                                    bd.show();
                                    TextView content = (TextView) bd.findViewById(R.id.notice_chose_dialog_content);
                                    content.setText("本次改派免责改派，本月剩余"+remaiCount+"次免责改派机会，是否确认继续操作？");
                                    TextView cancel = (TextView) bd.findViewById(R.id.notice_chose_dialog_cancel);
                                    TextView commit = (TextView) bd.findViewById(R.id.notice_chose_dialog_commit);
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bd.dismiss();
                                        }
                                    });
                                    commit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The activity is started first and the dialog closed
                                            // afterwards; the cancel button just closes the
                                            // dialog.
                                            Intent intent = new Intent(getContext(),ReassignActivity.class);
                                            intent.putExtra("rideid",rideid);
                                            intent.putExtra("ifduty",ifduty);
                                            startActivity(intent);
                                            bd.dismiss();
                                        }
                                    });
                                }else {
                                    // The cost is captured in a final local so the confirm
                                    // listener can put it into the intent.
                                    final double reformCost = bean.getReformCost();
                                    final BaseDialog bd = new BaseDialog(getContext(),R.style.MyDialogStyle,R.layout.notice_chose_dialog);
                                    bd.show();
                                    TextView content = (TextView) bd.findViewById(R.id.notice_chose_dialog_content);
                                    content.setText("本次改派为收费改派"+reformCost+"元，是否确认继续操作？");
                                    TextView cancel = (TextView) bd.findViewById(R.id.notice_chose_dialog_cancel);
                                    TextView commit = (TextView) bd.findViewById(R.id.notice_chose_dialog_commit);
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bd.dismiss();
                                        }
                                    });
                                    commit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext(),ReassignActivity.class);
                                            intent.putExtra("rideid",rideid);
                                            // Only this branch sends reformCost, so the receiving
                                            // activity gets it only when ifduty is not 0.
                                            intent.putExtra("reformCost", reformCost);
                                            intent.putExtra("ifduty", ifduty);
                                            startActivity(intent);
                                            bd.dismiss();
                                        }
                                    });
                                }
                            }else if (msg.equals("该状态不可改派")){
                                // A ret other than 200 produces a toast only when the message is
                                // exactly that text; any other message is ignored.
                                ToastUtils.showShortToast(getContext(),msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DriverReassignmentMessageBean> call, Throwable t) {
                        // A failed call only logs the error and the request; the user sees
                        // nothing.
                        Log.e(TAG, "onFailure: "+t.toString());
                        Log.e(TAG, "onFailure: "+call.request().toString());
                    }
                });
    }

    /**
     * Asks the server to cancel the pending reassignment for one ride and reports the result in a
     * toast.
     */
    private void driverReassignmentCancel(final int rideid) {
        retrofit.create(DriverReassignmentCancel.class)
                .call(sessionId, did, rideid)
                .enqueue(new Callback<DriverReassignmentCancelBean>() {
                    @Override
                    public void onResponse(Call<DriverReassignmentCancelBean> call, Response<DriverReassignmentCancelBean> response) {
                        if (response.isSuccessful()){
                            int ret = response.body().getRet();
                            String msg = response.body().getMsg();
                            if (ret == 200){
                                // A successful cancel reloads through the no-argument overload,
                                // which drops any time filter and uses the current page; if page
                                // is above 1 at that point, the returned rows are appended instead
                                // of replacing the list.
                                initListView();
                                ToastUtils.showShortToast(getContext(), "取消成功");
                            }else {
                                // Any ret other than 200 shows the server's message as is.
                                ToastUtils.showShortToast(getContext(), msg);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<DriverReassignmentCancelBean> call, Throwable t) {
                        // A network failure shows a fixed failure toast and leaves the list
                        // unchanged.
                        ToastUtils.showShortToast(getContext(), "取消失败");
                    }
                });
    }

    /**
     * Confirmation for cancelling a reassignment. Only the confirm button calls
     * driverReassignmentCancel; the other button just closes the dialog.
     */
    private void NoticeChoseDialog(final int rideid) {
        // A local dialog that shadows the progress-dialog field, so the field keeps referring to
        // the progress dialog.
        final BaseDialog dialog = new BaseDialog(getContext(),R.style.MyDialogStyle,R.layout.notice_chose_dialog);
        dialog.show();
        TextView cancel = (TextView) dialog.findViewById(R.id.notice_chose_dialog_cancel);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView commit = (TextView) dialog.findViewById(R.id.notice_chose_dialog_commit);
        commit.setText("确定");
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closing comes before the request, so the dialog is gone even if the cancel call
                // later fails.
                driverReassignmentCancel(rideid);
            }
        });
        TextView title = (TextView) dialog.findViewById(R.id.notice_chose_dialog_title);
        title.setText("温馨提示");
        TextView content = (TextView) dialog.findViewById(R.id.notice_chose_dialog_content);
        content.setText("执行该操作后意味着该订单改派申请将会自动取消，是否确认继续该操作？");
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreateView, so a newly created fragment sends a second
        // page-1 request here. This one uses no time filter, and whichever page-1 reply arrives
        // last decides which rows are shown.
        page = 1;
        initListView();
    }

}
