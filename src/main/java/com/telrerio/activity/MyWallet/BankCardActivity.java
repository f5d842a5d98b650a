/*
 * Shows the driver's bound card, or lets the driver enter a new one and then binds it in two
 * network steps. onCreate reads whether a card is already bound, and initView chooses between
 * showing the masked stored number and showing an entry form. It also wires text watchers that
 * enable the submit button only while every field is filled and no error label shows. A
 * three-level province, city and area picker is filled from an asset JSON file and writes its
 * choice into province, city and area. Submitting verifies the card remotely in submitBCInfo; only
 * on a success code does subBcCard upload the details, store the number and switch to the bound
 * layout, and both steps share one progress dialog.
 */
package com.telrerio.activity.MyWallet;

import com.telrerio.interfaces.NetConfig;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.telrerio.activity.BaseActivity;
import com.telrerio.bean.BankBean;
import com.telrerio.bean.DriverBandCardBean;
import com.telrerio.bean.JsonBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.DriverBankCardInfo;
import com.telrerio.interfaces.DriverUpdateBankCardInfo;
import com.telrerio.others.BankCardDialog;
import com.telrerio.others.BaseDialog;
import com.telrerio.others.MessageEvent;
import com.telrerio.utils.BankCardTextWatcher;
import com.telrerio.utils.GsonUtils;
import com.telrerio.utils.IntentToCallUtils;
import com.telrerio.utils.SharedPreferencesUtils;
import com.telrerio.utils.ToastUtils;
import com.telrerio.utils.VisibilityUtils;
import com.telrerio.utils.ZSBankCardUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 银行卡的基本信息，
 * 包括可以输入的，不可以进行更改删除的。
 * 包括绑定银行卡
 */
