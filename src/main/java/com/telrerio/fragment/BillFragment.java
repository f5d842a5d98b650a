/*
 * Shows the end-of-trip bill for one driver order and submits it to the server. The host must call
 * setData before the view is created, because initView reads those fields once to pick which
 * sections show and whether to request a fare. getFactPrice and checkPaySecond fetch pricing over
 * Retrofit and store the fare, the deduction and the tariff details in fields, while a shared text
 * watcher recomputes the shown income as fees are typed. A rightward swipe on the ViewPager clicks
 * the confirm button, and confirmOrder works out the amounts for the order's stid and passes them
 * to driverFinishService. Results are reported to the rest of the app through EventBus messages
 * such as back, back_to_inserv and refresh_main.
 */
package com.telrerio.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrerio.bean.BaseBean;
import com.telrerio.bean.FactPriceBean;
import com.telrerio.bean.GetCharteredBusBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.CustomerPayFinish;
import com.telrerio.interfaces.DriverFinishService;
import com.telrerio.interfaces.FactPrice;
import com.telrerio.interfaces.GetCharteredBus;
import com.telrerio.interfaces.PlatformFactPrice;
import com.telrerio.others.BaseDialog;
import com.telrerio.others.MessageEvent;
import com.telrerio.utils.DateUtils;
import com.telrerio.utils.SharedPreferencesUtils;
import com.telrerio.utils.ToastUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit delivers enqueue callbacks on the Android main thread, so the network callbacks below
 * change these fields and views on the same thread as the click, touch and text handlers, and the
 * fields act as the shared state between them.
 */
public class BillFragment extends Fragment implements View.OnClickListener {
    private View loading,bill_ll;
    private Button button;
    private ViewPager viewPager;
    private EditText bill_guolufei, bill_tingchefei, bill_qitafei;
    private TextView bill_planTime,bill_chefei,bill_income;
    /**
     * rideid and usid are sent with the finish request; stid picks the bill layout and the branch
     * in confirmOrder; carid is sent as the car type and turned into a label by getType; a
     * whetherSetPrice of 0 allows the fee fields and the rental limit check.
     */
    private int rideid, usid, stid, carid, whetherSetPrice;
    /**
     * Comes from setData and is replaced by INSERVFragment.computeTimeTotal when the measured
     * mileage is flagged as failed; it is compared with the rental limits and sent with both the
     * fare and finish requests.
     */
    private long timeTotal;
    /**
     * pay_first is subtracted from the fare when a second segment is settled. driverFinalIncome
     * starts as the value passed to setData, each successful fare response adds its segment income
     * to it, and confirmOrder then overwrites it with fact_price minus pointsJinE.
     */
    private double distanceTotal, pay_first, driverFinalIncome;
    /**
     * carfare and pointsJinE are written by the fare callbacks and read by confirmOrder; guolufei,
     * tingchefei and qitafei are written by the text watcher; cpRatio is a percentage from setData
     * that, together with agentReturnDot from the fare response, sets the deduction.
     */
    private double fact_price = 0.0, carfare, guolufei, tingchefei, qitafei,pointsJinE,cpRatio,agentReturnDot;
    private String driveMile;
    /**
     * Cleared while a finish request runs so the touch listener swallows every swipe, and set back
     * to true on each outcome of that request.
     */
    private boolean isSlideEnabled = true;
    private LinearLayout bill_chefei_layout,payFirstLayout,paySecondLayout;
    private TextView payFirst,paySecond,orderType;
    /**
     * X position of the last ACTION_DOWN on the pager, kept so each ACTION_MOVE can tell a left
     * drag from a right one.
     */
    private float mDownX = 0;
    private long clickFirst = 0;
    private static final String TAG = BillFragment.class.getSimpleName();

    private String ridechufadi;
    private String ridemudidi;

    /**
     * Coordinates from setData, sent as the start and destination points of every fare request,
     * whichever endpoint is chosen.
     */
    private double ridemdlatitude;
    private double ridemdlongitude;
    private double ridecflatitude;
    private double rideridecflongitude;
    /**
     * Tariff details copied from the car info of a successful fare response; driverFinishService
     * forwards them unchanged. They stay 0 when no fare response arrived, as for stid 1 and 2,
     * which never request one.
     */
    private double fsdstartprice;
    private double distancePrice;
    private double timePrice;
    private double waitTimePrice;
    private double farwayPrice;
    private double offCityPrice;
    private double distanceKM;
    private double timeMinute;
    private double waitTimeMinute;
    private double farwayKM;
    private double offCityKM;
    /**
     * Order id sent with every fare request.
     */
    private String rideorderid;
    private String planTime;
    /**
     * Chooses the fare endpoint and remark argument in getFactPrice.
     */
    private int rideSource;
    /**
     * Both are read from the fare response and sent from these fields, not from parameters, in the
     * finish request.
     */
    private double danrejiprice;
    private double wlprice;

    /**
     * Only a ctid of 0 gives a non-empty label in getType.
     */
    private int ctid;
    /**
     * Picks the real-time or booked label for stid 0 and is sent as text as the remark for sources
     * 9 and 16.
     */
    private int rideIsNow;
    /**
     * Remark sent with the fare request for source 14.
     */
    private String dockingOrderType;
    /**
     * Remark sent with the fare request for source 15.
     */
    private String rideremarks;

    /**
     * Sent to both fare endpoints alongside distance and time.
     */
    private int waitTime;

    /**
     * Copied from INSERVFragment in initView; when false the computed distance and time replace
     * the measured ones.
     */
    private boolean isDriveMileSuccess;
    public BillFragment() {
        // Required empty public constructor
    }

