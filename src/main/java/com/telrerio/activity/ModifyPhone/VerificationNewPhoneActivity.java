/*
 * Binds a new phone number in two Volley requests on one queue: getSMSCode asks the server to text
 * a code to the typed number, and verifySMSCode submits the number with that code. Both requests
 * carry the session id and driver id from MainActivity statics. Each also carries an MD5 sign of a
 * value joined to a fixed suffix: the number when requesting a code, the code when verifying. The
 * code request saves the first Set-Cookie segment in shared preferences under "headers", and the
 * verify request sends it back as a cookie header, so the server can link both calls. On ret 200
 * from verification, a dialog asks the driver to log in again; its button clears the stored
 * sessionId and opens MainActivity.
 */
package com.telrerio.activity.ModifyPhone;

import com.telrerio.interfaces.NetConfig;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.telrerio.activity.BaseActivity;
import com.telrerio.bean.GetOldSmsCode;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.others.BaseDialog;
import com.telrerio.utils.CountDownTimerUtils;
import com.telrerio.utils.GsonUtils;
import com.telrerio.utils.MD5Utils;
import com.telrerio.utils.RegisterUtils;
import com.telrerio.utils.SharedPreferencesUtils;
import com.telrerio.utils.ToastUtils;
import com.telrerio.utils.UUIDUtils;

import java.util.HashMap;
import java.util.Map;

