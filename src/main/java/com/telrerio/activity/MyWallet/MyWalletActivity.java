/*
 * Shows the driver's wallet summary and sends each wallet button to another screen. onCreate
 * registers with EventBus, wires the click handlers in initView and then calls initData, which
 * fetches the wallet home data asynchronously. That response fills the labels and the fields
 * isBingdingBankcard, bcNumber, flagRule and sumDriverIncomeCanExtract, which onClick reads later.
 * Until the response arrives those fields keep their defaults (false, null, false, 0.0). A
 * "banded" EventBus message marks the card as bound without a new fetch, and onDestroy unregisters
 * from the bus.
 */
package com.telrerio.activity.MyWallet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.telrerio.activity.BaseActivity;
import com.telrerio.activity.securityCenter.CenterProtectionActivity;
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

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = MyWalletActivity.class.getSimpleName();
    private TextView ketixianjine;
    private TextView tixianguize;
    private TextView zongjine;
    private TextView weidaozhangjine;
    private boolean flagRule;
    /**
     * Static, so it keeps the rule text from the latest successful response even after this
     * activity is destroyed.
     */
    public static String rule = "";
    private TextView yinhangkabangding;
    private boolean isBingdingBankcard;
    private String bcNumber;
    /**
     * Raw server value. It is rounded to two decimals only when shown or passed on, and it stays
     * 0.0 until the response is handled.
     */
    private double sumDriverIncomeCanExtract;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_wallet);
        // Needed for getEventMessage to receive events. It is paired with the unregister in
        // onDestroy so the bus does not keep a finished activity.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.fragment_my_wallet_back).setOnClickListener(this);
        findViewById(R.id.fragment_my_wallet_jiaoyijilu).setOnClickListener(this);
        findViewById(R.id.fragment_my_wallet_yinhangka).setOnClickListener(this);
        findViewById(R.id.fragment_my_wallet_tixianjilu).setOnClickListener(this);
        findViewById(R.id.fragment_my_wallet_chongzhi).setOnClickListener(this);
        findViewById(R.id.fragment_my_wallet_tixian).setOnClickListener(this);
        findViewById(R.id.fragment_my_wallet_changjianwenti).setOnClickListener(this);
        ketixianjine = (TextView) findViewById(R.id.fragment_my_wallet_ketixianjine);
        tixianguize = (TextView) findViewById(R.id.fragment_my_wallet_rulemsg);
        zongjine = (TextView) findViewById(R.id.fragment_my_wallet_zongjine);
        weidaozhangjine = (TextView) findViewById(R.id.fragment_my_wallet_weidaozhangjine);
        yinhangkabangding = (TextView) findViewById(R.id.fragment_my_wallet_yinhangkabangding);
    }

    private void initData() {
        // Uses the shared Retrofit instance and the session values held statically by
        // MainActivity. enqueue returns at once and the callback runs later on the main thread, so
        // it may touch views.
        Call<DriverExtractCashHomeBean> call = MainActivity.retrofit.create(DriverExtractCashHome.class).driverExtractCashHome(MainActivity.sessionId, MainActivity.did);
        call.enqueue(new Callback<DriverExtractCashHomeBean>() {
            @Override
            public void onResponse(Call<DriverExtractCashHomeBean> call, Response<DriverExtractCashHomeBean> response) {
                if (response.isSuccessful()) {
                    DriverExtractCashHomeBean driverExtractCashHomeBean = response.body();
                    int ret = driverExtractCashHomeBean.getRet();
                    String msg = driverExtractCashHomeBean.getMsg();
                    // ret is the app-level result code inside the body, separate from the HTTP
                    // success checked above. Any value other than 200 only shows the server's msg
                    // as a toast.
                    if (200 == ret) {
                        DriverExtractCashHomeBean.DataBean.DatabodyBean databody = driverExtractCashHomeBean.getData().getDatabody();
                        isBingdingBankcard = databody.isIsBingdingBankcard();
                        bcNumber = databody.getBcnumber();
                        if (isBingdingBankcard) {
                            yinhangkabangding.setTextColor(getResources().getColor(R.color.colorOrange));
                            yinhangkabangding.setText("已绑定");
                        } else {
                            yinhangkabangding.setTextColor(getResources().getColor(R.color.colorRed));
                            yinhangkabangding.setText("未绑定");
                        }
                        rule = databody.getRuleMsg();
                        tixianguize.setText(rule);
                        flagRule = databody.isFlagRule();
                        double driverCount = databody.getDriverCount();
                        sumDriverIncomeCanExtract = databody.getSumDriverIncomeCanExtract();

                        // The "#.00" pattern with US symbols always uses '.' as the separator,
                        // which Double.parseDouble needs. For example, 0.5 formats to ".50",
                        // parses back to 0.5 and is shown as "0.5", and 12.0 shows as "12.0", so
                        // trailing zeros are lost on screen.
                        DecimalFormat sumDriverIncomeCanExtract_df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                        double sumDriverIncomeCanExtract_db = Double.parseDouble(sumDriverIncomeCanExtract_df.format(sumDriverIncomeCanExtract));
                        ketixianjine.setText(""+sumDriverIncomeCanExtract_db);

                        DecimalFormat driverCount_df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                        double driverCount_db = Double.parseDouble(driverCount_df.format(driverCount));
                        zongjine.setText(""+driverCount_db);

                        DecimalFormat weidaozhang_df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                        // The pending amount is the total minus the withdrawable amount. For
                        // example, 150.00 - 100.25 gives 49.75.
                        double weidaozhang_db = Double.parseDouble(weidaozhang_df.format(driverCount - sumDriverIncomeCanExtract));
                        weidaozhangjine.setText(""+weidaozhang_db);
                    } else {
                        ToastUtils.showShortToast(MyWalletActivity.this, msg);
                    }
                } else {
                    Log.e(TAG, "onResponse: >>>>> error" + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<DriverExtractCashHomeBean> call, Throwable t) {
                Log.e(TAG, "onFailure: >>>>> " + t.getMessage());
                ToastUtils.showShortToast(MyWalletActivity.this, "网络连接失败，请稍后重试");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_my_wallet_back:
                finish();
                break;
            case R.id.fragment_my_wallet_jiaoyijilu:
                startActivity(new Intent(MyWalletActivity.this, IncomeDetailsActivity.class));
                break;
            case R.id.fragment_my_wallet_yinhangka:
                Intent yinhangkaIntent = new Intent(MyWalletActivity.this, BankCardActivity.class);
                // This is false if the wallet data has not loaded yet.
                yinhangkaIntent.putExtra("isBingdingBankcard", isBingdingBankcard);
                startActivity(yinhangkaIntent);
                break;
            case R.id.fragment_my_wallet_tixianjilu:
                Intent intent = new Intent(MyWalletActivity.this, WithdrawalsRecordActivity.class);
                // This is null until a successful response sets it.
                intent.putExtra("bcNumber", bcNumber);
                startActivity(intent);
                break;
            case R.id.fragment_my_wallet_chongzhi:
                startActivity(new Intent(MyWalletActivity.this, RechargeActivity.class));
                break;
            case R.id.fragment_my_wallet_tixian:
                // The card binding check runs before the withdrawal-day check. Either failing
                // check shows a dialog and returns without opening the withdrawal screen.
                if (!isBingdingBankcard) {
                    final BankCardDialog bankCardDialog = new BankCardDialog(MyWalletActivity.this, "请您先绑定银行卡后再提现");
                    bankCardDialog.show();
                    bankCardDialog.setClicklistener(new BankCardDialog.ClickListenerInterface() {
                        @Override
                        public void dismiss() {
                            bankCardDialog.dismiss();
                        }
                    });
                    return;
                }
                if (!flagRule) {
                    final BankCardDialog bankCardDialog = new BankCardDialog(MyWalletActivity.this, "请在规定的提现日进行提现");
                    bankCardDialog.show();
                    bankCardDialog.setClicklistener(new BankCardDialog.ClickListenerInterface() {
                        @Override
                        public void dismiss() {
                            bankCardDialog.dismiss();
                        }
                    });
                    return;
                }
                Intent tixianIntent = new Intent(MyWalletActivity.this, TiXianActivity.class);
                // Unlike the label, the amount is passed as the formatted string, so 1234.5 goes
                // as "1234.50" and 0.5 as ".50".
                tixianIntent.putExtra("sumDriverIncomeCanExtract", new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(sumDriverIncomeCanExtract));
                startActivity(tixianIntent);
                break;
            case R.id.fragment_my_wallet_changjianwenti:
                Intent protectionIntent = new Intent(MyWalletActivity.this, CenterProtectionActivity.class);
                protectionIntent.putExtra("from", 2);
                startActivity(protectionIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Same formatting as the withdrawal extra, for example 1234.5 gives "1234.50".
     */
    public String getSumDriverIncomeCanExtract() {
        return new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(sumDriverIncomeCanExtract);
    }

    public boolean getIsBandCard() {
        return isBingdingBankcard;
    }

    /**
     * MAIN mode delivers the event on the UI thread, so the label can be changed here. Only the
     * "banded" message has an effect; bcNumber and the other fields are not refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(MessageEvent event) {
        String message = event.getMessage();
        switch (message) {
            case "banded":
                isBingdingBankcard = true;
                yinhangkabangding.setTextColor(getResources().getColor(R.color.colorOrange));
                yinhangkabangding.setText("已绑定");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
