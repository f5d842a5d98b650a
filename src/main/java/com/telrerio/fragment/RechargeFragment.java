package com.telrerio.fragment;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alipay.sdk.app.PayTask;
import com.telrerio.bean.RechargeWXBean;
import com.telrerio.bean.RechargeZFBBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.RechargeWX;
import com.telrerio.interfaces.RechargeZFB;
import com.telrerio.others.MessageEvent;
import com.telrerio.utils.CheckWQAvilible;
import com.telrerio.utils.MD5Utils;
import com.telrerio.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = RechargeFragment.class.getSimpleName();
    private EditText recharge_et;
    private RadioGroup recharge_rgp;
    private RadioButton recharge_wx;
    private RadioButton recharge_zfb;
    private WebView recharge_webview;
    private LinearLayout recharge_top_ll;
    private Button recharge_btn;

    public RechargeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        recharge_top_ll = view.findViewById(R.id.recharge_top_ll);
        recharge_webview = view.findViewById(R.id.recharge_webview);

        recharge_btn = view.findViewById(R.id.fragment_recharge_btn);

        recharge_btn.setOnClickListener(this);
        // Submit starts disabled, and only the watcher below turns it on, once the field holds a
        // positive number.
        recharge_btn.setClickable(false);

        view.findViewById(R.id.fragment_recharge_back).setOnClickListener(this);
        recharge_et = view.findViewById(R.id.fragment_recharge_et);
        recharge_et.addTextChangedListener(watcher);
        recharge_rgp = view.findViewById(R.id.fragment_recharge_rgp);
        // Alipay is pre-selected, so onClick takes the Alipay branch unless the other radio button
        // is checked.
        recharge_rgp.check(R.id.fragment_recharge_zfb);
    }

    /**
     * Assigned at field initialization, before onCreateView, so initView can attach it. It reads
     * recharge_et directly rather than the Editable argument.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String trim = recharge_et.getText().toString().trim();
            // Empty or whitespace-only input disables submit without parsing.
            if (trim.length() > 0) {
                // Example: "12.5" enables submit with the tijiao4 background, while "0", "-3" or
                // "abc" get the disabled tijiao3 look.
                if (isPositiveAmount(trim)) {
                    recharge_btn.setClickable(true);
                    recharge_btn.setBackground(getResources().getDrawable(R.mipmap.tijiao4));
                } else {
                    recharge_btn.setClickable(false);
                    recharge_btn.setBackground(getResources().getDrawable(R.mipmap.tijiao3));
                }
            } else {
                recharge_btn.setClickable(false);
                recharge_btn.setBackground(getResources().getDrawable(R.mipmap.tijiao3));
            }
        }
    };

    private boolean isPositiveAmount(String text) {
        try {
            // BigDecimal accepts plain and exponent forms such as "1e2", and text it cannot parse
            // throws NumberFormatException, which is reported as not positive. signum() > 0
            // rejects zero values like "0.00".
            return new java.math.BigDecimal(text).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_recharge_back:
                // Back posts an EventBus MessageEvent naming MyWalletFragment instead of popping
                // the back stack, so navigation is left to whatever subscriber handles that event.
                EventBus.getDefault().post(new MessageEvent("MyWalletFragment"));
                break;
            case R.id.fragment_recharge_btn:
                String trim = recharge_et.getText().toString().trim();
                Log.e(TAG, "onClick: " + trim);
                // The checked id picks the channel: fragment_recharge_wx goes to rechargeByWeChat
                // with type 0, and any other id, including the default fragment_recharge_zfb, goes
                // to rechargeByZFB with type 1.
                if (R.id.fragment_recharge_wx == recharge_rgp.getCheckedRadioButtonId()) {
                    rechargeByWeChat("0.01", 0);
                } else {
                    rechargeByZFB("0.01", 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * orderInfo carries the order string from the Retrofit callback to payRunnable. payThread is
     * replaced on every rechargeByZFB call.
     */
    private String orderInfo = "";
    private Thread payThread;

    private void rechargeByZFB(String money, int type) {
        String mds5 = money + "YOUR_SIGN_SALT";
        // The sign is the MD5 of the money string followed by a fixed salt. money is then parsed
        // twice into the same double for both amount parameters, and a non-numeric string would
        // throw NumberFormatException before any request is sent.
        String sign = MD5Utils.md5(mds5);
        //充值
        Call<RechargeZFBBean> zfbCall = MainActivity.retrofit.create(RechargeZFB.class).driverRecharge(MainActivity.sessionId, MainActivity.did, Double.parseDouble(money), Double.parseDouble(money), sign, type, "余额充值", "用户余额充值");
        // enqueue returns at once and the callback runs later, so payThread is already assigned
        // further down by the time onResponse calls start().
        zfbCall.enqueue(new Callback<RechargeZFBBean>() {
            @Override
            public void onResponse(Call<RechargeZFBBean> call, Response<RechargeZFBBean> response) {
                if (response.isSuccessful()) {
                    RechargeZFBBean zfbBean = response.body();
                    int ret = zfbBean.getRet();
                    // Only ret 200 continues to payment. Any other ret, and onFailure, leave the
                    // screen unchanged.
                    if (200 == ret) {
                        RechargeZFBBean.DataBean data = zfbBean.getData();
                        RechargeZFBBean.DataBean.DatabodyBean databody = data.getDatabody();
                        String aliPayRes = databody.getAliPayRes();
                        orderInfo = aliPayRes;
                        // payV2 blocks until payment ends, so it runs on payThread rather than on
                        // the main thread that delivers Retrofit callbacks on Android.
                        payThread.start();
                    }
                } else {
                    Log.e(TAG, "onResponse: " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<RechargeZFBBean> call, Throwable t) {
            }
        });

        // The runnable reads orderInfo when it runs, so it sees the value stored by onResponse
        // just before start().
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                // 构造PayTask 对象
                PayTask alipay = new PayTask(getActivity());
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The result map is only logged, and no screen update follows.
                Log.e(TAG, "run: --------------------------------------" + result);
            }
        };


        payThread = new Thread(payRunnable);
    }

    /**
     * Signs and sends the request the same way as rechargeByZFB, but here the response carries a
     * mobile-web pay URL instead of an order string.
     */
    private void rechargeByWeChat(String money, int type) {
        String mds5 = money + "YOUR_SIGN_SALT";
        String sign = MD5Utils.md5(mds5);
        //充值
        Call<RechargeWXBean> wxCall = MainActivity.retrofit.create(RechargeWX.class).driverRecharge(MainActivity.sessionId, MainActivity.did, Double.parseDouble(money), Double.parseDouble(money), sign, type, "余额充值", "用户余额充值");
        wxCall.enqueue(new Callback<RechargeWXBean>() {
            @Override
            public void onResponse(Call<RechargeWXBean> call, Response<RechargeWXBean> response) {
                if (response.isSuccessful()) {
                    RechargeWXBean wxBean = response.body();
                    int ret = wxBean.getRet();
                    String msg = wxBean.getMsg();
                    if (200 == ret) {
                        // The URL sits at data, then databody, then WXres, then mweb_url in the
                        // response bean.
                        String url = wxBean.getData().getDatabody().getWXres().getMweb_url();
                        if (CheckWQAvilible.isWeixinAvilible(getActivity())) {
                            String u = null;
                            try {
                                // UTF-8 is always supported by Java, so the catch is not expected
                                // to run and u holds the encoded redirect address.
                                u = URLEncoder.encode("http://www.pay-redirect.example", "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Appending with "&" assumes the returned url already has a query
                            // string. For example, "...?prepay_id=x" becomes
                            // "...?prepay_id=x&redirect_url=" plus the encoded address.
                            String s = url + "&redirect_url=" + u;
                            Log.e(TAG, "onResponse: -------------------url-------------------" + s);
                            loadRechargeURL(s);
                        } else {
                            // When the availability check fails, the toast says WeChat was not
                            // detected and no page is loaded.
                            ToastUtils.showShortToast(getActivity(), "未检测到微信");
                        }
                    }
                } else {
                    Log.e(TAG, "onResponse: " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<RechargeWXBean> call, Throwable t) {
            }
        });
    }

    /**
     * A fresh WebViewClient is installed on each call, then the page loads with a Referer header
     * set to the same address that was passed as redirect_url.
     */
    private void loadRechargeURL(String url) {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", "http://www.pay-redirect.example");

        recharge_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // Every other URL falls back to the default client, which lets the WebView load it
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // JavaScript is turned on before loadUrl so the pay page's scripts run from the first
        // load.
        recharge_webview.getSettings().setJavaScriptEnabled(true);
        recharge_webview.loadUrl(url, extraHeaders);
    }
}
