/*
 * Builds the driver settings screen: it toggles voice announcement and automatic order dispatch,
 * opens the reduce-car-type and emergency-contact screens, and logs out. onCreate builds the
 * shared Retrofit client first, because every server call here goes through it. getDriverInfo runs
 * on create and again on each resume. It fills the car model, reduce flag and receivable car ids
 * that the reduce screen's intent carries, and it stores the dispatch flag in SharedPreferences.
 * The dispatch switch and its server toggle keep that stored flag in step. Voice is a local
 * preference only.
 */
package com.telrerio.activity;

import com.telrerio.interfaces.NetConfig;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.kyleduo.switchbutton.SwitchButton;
import com.telrerio.activity.emergencyContact.EmergencyContactListActivity;
import com.telrerio.activity.reduce.ReduceCaridActivity;
import com.telrerio.bean.ChangeWhetherAllowDispatchBean;
import com.telrerio.bean.DriverInfoBean;
import com.telrerio.bean.LogOutBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.fragment.SettingsFragment;
import com.telrerio.interfaces.ChangeWhetherAllowDispatch;
import com.telrerio.interfaces.GetDriverInfo;
import com.telrerio.interfaces.LogOut;
import com.telrerio.others.BaseDialog;
import com.telrerio.others.ChucheDialog;
import com.telrerio.utils.SharedPreferencesUtils;
import com.telrerio.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SettingsFragment.class.getSimpleName();
    /**
     * Static and reassigned on every onCreate, so every call in this class uses the instance built
     * by the latest SettingActivity creation.
     */
    public static Retrofit retrofit;
    private SwitchButton sb_yuyin;
    private SwitchButton sb_paidan;
    private ConstraintLayout reduce_layout;
    private ConstraintLayout security_layout;
    /**
     * These three are filled only by a successful getDriverInfo response. Before that, tapping the
     * reduce row forwards null, null and 0.
     */
    private String carModel;
    private String canReceiveCarids;
    private int isCanReduce;
    /**
     * Holds the package versionName despite its name.
     */
    private String versionCode;
    private TextView setting_version;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settting);
        // Retrofit requires a base URL ending in a slash, which the appended "service/" provides.
        retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.SERVER + "service/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        initView();
        // onResume also calls getDriverInfo, so a fresh launch sends two driver-info requests.
        getDriverInfo();
    }

