/*
 * Verifies that the driver controls the current number before the new-number screen opens. The
 * number comes from the "phone" extra, is shown masked, and is the target of both calls:
 * getSMSCode asks the server to text it a code, and verifySMSCode submits the number with the
 * typed code. The submit button follows RegisterUtils.loginCheck on the typed code after every
 * edit. Cookie handling matches the new-number screen: the code response's first Set-Cookie
 * segment is stored under "headers" and replayed on verification. On ret 200 it starts
 * VerificationNewPhoneActivity without extras and finishes.
 */
package com.telrerio.activity.ModifyPhone;

import com.telrerio.interfaces.NetConfig;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.telrerio.utils.CountDownTimerUtils;
import com.telrerio.utils.GsonUtils;
import com.telrerio.utils.MD5Utils;
import com.telrerio.utils.RegisterUtils;
import com.telrerio.utils.SharedPreferencesUtils;
import com.telrerio.utils.ToastUtils;
import com.telrerio.utils.UUIDUtils;

import java.util.HashMap;
import java.util.Map;

public class VerificationPhoneActivity extends BaseActivity {
    private View login_tv;
    /**
     * Resend countdown shown on the sms view; created per successful send and cancelled in
     * onDestroy.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    private EditText editText;
    private TextView sms;
    private TextView myPhone;
    private Button btn;
    private TextView login_get_yzm;
    private RequestQueue queue;
    private String phoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_phone);
        // The number must be present before initView masks it and before either request uses it.
        phoneNum=getIntent().getStringExtra("phone");
        initView();
        queue = Volley.newRequestQueue(VerificationPhoneActivity.this);
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        TextView content=findViewById(R.id.all_title_text);
        content.setText("账号验证");
        findViewById(R.id.all_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerificationPhoneActivity.this.finish();
            }
        });
        editText = findViewById(R.id.verification_phone_edit);
        sms = findViewById(R.id.verification_phone_sms);
        // No input check here, because the code always goes to the number passed in, not to
        // anything typed.
        sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSMSCode();
            }
        });
        myPhone = findViewById(R.id.verification_phone_number);
        StringBuilder sb = new StringBuilder(phoneNum);  //构造一个StringBuilder对象
        // Same masking as the previous screen: indices 3 to 6 become asterisks, e.g. "12345678901"
        // shows as "123****8901".
        sb.replace(3, 7, "****");         //在StringBuilder中替换
        myPhone.setText(sb.toString());
        btn = findViewById(R.id.verification_phone_btn);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluated after each change, so deleting characters can disable the button
                // again.
                if (RegisterUtils.loginCheck(VerificationPhoneActivity.this, editText.getText().toString().trim())) {
                    btn.setEnabled(true);
                } else {
                    btn.setEnabled(false);
                }
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the unmasked number from the intent together with the trimmed typed code.
                verifySMSCode(phoneNum, editText.getText().toString().trim());
            }
        });
    }

    private void getSMSCode() {
        final String sjh = phoneNum;
        // Sign covers the number plus a fixed suffix; computed once and captured by getParams.
        final String sign = MD5Utils.md5(sjh + "SIGN_SALT_PLACEHOLDER");
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                NetConfig.SERVER + "rideapp/app/modifyDriverPhoneGetOldSmsCode.ssm",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        GetOldSmsCode result = GsonUtils.fromJson(s, GetOldSmsCode.class);
                        int ret = result.getRet();
                        String content = result.getMsg();
                        // Starts a 60-second countdown with 1-second ticks on the sms view, only
                        // when the server returns ret 200.
                        if (200 == ret) {
                            mCountDownTimerUtils = new CountDownTimerUtils(sms, 60000, 1000, "秒可重新发送", "重新获取验证码");
                            mCountDownTimerUtils.start();
                        }
                        ToastUtils.showShortToast(VerificationPhoneActivity.this, content);
                        // Logs the raw response body whether or not the request succeeded.
                        Log.e("getSmsCode", s);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShortToast(VerificationPhoneActivity.this, volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("sessionId", MainActivity.sessionId);
                map.put("did", String.valueOf(MainActivity.did));
                map.put("phoneNum", sjh);
                map.put("sign", sign);
                return map;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    Map<String, String> responseHeaders = response.headers;
                    // Stores the cookie name and value before the first semicolon, e.g. "k=v;
                    // Path=/" becomes "k=v". If the header is absent the exception is ignored and
                    // the old value stays.
                    String rawCookies = responseHeaders.get("Set-Cookie");
                    int i = rawCookies.indexOf(";");
                    String headres = rawCookies.substring(0, i);
                    SharedPreferencesUtils.setStringValue(VerificationPhoneActivity.this, "headers", headres);
                } catch (Exception e) {

                }
                return super.parseNetworkResponse(response);
            }
        };
        queue.add(stringRequest);
    }

    public void verifySMSCode(final String sjh, final String yzm) {
        // For verification the sign is taken over the code, not the number.
        final String sign = MD5Utils.md5(yzm + "SIGN_SALT_PLACEHOLDER");
        String phoneSign = UUIDUtils.getPhoneSign(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                NetConfig.SERVER + "rideapp/app/modifyDriverPhoneCheckOldSmsCode.ssm",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        GetOldSmsCode result = GsonUtils.fromJson(s, GetOldSmsCode.class);
                        int ret = result.getRet();
                        String content = result.getMsg();
                        // Both branches toast the server message; only ret 200 advances to the
                        // new-number screen.
                        if (200 == ret) {
                            ToastUtils.showShortToast(VerificationPhoneActivity.this, content);
                            // The new screen gets no extras; it relies on MainActivity statics and
                            // the stored cookie.
                            startActivity(new Intent(VerificationPhoneActivity.this, VerificationNewPhoneActivity.class));
                            finish();
                        } else {
                            ToastUtils.showShortToast(VerificationPhoneActivity.this, content);
                        }
                        Log.e("getSmsCode", s);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShortToast(VerificationPhoneActivity.this, volleyError.toString());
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
                // Replays the cookie saved by the code request; an empty value sends no cookie
                // header.
                String headers = SharedPreferencesUtils.getStringValue(VerificationPhoneActivity.this, "headers", "");
                Map<String, String> map = new HashMap<String, String>();
                if (!TextUtils.isEmpty(headers)) {
                    map.put("cookie", "" + headers);
                }
                return map;
            }
        };
        queue.add(stringRequest);
    }
}
