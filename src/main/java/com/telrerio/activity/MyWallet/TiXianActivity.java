/*
 * Screen for withdrawing the driver's wallet balance. The withdrawable amount arrives as an intent
 * extra, is shown in a label, and serves as the upper limit for the entered amount. An InputFilter
 * and a TextWatcher on the amount field keep at most two decimal places and normalize leading
 * zeros and a lone point. The watcher makes the submit button clickable only for an amount above
 * zero that does not exceed the balance. Submitting disables the button, sends the amount through
 * a Retrofit call that uses session values held on MainActivity, and re-enables the button when
 * the call returns; a success reply closes the screen.
 */
package com.telrerio.activity.MyWallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telrerio.activity.BaseActivity;
import com.telrerio.bean.BaseBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.DriverExtractCash;
import com.telrerio.utils.SoftKeyboardUtils;
import com.telrerio.utils.ToastUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * 提现界面
 * */

public class TiXianActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = TiXianActivity.class.getSimpleName();
    /**
     * Balance as received in the intent, kept as text; the "all" button copies it into the field,
     * and afterTextChanged parses it with Double.valueOf for each positive amount.
     */
    private String ti_xian_jin_e;
    private TextView ti_xian_error, ti_xian_can, ti_xian_all, ti_xian_riqi;
    private Button ti_xian_btn;
    /**
     * Maximum number of decimal places, shared by the input filter and the text watcher.
     */
    private int digits = 2;
    private EditText ti_xian_et;
    /**
     * Last amount parsed from the field; it is written only in afterTextChanged.
     */
    private Double value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_ti_xian);
        Intent intent = this.getIntent();
        ti_xian_jin_e = intent.getStringExtra("sumDriverIncomeCanExtract");
        initView();
    }

    private void initView() {
        findViewById(R.id.fragment_ti_xian_back).setOnClickListener(this);
        findViewById(R.id.fragment_ti_xian_all).setOnClickListener(this);
        ti_xian_error = (TextView) findViewById(R.id.fragment_ti_xian_error);
        ti_xian_can = (TextView) findViewById(R.id.fragment_ti_xian_can);
        ti_xian_can.setText("可提现余额¥：" + ti_xian_jin_e);
        ti_xian_all = (TextView) findViewById(R.id.fragment_ti_xian_all);
        ti_xian_btn = (Button) findViewById(R.id.fragment_ti_xian_btn);
        ti_xian_riqi = (TextView) findViewById(R.id.fragment_ti_xian_riqi);
        ti_xian_riqi.setText(MyWalletActivity.rule);
        ti_xian_btn.setOnClickListener(this);
        // Must come after setOnClickListener, because on Android setting a click listener makes
        // the view clickable again.
        ti_xian_btn.setClickable(false);
        ti_xian_et = (EditText) findViewById(R.id.fragment_ti_xian_et);
        // The filter limits decimals while typing, before the text is committed; the watcher then
        // corrects whatever still gets through, such as pasted text.
        ti_xian_et.setFilters(new InputFilter[]{inputFilter});
        ti_xian_et.addTextChangedListener(watcher);
    }

    /**
     * Replaces only the stored balance; the label text set in initView is not refreshed.
     */
    public void setInfo(String ti_xian_jin_e) {
        this.ti_xian_jin_e = ti_xian_jin_e;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.fragment_ti_xian_back:
                finish();
                break;
            //全部提现
            case R.id.fragment_ti_xian_all:
                // setText fires the watcher, so the full balance is validated like typed input.
                ti_xian_et.setText(ti_xian_jin_e);
                break;
            //提交提现
            case R.id.fragment_ti_xian_btn:
                // Blocks a second submission while the request is pending; both callbacks enable
                // the button again.
                ti_xian_btn.setEnabled(false);
                tixian();
                break;
            default:
                break;
        }
    }

    /***
     * 提现
     *
     * 司机账号余额提现
     */
    private void tixian() {
        // The trimmed text is sent as typed, relying on the watcher having already checked its
        // format and range.
        String tixian = ti_xian_et.getText().toString().trim();
        Call<BaseBean> call = MainActivity.retrofit.create(DriverExtractCash.class).extractCash(
                MainActivity.sessionId,
                MainActivity.did,
                tixian,
                2,
                ""
        );
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean baseBean = response.body();
                    // A ret of 200 means success, and the keyboard is hidden before finish; the
                    // server message is shown as a toast whether or not ret is 200.
                    if (200 == baseBean.getRet()) {
                        Log.e(TAG, "tixian: success");
                        //关闭键盘
                        SoftKeyboardUtils.hideKeyboard(ti_xian_et);
                        finish();
                    }
                    ToastUtils.showShortToast(TiXianActivity.this, baseBean.getMsg());
                } else {
                    // The error body is read only for logging, and an IOException while reading it
                    // is just printed.
                    try {
                        Log.e(TAG, "onResponse: " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ToastUtils.showShortToast(TiXianActivity.this, "提现请求未完成，请稍后核对余额");
                }
                // Runs for every HTTP outcome, including after finish on success.
                ti_xian_btn.setEnabled(true);
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t);
                ToastUtils.showShortToast(TiXianActivity.this, "提现请求未完成，请稍后核对余额");
                ti_xian_btn.setEnabled(true);
            }
        });
    }

    // 输入框数据的监听
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Cuts extra decimals. For "1.234", the length is 5 and the point is at 1, so 5-1-1=3
            // > 2 and the text becomes "1.23". The setText call runs the watcher again.
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1);
                    ti_xian_et.setText(s);
                    ti_xian_et.setSelection(s.length());
                }
            }
            // A lone "." becomes "0.", with the cursor placed after the point at index 2.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                ti_xian_et.setText(s);
                ti_xian_et.setSelection(2);
            }

            // Rejects leading zeros: for "05", the second character is not a point, so the field
            // resets to "0", while "0.5" is kept.
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    ti_xian_et.setText(s.subSequence(0, 1));
                    ti_xian_et.setSelection(1);
                    return;
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 在edittext中有值的时候
            if (ti_xian_et.length() > 0) {
                // After normalization, text such as "0." still parses, giving 0.0.
                value = Double.valueOf(ti_xian_et.getText().toString().trim());
                // 输入的数字大于0的时候
                if (value > 0) {
                    if (value > Double.valueOf(ti_xian_jin_e)) {
                        // 提现金额不足
                        ti_xian_error.setVisibility(View.VISIBLE);
                        ti_xian_can.setVisibility(View.GONE);
                        ti_xian_all.setVisibility(View.GONE);
                        ti_xian_btn.setClickable(false);
                        ti_xian_btn.setBackground(getResources().getDrawable(R.mipmap.tijiao3));
                        return;
                    } else {
                        // 提现金额充足
                        ti_xian_error.setVisibility(View.GONE);
                        ti_xian_can.setVisibility(View.VISIBLE);
                        ti_xian_all.setVisibility(View.VISIBLE);
                        ti_xian_btn.setClickable(true);
                        ti_xian_btn.setBackground(getResources()
                                .getDrawable(R.mipmap.tijiao4));
                    }
                } else {
                    // 输入的数字不大于0的时候
                    ti_xian_btn.setClickable(false);
                    ti_xian_btn.setBackground(getResources().getDrawable(R.mipmap.tijiao3));
                }
            } else {
                // 在edittext中没有值的时候
                ti_xian_btn.setClickable(false);
                ti_xian_btn.setBackground(getResources().getDrawable(R.mipmap.tijiao3));
            }
        }
    };
    // 限制小数位数
    private InputFilter inputFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (!TextUtils.isEmpty(source)) {
                // Checks only insertions after an existing point that already has decimals; "12."
                // splits into a single part, so typing the first decimal passes.
                String[] part = dest.toString().split("\\.");
                if (part.length > 1 && dstart > dest.toString().indexOf(".")) {
                    int size = part[1].length() + 1 - digits;
                    if (size > 0) {
                        // Keeps at most `digits` decimal places when typing after the point. For
                        // example, with "12.34" present, size is 2+1-2=1, so one character typed
                        // after the point is dropped. With "12.3", size is 0 and input passes.
                        return source.subSequence(start, end - size);
                    }
                }
            }
            // Returning null accepts the source text unchanged.
            return null;
        }
    };
}
