/*
 * Shows the driver's wallet: the withdrawable amount, the total balance, the amount not yet
 * available, the withdrawal rule text and whether a bank card is bound. initData fetches these
 * from the backend when the view is created and again whenever the fragment is shown. Clicks post
 * a screen name on EventBus, and a withdrawal click is gated by the flags cached from the last
 * response. The fragment also listens for "banded" from BankCardFragment, registering in
 * onCreateView and unregistering in onDestroy.
 */
package com.telrerio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrerio.bean.DriverExtractCashHomeBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.DriverExtractCashHome;
import com.telrerio.others.BankCardDialog;
import com.telrerio.others.MessageEvent;
import com.telrerio.utils.ToastUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyWalletFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "MyWalletFragment";
    private TextView tixianguize,zongjine,weidaozhangjine,yinhangkabangding;
    private TextView ketixianjine; // 可提现金额
    /**
     * Cached from the last successful response; getSumDriverIncomeCanExtract formats it for
     * callers.
     */
    private double sumDriverIncomeCanExtract; // 可提现金额
    /**
     * Both flags stay false until a response arrives, so a withdrawal click made before then shows
     * the bind-card dialog.
     */
    private boolean flagRule; //是否可以提现
    private boolean isBingdingBankcard; //是否绑定银行卡

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_wallet, container, false);
        // Registration happens before initData so that "banded" events can reach this fragment
        // while the view exists.
        EventBus.getDefault().register(this);
        initView(view);
        initData();
        return view;
    }



    private void initView(View view) {
        view.findViewById(R.id.fragment_my_wallet_back).setOnClickListener(this);
        view.findViewById(R.id.fragment_my_wallet_jiaoyijilu).setOnClickListener(this);
        view.findViewById(R.id.fragment_my_wallet_yinhangka).setOnClickListener(this);
        view.findViewById(R.id.fragment_my_wallet_chongzhi).setOnClickListener(this);
        view.findViewById(R.id.fragment_my_wallet_tixian).setOnClickListener(this);

        ketixianjine = (TextView)view.findViewById(R.id.fragment_my_wallet_ketixianjine);
        tixianguize =(TextView)view.findViewById(R.id.fragment_my_wallet_rulemsg);
        zongjine =(TextView)view.findViewById(R.id.fragment_my_wallet_zongjine);
         weidaozhangjine =(TextView)view.findViewById(R.id.fragment_my_wallet_weidaozhangjine);
         yinhangkabangding =(TextView)view.findViewById(R.id.fragment_my_wallet_yinhangkabangding);

    }

    private void initData() {
        DriverExtractCashHome driverExtractCashHome = MainActivity.retrofit.create(DriverExtractCashHome.class);
        Call<DriverExtractCashHomeBean> driverExtractCashHomeBeanCall = driverExtractCashHome.driverExtractCashHome(MainActivity.sessionId,MainActivity.did);
        driverExtractCashHomeBeanCall.enqueue(new Callback<DriverExtractCashHomeBean>() {
            @Override
            public void onResponse(Call<DriverExtractCashHomeBean> call, Response<DriverExtractCashHomeBean> response) {
                // Stops once the fragment is detached, because getResources and the views below
                // need an attached fragment.
                if (!isAdded()) return;
                if(response.isSuccessful()) {
                    DriverExtractCashHomeBean driverExtractCashHomeBean = response.body();
                    int ret = driverExtractCashHomeBean.getRet();
                    String msg = driverExtractCashHomeBean.getMsg();

                    // A ret other than 200 shows the server's msg as a toast and leaves the labels
                    // and cached flags unchanged.
                    if (200==ret) {
                        DriverExtractCashHomeBean.DataBean data = driverExtractCashHomeBean.getData();
                        DriverExtractCashHomeBean.DataBean.DatabodyBean databody = data.getDatabody();
                        isBingdingBankcard = databody.isIsBingdingBankcard();
                        if (isBingdingBankcard){
                            yinhangkabangding.setTextColor(getResources().getColor(R.color.colorAccent));
                            yinhangkabangding.setText("已绑定");
                        }else{
                            yinhangkabangding.setTextColor(getResources().getColor(R.color.colorRed));
                            yinhangkabangding.setText("未绑定");
                        }

                        tixianguize.setText(databody.getRuleMsg());
                        flagRule = databody.isFlagRule();
                        double driverCount = databody.getDriverCount();
                        sumDriverIncomeCanExtract = databody.getSumDriverIncomeCanExtract();
                        // Locale.US keeps "." as the decimal separator so parseDouble can read the
                        // result back. The round trip drops trailing zeros: 12.5 becomes "12.50"
                        // and then shows as "12.5".
                        String tixian =  new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(sumDriverIncomeCanExtract);
                        double d = Double.parseDouble(tixian);
                        ketixianjine.setText(""+d);
                        String zongjine1 = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(driverCount);
                        double v = Double.parseDouble(zongjine1);
                        zongjine.setText("账户总金额："+v);

                        // The amount not yet available is the total minus the withdrawable part,
                        // for example 100.00 - 60.25 = 39.75.
                        double d1 = driverCount - sumDriverIncomeCanExtract;
                        String weidaozhangjin = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(d1);
                       double v1 = Double.parseDouble(weidaozhangjin);
                        weidaozhangjine.setText("未到账金额："+v1);
                    }else {
                        ToastUtils.showShortToast(getActivity(), msg);
                    }
                }else{
                    Log.e(TAG, "onResponse: >>>>> error"+response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<DriverExtractCashHomeBean> call, Throwable t) {
                ToastUtils.showShortToast(getActivity(), "网络连接失败，请稍后重试");
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.fragment_my_wallet_back:
                EventBus.getDefault().post(new MessageEvent("back"));
                break;
            case R.id.fragment_my_wallet_yinhangka:
                EventBus.getDefault().post(new MessageEvent("BankCardFragment"));
                break;
            case R.id.fragment_my_wallet_chongzhi:
                EventBus.getDefault().post(new MessageEvent("RechargeFragment"));
                break;
            case R.id.fragment_my_wallet_tixian:
                // Checks run in order: bank card bound first, then the withdrawal-day rule flag;
                // only when both pass does it move to the withdrawal screen.
                if (!isBingdingBankcard) {
                    final BankCardDialog bankCardDialog =new BankCardDialog(getActivity(),"请您先绑定银行卡后再提现");
                    bankCardDialog.show();
                    bankCardDialog.setClicklistener(new BankCardDialog.ClickListenerInterface() {
                        @Override
                        public void dismiss() {
                            bankCardDialog.dismiss();
                        }
                    });
                } else if (!flagRule) {
                    final BankCardDialog bankCardDialog =new BankCardDialog(getActivity(),"请在规定的提现日进行提现");
                    bankCardDialog.show();
                    bankCardDialog.setClicklistener(new BankCardDialog.ClickListenerInterface() {
                        @Override
                        public void dismiss() {
                            bankCardDialog.dismiss();
                        }
                    });

                } else {

                    EventBus.getDefault().post(new MessageEvent("TiXianFragment"));
                }
                break;

            case R.id.fragment_my_wallet_jiaoyijilu:
                EventBus.getDefault().post(new MessageEvent("TransactionRecordFragment"));
                break;
            default:
                break;
        }

    }

    /**
     * Unlike the label, this keeps two decimals, so 12.5 is returned as "12.50" and 0 as ".00".
     */
    public String getSumDriverIncomeCanExtract() {
        String tixian =  new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(sumDriverIncomeCanExtract);
        return tixian;
    }

    public boolean getIsBandCard() {
        return isBingdingBankcard;
    }

    /**
     * Runs on the main thread so it can update the label directly. Only the label changes;
     * isBingdingBankcard is refreshed by the next initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(MessageEvent event) {

        String message = event.getMessage();
        switch (message) {
            case "banded":
                yinhangkabangding.setTextColor(getResources().getColor(R.color.colorAccent));
                yinhangkabangding.setText("已绑定");
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
         EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again, balances and flags are fetched anew, which also
        // picks up a card bound on another screen.
        if(!hidden) {
            initData();
        }
        super.onHiddenChanged(hidden);

    }
}
