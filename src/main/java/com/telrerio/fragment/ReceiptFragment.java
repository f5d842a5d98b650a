/*
 * Shows the driver's pool of open orders in a pull-to-refresh RecyclerView and opens a grab-order
 * popup when one is tapped. Order lists come from three places. A socket.io "OrderPool" event
 * pushes the whole list as JSON. A Retrofit request runs on pull-down or load-more, at most once
 * every 20 seconds. An EventBus "refresh_receipt" message appends one order saved in shared
 * preferences. Each update rebuilds the adapter over rideInfoList and re-attaches the tap handler.
 * The static grabRideorderid links a tap, the popup held in MainFragment.popwindow, the "hulve"
 * ignore list and the check that closes the popup once its order leaves the list.
 */
package com.telrerio.fragment;

import com.telrerio.interfaces.NetConfig;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telrerio.adapter.ReceiptAdapter;
import com.telrerio.bean.GrabOrderIntentBean;
import com.telrerio.bean.ReceiptBean;
import com.telrerio.bean.StartDetailBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.GetRideInfoNoFinishByDriver;
import com.telrerio.interfaces.ReceiptOrder;
import com.telrerio.others.MessageEvent;
import com.telrerio.popwindow.GrabOrderPopwindow;
import com.telrerio.utils.AddressUtils;
import com.telrerio.utils.GsonUtils;
import com.telrerio.utils.SharedPreferencesUtils;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The socket lives from onCreateView to onDestroyView, while EventBus registration lives from
 * onCreateView to onDestroy, so events can still reach this fragment between view teardown and
 * destroy.
 */
public class ReceiptFragment extends Fragment {
    private static final String TAG = ReceiptFragment.class.getSimpleName();

    private RecyclerView receipe_lv;
    private SmartRefreshLayout receipe_srl;
    /**
     * Percentage read from preferences in initView, default 0; it is added to the order's xcRatio
     * only when pricing ride sources 9, 4 and 15 for drivers who are not full-time.
     */
    private float extractRatio;
    /**
     * Written by getUnfinishOrder with the ride list of the unfinished-order response, and only
     * when ret is 200.
     */
    private List<GetRideInfoNoFinishByDriverBean.DataBean.DatabodyBean.RideInfoListBean> beans;

    /**
     * Backing list of the adapter; refreshList swaps this reference for the list in each response,
     * which is why a new ReceiptAdapter is built after every swap instead of a notify call.
     */
    private List<ReceiptBean.DataBean.DatabodyBean.RideInfoListBean> rideInfoList = new ArrayList<>();//订单列表
    /**
     * Copy of rideInfoList taken in getRecieptList only when its size differed from the pushed
     * list's size; the copy is made with addAll, so later clears of rideInfoList do not empty it.
     */
    private List<ReceiptBean.DataBean.DatabodyBean.RideInfoListBean> rideInfoListTemp = new ArrayList<>();//订单列表
    /**
     * Ids stored under the "hulve" preference key; Gson returns null for an empty stored string,
     * so this can be null until the first "hulve" event creates it.
     */
    private List<String> rideInfoListHulve;//忽略的订单id
    private List<ReceiptBean.DataBean.DatabodyBean.RideInfoListBean> rideInfoListRead = new ArrayList<>();
    private ReceiptAdapter receiptAdapter;
    /**
     * Order behind the most recent tap; initData resets it to an empty bean before each request.
     */
    private ReceiptBean.DataBean.DatabodyBean.RideInfoListBean rideInfoListBean;
    /**
     * Static, so it outlives this fragment: set on each tap, compared against every new list in
     * refreshList, and added to the ignore list when a "hulve" event arrives. It is set back to
     * null only when refreshList cancels the open popup.
     */
    public static String grabRideorderid;//抢单时需要用到的订单id，全局静态变量
    private Bundle bundle;
    private Socket socket;

    /**
     * Set true before the scan in refreshList and false when the tapped order is found, so true
     * here means the tapped order is gone from the new list.
     */
    private boolean hasReceipt = true;//是否有订单消失
    /**
     * Copied from the tapped order and passed into the grab bean; getRidisnow exposes it to other
     * classes.
     */
    private int ridisnow;

    /**
     * Chooses what a tap does: 0 opens the grab popup, 1 posts "fuwuzhong", 2 posts "chuche", and
     * any other value does nothing.
     */
    private int dsid;
    private int position;
    private String locationCity = SharedPreferencesUtils.getStringValue(getContext(), "locationCity", "");
    /**
     * Static switch; refreshList closes a popup whose order has vanished only while this is true.
     */
    public static boolean receiptOrderType = true;
    private boolean isPrepared = false;
    /**
     * Placeholder that lets onCreateView build the adapter over a non-empty list; it is cleared
     * again before the first real load.
     */
    private ReceiptBean.DataBean.DatabodyBean.RideInfoListBean defaultBean = new ReceiptBean.DataBean.DatabodyBean.RideInfoListBean();
    /**
     * Set by the "refresh_receipt" event and reset to false by whichever of initData or
     * getRecieptList next receives a ret of 200.
     */
    private boolean flag = false;
    /**
     * Time of the last accepted manual reload. Its starting value of 0 makes the first pull always
     * pass the 20-second check.
     */
    private long firstTime;
    private boolean isVisible = false;