    /**
     * The layout is inflated without attaching to the container, since the framework attaches the
     * returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bill, container, false);
        initView(view);
        return view;
    }

    /**
     * Runs once per view creation, so every value it shows comes from whatever setData stored
     * before; later setData calls do not refresh these views.
     */
    private void initView(View view) {
        view.findViewById(R.id.fragment_bill_back).setOnClickListener(this);
        view.findViewById(R.id.chuche_left_jjgz).setOnClickListener(this);
        loading = view.findViewById(R.id.fragment_bill_loading);
        bill_ll = view.findViewById(R.id.fragment_bill_ll);
        button = (Button) view.findViewById(R.id.fragment_bill_btn);
        button.setOnClickListener(this);
        viewPager = (ViewPager) view.findViewById(R.id.fragment_bill_viewpager);
        bill_guolufei = (EditText) view.findViewById(R.id.fragment_bill_guolufei);
        bill_tingchefei = (EditText) view.findViewById(R.id.fragment_bill_tingchefei);
        bill_qitafei = (EditText) view.findViewById(R.id.fragment_bill_qitafei);
        LinearLayout bill_other_layout = (LinearLayout) view.findViewById(R.id.fragment_bill_other_layout);
        // All three fee fields share one watcher that rereads all three on any change, so the
        // order in which they are edited does not matter.
        bill_guolufei.addTextChangedListener(watcher);
        bill_tingchefei.addTextChangedListener(watcher);
        bill_qitafei.addTextChangedListener(watcher);

        TextView bill_start = (TextView) view.findViewById(R.id.fragment_bill_start);
        TextView bill_end = (TextView) view.findViewById(R.id.fragment_bill_end);
        bill_planTime = (TextView) view.findViewById(R.id.fragment_bill_planTime);
        // planTime must already be set by setData; it is parsed by DateUtils and shown as month,
        // day, hour and minute.
        bill_planTime.setText(DateUtils.dateToString("MM月dd日 HH:mm", DateUtils.toDate(planTime)));

        bill_chefei = (TextView) view.findViewById(R.id.fragment_bill_chefei);
        bill_income = (TextView) view.findViewById(R.id.fragment_bill_income);
        bill_chefei_layout = (LinearLayout) view.findViewById(R.id.fragment_bill_chefei_layout);
        payFirstLayout = (LinearLayout) view.findViewById(R.id.fragment_bill_payFirst_layout);
        payFirst = (TextView) view.findViewById(R.id.fragment_bill_payFirst);
        paySecond= (TextView) view.findViewById(R.id.fragment_bill_paySecond);
        paySecondLayout = (LinearLayout) view.findViewById(R.id.fragment_bill_paySecond_layout);

        orderType = (TextView) view.findViewById(R.id.fragment_bill_orderType);
        // driveMile holds the distance as text rounded to two places by doubleFormat, e.g. 12.3456
        // becomes "12.35"; it is parsed back for the fare request and sent as text at finish.
        driveMile = doubleFormat(MainActivity.distanceTotal) + "";
        isDriveMileSuccess = INSERVFragment.isDriveMileSuccess;
        // A failed mileage flag swaps in both the computed distance and the computed time, so
        // timeTotal from setData is discarded in that case.
        if (!isDriveMileSuccess) {
            driveMile = INSERVFragment.computeDistanceTotal + "";
            timeTotal = INSERVFragment.computeTimeTotal;
        }

        bill_start.setText(ridechufadi);
        bill_end.setText(ridemudidi);
        // For stid 0 the trip is priced now; the fare callback is what hides the loading view,
        // shows bill_ll and fills in the fare and income.
        if (stid==0){
            payFirstLayout.setVisibility(View.GONE);
            //实时获取实际价格
            getFactPrice(Double.parseDouble(driveMile), timeTotal,carid);
        }else if(1==stid||2==stid){
            // stid 1 and 2 make no fare request: the income from setData is shown as the fare, the
            // income and the first payment, and the fee fields are hidden.
            bill_chefei.setText(driverFinalIncome + "");
            bill_income.setText(driverFinalIncome + "");
            payFirst.setText(driverFinalIncome+"");
            bill_other_layout.setVisibility(View.GONE);
            payFirstLayout.setVisibility(View.GONE);
        }else{
            // Any other stid, 3 and 4 included, hides the fare row and shows the first payment
            // with the income from setData.
            bill_chefei_layout.setVisibility(View.GONE);
            payFirstLayout.setVisibility(View.VISIBLE);
            payFirst.setText(driverFinalIncome+"");
            bill_income.setText(driverFinalIncome + "");
        }
        // Only with whetherSetPrice 0 can stid 3 or 4 reopen the fee fields and check the rental
        // limits; any other whetherSetPrice hides the fees for every stid.
        if (0==whetherSetPrice){
            //判断是否交付第二段费用
            if(3==stid||4==stid)
            {
                // bill_end is passed so the rental limits can replace the destination text once
                // they arrive.
                checkPaySecond(bill_end);
                bill_other_layout.setVisibility(View.VISIBLE);
            }
        }else{
            bill_other_layout.setVisibility(View.GONE);
        }
        // Label depends on stid, ctid, rideIsNow and carid together; see getType.
        orderType.setText(getType(stid,ctid,rideIsNow,carid));

        // Called last, after button and the pager are bound, because the pager listeners click the
        // button and read isSlideEnabled.
        Huadong();
    }