public class VerificationNewPhoneActivity extends BaseActivity {
    private View login_tv;
    /**
     * Drives the resend countdown on the getSms view; created only after a successful send and
     * cancelled in onDestroy.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    private EditText sms;
    private EditText editText;
    private TextView getSms;
    private TextView login_get_yzm;
    private RequestQueue queue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_new_phone);
        initView();
        // Created after initView; clicks can only arrive after onCreate returns, so the queue
        // exists by the time either request is added.
        queue = Volley.newRequestQueue(VerificationNewPhoneActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Still null if no code request has succeeded yet.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        TextView content=findViewById(R.id.all_title_text);
        content.setText("绑定新手机号");
        findViewById(R.id.all_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerificationNewPhoneActivity.this.finish();
            }
        });
        editText = findViewById(R.id.verification_phone_new_phone);
        getSms = findViewById(R.id.verification_phone_new_get_sms);
        sms = findViewById(R.id.verification_phone_new_sms);
        getSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is requested only when RegisterUtils.sjhCheck accepts the trimmed
                // number.
                if (RegisterUtils.sjhCheck(VerificationNewPhoneActivity.this, editText.getText().toString().trim())) {
                    getSMSCode(editText.getText().toString().trim());
                }
            }
        });
        findViewById(R.id.verification_phone_new_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // yzmCheck receives both the code and the number; verification runs only when it
                // passes.
                if (RegisterUtils.yzmCheck(VerificationNewPhoneActivity.this, sms.getText().toString().trim(), editText.getText().toString().trim())) {
                    verifySMSCode(editText.getText().toString().trim(), sms.getText().toString().trim());
                }
            }
        });
    }

    private void getSMSCode(final String sjh) {
        // Computed once from the number and captured by getParams below.
        final String sign = MD5Utils.md5(sjh + "SIGN_SALT_PLACEHOLDER");
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                NetConfig.SERVER + "rideapp/app/modifyDriverPhoneGetNewSmsCode.ssm",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // The toast shows the server message for every ret; only ret 200 also
                        // starts the countdown.
                        GetOldSmsCode result = GsonUtils.fromJson(s, GetOldSmsCode.class);
                        int ret = result.getRet();
                        String content = result.getMsg();
                        if (200 == ret) {
                            // 60000 ms total with 1000 ms ticks gives 60 one-second label updates
                            // on getSms before it shows the resend text.
                            mCountDownTimerUtils = new CountDownTimerUtils(getSms, 60000, 1000, "秒可重新发送", "重新获取验证码");
                            mCountDownTimerUtils.start();

                        }
                        ToastUtils.showShortToast(VerificationNewPhoneActivity.this, content);
                        Log.e("getSmsCode", s);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Transport or HTTP errors show the VolleyError text instead of a server message.
                ToastUtils.showShortToast(VerificationNewPhoneActivity.this, volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("sessionId", MainActivity.sessionId);
                // did is sent as its String.valueOf form.
                map.put("did", String.valueOf(MainActivity.did));
                map.put("phoneNum", sjh);
                map.put("sign", sign);
                return map;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Keeps only the part before the first semicolon, e.g. "k=v; Path=/" becomes
                    // "k=v". Without a Set-Cookie header, the exception is swallowed and the
                    // previously stored value remains.
                    Map<String, String> responseHeaders = response.headers;
                    String rawCookies = responseHeaders.get("Set-Cookie");
                    int i = rawCookies.indexOf(";");
                    String headres = rawCookies.substring(0, i);
                    SharedPreferencesUtils.setStringValue(VerificationNewPhoneActivity.this, "headers", headres);
                } catch (Exception e) {

                }
                // Body decoding is left to StringRequest; the override only captures the cookie.
                return super.parseNetworkResponse(response);
            }
        };
        queue.add(stringRequest);
    }
    public void verifySMSCode(final String sjh, final String yzm) {
        // Unlike the code request, this sign is computed over the SMS code, not the number.
        final String sign = MD5Utils.md5(yzm + "SIGN_SALT_PLACEHOLDER");
        String phoneSign = UUIDUtils.getPhoneSign(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                NetConfig.SERVER + "rideapp/app/modifyDriverPhoneCheckNewSmsCode.ssm",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        GetOldSmsCode result = GsonUtils.fromJson(s, GetOldSmsCode.class);
                        int ret = result.getRet();
                        String content = result.getMsg();
                        // Only ret 200 opens the logout dialog; the server message is toasted in
                        // every case.
                        if (200 == ret) {
                            noticeLogout();
                        }
                        ToastUtils.showShortToast(VerificationNewPhoneActivity.this, content);
                        Log.e("getSmsCode", s);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShortToast(VerificationNewPhoneActivity.this, volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("sessionId", MainActivity.sessionId);
                map.put("did", String.valueOf(MainActivity.did));
                map.put("smsCode", yzm);
                map.put("phoneNum", sjh);
                map.put("sign", sign);
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Reads the cookie saved by the latest code request, on this screen or the
                // old-number screen, since both use the "headers" key.
                String headers = SharedPreferencesUtils.getStringValue(VerificationNewPhoneActivity.this, "headers", "");
                Map<String, String> map = new HashMap<String, String>();
                // With no stored value the request goes out without a cookie header.
                if (!TextUtils.isEmpty(headers)) {
                    map.put("cookie", "" + headers);
                }
                return map;
            }
        };

        queue.add(stringRequest);
    }
    /**
     * Shown after the number change succeeds; nothing else happens until the driver taps the
     * button.
     */
    private void noticeLogout() {
        final Dialog dialog = new BaseDialog(this, R.style.MyDialogStyle, R.layout.notice_dialog);
        TextView notice_dialog_title = (TextView) dialog.findViewById(R.id.notice_dialog_title);
        TextView notice_dialog_content = (TextView) dialog.findViewById(R.id.notice_dialog_content);
        TextView notice_dialog_btn = (TextView) dialog.findViewById(R.id.notice_dialog_btn);
        notice_dialog_title.setText("更换成功");
        notice_dialog_content.setText("更换手机号码成功，请重新登录。");
        notice_dialog_btn.setText("我知道了");
        dialog.show();
        notice_dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the stored sessionId before opening MainActivity, so the next start no
                // longer holds the old session.
                SharedPreferencesUtils.removeValue(VerificationNewPhoneActivity.this, "sessionId");
                Intent intent = new Intent(VerificationNewPhoneActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                // Finish runs before dismiss; the dialog is closed explicitly rather than left
                // attached to the finishing activity.
                dialog.dismiss();
            }
        });
    }

}
