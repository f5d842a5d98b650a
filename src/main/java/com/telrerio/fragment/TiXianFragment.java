/*
 * Runs the withdrawal screen: the driver enters an amount up to an available balance supplied
 * through setInfo and submits it to the DriverExtractCash endpoint. An InputFilter and a
 * TextWatcher together keep the text to two decimals and a single leading zero. afterTextChanged
 * compares the value with the balance to toggle the error label, the balance labels and the submit
 * button. The "all" label copies the balance into the field, which runs the same filter and
 * watcher. setInfo has to be called before the view is created, because initView shows the balance
 * and every edit parses it.
 */
package com.telrerio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

public class TiXianFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = TiXianFragment.class.getSimpleName();
    //控制小数位的数值
    private int digits = 2;
    /**
     * Balance text from setInfo. It is displayed in initView and parsed with Double.valueOf on
     * every edit.
     */
    private String ti_xian_jin_e;
    private Button ti_xian_btn;
    private EditText ti_xian_et;
    private TextView ti_xian_all;
    private TextView ti_xian_can;
    private TextView ti_xian_error;
    /**
     * Last amount parsed in afterTextChanged.
     */
    private Double value;

    public TiXianFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ti_xian, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.fragment_ti_xian_back).setOnClickListener(this);
        view.findViewById(R.id.fragment_ti_xian_all).setOnClickListener(this);
        ti_xian_error = view.findViewById(R.id.fragment_ti_xian_error);
        ti_xian_can = view.findViewById(R.id.fragment_ti_xian_can);
        ti_xian_can.setText("可提现余额¥：" + ti_xian_jin_e);
        ti_xian_all = view.findViewById(R.id.fragment_ti_xian_all);
        ti_xian_btn = view.findViewById(R.id.fragment_ti_xian_btn);
        ti_xian_btn.setOnClickListener(this);
        // Submit starts disabled until afterTextChanged finds an amount within the balance.
        ti_xian_btn.setClickable(false);
        ti_xian_et = view.findViewById(R.id.fragment_ti_xian_et);
        // setFilters replaces the whole filter array, so only this filter applies to the field.
        ti_xian_et.setFilters(new InputFilter[]{inputFilter});
        ti_xian_et.addTextChangedListener(watcher);
    }

    //  限定输入框小数位数
    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Returning null accepts source unchanged. Once dest has a dot with digits after it
            // and the insertion point is past the dot, source is shortened by the decimals beyond
            // one already present. Example: dest "12.3" plus "4" gives selected 2 and du 0, so it
            // is accepted. Dest "12.34" plus "5" gives du 1 and an empty subSequence, so the key
            // is dropped. Deletions have an empty source and pass untouched.
            if (!TextUtils.isEmpty(source)) {
                String[] split = dest.toString().split("\\.");
                if (split.length > 1 && dstart > dest.toString().indexOf(".")) {
                    int selected = split[1].length() + 1;
                    int du = selected - 2;
                    if (du > 0) {
                        return source.subSequence(start, end - du);
                    }
                }
            }
            return null;
        }
    };
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //截掉多余的小数位
            if (s.toString().contains(".")) {
                // The expression counts the digits after the dot: "1.234" gives 5 - 1 - 1 = 3,
                // which is above digits, so the text becomes subSequence(0, 1 + 2 + 1) = "1.23"
                // with the cursor at the end. setText re-enters this watcher with the shorter
                // text, which then passes.
                if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1);
                    ti_xian_et.setText(s);
                    ti_xian_et.setSelection(s.length());
                }
            }
            //输入"."在前面自动补0
            if (s.toString().trim().substring(0).equals(".")) {
                // A lone "." becomes "0." with the cursor after the dot, so the parse that follows
                // gives 0.0 and submit stays off.
                s = "0" + s;
                ti_xian_et.setText(s);
                ti_xian_et.setSelection(2);
            }
            //设置住能输入一个0 后面得跟"."
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                // "05" starts with 0 but its second character is not a dot, so the field is reset
                // to "0". "0.5" is left alone.
                if (!s.toString().substring(1, 2).equals(".")) {
                    ti_xian_et.setText(s.subSequence(0, 1));
                    ti_xian_et.setSelection(1);
                    return;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Values above the balance show the error label and hide both balance labels, while 0
            // < value ≤ balance enables submit. Example: with balance "50", "60" shows the error
            // and "50" enables the button. Zero or empty only disables submit and leaves the
            // labels as the last branch set them.
            if (ti_xian_et.length() > 0) {
                value = Double.valueOf(ti_xian_et.getText().toString().trim());
                if (value > 0) {
                    if (value > Double.valueOf(ti_xian_jin_e)) {
                        ti_xian_error.setVisibility(View.VISIBLE);
                        ti_xian_can.setVisibility(View.GONE);
                        ti_xian_all.setVisibility(View.GONE);
                        ti_xian_btn.setClickable(false);
                        ti_xian_btn.setBackground(getResources().getDrawable(R.mipmap.tijiao3));
                    } else {
                        ti_xian_error.setVisibility(View.GONE);
                        ti_xian_can.setVisibility(View.VISIBLE);
                        ti_xian_all.setVisibility(View.VISIBLE);
                        ti_xian_btn.setClickable(true);
                        ti_xian_btn.setBackground(getResources().getDrawable(R.mipmap.tijiao4));
                    }
                } else {
                    ti_xian_btn.setClickable(false);
                    ti_xian_btn.setBackground(getResources().getDrawable(R.mipmap.tijiao3));
                }
            } else {
                ti_xian_btn.setClickable(false);
                ti_xian_btn.setBackground(getResources().getDrawable(R.mipmap.tijiao3));
            }
        }
    };

    /**
     * Stores the balance text, which must hold a number before the view is shown because initView
     * and every edit use it.
     */
    public void setInfo(String jin_e) {
        this.ti_xian_jin_e = jin_e;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_ti_xian_back:
                getActivity().onBackPressed();
                break;
            case R.id.fragment_ti_xian_btn:
                tixian();
                break;
            case R.id.fragment_ti_xian_all:
                // The copied balance runs through the watcher, so a balance with more than two
                // decimals is cut to two and the button state is recomputed.
                ti_xian_et.setText(ti_xian_jin_e);
                break;
            default:
                break;
        }
    }

    private void tixian() {
        String trim = ti_xian_et.getText().toString().trim();
        // The amount goes out as the trimmed field string, with a fixed type 2 and an empty last
        // argument.
        Call<BaseBean> extractCall = MainActivity.retrofit.create(DriverExtractCash.class).extractCash(MainActivity.sessionId, MainActivity.did, trim, 2, "");
        extractCall.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean baseBean = response.body();
                    int ret = baseBean.getRet();
                    // Only ret 200 hides the keyboard, but the server's msg is toasted for every
                    // ret, so the driver sees the server's own success or error text.
                    if (200 == ret) {
                        Log.e(TAG, "tixian: success");
                        SoftKeyboardUtils.hideKeyboard(ti_xian_et);
                    }
                    ToastUtils.showShortToast(getActivity(), baseBean.getMsg());
                } else {
                    // Reading the error body with string() can throw IOException. Afterwards the
                    // same "request not completed, check your balance later" toast is shown as for
                    // a network failure.
                    try {
                        Log.e(TAG, "onResponse: " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ToastUtils.showShortToast(getActivity(), "提现请求未完成，请稍后核对余额");
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t);
                ToastUtils.showShortToast(getActivity(), "提现请求未完成，请稍后核对余额");
            }
        });
    }


}