    /**
     * The bundle argument is the saved state, not fragment arguments. It is kept in this.bundle
     * for the refresh listeners and handed to each GrabOrderPopwindow.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_receipt, container, false);
        // initView must run first, because the RecyclerView and its layout manager used further
        // down are created there.
        initView(view);
        String hulve = SharedPreferencesUtils.getStringValue(getContext(), "hulve", "");
        // Parsed with the raw List type, so a stored JSON array of ids comes back as a list of
        // strings; an empty or missing value yields null.
        rideInfoListHulve = new Gson().fromJson(hulve, List.class);

        this.bundle = bundle;
        getSocket(bundle);
        // Guard against registering twice, since the view can be recreated while the fragment
        // instance, and its registration, survive.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        receipe_lv.getLayoutManager().setAutoMeasureEnabled(false);
        isPrepared = true;
        // Add, create the adapter over the list, then clear and notify: the list starts empty on
        // screen and stays empty until the unfinished-order call or a socket push fills it.
        rideInfoList.add(defaultBean);
        if (receiptAdapter != null) {
            receiptAdapter.notifyDataSetChanged();
        } else {
            receiptAdapter = new ReceiptAdapter(rideInfoList, getActivity());
            receipe_lv.setAdapter(receiptAdapter);
        }
        rideInfoList.clear();
        receiptAdapter.notifyDataSetChanged();
        getUnfinishOrder();
        return view;
    }

    private void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    /**
     * Used by pager-style hosts; isVisible follows the hint given here, and isPrepared is set once
     * the view has been built.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            //对用户可见
            isVisible = true;
        } else {
            //对用户不可见
            isVisible = false;
        }
    }

    /**
     * Binds the list and refresh layout. Pull-down and load-more share one throttled reload:
     * initData runs only when more than 20000 ms have passed since firstTime. For example, a pull
     * at t=0 loads, a pull at t=5 s only plays the animation, and a pull at t=25 s loads again.
     */
    private void initView(View view) {
        receipe_lv = (RecyclerView) view.findViewById(R.id.fragment_receipe_lv);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        receipe_lv.setLayoutManager(manager);
        receipe_srl = view.findViewById(R.id.fragment_receipe_srl);
        receipe_srl.setRefreshHeader(new MaterialHeader(getContext()));
        receipe_srl.setEnableAutoLoadMore(false);
        receipe_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (System.currentTimeMillis() - firstTime > 20000) {//加载间隔大于20秒
                    // The false argument is passed through initData to refreshList as
                    // isDoUnreadOrder, so manual reloads do not schedule readList.
                    initData(bundle, false);
                    firstTime = System.currentTimeMillis();
                }
                // Closes the header after 1000 ms whether or not a request was sent or has
                // answered.
                refreshLayout.finishRefresh(1000);
            }
        });
        receipe_srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (System.currentTimeMillis() - firstTime > 20000) {//加载间隔大于20秒
                    initData(bundle, false);
                    firstTime = System.currentTimeMillis();
                }
                // Load-more is only closed here; the reload always fetches page 1 again rather
                // than appending a later page.
                refreshLayout.finishLoadMore(1000);
            }
        });
        extractRatio = SharedPreferencesUtils.getFloatValue(getContext(), "extractRatio", 0f);
    }

    public void setDsid(int dsid) {
        this.dsid = dsid;
    }

    /**
     * Opens the order-pool socket and listens for the connection events and "OrderPool". Any
     * exception from creating or connecting is printed and swallowed, leaving socket null, which
     * onDestroyView checks for.
     */
    private void getSocket(final Bundle bundle) {
        try {
            socket = IO.socket(NetConfig.ORDER_POOL_SOCKET);
            // The logged address is derived from NetConfig.SERVER by replacing "/rideapp/" with
            // ":9092"; the connection itself uses NetConfig.ORDER_POOL_SOCKET.
            Log.e(TAG, "getSocket: " + (NetConfig.SERVER + "rideapp/").replace("/rideapp/", ":9092"));
            socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    System.out.println("----------EVENT_CONNECT--");
                    Log.e(TAG, "----------EVENT_CONNECT--");
                }
            }).on(Socket.EVENT_CONNECT_ERROR, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Exception DF = (Exception) (args[0]);
                    Log.e(TAG, "----------EVENT_CONNECT_ERROR--");
                }
            }).on("OrderPool", new Emitter.Listener() {
                @Override
                public void call(final Object... args) {
                    Log.e(TAG, "----------EVENT_GET--");
                    // Pushes are dropped while the fragment is detached, no session id is set, or
                    // the login screen is showing; socket.io calls listeners off the main thread,
                    // so the work is moved to the UI thread.
                    if (getActivity() != null && !"".equals(MainActivity.sessionId) && !LoginFragment.isOnLoginFragment) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The first event argument is the full order list as a JSON string
                                // in the same shape as the Retrofit response.
                                String text = (String) args[0];
                                final ReceiptBean receiptBean = new Gson().fromJson(text, ReceiptBean.class);
                                // The Handler is created on the UI thread, so getRecieptList also
                                // runs on the main thread, 50 ms after parsing.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        getRecieptList(receiptBean, bundle);
                                    }
                                }, 50);//50毫秒后执行Runnable中的run方法
                                Log.e(TAG, text);
                            }
                        });
                    }

                }
            }).on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Log.e(TAG, "----------EVENT_DISCONNECT--");
                }
            }).on(Socket.EVENT_ERROR, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Exception DF = (Exception) (args[0]);
                    Log.e(TAG, "----------EVENT_ERROR--");
                }
            });
            // Connects asynchronously; the listeners above must be registered before this call so
            // that early events are not missed.
            socket.connect();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Reloads page 1 with 20 items through Retrofit and, on ret 200, replaces the list through
     * refreshList. The isRefresh argument is forwarded as refreshList's isDoUnreadOrder. Non-2xx
     * responses are only logged, and a failed call leaves the list unchanged.
     */
    private void initData(final Bundle bundle, final boolean isRefresh) {
        rideInfoListBean = new ReceiptBean.DataBean.DatabodyBean.RideInfoListBean();
        Call<ReceiptBean> call = MainActivity.retrofit.create(ReceiptOrder.class).receiptOrder(MainActivity.sessionId, MainActivity.did, 1, 20, "", "", "", "0,1");
        call.enqueue(new Callback<ReceiptBean>() {
            @Override
            public void onResponse(Call<ReceiptBean> call, Response<ReceiptBean> response) {
                if (response.isSuccessful()) {
                    ReceiptBean body = response.body();
                    if (200 == body.getRet()) {
                        ReceiptBean.DataBean.DatabodyBean databodyBean = body.getData().getDatabody();
                        if (flag) {
                            // The third argument becomes refreshList's isRefresh; both values end
                            // in the same adapter rebuild, so flag here only changes that flag and
                            // a log line.
                            refreshList(databodyBean, isRefresh, true);
                            flag = false;
                        } else {
                            refreshList(databodyBean, isRefresh, false);
                        }
                        if (receiptAdapter != null) {
                            // The listener must be set again because refreshList has just replaced
                            // receiptAdapter with a new instance that has no listener.
                            receiptAdapter.setOnItemClieckLinster(new ReceiptAdapter.OnItemClieckLinster() {
                                @Override
                                public void onItemClickListener(View view, int position) {
                                    // position indexes the current rideInfoList, the same list the
                                    // new adapter was built over.
                                    rideInfoListBean = rideInfoList.get(position);
                                    if (dsid == 0) {
                                        int usid;
                                        int rideid;
                                        String rideorderid;//订单编号
                                        int carid;
                                        double ridecflatitude;//出发点纬度
                                        double ridecflongitude;//出发点经度
                                        double ridemdlatitude;//目的地纬度
                                        double ridemdlongitude;//目的地经度
                                        String rideplantime;//预计出发时间
                                        int stid;//服务类型ID
                                        String ridechufadi;//出发地地址
                                        String ridemudidi;//目的地地址
                                        String distanceTotal;//app传给服务端的里程
                                        String flightNumber;//app传给服务端的航班号
                                        String yikoujia;//App传给服务端的一口价
                                        usid = rideInfoListBean.getUsid();
                                        rideid = rideInfoListBean.getRideid();
                                        rideorderid = rideInfoListBean.getRideorderid();
                                        // Stored statically so a later "hulve" event, or
                                        // refreshList seeing the order vanish, can find out which
                                        // order the open popup belongs to.
                                        grabRideorderid = rideInfoListBean.getRideorderid();
                                        carid = rideInfoListBean.getCarid();
                                        ridecflatitude = rideInfoListBean.getRidecflatitude();
                                        ridecflongitude = rideInfoListBean.getRidecflongitude();
                                        ridemdlatitude = rideInfoListBean.getRidemdlatitude();
                                        ridemdlongitude = rideInfoListBean.getRidemdlongitude();
                                        rideplantime = rideInfoListBean.getRideplantime();
                                        stid = rideInfoListBean.getStid();
                                        ridechufadi = rideInfoListBean.getRidechufadi();
                                        ridemudidi = rideInfoListBean.getRidemudidi();
                                        ridisnow = rideInfoListBean.getRidisnow();
                                        distanceTotal = String.valueOf(rideInfoListBean.getComputeDistanceTotal());
                                        flightNumber = rideInfoListBean.getFlightNumber();
                                        // Price shown to the driver is factprice less a
                                        // percentage. Full-time drivers lose platformPoints, for
                                        // example 100 with 10 points gives "90.00". Others on
                                        // sources 9, 4 or 15 lose xcRatio plus extractRatio, for
                                        // example 100 with 5 and 3 gives "92.00". All other
                                        // sources lose platformPoints. With no payment record the
                                        // price is "". String.format follows the default locale.
                                        double xcRatio = rideInfoListBean.getXcRatio();
                                        if (rideInfoListBean.getUserinfoTaxiPayMentOrderSup() != null) {
                                            if (MainActivity.fulltimedriver == 1) {
                                                double factprice = rideInfoListBean.getUserinfoTaxiPayMentOrderSup().getFactprice();
                                                yikoujia = String.format("%.2f", factprice - MainActivity.platformPoints * factprice / 100.0);
                                            } else {
                                                if (9 == rideInfoListBean.getRideSource() || 4 == rideInfoListBean.getRideSource() || 15 == rideInfoListBean.getRideSource()) {
                                                    double v = rideInfoListBean.getUserinfoTaxiPayMentOrderSup().getFactprice();
                                                    yikoujia = String.format("%.2f", v - (((xcRatio + extractRatio) / 100) * v));
                                                } else {
                                                    double factprice = rideInfoListBean.getUserinfoTaxiPayMentOrderSup().getFactprice();
                                                    yikoujia = String.format("%.2f", factprice - (factprice * MainActivity.platformPoints) / 100);
                                                }
                                            }
                                        } else {
                                            yikoujia = "";
                                        }
                                        GrabOrderIntentBean grabOrderBean = new GrabOrderIntentBean();
                                        grabOrderBean.setRideorderi(grabRideorderid);
                                        grabOrderBean.setCarId(carid);
                                        grabOrderBean.setStartLatitude(ridecflatitude);
                                        grabOrderBean.setStartLongitude(ridecflongitude);
                                        grabOrderBean.setEndLatitude(ridemdlatitude);
                                        grabOrderBean.setEndLongitude(ridemdlongitude);
                                        grabOrderBean.setPlanTime(rideplantime);
                                        grabOrderBean.setRidechufadi(ridechufadi);
                                        grabOrderBean.setIsOnTheWay(rideInfoListBean.getIsOnTheWay());
                                        grabOrderBean.setRidemudidi(ridemudidi);
                                        if (rideInfoListBean.getRidechufadiDetailJson() != null) {
                                            String startDetailJson = rideInfoListBean.getRidechufadiDetailJson();
                                            // Every "[]" in the detail JSON becomes "", so Gson
                                            // reads an empty string value where the payload had an
                                            // empty array.
                                            if (startDetailJson.contains("[]")) {
                                                startDetailJson = startDetailJson.replace("[]", "\"\"");
                                            }
                                            StartDetailBean startDetailBean = new Gson().fromJson(startDetailJson, StartDetailBean.class);
                                            String bean = AddressUtils.jsontoStartDetailBean(startDetailBean, getContext());
                                            grabOrderBean.setRidechufadiDetail(bean);
                                        } else {
                                            // Without detail JSON, the plain detail text from the
                                            // order is used as is.
                                            grabOrderBean.setRidechufadiDetail(rideInfoListBean.getRidechufadiDetail());
                                        }
                                        if (rideInfoListBean.getRidemudidiDetailJson() != null) {
                                            String endDetailJson = rideInfoListBean.getRidemudidiDetailJson();
                                            if (endDetailJson.contains("[]")) {
                                                endDetailJson = endDetailJson.replace("[]", "\"\"");
                                            }
                                            StartDetailBean startDetailBean = new Gson().fromJson(endDetailJson, StartDetailBean.class);
                                            String bean = AddressUtils.jsontoStartDetailBean(startDetailBean, getContext());
                                            grabOrderBean.setRidemudidiDetail(bean);
                                        } else {
                                            grabOrderBean.setRidemudidiDetail(rideInfoListBean.getRidemudidiDetail());
                                        }
                                        grabOrderBean.setRidisnow(ridisnow);
                                        grabOrderBean.setStid(stid);
                                        grabOrderBean.setSource(2);
                                        grabOrderBean.setDistanceTotal(distanceTotal);
                                        grabOrderBean.setFlightNumber(flightNumber);
                                        grabOrderBean.setYikoujia(yikoujia);
                                        grabOrderBean.setUsid(usid);
                                        grabOrderBean.setRideid(rideid);
                                        grabOrderBean.setOrderid(rideorderid);
                                        grabOrderBean.setOrderType("dingdanchi");
                                        // Cancels and drops the old popup first, so
                                        // MainFragment.popwindow only ever points at the one most
                                        // recently opened.
                                        if (MainFragment.popwindow != null) {
                                            MainFragment.popwindow.cancelPop();
                                            MainFragment.popwindow = null;
                                        }
                                        // getView() supplies the anchor, so this only works while
                                        // this fragment's view exists.
                                        MainFragment.popwindow = new GrabOrderPopwindow(getContext(), getView(), bundle);
                                        MainFragment.popwindow.setData(grabOrderBean);
                                        MainFragment.popwindow.initGrabPop();
                                    }
                                    if (1 == dsid) {
                                        EventBus.getDefault().post(new MessageEvent("fuwuzhong"));
                                    }
                                    if (2 == dsid) {
                                        EventBus.getDefault().post(new MessageEvent("chuche"));
                                    }
                                }
                            });
                        }
                    }
                } else {
                    Log.e(TAG, "onResponse: " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ReceiptBean> call, Throwable t) {


            }


        });
    }

    /**
     * Returns the ridisnow of the most recently tapped order, or 0 if nothing has been tapped yet.
     */
    public int getRidisnow() {
        return ridisnow;
    }

    //EventBus接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(MessageEvent event) {
        String msg = event.getMessage();
        switch (msg) {
            case "refresh_receipt":
                // Set before addDataToList, but only read by the next initData or getRecieptList
                // response, which then resets it.
                flag = true;
                addDataToList(bundle);
                break;
            case "refresh_details":
                getUnfinishOrder();
                break;
            case "reassign_order_a":
                getUnfinishOrder();
                break;
            case "user_canceled":
                getUnfinishOrder();
                break;
            case "hulve":
                // The list may still be null after loading an empty preference. No duplicate check
                // is made, and a null id is added as is if no order has been tapped.
                if (rideInfoListHulve == null) {
                    rideInfoListHulve = new ArrayList<>();
                    rideInfoListHulve.add(grabRideorderid);
                } else {
                    rideInfoListHulve.add(grabRideorderid);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Appends the single order saved under "objectString" when its rideorderid is not already
     * listed, or unconditionally when the list is empty, then attaches the tap handler. Unlike
     * refreshList it keeps the same list instance and adapter, so notifyDataSetChanged is enough
     * once the adapter exists.
     */
    private void addDataToList(Bundle bundle) {
        String objectString = SharedPreferencesUtils.getStringValue(getContext(), "objectString", "");
        ReceiptBean.DataBean.DatabodyBean.RideInfoListBean databodyBean = new Gson().fromJson(objectString, ReceiptBean.DataBean.DatabodyBean.RideInfoListBean.class);
        if (rideInfoList.size() > 0) {
            // listContains returns true when the id is absent, so this branch adds only new
            // orders; for example, with [A, B] listed, saved C is added and saved A is skipped.
            if (listContains(databodyBean, rideInfoList)) {
                rideInfoList.add(databodyBean);
                if (receiptAdapter != null) {
                    receiptAdapter.notifyDataSetChanged();
                } else {
                    receiptAdapter = new ReceiptAdapter(rideInfoList, getActivity());
                    receipe_lv.setAdapter(receiptAdapter);
                }
            }
        } else {
            rideInfoList.add(databodyBean);
            if (receiptAdapter != null) {
                receiptAdapter.notifyDataSetChanged();
            } else {
                receiptAdapter = new ReceiptAdapter(rideInfoList, getActivity());
                receipe_lv.setAdapter(receiptAdapter);
            }
        }

        if (receiptAdapter != null) {
            // Same tap handling as in initData, attached again here so that the appended item can
            // open the grab popup.
            receiptAdapter.setOnItemClieckLinster(new ReceiptAdapter.OnItemClieckLinster() {
                @Override
                public void onItemClickListener(View view, int position) {
                    rideInfoListBean = rideInfoList.get(position);
                    if (dsid == 0) {
                        int usid;
                        int rideid;
                        String rideorderid;//订单编号
                        int carid;
                        double ridecflatitude;//出发点纬度
                        double ridecflongitude;//出发点经度
                        double ridemdlatitude;//目的地纬度
                        double ridemdlongitude;//目的地经度
                        String rideplantime;//预计出发时间
                        int stid;//服务类型ID
                        String ridechufadi;//出发地地址
                        String ridemudidi;//目的地地址
                        String distanceTotal;//app传给服务端的里程
                        String flightNumber;//app传给服务端的航班号
                        String yikoujia;//App传给服务端的一口价
                        usid = rideInfoListBean.getUsid();
                        rideid = rideInfoListBean.getRideid();
                        rideorderid = rideInfoListBean.getRideorderid();
                        // Updates the static id that refreshList and the "hulve" event work from.
                        grabRideorderid = rideInfoListBean.getRideorderid();
                        carid = rideInfoListBean.getCarid();
                        ridecflatitude = rideInfoListBean.getRidecflatitude();
                        ridecflongitude = rideInfoListBean.getRidecflongitude();
                        ridemdlatitude = rideInfoListBean.getRidemdlatitude();
                        ridemdlongitude = rideInfoListBean.getRidemdlongitude();
                        rideplantime = rideInfoListBean.getRideplantime();
                        stid = rideInfoListBean.getStid();
                        ridechufadi = rideInfoListBean.getRidechufadi();
                        ridemudidi = rideInfoListBean.getRidemudidi();
                        ridisnow = rideInfoListBean.getRidisnow();
                        distanceTotal = String.valueOf(rideInfoListBean.getComputeDistanceTotal());
                        flightNumber = rideInfoListBean.getFlightNumber();
                        // Same three pricing cases as in initData: platformPoints for full-time
                        // drivers, xcRatio plus extractRatio for sources 9, 4 and 15, and
                        // platformPoints otherwise.
                        double xcRatio = rideInfoListBean.getXcRatio();
                        if (rideInfoListBean.getUserinfoTaxiPayMentOrderSup() != null) {
                            if (MainActivity.fulltimedriver == 1) {
                                double factprice = rideInfoListBean.getUserinfoTaxiPayMentOrderSup().getFactprice();
                                yikoujia = String.format("%.2f", factprice - MainActivity.platformPoints * factprice / 100.0);
                            } else {
                                if (9 == rideInfoListBean.getRideSource() || 4 == rideInfoListBean.getRideSource() || 15 == rideInfoListBean.getRideSource()) {
                                    double v = rideInfoListBean.getUserinfoTaxiPayMentOrderSup().getFactprice();
                                    yikoujia = String.format("%.2f", v - (((xcRatio + extractRatio) / 100) * v));
                                } else {
                                    double factprice = rideInfoListBean.getUserinfoTaxiPayMentOrderSup().getFactprice();
                                    yikoujia = String.format("%.2f", factprice - (factprice * MainActivity.platformPoints) / 100);
                                }
                            }
                        } else {
                            yikoujia = "";
                        }
                        GrabOrderIntentBean grabOrderBean = new GrabOrderIntentBean();
                        grabOrderBean.setRideorderi(grabRideorderid);
                        grabOrderBean.setCarId(carid);
                        grabOrderBean.setStartLatitude(ridecflatitude);
                        grabOrderBean.setStartLongitude(ridecflongitude);
                        grabOrderBean.setEndLatitude(ridemdlatitude);
                        grabOrderBean.setEndLongitude(ridemdlongitude);
                        grabOrderBean.setPlanTime(rideplantime);
                        grabOrderBean.setRidechufadi(ridechufadi);
                        grabOrderBean.setIsOnTheWay(rideInfoListBean.getIsOnTheWay());
                        grabOrderBean.setRidemudidi(ridemudidi);
                        if (rideInfoListBean.getRidechufadiDetailJson() != null) {
                            String startDetailJson = rideInfoListBean.getRidechufadiDetailJson();
                            // Same empty-array to empty-string rewrite as in initData before Gson
                            // parses the detail JSON.
                            if (startDetailJson.contains("[]")) {
                                startDetailJson = startDetailJson.replace("[]", "\"\"");
                            }
                            StartDetailBean startDetailBean = new Gson().fromJson(startDetailJson, StartDetailBean.class);
                            String bean = AddressUtils.jsontoStartDetailBean(startDetailBean, getContext());
                            grabOrderBean.setRidechufadiDetail(bean);
                        } else {
                            grabOrderBean.setRidechufadiDetail(rideInfoListBean.getRidechufadiDetail());
                        }
                        if (rideInfoListBean.getRidemudidiDetailJson() != null) {
                            String endDetailJson = rideInfoListBean.getRidemudidiDetailJson();
                            if (endDetailJson.contains("[]")) {
                                endDetailJson = endDetailJson.replace("[]", "\"\"");
                            }
                            StartDetailBean startDetailBean = new Gson().fromJson(endDetailJson, StartDetailBean.class);
                            String bean = AddressUtils.jsontoStartDetailBean(startDetailBean, getContext());
                            grabOrderBean.setRidemudidiDetail(bean);
                        } else {
                            grabOrderBean.setRidemudidiDetail(rideInfoListBean.getRidemudidiDetail());
                        }
                        grabOrderBean.setRidisnow(ridisnow);
                        grabOrderBean.setStid(stid);
                        grabOrderBean.setSource(2);
                        grabOrderBean.setDistanceTotal(distanceTotal);
                        grabOrderBean.setFlightNumber(flightNumber);
                        grabOrderBean.setYikoujia(yikoujia);
                        grabOrderBean.setUsid(usid);
                        grabOrderBean.setRideid(rideid);
                        grabOrderBean.setOrderid(rideorderid);
                        grabOrderBean.setOrderType("dingdanchi");
                        // Only one grab popup is kept in the static MainFragment.popwindow at a
                        // time.
                        if (MainFragment.popwindow != null) {
                            MainFragment.popwindow.cancelPop();
                            MainFragment.popwindow = null;
                        }
                        MainFragment.popwindow = new GrabOrderPopwindow(getContext(), getView(), bundle);
                        MainFragment.popwindow.setData(grabOrderBean);
                        MainFragment.popwindow.initGrabPop();
                    }
                    if (1 == dsid) {
                        EventBus.getDefault().post(new MessageEvent("fuwuzhong"));
                    }
                    if (2 == dsid) {
                        EventBus.getDefault().post(new MessageEvent("chuche"));
                    }
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop: ");
    }

    /**
     * Saves the ignore list as JSON under "hulve" so the next onCreateView restores it; a null
     * list is passed to GsonUtils as is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        String hulveString = GsonUtils.toJson(rideInfoListHulve, true);
        SharedPreferencesUtils.setStringValue(getContext(), "hulve", hulveString);
        // Matches the registration made in onCreateView.
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    /**
     * Closes the socket together with the view, since a new one is opened in every onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (socket != null) {
            socket.disconnect();
            // off() with no arguments removes all listeners, so a late "OrderPool" event cannot
            // reach this view after teardown.
            socket.off();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: ");
    }

    /**
     * Handles one socket push on the main thread: on ret 200 it replaces the list through
     * refreshList with readList scheduled, then attaches the tap handler; other ret values change
     * nothing.
     */
    private void getRecieptList(final ReceiptBean receiptBean, final Bundle bundle) {
        Log.e(TAG, "getRecieptList+++++: " + System.currentTimeMillis());
        if (200 == receiptBean.getRet()) {
            ReceiptBean.DataBean.DatabodyBean databodyBean = receiptBean.getData().getDatabody();
            // flag is consumed here when a "refresh_receipt" came in before this push.
            if (flag) {
                refreshList(databodyBean, true, true);
                flag = false;
            } else {
                Log.e(TAG, "getRideInfoList().size(): " + databodyBean.getRideInfoList().size() + "   " + rideInfoList.size());
                // Both branches rebuild the same way. Only a size mismatch refreshes the snapshot;
                // for example, a saved copy of 3 against a new list of 5 makes the copy hold those
                // 5 orders.
                if (rideInfoListTemp.size() == rideInfoList.size()) {
                    refreshList(databodyBean, true, true);//强制刷新
                } else {
                    refreshList(databodyBean, true, true);//强制刷新
                    rideInfoListTemp.clear();
                    rideInfoListTemp.addAll(rideInfoList);
                }
            }
            if (receiptAdapter != null) {
                // Same tap handling as in initData and addDataToList, reattached because
                // refreshList created a new adapter.
                receiptAdapter.setOnItemClieckLinster(new ReceiptAdapter.OnItemClieckLinster() {
                    @Override
                    public void onItemClickListener(View view, int position) {
                        rideInfoListBean = rideInfoList.get(position);
                        if (dsid == 0) {
                            int usid;
                            int rideid;
                            String rideorderid;//订单编号
                            int carid;
                            double ridecflatitude;//出发点纬度
                            double ridecflongitude;//出发点经度
                            double ridemdlatitude;//目的地纬度
                            double ridemdlongitude;//目的地经度
                            String rideplantime;//预计出发时间
                            int stid;//服务类型ID
                            String ridechufadi;//出发地地址
                            String ridemudidi;//目的地地址
                            String distanceTotal;//app传给服务端的里程
                            String flightNumber;//app传给服务端的航班号
                            String yikoujia;//App传给服务端的一口价
                            usid = rideInfoListBean.getUsid();
                            rideid = rideInfoListBean.getRideid();
                            rideorderid = rideInfoListBean.getRideorderid();
                            grabRideorderid = rideInfoListBean.getRideorderid();
                            carid = rideInfoListBean.getCarid();
                            ridecflatitude = rideInfoListBean.getRidecflatitude();
                            ridecflongitude = rideInfoListBean.getRidecflongitude();
                            ridemdlatitude = rideInfoListBean.getRidemdlatitude();
                            ridemdlongitude = rideInfoListBean.getRidemdlongitude();
                            rideplantime = rideInfoListBean.getRideplantime();
                            stid = rideInfoListBean.getStid();
                            ridechufadi = rideInfoListBean.getRidechufadi();
                            ridemudidi = rideInfoListBean.getRidemudidi();
                            ridisnow = rideInfoListBean.getRidisnow();
                            distanceTotal = String.valueOf(rideInfoListBean.getComputeDistanceTotal());
                            flightNumber = rideInfoListBean.getFlightNumber();
                            double xcRatio = rideInfoListBean.getXcRatio();
                            if (rideInfoListBean.getUserinfoTaxiPayMentOrderSup() != null) {
                                if (MainActivity.fulltimedriver == 1) {
                                    double factprice = rideInfoListBean.getUserinfoTaxiPayMentOrderSup().getFactprice();
                                    yikoujia = String.format("%.2f", factprice - MainActivity.platformPoints * factprice / 100.0);
                                } else {
                                    // Same three pricing cases as the other tap handlers,
                                    // producing a two-decimal string or "" when there is no
                                    // payment record.
                                    if (9 == rideInfoListBean.getRideSource() || 4 == rideInfoListBean.getRideSource() || 15 == rideInfoListBean.getRideSource()) {
                                        double v = rideInfoListBean.getUserinfoTaxiPayMentOrderSup().getFactprice();
                                        yikoujia = String.format("%.2f", v - (((xcRatio + extractRatio) / 100) * v));
                                    } else {
                                        double factprice = rideInfoListBean.getUserinfoTaxiPayMentOrderSup().getFactprice();
                                        yikoujia = String.format("%.2f", factprice - (factprice * MainActivity.platformPoints) / 100);
                                    }
                                }
                            } else {
                                yikoujia = "";
                            }
                            GrabOrderIntentBean grabOrderBean = new GrabOrderIntentBean();
                            grabOrderBean.setRideorderi(grabRideorderid);
                            grabOrderBean.setCarId(carid);
                            grabOrderBean.setSource(2);
                            grabOrderBean.setStartLatitude(ridecflatitude);
                            grabOrderBean.setStartLongitude(ridecflongitude);
                            grabOrderBean.setEndLatitude(ridemdlatitude);
                            grabOrderBean.setEndLongitude(ridemdlongitude);
                            grabOrderBean.setPlanTime(rideplantime);
                            grabOrderBean.setRidechufadi(ridechufadi);
                            grabOrderBean.setIsOnTheWay(rideInfoListBean.getIsOnTheWay());
                            grabOrderBean.setRidemudidi(ridemudidi);
                            if (rideInfoListBean.getRidechufadiDetailJson() != null) {
                                String startDetailJson = rideInfoListBean.getRidechufadiDetailJson();
                                // Same empty-array to empty-string rewrite before parsing the
                                // detail JSON.
                                if (startDetailJson.contains("[]")) {
                                    startDetailJson = startDetailJson.replace("[]", "\"\"");
                                }
                                StartDetailBean startDetailBean = new Gson().fromJson(startDetailJson, StartDetailBean.class);
                                String bean = AddressUtils.jsontoStartDetailBean(startDetailBean, getContext());
                                grabOrderBean.setRidechufadiDetail(bean);
                            } else {
                                grabOrderBean.setRidechufadiDetail(rideInfoListBean.getRidechufadiDetail());
                            }
                            if (rideInfoListBean.getRidemudidiDetailJson() != null) {
                                String endDetailJson = rideInfoListBean.getRidemudidiDetailJson();
                                if (endDetailJson.contains("[]")) {
                                    endDetailJson = endDetailJson.replace("[]", "\"\"");
                                }
                                StartDetailBean startDetailBean = new Gson().fromJson(endDetailJson, StartDetailBean.class);
                                String bean = AddressUtils.jsontoStartDetailBean(startDetailBean, getContext());
                                grabOrderBean.setRidemudidiDetail(bean);
                            } else {
                                grabOrderBean.setRidemudidiDetail(rideInfoListBean.getRidemudidiDetail());
                            }
                            grabOrderBean.setRidisnow(ridisnow);
                            grabOrderBean.setStid(stid);
                            grabOrderBean.setDistanceTotal(distanceTotal);
                            grabOrderBean.setFlightNumber(flightNumber);
                            grabOrderBean.setYikoujia(yikoujia);
                            grabOrderBean.setUsid(usid);
                            grabOrderBean.setRideid(rideid);
                            grabOrderBean.setOrderid(rideorderid);
                            grabOrderBean.setOrderType("dingdanchi");
                            // Cancels any previous popup before this one becomes
                            // MainFragment.popwindow.
                            if (MainFragment.popwindow != null) {
                                MainFragment.popwindow.cancelPop();
                                MainFragment.popwindow = null;
                            }
                            MainFragment.popwindow = new GrabOrderPopwindow(getContext(), getView(), bundle);
                            MainFragment.popwindow.setData(grabOrderBean);
                            MainFragment.popwindow.initGrabPop();
                        }
                        if (1 == dsid) {
                            EventBus.getDefault().post(new MessageEvent("fuwuzhong"));
                        }
                        if (2 == dsid) {
                            EventBus.getDefault().post(new MessageEvent("chuche"));
                        }
                    }
                });
            }
        }
        Log.e(TAG, "getRecieptList-----: " + System.currentTimeMillis());
    }

    /**
     * Replaces the displayed list with the response's list, may schedule readList, closes the grab
     * popup when its order has left the list, and installs a new adapter. Calling clear() first
     * empties the old list instance, so the old adapter shows nothing before it is replaced.
     */
    private void refreshList(final ReceiptBean.DataBean.DatabodyBean databody, final boolean isDoUnreadOrder, boolean isRefresh) {
        rideInfoList.clear();
        rideInfoList = databody.getRideInfoList();
        // An empty pool also deletes the saved "hulve" preference, although the in-memory ignore
        // list is kept and is written back in onDestroy.
        if (rideInfoList.size() == 0) {
            SharedPreferencesUtils.removeValue(getContext(), "hulve");
        }
        // Runs 100 ms later on the thread that created the Handler, and only when isDoUnreadOrder
        // is true, meaning socket pushes and not manual reloads.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (isDoUnreadOrder) {
                    readList();
                }
            }
        }, 100);//100毫秒后执行Runnable中的run方法
        // Runs only when an order has been tapped, the fragment is attached and receiptOrderType
        // is on. For example, with A tapped: a new list [B, C] cancels the popup and clears the
        // id, [A, B] keeps the popup, and an empty list cancels it.
        if (getActivity() != null && grabRideorderid != null && receiptOrderType) {
            if (rideInfoList.size() > 0 && rideInfoList != null) {
                hasReceipt = true;
                for (int i = 0; i < rideInfoList.size(); i++) {
                    if (grabRideorderid.equals(rideInfoList.get(i).getRideorderid())) {
                        hasReceipt = false;
                        break;
                    }
                }
                if (hasReceipt) {
                    if (MainFragment.popwindow != null) {
                        MainFragment.popwindow.cancelPop();
                        grabRideorderid = null;
                    }
                }
            } else {
                if (MainFragment.popwindow != null) {
                    MainFragment.popwindow.cancelPop();
                    grabRideorderid = null;
                }
            }
        }
        // Every branch builds a new ReceiptAdapter over the new list and sets it on the
        // RecyclerView; isRefresh only decides whether the size is logged.
        if (isRefresh) {
            if (receiptAdapter != null) {
                receiptAdapter = null;

                Log.e(TAG, "rideInfoList: " + rideInfoList.size());
                receiptAdapter = new ReceiptAdapter(rideInfoList, getActivity());
                receipe_lv.setAdapter(receiptAdapter);
            } else {
                receiptAdapter = new ReceiptAdapter(rideInfoList, getActivity());
                receipe_lv.setAdapter(receiptAdapter);
            }
        } else {
            receiptAdapter = new ReceiptAdapter(rideInfoList, getActivity());
            receipe_lv.setAdapter(receiptAdapter);
        }
    }


    /**
     * Despite its name, returns true when no item in the list has the target's rideorderid and
     * false on the first match. An empty list gives true. The target must have a non-null
     * rideorderid because equals is called on it.
     */
    private boolean listContains(ReceiptBean.DataBean.DatabodyBean.RideInfoListBean target, List<ReceiptBean.DataBean.DatabodyBean.RideInfoListBean> allRideInfoList) {
        boolean isContains = true;
        for (int i = 0; i < allRideInfoList.size(); i++) {
            if (target.getRideorderid().equals(allRideInfoList.get(i).getRideorderid())) {
                isContains = false;
                break;
            }
        }
        return isContains;
    }


    /**
     * Returns true as soon as an item's rideorderid equals orderId; a null or empty list gives
     * false.
     */
    private boolean isHasRead(String orderId, List<ReceiptBean.DataBean.DatabodyBean.RideInfoListBean> readOrderList) {
        boolean isHasRead = false;
        if (readOrderList != null && readOrderList.size() > 0) {
            for (int i = 0; i < readOrderList.size(); i++) {
                if (orderId.equals(readOrderList.get(i).getRideorderid())) {
                    isHasRead = true;
                    break;
                }
            }
        }
        return isHasRead;
    }

    /**
     * Same scan as isHasRead but over plain id strings, such as the ignore list: true on the first
     * equal id, false for a null or empty list.
     */
    private boolean isHulve(String orderId, List<String> readOrderList) {
        boolean isHasRead = false;
        if (readOrderList != null && readOrderList.size() > 0) {
            for (int i = 0; i < readOrderList.size(); i++) {
                if (orderId.equals(readOrderList.get(i))) {
                    isHasRead = true;
                    break;
                }
            }
        }
        return isHasRead;
    }

    /**
     * Asks for page 1 with page size 1 of this driver's unfinished rides and stores the result in
     * beans on ret 200. Non-2xx responses are only logged.
     */
    private void getUnfinishOrder() {
        Call<GetRideInfoNoFinishByDriverBean> call = MainActivity.retrofit.create(GetRideInfoNoFinishByDriver.class).call(MainActivity.sessionId, MainActivity.did, 1, 1, "", "");
        call.enqueue(new Callback<GetRideInfoNoFinishByDriverBean>() {
            @Override
            public void onResponse(Call<GetRideInfoNoFinishByDriverBean> call, Response<GetRideInfoNoFinishByDriverBean> response) {
                if (response.isSuccessful()) {
                    Log.e(TAG, "onResponse: " + String.valueOf(response.body()));
                    GetRideInfoNoFinishByDriverBean body = response.body();
                    if (200 == body.getRet()) {
                        beans = body.getData().getDatabody().getRideInfoList();
                    }

                } else {
                    Log.e(TAG, "onResponse: " + response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<GetRideInfoNoFinishByDriverBean> call, Throwable t) {

            }

        });
    }


    private void readList() {
    }


}
