/*
 * Lets the driver top up the balance through WeChat or Alipay. A TextWatcher keeps the submit
 * button clickable only while the amount field holds a number above zero, and the checked radio
 * button picks the channel on click. Both channels send the amount with an MD5 signature to the
 * server. For WeChat, the returned web URL is loaded in the embedded WebView, which hands the
 * weixin pay link to another app. For Alipay, the returned order string is given to the Alipay SDK
 * on a background thread. The payment results are only logged.
 */
package com.telrerio.activity.MyWallet;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alipay.sdk.app.PayTask;
import com.telrerio.activity.BaseActivity;
import com.telrerio.bean.RechargeWXBean;
import com.telrerio.bean.RechargeZFBBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.RechargeWX;
import com.telrerio.interfaces.RechargeZFB;
import com.telrerio.others.BaseDialog;
import com.telrerio.utils.CheckWQAvilible;
import com.telrerio.utils.MD5Utils;
import com.telrerio.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = RechargeActivity.class.getSimpleName();
    private EditText recharge_et;
    private Button recharge_btn;
    private RadioGroup recharge_rgp;
    private RadioButton recharge_wx;
    private RadioButton recharge_zfb;
    /**
     * Written by the Alipay response callback and read by the pay thread's runnable, so it must be
     * set before the thread starts.
     */
    private String orderInfo = "";
    /**
     * Created at the end of rechargeByZFB and started from its response callback. A Thread can be
     * started only once, so each Alipay request builds a new one.
     */
    private Thread payThread;
    private WebView recharge_webview;
    private LinearLayout recharge_top_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recharge);
        initView();
    }

    private void initView() {
        recharge_top_ll = (LinearLayout) findViewById(R.id.recharge_top_ll);
        recharge_webview = (WebView) findViewById(R.id.recharge_webview);
        recharge_btn = (Button) findViewById(R.id.fragment_recharge_btn);
        recharge_btn.setOnClickListener(this);
        // Must follow setOnClickListener, because that call makes the view clickable again. The
        // button stays disabled until the watcher sees a positive amount.
        recharge_btn.setClickable(false);
        findViewById(R.id.fragment_recharge_back).setOnClickListener(this);
        recharge_et = (EditText) findViewById(R.id.fragment_recharge_et);
        recharge_et.setCursorVisible(true);
        recharge_et.addTextChangedListener(watcher);
        recharge_rgp = (RadioGroup) findViewById(R.id.fragment_recharge_rgp);
        // Alipay is preselected, and it is also the branch onClick takes for any checked id other
        // than WeChat.
        recharge_rgp.check(R.id.fragment_recharge_zfb);
    }

    /**
     * A field initializer, so it already exists when initView attaches it.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            recharge_et.requestFocus();
            String s1 = recharge_et.getText().toString().trim();
            if (s1.length() > 0) {
                // For example, "0" or "0.00" keeps the button disabled, while "0.01" enables it
                // and switches to the active background.
                if (Double.valueOf(s1) > 0) {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_recharge_back:
                finish();
                break;
            case R.id.fragment_recharge_btn:
                String money = recharge_et.getText().toString();
                Log.e(TAG, "onClick: " + money);
                if (R.id.fragment_recharge_wx == recharge_rgp.getCheckedRadioButtonId()) {
                    // parseDouble ignores surrounding spaces, so the untrimmed text parses the
                    // same as the trimmed text the watcher checked.
                    rechargeByWeChat(Double.parseDouble(money), 0);
                } else {
                    rechargeByZFB(Double.parseDouble(money), 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 微信支付
     *
     * @param money 充值金额
     * @param type  0 微信  1 支付宝
     */
    private void rechargeByWeChat(double money, int type) {
        final Dialog customizeProgressDialog = new BaseDialog(this, R.style.MyDialogStyle, R.layout.customize_progress_dialog);
        customizeProgressDialog.show();
        // The signed text is the double's string form plus a fixed suffix. Typing "50" gives 50.0,
        // so "50.0" is what gets hashed, and the server must build the same string. The amount is
        // sent twice as separate arguments.
        String sign = MD5Utils.md5(money + "YOUR_SIGN_SALT");
        Call<RechargeWXBean> call = MainActivity.retrofit.create(RechargeWX.class)
                .driverRecharge(MainActivity.sessionId, MainActivity.did, money, money, sign, type, "余额充值", "用户余额充值");
        call.enqueue(new Callback<RechargeWXBean>() {
            @Override
            public void onResponse(Call<RechargeWXBean> call, Response<RechargeWXBean> response) {
                if (response.isSuccessful()) {
                    RechargeWXBean rechargeWXBean = response.body();
                    int ret = rechargeWXBean.getRet();
                    rechargeWXBean.getMsg();
                    // Any other ret value is dropped without a message, and the message text is
                    // read but not used.
                    if (200 == ret) {
                        String mweb_url = rechargeWXBean.getData().getDatabody().getWXres().getMweb_url();
                        String referer=null;
                        // The page is only loaded when WeChat is detected on the device; otherwise
                        // a toast is shown.
                        if (CheckWQAvilible.isWeixinAvilible(RechargeActivity.this)) {
                            try {
                                // "utf-8" is always supported by Java, so the catch is not
                                // expected to run. The encoded address becomes the redirect_url
                                // query value.
                                referer = URLEncoder.encode("http://www.wallet-pay.example", "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            mweb_url += "&redirect_url=" + referer;
                            Log.e(TAG, "onResponse: -------------------url-------------------" + mweb_url);
                            loadRechargeURL(mweb_url);
                        } else {
                            ToastUtils.showShortToast(RechargeActivity.this, "未检测到微信");
                        }
                    }
                } else {
                    Log.e(TAG, "onResponse: " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<RechargeWXBean> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.toString());
                Log.e(TAG, "onFailure: " + call.request().toString());
            }
        });
        // enqueue does not wait, so the progress dialog closes before any response arrives.
        customizeProgressDialog.dismiss();
    }

    /**
     * 支付宝支付
     *
     * @param money 充值金额
     * @param type  0 微信  1 支付宝
     */
    private void rechargeByZFB(double money, int type) {
        final Dialog customizeProgressDialog = new BaseDialog(RechargeActivity.this, R.style.MyDialogStyle, R.layout.customize_progress_dialog);
        customizeProgressDialog.show();
        String sign = MD5Utils.md5(money + "YOUR_SIGN_SALT");
        Call<RechargeZFBBean> call = MainActivity.retrofit.create(RechargeZFB.class)
                .driverRecharge(MainActivity.sessionId, MainActivity.did, money, money, sign, type, "余额充值", "用户余额充值");
        call.enqueue(new Callback<RechargeZFBBean>() {
            @Override
            public void onResponse(Call<RechargeZFBBean> call, Response<RechargeZFBBean> response) {
                Log.e(TAG, "onResponse: " + call.request());
                if (response.isSuccessful()) {
                    RechargeZFBBean rechargeZFBBean = response.body();
                    int ret = rechargeZFBBean.getRet();
                    if (200 == ret) {
                        String aliPayRes = rechargeZFBBean.getData().getDatabody().getAliPayRes();
                        // Stored for the pay thread, which reads orderInfo only when it runs.
                        orderInfo = aliPayRes;
                        // The callback runs on the main thread after rechargeByZFB has returned,
                        // so payThread has already been assigned here.
                        payThread.start();

                    }
                } else {
                    Log.e(TAG, "onResponse: " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<RechargeZFBBean> call, Throwable t) {
                Log.e(TAG, "onFailure: " + call.request());
                Log.e(TAG, "onFailure: " + t.toString());
            }
        });
        customizeProgressDialog.dismiss();
        // payV2 blocks until the Alipay flow ends, which is why it runs on payThread and not on
        // the UI thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.e(TAG, "run: --------------------------------------" + result);
            }
        };
        payThread = new Thread(runnable);
    }


    /**
     * Sets the client and settings before loading, so they apply from the first request.
     */
    private void loadRechargeURL(String url) {
        Map<String, String> extraHeaders = new HashMap<>();
        // Extra headers given to loadUrl apply to this first request only, not to later
        // navigations inside the page.
        extraHeaders.put("Referer", "http://www.wallet-pay.example");
        recharge_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means any page with a certificate error is not loaded.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The WebView cannot open the weixin scheme itself, so the link goes to whichever
                // app handles VIEW for it, and returning true stops the WebView from trying.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent ie = new Intent();
                    ie.setAction("android.intent.action.VIEW");
                    ie.setData(Uri.parse(url));
                    startActivity(ie);
                    return true;
                }
                // The default returns false, so every other URL keeps loading inside the WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        recharge_webview.getSettings().setJavaScriptEnabled(true);
        recharge_webview.loadUrl(url, extraHeaders);
    }

}