    /**
     * Default false. checkPaySecond sets it from the rental limits. confirmOrder then also sets
     * it when whetherSetPrice is 0 and extra fees are typed in.
     */
    boolean pay_second = false;
    @Override
    public void onClick(View view) {
        // The confirm case is also reached from the pager, whose page listener calls performClick
        // on the same button.
        switch (view.getId()) {
            case R.id.fragment_bill_back:
                // Going back is left to whatever listens for the back message; this fragment
                // changes no order state here.
                EventBus.getDefault().post(new MessageEvent("back"));
                break;
            case R.id.fragment_bill_btn:
               confirmOrder();
                break;
            case R.id.chuche_left_jjgz:
                Toast.makeText(getActivity(), "chuche_left_jjgz", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //获取日租/半日租价格信息
    private void checkPaySecond(final TextView bill_end) {

        // Fetches the chartered-bus limits, shows them in bill_end and decides pay_second for stid
        // 3 and 4. When the trip goes past a limit and whetherSetPrice is 0, it shows the
        // second-payment row and requests a fare for the whole distance, whose income the fare
        // callback adds to driverFinalIncome.
        MainActivity.retrofit.create(GetCharteredBus.class)
                .call()
                .enqueue(new Callback<GetCharteredBusBean>() {
                    @Override
                    public void onResponse(Call<GetCharteredBusBean> call, Response<GetCharteredBusBean> response) {
                        if (response.isSuccessful()) {
                            GetCharteredBusBean baseBeanChartered = response.body();
                            // A ret other than 200 does nothing at all: no message is shown and
                            // pay_second keeps its value.
                            if (200 == Objects.requireNonNull(baseBeanChartered).getRet()) {

                                List<GetCharteredBusBean.DataBean.DatabodyBean.CharteredBusListBean> charteredBusList = baseBeanChartered.getData().getDatabody().getCharteredBusList();
                                // Limits start at 0, so when the list holds no entry of a kind,
                                // any positive distance or time goes past that limit.
                                double CHCBKM=0;
                                int CHCBSEC=0;
                                double HCBKM=0;
                                int HCBSEC=0;
                                for (int i = 0; i < charteredBusList.size(); i++) {
                                    GetCharteredBusBean.DataBean.DatabodyBean.CharteredBusListBean bus = charteredBusList.get(i);
                                    // Entries with cbid 1 fill the first pair of limits and every
                                    // other cbid fills the second pair; each entry rewrites
                                    // bill_end, so it ends up showing the last entry in the list.
                                    if (bus.getCbid() == 1) {
                                        CHCBKM = bus.getCbKMNumber();
                                        CHCBSEC=bus.getCbSECNumber();
                                        bill_end.setText("日租 ("+CHCBKM+"公里/"+CHCBSEC+"小时)");

                                    } else {
                                        HCBKM = bus.getCbKMNumber();
                                        HCBSEC=bus.getCbSECNumber();
                                        bill_end.setText("半日租 (" + HCBKM+"公里/"+HCBSEC+"小时)");
                                    }
                                }

                                // Example: stid 4 with an HCBKM of 50 and
                                // MainActivity.distanceTotal of 62 passes the distance test, so a
                                // second segment is priced even when the time is within its limit.
                                if(stid==4)
                                {
                                    if (MainActivity.distanceTotal>HCBKM||timeTotal>HCBSEC){
                                        // initView only calls this method when whetherSetPrice is
                                        // 0, so the inner test repeats that condition.
                                        if(0==whetherSetPrice)
                                        {
                                            pay_second = true;
                                            paySecondLayout.setVisibility(View.VISIBLE);
                                            // Uses MainActivity.distanceTotal rather than
                                            // driveMile; getFactPrice then adds
                                            // MainFragment.orderMeters on top.
                                            getFactPrice(MainActivity.distanceTotal, timeTotal,carid);
                                        }else{
                                            pay_second = false;
                                        }

                                    }else{
                                        pay_second = false;
                                    }
                                }else if(stid==3)
                                {
                                    // Same rule as stid 4 but against the cbid 1 limits, e.g. a
                                    // CHCBKM of 100 with a distance of 80 and a time within
                                    // CHCBSEC leaves pay_second false.
                                    if (MainActivity.distanceTotal>CHCBKM||timeTotal>CHCBSEC){
                                        if(0==whetherSetPrice)
                                        {
                                            pay_second = true;
                                            paySecondLayout.setVisibility(View.VISIBLE);
                                            getFactPrice(MainActivity.distanceTotal, timeTotal,carid);
                                        }
                                        else{
                                            pay_second = false;
                                        }
                                    }else{
                                        pay_second = false;
                                    }
                                }

                            }
                        }
                    }

                    // On failure the driver is told and sent back to the in-service screen, and
                    // pay_second keeps its earlier value.
                    @Override
                    public void onFailure(Call<GetCharteredBusBean> call, Throwable t) {
                        ToastUtils.showShortToast(getContext(),"获取数据失败，请重试！");
                        EventBus.getDefault().post(new MessageEvent("back_to_inserv"));
                    }
                });

    }

    //实时价格

    /**
     *
     * @param distanceTotal 里程
     * @param time  时间
     * @param carType 车型 0优至 1舒适 2商务 3豪华
     */
    private  void getFactPrice(double distanceTotal, long time,int carType)
    {

        // Progress dialog shown for the request; every callback path below dismisses it.
        final Dialog dialog = new BaseDialog(getContext(), R.style.MyDialogStyle, R.layout.customize_progress_dialog);
        dialog.show();

        // The request distance is the passed distance plus MainFragment.orderMeters, e.g. 10.5
        // with an orderMeters of 0.3 sends 10.8.
        double distanceTotal_fact = distanceTotal+ MainFragment.orderMeters;
        // rideSource picks the request. Sources 9, 14, 15 and 16 use PlatformFactPrice, each with a
        // different remark argument. All other sources use FactPrice, which sends no area code or
        // source.
        if (rideSource==9){
            // Source 9 sends rideIsNow as text for the remark; the callback is identical to those
            // of sources 14, 15 and 16.
            final Call<FactPriceBean> call = MainActivity.retrofit.create(PlatformFactPrice.class)
                    .call(distanceTotal_fact, time, waitTime, stid, DateUtils.getNetworkDateTime(), carType,20190321,1,
                            MainActivity.did, rideridecflongitude, ridecflatitude, ridemdlongitude, ridemdlatitude, rideSource,rideIsNow+"",rideorderid);
            Log.e(TAG, "getFactPrice: "+ MainActivity.did );
            call.enqueue(new Callback<FactPriceBean>() {
                @Override
                public void onResponse(Call<FactPriceBean> call, Response<FactPriceBean> response) {
                    if (response.isSuccessful()) {
                        final FactPriceBean factPriceBean = response.body();
                        if (200 == Objects.requireNonNull(factPriceBean).getRet()) {
                            //返点
                            double returnMoney=factPriceBean.getData().getDatabody().getCarInfo().getAdjustRatio();
                            carfare = Double.parseDouble(factPriceBean.getData().getDatabody().getCarInfo().getCalSum());
                            // calSum is divided back by the adjustRatio percentage: a calSum of
                            // "110" with an adjustRatio of 10 gives 110 / 1.1 = 100, and 0 leaves
                            // it unchanged.
                            carfare=(double)carfare/((double)1+returnMoney/(double)100);

                            // US symbols keep the decimal point a '.' so Double.parseDouble can
                            // read the text back in any device locale; "#.00" rounds half-even to
                            // two places and writes 0 as ".00", which still parses as 0.0.
                            DecimalFormat df2 = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                            carfare = Double.parseDouble(df2.format(carfare));

                            FactPriceBean.DataBean.DatabodyBean.CarInfoBean d = factPriceBean.getData().getDatabody().getCarInfo();
                            agentReturnDot=d.getAgentReturnDot();

                            // The deduction is cpRatio plus agentReturnDot percent of the fare:
                            // with carfare 100, cpRatio 5 and agentReturnDot 3 it is 8.00, leaving
                            // a segment income of 92.00.
                            pointsJinE=carfare*((cpRatio+agentReturnDot)/(double)100);
                            pointsJinE = Double.parseDouble(df2.format(pointsJinE));
                            //本段司机收入
                            double income = Double.parseDouble(df2.format(carfare-pointsJinE));
                            // Adds rather than assigns, so a second segment stacks on the income
                            // from setData: 300 from setData plus 92 shows "392.0", since Double
                            // text keeps one trailing zero.
                            driverFinalIncome += income;
                            bill_chefei.setText(driverFinalIncome + "");
                            //驾驶员收入展示
                            bill_income.setText(driverFinalIncome + "");
                            wlprice = d.getWlprice();
                            danrejiprice=d.getDanrejiprice();
                            agentReturnDot=d.getAgentReturnDot();

                            Log.e(TAG, "onResponse: "
                                    +carfare+"   "+pointsJinE+"   "+driverFinalIncome);
                            // Only a ret of 200 reaches this point; a successful response with
                            // another ret just closes the dialog and leaves loading and bill_ll as
                            // they were.
                            loading.setVisibility(View.GONE);
                            bill_ll.setVisibility(View.VISIBLE);
                            fsdstartprice = d.getFsdstartprice();
                            distancePrice = d.getDistancePrice();
                            timePrice = d.getTimePrice();
                            waitTimePrice = d.getWaitTimePrice();
                            farwayPrice = d.getFarwayPrice();
                            offCityPrice = d.getOffCityPrice();
                            distanceKM = d.getDistanceKM();
                            timeMinute = d.getTimeMinute();
                            waitTimeMinute = d.getWaitTimeMinute();
                            farwayKM = d.getFarwayKM();
                            offCityKM= d.getOffCityKM();
                            // For stid 3 and 4 the fare row is hidden and this segment's income
                            // shows as the second payment, while bill_income shows the running
                            // total.
                            if (stid==3||stid==4){
                                bill_chefei_layout.setVisibility(View.GONE);
                                paySecondLayout.setVisibility(View.VISIBLE);
                                paySecond.setText(""+income);
                                bill_income.setText(""+driverFinalIncome);
                            }
                        }
                    }else {
                        // A non-2xx response logs its error body, tells the driver and posts
                        // back_to_inserv, the same handling as a network failure.
                        try {
                            Log.e("onResponse", "errorBody: " + Objects.requireNonNull(response.errorBody()).string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.showShortToast(getContext(),"获取数据失败，请重试！");
                        EventBus.getDefault().post(new MessageEvent("back_to_inserv"));
                    }
                    // Dismissed after every onResponse outcome, including a ret other than 200.
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<FactPriceBean> call, Throwable t) {
                    // A network failure gets the same message and back_to_inserv as a non-2xx
                    // response.
                    Log.e("onResponse", "onFailure: " + t);
                    dialog.dismiss();
                    ToastUtils.showShortToast(getContext(),"获取数据失败，请重试！");
                    EventBus.getDefault().post(new MessageEvent("back_to_inserv"));
                }
            });

        }
        else if (rideSource==14||rideSource==16){

            // Sources 14 and 16 differ only in the remark: dockingOrderType for 14, rideIsNow as
            // text for 16; it stays "" for neither, which this branch never reaches.
            String remarkDock="";
            if (rideSource==14){
                remarkDock=dockingOrderType;
            }else if (rideSource==16){
                remarkDock=rideIsNow+"";
            }

            final Call<FactPriceBean> call = MainActivity.retrofit.create(PlatformFactPrice.class)
                    .call(distanceTotal_fact, time, waitTime, stid, DateUtils.getNetworkDateTime(), carType,20190321,1,
                            MainActivity.did, rideridecflongitude, ridecflatitude, ridemdlongitude, ridemdlatitude, rideSource,remarkDock,rideorderid);
            Log.e(TAG, "getFactPrice: "+ MainActivity.did );
            call.enqueue(new Callback<FactPriceBean>() {
                @Override
                public void onResponse(Call<FactPriceBean> call, Response<FactPriceBean> response) {
                    if (response.isSuccessful()) {
                        final FactPriceBean factPriceBean = response.body();
                        if (200 == Objects.requireNonNull(factPriceBean).getRet()) {
                            //返点
                            double returnMoney=factPriceBean.getData().getDatabody().getCarInfo().getAdjustRatio();
                            carfare = Double.parseDouble(factPriceBean.getData().getDatabody().getCarInfo().getCalSum());
                            carfare=(double)carfare/((double)1+returnMoney/(double)100);

                            DecimalFormat df2 = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                            carfare = Double.parseDouble(df2.format(carfare));

                            FactPriceBean.DataBean.DatabodyBean.CarInfoBean d = factPriceBean.getData().getDatabody().getCarInfo();
                            agentReturnDot=d.getAgentReturnDot();

                            pointsJinE=carfare*((cpRatio+agentReturnDot)/(double)100);
                            pointsJinE = Double.parseDouble(df2.format(pointsJinE));
                            //本段司机收入
                            double income = Double.parseDouble(df2.format(carfare-pointsJinE));
                            driverFinalIncome += income;
                            bill_chefei.setText(driverFinalIncome + "");
                            //驾驶员收入展示
                            bill_income.setText(driverFinalIncome + "");
                            wlprice = d.getWlprice();
                            danrejiprice=d.getDanrejiprice();
                            agentReturnDot=d.getAgentReturnDot();

                            Log.e(TAG, "onResponse: "
                                    +carfare+"   "+pointsJinE+"   "+driverFinalIncome);
                            loading.setVisibility(View.GONE);
                            bill_ll.setVisibility(View.VISIBLE);
                            fsdstartprice = d.getFsdstartprice();
                            distancePrice = d.getDistancePrice();
                            timePrice = d.getTimePrice();
                            waitTimePrice = d.getWaitTimePrice();
                            farwayPrice = d.getFarwayPrice();
                            offCityPrice = d.getOffCityPrice();
                            distanceKM = d.getDistanceKM();
                            timeMinute = d.getTimeMinute();
                            waitTimeMinute = d.getWaitTimeMinute();
                            farwayKM = d.getFarwayKM();
                            offCityKM= d.getOffCityKM();
                            if (stid==3||stid==4){
                                bill_chefei_layout.setVisibility(View.GONE);
                                paySecondLayout.setVisibility(View.VISIBLE);
                                paySecond.setText(""+income);
                                bill_income.setText(""+driverFinalIncome);
                            }
                        }
                    }else {
                        try {
                            Log.e("onResponse", "errorBody: " + Objects.requireNonNull(response.errorBody()).string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.showShortToast(getContext(),"获取数据失败，请重试！");
                        EventBus.getDefault().post(new MessageEvent("back_to_inserv"));
                    }
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<FactPriceBean> call, Throwable t) {
                    Log.e("onResponse", "onFailure: " + t);
                    dialog.dismiss();
                    ToastUtils.showShortToast(getContext(),"获取数据失败，请重试！");
                    EventBus.getDefault().post(new MessageEvent("back_to_inserv"));
                }
            });

        }else if (rideSource==15){
            // Source 15 sends rideremarks as the remark; handling of the response is otherwise the
            // same as the other platform branches.
            final Call<FactPriceBean> call = MainActivity.retrofit.create(PlatformFactPrice.class)
                    .call(distanceTotal_fact, time, waitTime, stid, DateUtils.getNetworkDateTime(), carType,20190321,1,
                            MainActivity.did, rideridecflongitude, ridecflatitude, ridemdlongitude, ridemdlatitude, rideSource,rideremarks,rideorderid);
            Log.e(TAG, "getFactPrice: "+ MainActivity.did );
            call.enqueue(new Callback<FactPriceBean>() {
                @Override
                public void onResponse(Call<FactPriceBean> call, Response<FactPriceBean> response) {
                    if (response.isSuccessful()) {
                        final FactPriceBean factPriceBean = response.body();
                        if (200 == Objects.requireNonNull(factPriceBean).getRet()) {
                            //返点
                            double returnMoney=factPriceBean.getData().getDatabody().getCarInfo().getAdjustRatio();
                            carfare = Double.parseDouble(factPriceBean.getData().getDatabody().getCarInfo().getCalSum());
                            carfare=(double)carfare/((double)1+returnMoney/(double)100);

                            DecimalFormat df2 = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                            carfare = Double.parseDouble(df2.format(carfare));

                            FactPriceBean.DataBean.DatabodyBean.CarInfoBean d = factPriceBean.getData().getDatabody().getCarInfo();
                            agentReturnDot=d.getAgentReturnDot();

                            pointsJinE=carfare*((cpRatio+agentReturnDot)/(double)100);
                            pointsJinE = Double.parseDouble(df2.format(pointsJinE));
                            //本段司机收入
                            double income = Double.parseDouble(df2.format(carfare-pointsJinE));
                            driverFinalIncome += income;
                            bill_chefei.setText(driverFinalIncome + "");
                            //驾驶员收入展示
                            bill_income.setText(driverFinalIncome + "");
                            wlprice = d.getWlprice();
                            danrejiprice=d.getDanrejiprice();
                            agentReturnDot=d.getAgentReturnDot();

                            Log.e(TAG, "onResponse: "
                                    +carfare+"   "+pointsJinE+"   "+driverFinalIncome);
                            loading.setVisibility(View.GONE);
                            bill_ll.setVisibility(View.VISIBLE);
                            fsdstartprice = d.getFsdstartprice();
                            distancePrice = d.getDistancePrice();
                            timePrice = d.getTimePrice();
                            waitTimePrice = d.getWaitTimePrice();
                            farwayPrice = d.getFarwayPrice();
                            offCityPrice = d.getOffCityPrice();
                            distanceKM = d.getDistanceKM();
                            timeMinute = d.getTimeMinute();
                            waitTimeMinute = d.getWaitTimeMinute();
                            farwayKM = d.getFarwayKM();
                            offCityKM= d.getOffCityKM();
                            if (stid==3||stid==4){
                                bill_chefei_layout.setVisibility(View.GONE);
                                paySecondLayout.setVisibility(View.VISIBLE);
                                paySecond.setText(""+income);
                                bill_income.setText(""+driverFinalIncome);
                            }
                        }
                    }else {
                        try {
                            Log.e("onResponse", "errorBody: " + Objects.requireNonNull(response.errorBody()).string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.showShortToast(getContext(),"获取数据失败，请重试！");
                        EventBus.getDefault().post(new MessageEvent("back_to_inserv"));
                    }
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<FactPriceBean> call, Throwable t) {
                    Log.e("onResponse", "onFailure: " + t);
                    dialog.dismiss();
                    ToastUtils.showShortToast(getContext(),"获取数据失败，请重试！");
                    EventBus.getDefault().post(new MessageEvent("back_to_inserv"));
                }
            });
        }else{
            // FactPrice takes no driver id, source or remark, and its calSum is used as returned,
            // without the adjustRatio division that the platform branches apply.
            final Call<FactPriceBean> call = MainActivity.retrofit.create(FactPrice.class)
                    .call(distanceTotal_fact, time, waitTime, stid, DateUtils.getNetworkDateTime(), carType,20190321,1,
                            rideridecflongitude, ridecflatitude, ridemdlongitude, ridemdlatitude, rideorderid);
            Log.e(TAG, "getFactPrice: "+distanceTotal_fact+"  "+time+"  "+stid+"  "+ DateUtils.getNetworkDateTime()+"  "+carType );
            call.enqueue(new Callback<FactPriceBean>() {
                @Override
                public void onResponse(Call<FactPriceBean> call, Response<FactPriceBean> response) {
                    if (response.isSuccessful()) {
                        final FactPriceBean factPriceBean = response.body();
                        if (200 == Objects.requireNonNull(factPriceBean).getRet()) {

                            // Example: a calSum of "86.456" becomes 86.46 after the two-place
                            // rounding below.
                            carfare = Double.parseDouble(factPriceBean.getData().getDatabody().getCarInfo().getCalSum());

                            DecimalFormat df2 = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                            carfare = Double.parseDouble(df2.format(carfare));

                            FactPriceBean.DataBean.DatabodyBean.CarInfoBean d = factPriceBean.getData().getDatabody().getCarInfo();
                            fsdstartprice = d.getFsdstartprice();
                            distancePrice = d.getDistancePrice();
                            timePrice = d.getTimePrice();
                            waitTimePrice = d.getWaitTimePrice();
                            farwayPrice = d.getFarwayPrice();
                            offCityPrice = d.getOffCityPrice();
                            distanceKM = d.getDistanceKM();
                            timeMinute = d.getTimeMinute();
                            waitTimeMinute = d.getWaitTimeMinute();
                            farwayKM = d.getFarwayKM();
                            offCityKM= d.getOffCityKM();
                            wlprice = d.getWlprice();
                            danrejiprice=d.getDanrejiprice();
                            agentReturnDot=d.getAgentReturnDot();
                            //点费
                            pointsJinE=carfare*((cpRatio+agentReturnDot)/(double)100);
                            // Same deduction rule as the PlatformFactPrice branches.
                            pointsJinE = Double.parseDouble(df2.format(pointsJinE));
                            //本段司机收入
                            double income = Double.parseDouble(df2.format(carfare-pointsJinE));
                            driverFinalIncome += income;
                            bill_chefei.setText(driverFinalIncome + "");
                            //驾驶员收入展示
                            bill_income.setText(driverFinalIncome + "");
                            loading.setVisibility(View.GONE);
                            bill_ll.setVisibility(View.VISIBLE);
                            // As in the platform branches, stid 3 and 4 show this segment as the
                            // second payment and the running total as income.
                            if (stid==3||stid==4){
                                bill_chefei_layout.setVisibility(View.GONE);
                                paySecondLayout.setVisibility(View.VISIBLE);
                                paySecond.setText(""+income);
                                bill_income.setText(""+driverFinalIncome);
                            }
                        }
                    }else {
                        try {
                            Log.e("onResponse", "errorBody: " + Objects.requireNonNull(response.errorBody()).string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.showShortToast(getContext(),"获取数据失败，请重试！");
                        EventBus.getDefault().post(new MessageEvent("back_to_inserv"));
                    }
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<FactPriceBean> call, Throwable t) {
                    Log.e("onResponse", "onFailure: " + t);
                    dialog.dismiss();
                    ToastUtils.showShortToast(getContext(),"获取数据失败，请重试！");
                    EventBus.getDefault().post(new MessageEvent("back_to_inserv"));
                }
            });
        }

    }


    /**
     * 司机结单
     *
     * @param guolufei      过路费
     * @param tingchefei    停车费
     * @param qitafei       其他费用
     * @param carfare       计价金额
     * @param factOrCarfare 实际费用
     * @param pointsAmount  点费
     * @param driverIncome  司机收入
     */
    private void driverFinishService(
            final double guolufei,
            final double tingchefei,
            final double qitafei,
            final double carfare,
            final double factOrCarfare,
            final double pointsAmount,
            final double driverIncome,
            final long timeTotalValue,
            final String driveMileValue,
            final double fsdstartprice,
            final double distancePrice,
            final double timePrice,
            final double waitTimePrice,
            final double farwayPrice,
            final double offCityPrice,
            final double distanceKM,
            final double timeMinute,
            final double waitTimeMinute,
            final double farwayKM,
            final double offCityKM) {
        // Submits the final amounts. timeTotalValue, driveMileValue and the tariff details are
        // passed through unchanged, while cpRatio, danrejiprice and wlprice are read straight from
        // the fields at send time.
        Log.e(TAG, "司机已完成订单,乘客未付款: ");


        // The dialog and the disabled swipe and button are set before the request, so a swipe
        // cannot call confirmOrder again while this request is pending.
        final Dialog dialog = new BaseDialog(getContext(), R.style.MyDialogStyle, R.layout.customize_progress_dialog);
        dialog.show();
        isSlideEnabled = false;
        button.setEnabled(false);
        // The request is skipped when the shown income parses to 0, e.g. when stid 1 arrives with
        // an income of 0 from setData; the driver then only sees a message.
        if (Double.parseDouble(bill_income.getText().toString())!=0){
            MainActivity.retrofit.create(DriverFinishService.class)
                    .call(MainActivity.sessionId, MainActivity.did, rideid, usid,
                            guolufei, tingchefei, qitafei,
                            carfare, factOrCarfare, pointsAmount,
                            driverIncome, MainActivity.poiName, MainActivity.longitude, MainActivity.latitude,
                            timeTotalValue, driveMileValue,fsdstartprice,distancePrice,timePrice,waitTimePrice,farwayPrice,offCityPrice
                            ,distanceKM,timeMinute,waitTimeMinute,farwayKM,offCityKM,cpRatio,danrejiprice,wlprice)
                    .enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            if (response.isSuccessful()) {
                                int ret = response.body().getRet();
                                String msg = Objects.requireNonNull(response.body()).getMsg();
                                if (ret == 200) {
                                    SharedPreferencesUtils.removeValue(getContext(), "begin_time");
                                    // Every stid this screen handles posts back; any other stid
                                    // skips it and stays on the bill.
                                    if (stid == 0 || stid == 1 || stid == 2 || stid == 3 || stid == 4) {
                                        EventBus.getDefault().post(new MessageEvent("back"));
                                    }
                                    // The shared INSERVFragment timer is cancelled and set to
                                    // null; the null check skips it when it is already cleared.
                                    if (INSERVFragment.myTimer != null) {
                                        INSERVFragment.myTimer.Cancel();
                                        INSERVFragment.myTimer = null;
                                    }
                                    // Nothing more to collect: the passenger paid in advance, so the order is closed.
                                    if (factOrCarfare == 0) {
                                        driverDealCustomerPayFinish();
                                    }
                                    //重置里程和时间
                                    MainFragment.orderMeters = 0;
                                    MainFragment.orderSeconds = 0;
                                    // osid in INSERVFragment is reset together with the order
                                    // distance and time counters.
                                    INSERVFragment.osid = 0;
                                    SharedPreferencesUtils.removeValue(getContext(), "begin_time");
                                    // Swiping and the button are restored here and on every other
                                    // outcome of the request.
                                    button.setEnabled(true);
                                    isSlideEnabled = true;
                                    // The server's message is shown for both a ret of 200 and any
                                    // other ret.
                                    ToastUtils.showShortToast(getContext(), msg);
                                    EventBus.getDefault().post(new MessageEvent("refresh_main"));

                                } else {
                                    ToastUtils.showShortToast(getContext(), msg);
                                }
                            } else {
                                ToastUtils.showShortToast(getContext(), "订单结束失败，请稍后重试。");
                            }
                            // Reached on every response outcome, so the button and swiping are
                            // re-enabled even when ret is not 200 or the response is not
                            // successful.
                            button.setEnabled(true);
                            isSlideEnabled = true;
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<BaseBean> call, Throwable t) {
                            // Unlike a server-side refusal, a network failure also calls
                            // onBackPressed, and only while the fragment still has an activity.
                            ToastUtils.showShortToast(getContext(), "订单结束失败，请稍后重试。");
                            dialog.dismiss();
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                            button.setEnabled(true);
                            isSlideEnabled = true;
                        }
                    });
        }else{
            // Nothing is sent, and the dialog, the button and swiping are restored at once.
            dialog.dismiss();
            button.setEnabled(true);
            isSlideEnabled = true;
            ToastUtils.showShortToast(getContext(), "订单结束失败，请返回重试。");
        }

    }

    /**
     * 司机处理已完成的订单
     */
    private void driverDealCustomerPayFinish() {
        // Closes the order on the server using only the session, driver id and ride id. On ret 200
        // it posts back and zeroes MainActivity.distanceTotal and both order counters; any other
        // ret and network failures are ignored without telling the driver.
        MainActivity.retrofit.create(CustomerPayFinish.class)
                .call(MainActivity.sessionId, MainActivity.did, rideid)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.isSuccessful()) {
                            if (200 == Objects.requireNonNull(response.body()).getRet()) {
                                EventBus.getDefault().post(new MessageEvent("back"));
                                //重置里程和时间
                                MainActivity.distanceTotal = 0;
                                MainFragment.orderMeters = 0;
                                MainFragment.orderSeconds = 0;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {

                    }
                });
    }

    public void setData(String ridechufadi, String ridemudidi,
                       int rideid,
                       int usid,
                       int stid, int carid,
                       long timeTotal,
                       double distanceTotal,
                       double pay_first,
                       double driverFinalIncome,
                       int waitTime,
                       double rideridecflongitude,
                       double ridecflatitude,
                       double ridemdlongitude,
                       double ridemdlatitude,
                       String rideorderid,
                       String planTime,
                       int rideSource,
                       double cpRatio,
                       int whetherSetPrice,
                       int rideIsNow,
                       String dockingOrderType,
                       int ctid,
                       String rideremarks) {
        // Only stores values and shows nothing, so it must run before onCreateView for initView to
        // see them.
        this.ridechufadi = ridechufadi;
        this.ridemudidi = ridemudidi;
        this.rideid = rideid;
        this.usid = usid;
        this.stid = stid;//0实时 1接机/站 2送机/站 3日租 4半日租
        this.carid = carid;
        this.timeTotal = timeTotal;
        this.distanceTotal = distanceTotal;
        this.pay_first = pay_first;
        this.driverFinalIncome = driverFinalIncome;
        this.rideridecflongitude = rideridecflongitude;
        this.ridecflatitude = ridecflatitude;
        this.ridemdlongitude = ridemdlongitude;
        this.ridemdlatitude = ridemdlatitude;
        this.rideorderid = rideorderid;
        this.waitTime = waitTime;
        this.rideSource = rideSource;
        this.cpRatio=cpRatio;
        this.planTime=planTime;
        this.whetherSetPrice=whetherSetPrice;
        this.rideIsNow=rideIsNow;
        this.dockingOrderType=dockingOrderType;
        this.ctid=ctid;
        this.rideremarks=rideremarks;
    }

    /**
     * Fees come from the fields filled by the watcher, so each is 0 until something is typed into
     * its field.
     */
    private void confirmOrder() {
        //有额外费用时需要收取第二段费用
        double extra=guolufei+tingchefei+qitafei;

        if (0==whetherSetPrice){
            // When whetherSetPrice is 0, nonzero extra fees also make a rental settle a second
            // segment, on top of the result checkPaySecond set.
            pay_second = pay_second || extra!=0;
        }
        // Example: carfare 100, fees 10, 5 and 0 and pointsJinE 8 give a fact_price of 115 and a
        // driverFinalIncome of 107.00. The deduction comes from the fare response only, so typed
        // fees are never reduced by it.
        fact_price = carfare + guolufei + tingchefei + qitafei;
        //司机收入
        driverFinalIncome = fact_price-pointsJinE;
        driverFinalIncome=Double.parseDouble(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(driverFinalIncome));
        // stid values outside 0 to 4 match no case, so the click submits nothing for them.
        switch (stid) {
            case 0:
                // A zero or negative total, possible because parseFee accepts a minus sign, falls
                // back to sending carfare as the amount.
                double income= fact_price > 0.0 ? fact_price:carfare;
                //carfare：计价金额
                //fact_price：实际金额
                driverFinishService(guolufei, tingchefei, qitafei,carfare, income,pointsJinE,driverFinalIncome,
                        timeTotal,driveMile,fsdstartprice,distancePrice,timePrice,waitTimePrice,farwayPrice,offCityPrice
                        ,distanceKM,timeMinute,waitTimeMinute,farwayKM,offCityKM);
                break;
            case 1:
            case 2:
                // Only fact_price is sent as the amount, with fees, fare, deduction and income all
                // zero. These stid values make no fare request and keep the fee fields hidden, so
                // fact_price is normally 0 here, and a successful finish then also calls
                // driverDealCustomerPayFinish.
                driverFinishService(0,0,0,0, fact_price,0,0,timeTotal,driveMile,fsdstartprice,distancePrice,timePrice,waitTimePrice,farwayPrice,offCityPrice
                        ,distanceKM,timeMinute,waitTimeMinute,farwayKM,offCityKM);
                break;
            case 3:
            case 4:

                // Without a second segment every amount is 0, so factOrCarfare is 0 and a
                // successful finish also closes the order through driverDealCustomerPayFinish.
                if (!pay_second) {
                    Log.e(TAG, "半日租: 1 "+pay_second );
                    driverFinishService(0,0,0,0,0,0,0,timeTotal,driveMile,fsdstartprice,distancePrice,timePrice,waitTimePrice,farwayPrice,offCityPrice
                            ,distanceKM,timeMinute,waitTimeMinute,farwayKM,offCityKM);
                } else {
                    Log.e(TAG, "半日租: 2 "+pay_second );
                    //结算第二段费用
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            double DIJIGUOLUFEI=0;
                            double differCarfare=0;
                            double driverFinalIncome_final=0;
                            //计价金额为0时只收其他费用
                                if (carfare>0){
                                    //第二段费用
                                    differCarfare=carfare-pay_first>0 ? carfare-pay_first:0;
                                    DIJIGUOLUFEI=differCarfare*cpRatio/100;
                                    differCarfare=guolufei+tingchefei+qitafei+differCarfare;
                                    driverFinalIncome_final=differCarfare-DIJIGUOLUFEI;
                                }else{
                                    // With no fare, only the typed fees are billed and nothing is
                                    // deducted, so the income equals the amount.
                                    DIJIGUOLUFEI=0;
                                    differCarfare+=guolufei+tingchefei;
                                    differCarfare+=qitafei;
                                    driverFinalIncome_final=differCarfare;
                                }

                                // The income and the amount are rounded to two places before
                                // sending; DIJIGUOLUFEI is sent as computed.
                                driverFinalIncome_final=Double.parseDouble(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(driverFinalIncome_final));
                                differCarfare=Double.parseDouble(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(differCarfare));
                                driverFinishService(guolufei, tingchefei, qitafei,carfare, differCarfare,DIJIGUOLUFEI,driverFinalIncome_final,
                                        timeTotal,driveMile,fsdstartprice,distancePrice,timePrice,waitTimePrice,farwayPrice,offCityPrice,distanceKM,timeMinute,waitTimeMinute,farwayKM,offCityKM);

                        }
                    },50);

                }
                break;
        }
    }

    /**
     * Last total computed by the watcher; it is only written and shown there.
     */
    private double add = 0;
//输入金额实时统计
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Cleared on each keystroke and written again in afterTextChanged, which runs right
            // after for the same edit.
            bill_income.setText("");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field, or one that does not yet parse as a number such as "." alone,
            // counts as 0.
            String etGuolufei = bill_guolufei.getText().toString();
            guolufei = parseFee(etGuolufei);
            String etTingchefei = bill_tingchefei.getText().toString();
            tingchefei = parseFee(etTingchefei);
            String etQitafei = bill_qitafei.getText().toString();
            qitafei = parseFee(etQitafei);
            // Example: a driverFinalIncome of 92 with fees "10", "5." and "" gives 107.00, shown
            // as "107.0". driverFinalIncome itself is not changed here; confirmOrder recomputes
            // it.
            add = driverFinalIncome + guolufei + tingchefei + qitafei;
            DecimalFormat decimalFormat=new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            add=Double.parseDouble(decimalFormat.format(add));
            bill_income.setText(add + "");
        }
    };

    /**
     * Returns 0 for empty text and for anything Double.parseDouble rejects; a leading minus sign,
     * as in "-5", is accepted and lowers the total.
     */
    private double parseFee(String text) {
        if (text.length() == 0) {
            return 0;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Rounds half up to two places from the exact binary value of num, e.g. 1.006 gives 1.01 and
     * 12.3456 gives 12.35.
     */
    private double doubleFormat(double num) {
        BigDecimal bigDecimal = new BigDecimal(num);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    /**
     * Builds the swipe-to-confirm pager: twenty inflated item pages handed to the INSERVFragment
     * adapter, with the pager starting on page 18.
     */
    public void Huadong() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            View view = View.inflate(getContext(), R.layout.item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.images);
            views.add(view);
        }
        INSERVFragment.mPagerAdapter adapter = new INSERVFragment. mPagerAdapter(views,viewPager);
        viewPager.setAdapter(adapter);
        // The start page is set before the page listener is added, so this first selection does
        // not click the button.
        viewPager.setCurrentItem(0+18);
        button.isEnabled();

        //设置监听
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes a move so the pager does not scroll; returning false
                // lets the pager handle the event as usual.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //isSligen为false时拦截所有滑动，为true时只拦截左滑
                        if (!isSlideEnabled || event.getX() - mDownX < 0) {
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Any selected page except 0 counts as a confirm swipe and clicks the button,
                // which runs confirmOrder.
                if (position != 0) {
                    Log.e("测试代码", "onPageSelected选中了" + position);
                    button.performClick();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only logs the scroll state; no behaviour depends on it.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    Log.e("测试代码", "onPageScrollStateChanged=======正在滑动SCROLL_STATE_DRAGGING");
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    Log.d("测试代码", "onPageScrollStateChanged=======自动沉降SCROLL_STATE_SETTLING");
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    Log.d("测试代码", "onPageScrollStateChanged=======空闲状态SCROLL_STATE_IDLE");
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    /**
     * Builds the order label from the car type and stid. A ctid other than 0, or an stid outside 0
     * to 4, gives an empty string, and an unknown carid leaves the car part empty.
     */
    private String getType(int stid, int ctid, int rideIsNow, int carid) {
        String type = "";
        String carType;
        switch (carid) {
            case 0:
                carType = "优至型";
                break;
            case 1:
                carType = "舒适型";
                break;
            case 2:
                carType = "商务型";
                break;
            case 3:
                carType = "豪华型";
                break;
            default:
                carType = "";
                break;
        }
        if (ctid == 0) {
            switch (stid) {
                case 0:
                    // Example: stid 0, rideIsNow 1 and carid 2 give "预约用车—商务型"; a rideIsNow of 0
                    // picks the first label instead.
                    type = rideIsNow == 0 ? "实时用车—" + carType : "预约用车—" + carType;
                    break;
                case 1:
                    type = "接机/站用车—" + carType;
                    break;
                case 2:
                    type = "送机/站用车—" + carType;
                    break;
                case 3:
                    type = "日租用车—" + carType;
                    break;
                case 4:
                    type = "半日租用车—" + carType;
                    break;
            }
        }
        return type;
    }
}