private void initView(){
        // Both flags are stored as strings. A missing key reads as "0", so the switch starts off.
        // The stored value must parse as an integer.
        int whetherAllowDispatch = Integer.parseInt(SharedPreferencesUtils.getStringValue(this, "whetherAllowDispatch", "0"));
        int yuyin = Integer.parseInt(SharedPreferencesUtils.getStringValue(this, "yuyin", "0"));
        findViewById(R.id.activity_settings_back).setOnClickListener(this);
        sb_yuyin = (SwitchButton) findViewById(R.id.activity_settings_sb_yuyin);
        sb_paidan = (SwitchButton) findViewById(R.id.activity_settings_sb_paidan);
        reduce_layout = (ConstraintLayout) findViewById(R.id.activity_settings_reduce_layout);
        security_layout = (ConstraintLayout) findViewById(R.id.activity_settings_security_layout);
        setting_version = (TextView) findViewById(R.id.activity_settings_sb_version);
    try {
        // If the package lookup fails, the field stays null and the label shows "null".
        versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
    }
    setting_version.setText("当前版本号："+versionCode);
        security_layout.setOnClickListener(this);
        sb_yuyin.setOnClickListener(this);
        sb_paidan.setOnClickListener(this);
        reduce_layout.setOnClickListener(this);

        // Only the value 1 counts as on. Any other stored number leaves the switch unchecked.
        if (1 == whetherAllowDispatch) {
            sb_paidan.setChecked(true);
        }
        if (1 == yuyin) {
            sb_yuyin.setChecked(true);
        }

        findViewById(R.id.mine_tuichu).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The default branch sits mid-switch, but Java still matches the later cases by id.
        switch (view.getId()) {
            case R.id.mine_tuichu:
                logout();
                break;
            case R.id.activity_settings_sb_yuyin:
                showDialog(sb_yuyin, "关闭语音播报，您将不能收听订单 播报，是否关闭？");
                break;
            case R.id.activity_settings_sb_paidan:
                showDialog(sb_paidan, "关闭实时订单自动派单，您的订单 量会减少，是否关闭？");
                break;
            case R.id.activity_settings_reduce_layout:
                // These extras come from the last driver-info response, not from a fresh request.
                Intent intent = new Intent(SettingActivity.this, ReduceCaridActivity.class);
                intent.putExtra("isCanReduce", isCanReduce);
                intent.putExtra("carModel", carModel);
                intent.putExtra("canReceiveCarids", canReceiveCarids);
                startActivity(intent);
                break;
            default:
                break;
            case R.id.activity_settings_back:
                finish();
                break;
            case R.id.activity_settings_security_layout:
                startActivity(new Intent(SettingActivity.this, EmergencyContactListActivity.class));
                break;
        }
    }


    /**
     * Nothing happens until the user presses the dialog's left (confirm) button. The right button
     * only closes the dialog.
     */
    private void logout() {
        final ChucheDialog chucheDialog = new ChucheDialog(SettingActivity.this, "确认退出？", "确认", "取消");
        chucheDialog.show();
        chucheDialog.setClicklistener(new ChucheDialog.ClickListenerInterface() {
            @Override
            public void leftBtn() {
                // The logout request sends the current session and device id from MainActivity's
                // static fields, plus the constant 1.
                retrofit.create(LogOut.class).logOut(MainActivity.sessionId, 1, MainActivity.did).enqueue(new Callback<LogOutBean>() {
                    @Override
                    public void onResponse(Call<LogOutBean> call, Response<LogOutBean> response) {
                        if (response.isSuccessful()) {
                            LogOutBean body = response.body();
                            int ret = body.getRet();
                            String msg = body.getMsg();
                            // Only ret 200 counts as success. Other codes still drop the local
                            // session, since the server may already consider it invalid.
                            if (200 == ret) {
                                chucheDialog.dismiss();
                                SharedPreferencesUtils.removeValue(SettingActivity.this, "sessionId");
                                startActivity(new Intent(SettingActivity.this, MainActivity.class));
                                ToastUtils.showShortToast(SettingActivity.this, msg);
                                // Removes the push alias so a logged-out device stops receiving
                                // pushes aimed at this driver.
                                JPushInterface.deleteAlias(SettingActivity.this, 1);
                            } else {
                                SharedPreferencesUtils.removeValue(SettingActivity.this, "sessionId");
                                chucheDialog.dismiss();
                                // MainActivity is reopened only when the message reports not being
                                // logged in. For other errors the activity just finishes.
                                if (msg.contains("未登录")) {
                                    startActivity(new Intent(SettingActivity.this, MainActivity.class));
                                }
                            }
                            // Both ret branches end here, but an HTTP error keeps the activity and
                            // dialog open so the user can retry.
                            finish();
                        } else {
                            Log.e(TAG, "onResponse: >>>>> error" + response.errorBody());
                            ToastUtils.showShortToast(SettingActivity.this, "退出失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<LogOutBean> call, Throwable t) {
                        ToastUtils.showShortToast(SettingActivity.this, "网络连接失败，请稍后重试。");
                    }
                });
            }

            @Override
            public void rightBtn() {
                chucheDialog.dismiss();
            }
        });
    }

    /**
     * Handles a click on either switch, assuming isChecked already shows the state the click
     * produced.
     */
    private void showDialog(final SwitchButton sb, String content) {
        // An unchecked switch here means the user is trying to turn it off.
        if (!sb.isChecked()) {
            // The switch goes back on until the user confirms, so cancelling leaves it visibly
            // unchanged.
            sb.setChecked(true);

            final ChucheDialog dialog = new ChucheDialog(SettingActivity.this, content, "确定", "取消");
            dialog.show();
            dialog.setClicklistener(new ChucheDialog.ClickListenerInterface() {
                @Override
                public void leftBtn() {
                    //确认后关闭对应开关
                    switch (sb.getId()) {
                        case R.id.activity_settings_sb_paidan:
                            Log.e(TAG, "onClick: >>>>>>>>>> 关闭派单");
                            // The dispatch request takes no target value. The server flips the
                            // flag, and the response holds the new state.
                            changeWhetherAllowDispatch();
                            break;
                        case R.id.activity_settings_sb_yuyin:
                            Log.e(TAG, "onClick: >>>>>>>>>> 关闭语音");
                            SharedPreferencesUtils.setStringValue(SettingActivity.this, "yuyin", "0");
                            break;
                    }
                    // The switch is unchecked right after the request is queued, not after its
                    // reply. Only a network failure resets it later.
                    sb.setChecked(false);
                    dialog.dismiss();
                }

                @Override
                public void rightBtn() {
                    dialog.dismiss();
                }
            });
        } else {
            //开关从关闭切换为打开
            switch (sb.getId()) {
                // Turning a switch on needs no confirmation. Dispatch goes to the server toggle,
                // and voice is just written locally as "1".
                case R.id.activity_settings_sb_paidan:
                    Log.e(TAG, "onClick: >>>>>>>>>> 打开派单");
                    changeWhetherAllowDispatch();
                    break;
                case R.id.activity_settings_sb_yuyin:
                    Log.e(TAG, "onClick: >>>>>>>>>> 打开语音");
                    SharedPreferencesUtils.setStringValue(SettingActivity.this, "yuyin", "1");
                    break;
            }

        }
    }

    /**
     * Toggles the server's dispatch flag and stores the value it returns under
     * "whetherAllowDispatch", which initView reads on the next creation.
     */
    private void changeWhetherAllowDispatch() {
        retrofit.create(ChangeWhetherAllowDispatch.class).changeWhetherAllowDispatch(MainActivity.sessionId,MainActivity.did)
                .enqueue(new Callback<ChangeWhetherAllowDispatchBean>() {
                    @Override
                    public void onResponse(Call<ChangeWhetherAllowDispatchBean> call, Response<ChangeWhetherAllowDispatchBean> response) {
                        if (response.isSuccessful()){
                            ChangeWhetherAllowDispatchBean body = response.body();
                            // When ret is not 200, the stored flag and the switch keep their
                            // current values, and only the server message is shown.
                            if (200 ==body.getRet() ){
                                int whetherAllowDispatch = body.getData().getDatabody().getWhetherAllowDispatch();
                                SharedPreferencesUtils.setStringValue(SettingActivity.this, "whetherAllowDispatch", whetherAllowDispatch+"");
                            }
                            ToastUtils.showShortToast(SettingActivity.this, body.getMsg());
                        }else{
                            Log.e(TAG, "onResponse: "+ response.errorBody());
                            ToastUtils.showShortToast(SettingActivity.this, response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ChangeWhetherAllowDispatchBean> call, Throwable t) {
                        Log.e(TAG, "onFailure: " + t);
                        ToastUtils.showShortToast(SettingActivity.this, "网络连接失败，请稍后重试。");
                        // On a network failure the switch is rebuilt from the stored flag. For
                        // example, a stored "1" re-checks the switch the user just changed.
                        sb_paidan.setChecked(1 == Integer.parseInt(SharedPreferencesUtils.getStringValue(SettingActivity.this, "whetherAllowDispatch", "0")));

                    }
                });
    }


    /**
     * Shows a blocking wait dialog, then loads the driver profile. Every response and failure path
     * dismisses the dialog.
     */
    private void getDriverInfo() {
        final Dialog dialog = new BaseDialog(this, R.style.MyDialogStyle, R.layout.waittingdialog);
        TextView viewById = (TextView) dialog.findViewById(R.id.dialog_of_waitting_content);
        viewById.setText("验证中，请稍后。。。");
        dialog.show();
        retrofit.create(GetDriverInfo.class).getDriverInfo(MainActivity.sessionId, MainActivity.did)
                .enqueue(new Callback<DriverInfoBean>() {
                    @Override
                    public void onResponse(Call<DriverInfoBean> call, Response<DriverInfoBean> response) {
                        {
                            if (response.isSuccessful()) {
                                DriverInfoBean body = response.body();
                                int ret = body.getRet();
                                String msg = body.getMsg();
                                if (200 == ret) {
                                    DriverInfoBean.DataBean.DatabodyBean.DriverBean driver = body.getData().getDatabody().getDriver();
                                    DriverInfoBean.DataBean.DatabodyBean.DriverBean.BankcardBean bankcard = driver.getBankcard();
                                    DriverInfoBean.DataBean.DatabodyBean.DriverBean.CarMessageBean carMessage = driver.getCarMessage();
                                    carMessage.getCartype();
                                    DriverInfoBean.DataBean.DatabodyBean.DriverBean.CarMessageBean.CarInfoBean carInfo = carMessage.getCarInfo();
                                    carModel = carInfo.getCarmodels();
                                    // Car models ending in this suffix hide the reduce row, so
                                    // those drivers cannot open ReduceCaridActivity from here.
                                    if (carModel.endsWith("优至型")) {
                                        reduce_layout.setVisibility(View.GONE);
                                    }
                                    int whetherAllowDispatch = driver.getWhetherAllowDispatch();
                                    // The stored flag is refreshed but sb_paidan is not, so the
                                    // switch shows the server value only after the screen is
                                    // recreated.
                                    SharedPreferencesUtils.setStringValue(SettingActivity.this, "whetherAllowDispatch", whetherAllowDispatch + "");
                                    // Kept for the reduce-row intent. The values are also logged
                                    // for inspection.
                                    isCanReduce = driver.getIsCanReduce();
                                    Log.e(TAG, "isCanReduce   " + isCanReduce);
                                    canReceiveCarids = driver.getCanReceiveCarids();
                                    Log.e(TAG, "canReceiveCarids    " + canReceiveCarids);

                                    // A driver without a bank card leaves any earlier stored
                                    // "bcnumber" unchanged.
                                    if (bankcard != null) {
                                        bankcard.getBcname();
                                        String bcnumber = bankcard.getBcnumber();
                                        SharedPreferencesUtils.setStringValue(SettingActivity.this, "bcnumber", bcnumber);
                                    }
                                    dialog.dismiss();
                                } else {
                                    ToastUtils.showShortToast(SettingActivity.this, msg);
                                    dialog.dismiss();
                                }
                            } else {
                                Log.e("getDriverInfo", "onResponse: >>>>> error" + response.errorBody());
                                dialog.dismiss();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<DriverInfoBean> call, Throwable t) {
                        Log.e("getDriverInfo", "onFailure: " + t);
                        dialog.dismiss();

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads after returning from the reduce or emergency-contact screens, so the extras and
        // stored flags reflect their changes.
        getDriverInfo();
    }
}
