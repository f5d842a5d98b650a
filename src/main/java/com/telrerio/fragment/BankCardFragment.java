/*
 * Lets a driver see a bound bank card or bind a new one. initView reads isBand once, so setBand
 * must be called before the view is created. Text watchers re-check the inputs after each edit and
 * turn the submit button on or off. Submitting runs two requests in a chain: submitBCInfo checks
 * the name and number with an external service, and only a result code of "0" leads to subBcCard,
 * which registers the card with the app backend. On success the card is saved under "bcnumber",
 * the layout switches to the card view, and "banded" is posted; one progressDialog spans both
 * requests.
 */
package com.telrerio.fragment;

import com.telrerio.interfaces.NetConfig;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrerio.bean.BankBean;
import com.telrerio.bean.DriverBandCardBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.DriverBankCardInfo;
import com.telrerio.interfaces.DriverUpdateBankCardInfo;
import com.telrerio.others.BankCardDialog;
import com.telrerio.others.BaseDialog;
import com.telrerio.others.MessageEvent;
import com.telrerio.utils.BankCardTextWatcher;
import com.telrerio.utils.IntentToCallUtils;
import com.telrerio.utils.SharedPreferencesUtils;
import com.telrerio.utils.ToastUtils;
import com.telrerio.utils.VisibilityUtils;
import com.telrerio.utils.ZSBankCardUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BankCardFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "BankCardFragment";
    private EditText card_NO;
    private EditText user_name;
    /**
     * Read only in initView, so a later setBand has no effect until the view is created again.
     */
    private boolean isBand; // 是否绑定银行卡
    private EditText card_kaihuhang;
    private Button bank_card_submitInfo;
    private TextView bank_card_error;
    private TextView bank_card_error1;
    private TextView bank_card_title;
    private LinearLayout bank_card_info_ll;
    private LinearLayout bank_card_ll;
    private Button bank_card_add;
    private TextView bank_card_type;
    private TextView bank_card_number;
    /**
     * Set together with usetname in onClick before submitBCInfo starts, and read later by
     * subBcCard, so both must be filled before the chain begins.
     */
    private String bankcard;
    private String usetname;
    /**
     * Created in submitBCInfo and dismissed by whichever callback of either request ends the
     * chain.
     */
    private Dialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bank_card, container, false);
        initView(view);
        return view;
    }


    private void initView(View view) {
        card_NO = (EditText) view.findViewById(R.id.fragment_bank_card_NO);
        new BankCardTextWatcher(card_NO, 26);
        card_NO.addTextChangedListener(watcher1);
        user_name = (EditText) view.findViewById(R.id.fragment_bank_card_user_name);
        card_kaihuhang = (EditText) view.findViewById(R.id.fragment_bank_card_kaihuhang);
        // Pre-filling the bank name lets checkInfo's bank-name check pass without the user typing
        // anything.
        card_kaihuhang.setText("招商银行");
        user_name.addTextChangedListener(watcher);
        card_kaihuhang.addTextChangedListener(watcher);
        view.findViewById(R.id.fragment_bank_card_back).setOnClickListener(this);
        view.findViewById(R.id.fragment_bank_card_lianxikefu).setOnClickListener(this);
        bank_card_submitInfo = (Button) view.findViewById(R.id.fragment_bank_card_submitInfo);
        bank_card_submitInfo.setOnClickListener(this);
        // The button starts disabled; only changButtonState enables it, once every check passes.
        bank_card_submitInfo.setClickable(false);
        bank_card_error = (TextView) view.findViewById(R.id.fragment_bank_card_error);
        bank_card_error1 = (TextView) view.findViewById(R.id.fragment_bank_card_error1);
        bank_card_title = (TextView) view.findViewById(R.id.fragment_bank_card_title);
        bank_card_info_ll = (LinearLayout) view.findViewById(R.id.fragment_bank_card_info_ll);
        bank_card_ll = (LinearLayout) view.findViewById(R.id.fragment_bank_card_ll);
        bank_card_add = (Button) view.findViewById(R.id.fragment_bank_card_add);
        bank_card_add.setOnClickListener(this);
        bank_card_type = (TextView) view.findViewById(R.id.fragment_bank_card_type);
        bank_card_number = (TextView) view.findViewById(R.id.fragment_bank_card_number);
        // With a card bound, the add form stays hidden and the saved card is shown from the
        // "bcnumber" preference that subBcCard wrote.
        if (isBand) {
            String bcnumber = SharedPreferencesUtils.getStringValue(getActivity(), "bcnumber", "");
            bank_card_title.setText("我的银行卡");
            bank_card_add.setVisibility(View.GONE);
            bank_card_ll.setVisibility(View.VISIBLE);
            // Needs at least six characters left after removing spaces, all digits, or parseInt
            // throws; with fewer (none stored yet) the type and number stay empty.
            if (bcnumber.replace(" ", "").length() >= 6) {
                // The first six digits are parsed as an int and passed to ZSBankCardUtil.getType
                // to get the card type label.
                String substring = bcnumber.replace(" ", "").substring(0, 6);
                bank_card_type.setText(ZSBankCardUtil.getType(Integer.parseInt(substring)));

                // The mask takes the first and last four characters of the stored spaced string,
                // so "1234 5678 9012 3456" becomes "1234 **** **** 3456".
                bank_card_number.setText(bcnumber.substring(0, 4) + " **** **** " + bcnumber.substring(bcnumber.length() - 4));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_bank_card_add:
                // Hides the add button and opens the input form; the form's fields were already
                // wired in initView.
                bank_card_add.setVisibility(View.GONE);
                bank_card_title.setText("添加银行卡");
                bank_card_info_ll.setVisibility(View.VISIBLE);
                break;
            case R.id.fragment_bank_card_back:
                // Navigation is done by posting a screen name on EventBus; the receiver is outside
                // this class.
                EventBus.getDefault().post(new MessageEvent("MyWalletFragment"));
                break;
            case R.id.fragment_bank_card_lianxikefu:
                // 联系客服
                String kfphone = SharedPreferencesUtils.getStringValue(getActivity(), "kfphone", "");
                IntentToCallUtils.byAuto(getActivity(), kfphone);
                break;
            case R.id.fragment_bank_card_submitInfo:
                // The name and the space-free number go into fields for subBcCard, while the
                // spaced text is passed along so it can be stored and masked for display.
                usetname = user_name.getText().toString();
                bankcard = card_NO.getText().toString().replace(" ", "");
                submitBCInfo(usetname, bankcard, card_NO.getText().toString(), card_kaihuhang.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * xm and number go to the check service, bcnumber is the spaced form carried through to
     * subBcCard, and name is not sent in this request.
     */
    private void submitBCInfo(String xm, String number, final String bcnumber, String name) {

        // The wait dialog is shown before the request and stays up if verification passes, because
        // subBcCard dismisses it later.
        progressDialog = new BaseDialog(getContext(), R.style.MyDialogStyle, R.layout.waittingdialog);
        TextView tv = (TextView) progressDialog.findViewById(R.id.dialog_of_waitting_content);

        tv.setText("验证中，请稍后。。。");
        progressDialog.show();
        // A separate Retrofit instance is built for the check service's own base URL, with Gson
        // parsing the JSON body into BankBean.
        Retrofit mRetrofit=new Retrofit.Builder().baseUrl(NetConfig.BANK_CARD_CHECK)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        DriverUpdateBankCardInfo driverUpdateBankCardInfo = mRetrofit.create(DriverUpdateBankCardInfo.class);
        // The stored "didCard" value is sent alongside the name and the space-free number.
        Call<BankBean> call = driverUpdateBankCardInfo.call(xm, number, SharedPreferencesUtils.getStringValue(getContext(), "didCard", ""), "01");
        call.enqueue(new Callback<BankBean>() {
            @Override
            public void onResponse(Call<BankBean> call, Response<BankBean> response) {
                // A non-success response or any status other than 200 just closes the wait dialog,
                // with no message to the user.
                if (!response.isSuccessful() || 200 != response.code()) {
                    progressDialog.dismiss();
                    return;
                }
                BankBean body = response.body();
                // Only code "0" from the service's result body counts as a pass; any other code
                // shows the failure dialog.
                String code = body.getShowapi_res_body().getCode();
                if ("0".equals(code)) {
                    // 验证通过后提交到服务器
                    subBcCard(bcnumber);
                } else {
                    final BankCardDialog bankCardDialog = new BankCardDialog(getActivity(), "失败");
                  bankCardDialog.show();
                    bankCardDialog.setClicklistener(new BankCardDialog.ClickListenerInterface() {
                        @Override
                        public void dismiss() {
                            bankCardDialog.dismiss();
                        }
                    });
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BankBean> call, Throwable t) {
                // A network or parse failure ends the chain here with a toast.
                Toast.makeText(getContext(), "绑定失败", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Uses the app-wide Retrofit instance and session from MainActivity, with the name and number
     * captured in onClick; the bank name is fixed and the other arguments are empty strings.
     */
    private void subBcCard(final String bcnumber) {
        DriverBankCardInfo driverBankCardInfo = MainActivity.retrofit.create(DriverBankCardInfo.class);
        Call<DriverBandCardBean> call = driverBankCardInfo.call(MainActivity.sessionId, MainActivity.did, usetname, "", bankcard, "招商银行", "", "", "");
        call.enqueue(new Callback<DriverBandCardBean>() {
            @Override
            public void onResponse(Call<DriverBandCardBean> call, Response<DriverBandCardBean> response) {
                DriverBandCardBean driverBandCardBean = response.body();
                // Success needs a non-null body whose ret is 200; anything else only closes the
                // wait dialog.
                if (driverBandCardBean != null && driverBandCardBean.getRet() == 200) {
                    // MyWalletFragment listens for "banded" and marks the card as bound.
                    EventBus.getDefault().post(new MessageEvent("banded"));
                    bank_card_title.setText("我的银行卡");
                    bank_card_add.setVisibility(View.GONE);
                    bank_card_info_ll.setVisibility(View.GONE);
                    bank_card_ll.setVisibility(View.VISIBLE);
                    // Saving the spaced number lets initView show this card the next time it opens
                    // in bound mode.
                    SharedPreferencesUtils.setStringValue(getContext(), "bcnumber", bcnumber);
                    // Same first-six-digit type lookup as in initView, applied to the newly bound
                    // number.
                    String substring = bcnumber.replace(" ", "").substring(0, 6);
                    bank_card_type.setText(ZSBankCardUtil.getType(Integer.parseInt(substring)));
                    progressDialog.dismiss();
                    final BankCardDialog bankCardDialog =new BankCardDialog(getActivity(),"成功");
                    bankCardDialog.show();
                    bank_card_number.setText(bcnumber.substring(0, 4) + " **** **** " + bcnumber.substring(bcnumber.length() - 4));
                    bankCardDialog.setClicklistener(new BankCardDialog.ClickListenerInterface() {
                        @Override
                        public void dismiss() {
                            bankCardDialog.dismiss();
                        }
                    });
                } else {
                    progressDialog.dismiss();

                }

            }

            @Override
            public void onFailure(Call<DriverBandCardBean> call, Throwable t) {
                ToastUtils.showShortToast(getContext(), "上传失败，请稍后重试！");
                progressDialog.dismiss();
            }
        });

    }


    //检查用户填写信息
    private boolean checkInfo(EditText userName, EditText cardNO, EditText cardNO1, EditText cardKaiHuHang) {
        if (TextUtils.isEmpty(userName.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(cardNO.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(cardNO1.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(cardKaiHuHang.getText())) {
            return false;
        }
        // When both arguments are the same field, as in changButtonState, the lengths and texts
        // always match, so this hides bank_card_error1 once every field is filled.
        if (cardNO.length() >= cardNO1.length()) {
            if (cardNO.getText().toString().equals(cardNO1.getText().toString())) {
                bank_card_error1.setVisibility(View.GONE);
            } else {
                bank_card_error1.setVisibility(View.VISIBLE);
                return false;
            }
        } else {
            bank_card_error1.setVisibility(View.VISIBLE);
            return false;
        }

        return true;
    }

    //确认按钮状态
    private void changButtonState() {
        if (checkInfo(user_name, card_NO, card_NO, card_kaihuhang) && !VisibilityUtils.isVisibility(bank_card_error1) && !VisibilityUtils.isVisibility(bank_card_error)) {
            bank_card_submitInfo.setClickable(true);
            bank_card_submitInfo.setBackground(getResources().getDrawable(R.mipmap.tijiao4));
        } else {
            bank_card_submitInfo.setClickable(false);
            bank_card_submitInfo.setBackground(getResources().getDrawable(R.mipmap.tijiao3));
        }

    }

    /**
     * Attached to the name and bank-name fields so that any edit there re-evaluates the submit
     * button.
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
            changButtonState();
        }
    };

    // 判断银行卡是否是招行
    TextWatcher watcher1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            changButtonState();
            String replace = s.toString().replace(" ", "");
            String bankName = ZSBankCardUtil.getZSBankName(replace);
            Log.e("aaa", "afterTextChanged: " + bankName);
            // A visible bank_card_error keeps changButtonState from enabling the submit button.
            if ("error".equals(bankName)) {
                bank_card_error.setVisibility(View.VISIBLE);
            } else {
                bank_card_error.setVisibility(View.GONE);
            }
        }
    };
    //确认卡号是否一致
    TextWatcher watcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            changButtonState();
            String cardNO = card_NO.getText().toString().replace(" ", "");
            String cardNO1 = s.toString().replace(" ", "");
            // With card "12345678", the entry "1234" hides the error, "1299" shows it, and
            // anything longer than the card number shows it.
            if (cardNO.length() >= cardNO1.length()) {
                if (cardNO1.equals(cardNO.substring(0, cardNO1.length()))) {
                    bank_card_error1.setVisibility(View.GONE);
                } else {
                    bank_card_error1.setVisibility(View.VISIBLE);
                }
            } else {
                bank_card_error1.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Must be called before onCreateView, because initView reads isBand only once.
     */
    public void setBand(boolean band) {
        isBand = band;
    }

}