public class BankCardActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = BankCardActivity.class.getSimpleName();
    private EditText card_NO, card_kaihuhang;
    private TextView bank_card_error, bank_card_error1, bank_card_number;
    private LinearLayout suozaidi;
    private TextView tv_suozaidi;
    private Button bank_card_submitInfo, bank_card_add;
    /**
     * Created by submitBCInfo and dismissed by whichever callback of submitBCInfo or subBcCard
     * ends the flow, so subBcCard must only run after submitBCInfo has shown it.
     */
    private Dialog progressDialog;
    /**
     * Filled in onClick just before verification. subBcCard reads these fields rather than its own
     * parameters, so they must still hold the submitted name and the space-free card number when
     * it runs.
     */
    private String userName, bankcard;
    private LinearLayout bank_card_info_ll, bank_card_ll;
    private TextView bank_card_title, bank_card_type;
    /**
     * Read once from the intent in onCreate and acted on only in initView, so changing it later
     * does not switch the layout.
     */
    private boolean isBand;//判断银行卡是否绑定
    /**
     * 开户省份
     */
    private String province;

    /**
     * 开户市
     */
    private String city;

    /**
     * 开户地区
     */
    private String area;

    /**
     * The three lists are parallel: options2Items.get(i) holds the city names of province i, and
     * options3Items.get(i).get(c) holds the areas of city c in that province, so one set of picker
     * indices addresses all three. Example: a province at index 0 with two cities gives
     * options2Items.get(0) two names and options3Items.get(0) two area lists.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_bank_card);
        // Defaults to false, so without the extra the entry-form path is taken.
        isBand = getIntent().getBooleanExtra("isBingdingBankcard", false);
        initView();
    }

    private void initView() {
        card_NO = (EditText) findViewById(R.id.fragment_bank_card_NO);
        BankCardTextWatcher bankCardTextWatcher = new BankCardTextWatcher(card_NO, 26);
        // The card number field gets watcher1, which both rechecks the button and flags a number
        // that ZSBankCardUtil rejects; the name and branch fields use the simpler watcher.
        card_NO.addTextChangedListener(watcher1);
        user_name = (EditText) findViewById(R.id.fragment_bank_card_user_name);
        card_kaihuhang = (EditText) findViewById(R.id.fragment_bank_card_kaihuhang);
        // The branch is prefilled with a fixed bank name, the same name subBcCard sends to the
        // server.
        card_kaihuhang.setText("招商银行");
        user_name.addTextChangedListener(watcher);
        card_kaihuhang.addTextChangedListener(watcher);
        findViewById(R.id.fragment_bank_card_back).setOnClickListener(this);
        findViewById(R.id.fragment_bank_card_lianxikefu).setOnClickListener(this);
        bank_card_submitInfo = (Button) findViewById(R.id.fragment_bank_card_submitInfo);
        bank_card_submitInfo.setOnClickListener(this);
        // Stays disabled until changButtonState finds every field valid.
        bank_card_submitInfo.setClickable(false);
        bank_card_error = (TextView) findViewById(R.id.fragment_bank_card_error);
        bank_card_error1 = (TextView) findViewById(R.id.fragment_bank_card_error1);
        bank_card_title = (TextView) findViewById(R.id.fragment_bank_card_title);
        bank_card_info_ll = (LinearLayout) findViewById(R.id.fragment_bank_card_info_ll);
        bank_card_ll = (LinearLayout) findViewById(R.id.fragment_bank_card_ll);
        bank_card_add = (Button) findViewById(R.id.fragment_bank_card_add);
        bank_card_add.setOnClickListener(this);
        bank_card_type = (TextView) findViewById(R.id.fragment_bank_card_type);
        bank_card_number = (TextView) findViewById(R.id.fragment_bank_card_number);
        if (isBand) {
            // subBcCard writes the number after stripping spaces. With fewer than six characters
            // stored (none yet, e.g. after cleared data), the type and number stay empty.
            String bcnumber = SharedPreferencesUtils.getStringValue(this, "bcnumber", "");
            bank_card_title.setText("我的银行卡");
            bank_card_add.setVisibility(View.GONE);
            bank_card_ll.setVisibility(View.VISIBLE);
            if (bcnumber.replace(" ", "").length() >= 6) {
                // The first six digits after stripping spaces are parsed as an int for
                // ZSBankCardUtil.getType; for 1234 5678 9012 3456 that is 123456.
                String bin = bcnumber.replace(" ", "").substring(0, 6);
                bank_card_type.setText(ZSBankCardUtil.getType(Integer.parseInt(bin)));
                // Shows the first and last four characters of the stored string, so
                // 1234567890123456 becomes 1234 **** **** 3456.
                bank_card_number.setText(bcnumber.substring(0, 4) + " **** **** " + bcnumber.substring(bcnumber.length() - 4));
            }
        }
        suozaidi = (LinearLayout) findViewById(R.id.fragment_bank_card_suozaidi);
        tv_suozaidi = (TextView) findViewById(R.id.fragment_bank_card_suozaidi_tv);
//开户行所在地
        initJsonData();
        final OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = "" +
                        options1Items.get(options1).getPickerViewText();


                city = "" +
                        options2Items.get(options1).get(options2);
                area = "" +
                        options3Items.get(options1).get(options2).get(options3);

                // The names are joined without separators, and a non-empty label here is what
                // onClick requires before it allows submission.
                String tx = province + city + area;

                tv_suozaidi.setText(tx);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        }).setSubmitText("确定").isDialog(false)
                .setTitleText("开户行所在地")
                .build();
        // Uses the lists filled by initJsonData above; if the asset failed to parse they are empty
        // and the picker has nothing to offer.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        suozaidi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.show();
            }
        });
    }

    /**
     * 初始化省市区数据
     * 封装解析JSONObject为JsonBean对象
     */
    private void initJsonData() {//解析数据

        String JsonData = new GsonUtils().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For each province this builds a list of city names and a list of area lists in the same
        // order, so index c lines up across options2Items and options3Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // The areas are copied into a fresh list owned by the picker data rather than
                // holding the bean's own list.
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Parses a JSON array into JsonBean objects one element at a time. Any exception is printed
     * and the beans parsed so far are returned, so bad or empty input yields a partial or empty
     * list instead of throwing.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_bank_card_back:
                finish();
                break;
            case R.id.fragment_bank_card_submitInfo:
                userName = user_name.getText().toString();
                // Spaces inserted while typing are removed before sending, e.g. 1234 5678 becomes
                // 12345678.
                bankcard = card_NO.getText().toString().replace(" ", "");
                // didCard from shared preferences goes only to the verification call; subBcCard
                // sends MainActivity.did instead.
                String did = SharedPreferencesUtils.getStringValue(this, "didCard", "");
                // Binding proceeds only when the entered name equals MainActivity.dName exactly,
                // and then only once a location has been picked.
                if (MainActivity.dName.equals(userName)) {
                    if (!tv_suozaidi.getText().toString().equals("")) {
                        submitBCInfo(userName, bankcard, did);
                    } else {
                        ToastUtils.showShortToast(this, "请选择开户行地址");
                    }
                } else {
                    ToastUtils.showShortToast(this, "请使用本人的银行卡进行绑定");
                }
                break;
            case R.id.fragment_bank_card_lianxikefu:
                // Dials the kfphone number kept in shared preferences, or an empty string if none
                // is stored.
                IntentToCallUtils.byAuto(this, SharedPreferencesUtils.getStringValue(this, "kfphone", ""));
                break;
            case R.id.fragment_bank_card_add:
                // Reveals the entry form in place of the add button.
                bank_card_add.setVisibility(View.GONE);
                bank_card_title.setText("添加银行卡");
                bank_card_info_ll.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Verifies the name and card number against NetConfig.BANK_CARD_CHECK, using a Retrofit
     * instance built for this call, while a waiting dialog shows. On a passing result the dialog
     * stays open because subBcCard dismisses it; every other outcome dismisses it here.
     */
    private void submitBCInfo(final String name, final String bcnumber, String did) {
        progressDialog = new BaseDialog(BankCardActivity.this, R.style.MyDialogStyle, R.layout.waittingdialog);
        TextView textView = (TextView) progressDialog.findViewById(R.id.dialog_of_waitting_content);
        textView.setText("验证中，请稍后。。。");
        progressDialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.BANK_CARD_CHECK)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        DriverUpdateBankCardInfo driverUpdateBankCardInfo = retrofit.create(DriverUpdateBankCardInfo.class);
        Call<BankBean> call = driverUpdateBankCardInfo.call(name, bcnumber, did, "01");
        call.enqueue(new Callback<BankBean>() {
            @Override
            public void onResponse(Call<BankBean> call, Response<BankBean> response) {
                if (response.isSuccessful()) {
                    if (200 == response.code()) {
                        BankBean bankBean = response.body();
                        String code = bankBean.getShowapi_res_body().getCode();
                        // A showapi_res_body code of "0" counts as passed; any other code shows a
                        // failure dialog and stops.
                        if ("0".equals(code)) {
                            subBcCard(bcnumber);
                        } else {
                            final BankCardDialog bankCardDialog = new BankCardDialog(BankCardActivity.this, "失败");
                            bankCardDialog.show();
                            bankCardDialog.setClicklistener(new BankCardDialog.ClickListenerInterface() {
                                @Override
                                public void dismiss() {
                                    bankCardDialog.dismiss();
                                }
                            });
                            progressDialog.dismiss();
                        }
                    } else {
                        ToastUtils.showShortToast(BankCardActivity.this, "银行卡验证失败，请稍后重试。");
                        progressDialog.dismiss();
                    }
                } else {
                    ToastUtils.showShortToast(BankCardActivity.this, "银行卡验证失败，请稍后重试。");
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BankBean> call, Throwable t) {
                Toast.makeText(BankCardActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 上传银行卡信息
     *
     * @param bcnumber
     */
    private void subBcCard(final String bcnumber) {
        // Uses the shared MainActivity.retrofit and session id, and sends the userName and
        // bankcard fields set in onClick together with the picked province, city and area.
        DriverBankCardInfo driverBankCardInfo = MainActivity.retrofit.create(DriverBankCardInfo.class);
        Call<DriverBandCardBean> call = driverBankCardInfo.call(MainActivity.sessionId, MainActivity.did, userName, "", bankcard, "招商银行", province, city, area);
        call.enqueue(new Callback<DriverBandCardBean>() {
            @Override
            public void onResponse(Call<DriverBandCardBean> call, Response<DriverBandCardBean> response) {
                if (response.isSuccessful()) {
                    // A ret of 200 posts a banded MessageEvent to EventBus subscribers, switches
                    // to the bound layout and shows the card type and masked number; any other ret
                    // only closes the progress dialog.
                    if (response.body().getRet() == 200) {
                        EventBus.getDefault().post(new MessageEvent("banded"));
                        bank_card_title.setText("我的银行卡");
                        bank_card_add.setVisibility(View.GONE);
                        bank_card_info_ll.setVisibility(View.GONE);
                        bank_card_ll.setVisibility(View.VISIBLE);
                        // The number arrives without spaces, in the form the bound-card branch of
                        // initView reads back the next time the activity opens.
                        SharedPreferencesUtils.setStringValue(BankCardActivity.this, "bcnumber", bcnumber);
                        String bin = bcnumber.replace(" ", "").substring(0, 6);
                        bank_card_type.setText(ZSBankCardUtil.getType(Integer.parseInt(bin)));
                        progressDialog.dismiss();
                        final BankCardDialog bankCardDialog = new BankCardDialog(BankCardActivity.this, "成功");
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
                } else {
                    progressDialog.dismiss();
                    ToastUtils.showShortToast(BankCardActivity.this, "上传失败，请稍后重试！");
                }
            }

            @Override
            public void onFailure(Call<DriverBandCardBean> call, Throwable t) {
                ToastUtils.showShortToast(BankCardActivity.this, "网络连接失败，请检查网络设置。");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Set in initView, then read by onClick and, through changButtonState, by checkInfo.
     */
    private EditText user_name;

    /**
     * Shared by the name and branch fields; each edit only re-evaluates the submit button.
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
    /**
     * After re-evaluating the button, shows bank_card_error when ZSBankCardUtil.getZSBankName
     * returns "error" for the space-free number and hides it otherwise.
     */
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
            String cardNO = s.toString().replace(" ", "");
            String bankName = ZSBankCardUtil.getZSBankName(cardNO);
            Log.e("aaa", "afterTextChanged: " + bankName);
            if ("error".equals(bankName)) {
                bank_card_error.setVisibility(View.VISIBLE);
            } else {
                bank_card_error.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Compares a second entry with the card number. bank_card_error1 stays hidden only while the
     * space-free text is a prefix of the space-free card number: 1234 against 12345678 hides it,
     * while 1243 shows it.
     */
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
            String bankcardNO = card_NO.getText().toString().replace(" ", "");
            String bcNO = s.toString().replace(" ", "");
            // An entry longer than the card number can never be a prefix, so it shows the error
            // directly.
            if (bankcardNO.length() >= bcNO.length()) {
                if (!bcNO.equals(bankcardNO.substring(0, bcNO.length()))) {
                    bank_card_error1.setVisibility(View.VISIBLE);
                } else {
                    bank_card_error1.setVisibility(View.GONE);
                }
            } else {
                bank_card_error1.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * @return boolean
     * @Description: 检查输入框是否输入为空
     */
    private boolean checkInfo(
            EditText name, EditText cardNO, EditText cardNO_Again, EditText bankName
    ) {
        // Any empty field returns false without touching bank_card_error1. Otherwise the two card
        // fields must match exactly, and bank_card_error1 is shown on a mismatch and hidden on a
        // match.
        if (TextUtils.isEmpty(name.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(cardNO.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(cardNO_Again.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(bankName.getText())) {
            return false;
        }
        // A second entry longer than the first is rejected before the texts are compared.
        if (cardNO.length() >= cardNO_Again.length()) {
            if (cardNO.getText().toString().equals(cardNO_Again.getText().toString())) {
                bank_card_error1.setVisibility(View.GONE);
                return true;
            } else {
                bank_card_error1.setVisibility(View.VISIBLE);
                return false;
            }
        } else {
            bank_card_error1.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * 根据对应输入框输入的内容，更改按钮的背景的改变
     * 以及按钮的有效性。
     */
    private void changButtonState() {
        // The submit button becomes active only when checkInfo passes and neither error label is
        // visible; the background drawable swap mirrors the clickable state.
        if (checkInfo(user_name, card_NO, card_NO,
                card_kaihuhang)
                && !VisibilityUtils.isVisibility(bank_card_error1)
                && !VisibilityUtils.isVisibility(bank_card_error)) {
            bank_card_submitInfo.setClickable(true);
            bank_card_submitInfo.setBackground(getResources().getDrawable(R.mipmap.tijiao4));
        } else {
            bank_card_submitInfo.setClickable(false);
            bank_card_submitInfo.setBackground(getResources().getDrawable(R.mipmap.tijiao3));
        }
    }

    /**
     * Updates isBand only; the layout already chosen in initView is left unchanged.
     */
    public void setBand(boolean band) {
        isBand = band;
    }
}
