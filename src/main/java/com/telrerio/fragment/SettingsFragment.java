/*
 * Settings screen with three switches and the app version label. Initial switch states come from
 * string flags in shared preferences, where "1" checks a switch. When a switch is turned off, it
 * is put back on and a ChucheDialog asks for confirmation; only the left button applies the change
 * and unchecks it. Turning a switch on applies the change at once. The sb_paidan change goes to
 * the server through changeWhetherAllowDispatch, whose reply is saved back to preferences; the
 * sb_yuyin flag is written locally, and the back button posts a "back" MessageEvent.
 */
package com.telrerio.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.telrerio.bean.ChangeWhetherAllowDispatchBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.ChangeWhetherAllowDispatch;
import com.telrerio.others.ChucheDialog;
import com.telrerio.others.MessageEvent;
import com.telrerio.utils.SharedPreferencesUtils;
import com.telrerio.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = SettingsFragment.class.getSimpleName();
    private SwitchButton sb_yuyin, sb_shangwu, sb_paidan;
    private TextView setting_version; //显示当前版本号
    private String versionCode; //版本号

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        int isCanReduce;
        int yuyin;
        int whetherAllowDispatch;
        Context context;

        // The dispatch key has no numeric fallback, so it must already hold a number when this
        // screen opens; the other two default to "0".
        whetherAllowDispatch = Integer.parseInt(SharedPreferencesUtils.getStringValue(getActivity(), "whetherAllowDispatch", ""));
        isCanReduce = Integer.parseInt(SharedPreferencesUtils.getStringValue(getActivity(), "isCanReduce", "0"));
        yuyin = Integer.parseInt(SharedPreferencesUtils.getStringValue(getActivity(), "yuyin", "0"));

        view.findViewById(R.id.fragment_settings_back).setOnClickListener(this);
        sb_yuyin = (SwitchButton) view.findViewById(R.id.fragment_settings_sb_yuyin);
        sb_paidan = (SwitchButton) view.findViewById(R.id.fragment_settings_sb_paidan);
        sb_shangwu = (SwitchButton) view.findViewById(R.id.fragment_settings_sb_shangwu);
        setting_version = (TextView) view.findViewById(R.id.fragment_settings_sb_version);
        // If the lookup fails, versionCode keeps its previous value (null on first open), and the
        // label shows that value.
        try {
            context = this.getContext();
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        setting_version.setText("当前版本号：" + versionCode);
        sb_yuyin.setOnClickListener(this);
        sb_paidan.setOnClickListener(this);
        sb_shangwu.setOnClickListener(this);


        // Only the value 1 checks a switch; any other number leaves the switch unchanged.
        if (1 == isCanReduce)
            sb_shangwu.setChecked(true);

        if (1 == whetherAllowDispatch)
            sb_paidan.setChecked(true);

        if (1 == yuyin)
            sb_yuyin.setChecked(true);
    }

    @Override
    public void onClick(View v) {

        // All switches share this handler. By the time it runs, the switch has already toggled,
        // and showDialog decides from that new state.
        switch (v.getId()) {
            case R.id.fragment_settings_back:
                EventBus.getDefault().post(new MessageEvent("back"));
                break;
            case R.id.fragment_settings_sb_paidan:
                showDialog(sb_paidan, "关闭实时订单自动派单，您的订单 量会减少，是否关闭？");
                break;
            case R.id.fragment_settings_sb_shangwu:
                showDialog(sb_shangwu, "关闭商务，您的订单量会减少，是 否关闭？");
                break;
            case R.id.fragment_settings_sb_yuyin:
                showDialog(sb_yuyin, "关闭语音播报，您将不能收听订单 播报，是否关闭？");
                break;
        }
    }

    /**
     * Applies the change for sb after a tap; content is the confirmation text shown before
     * switching off.
     */
    private void showDialog(SwitchButton sb, String content) {

        // Example: tapping a checked sb_paidan flips it off. This line sets it on again, and only
        // leftBtn calls changeWhetherAllowDispatch and unchecks it; rightBtn leaves it on.
        if (!sb.isChecked()) {//将要关闭
            sb.setChecked(true);
            final ChucheDialog dialog = new ChucheDialog(getActivity(), content, "确定", "取消");
            dialog.show();
            dialog.setClicklistener(new ChucheDialog.ClickListenerInterface() {
                @Override
                public void leftBtn() {

                    switch (sb.getId()) {
                        case R.id.fragment_settings_sb_paidan:
                            Log.e(TAG, "onClick: >>>>>>>>>> 关闭派单");
                            changeWhetherAllowDispatch();
                            break;
                        // This switch triggers no stored flag and no server call, either here or
                        // when it is turned on.
                        case R.id.fragment_settings_sb_shangwu:

                            break;
                        case R.id.fragment_settings_sb_yuyin:
                            Log.e(TAG, "onClick: >>>>>>>>>> 关闭语音");
                            SharedPreferencesUtils.setStringValue(getActivity(), "yuyin", "0");
                            break;
                    }
                    // Unchecking comes after the action, so the switch shows off only once the
                    // user has confirmed.
                    sb.setChecked(false);
                    dialog.dismiss();
                }

                @Override
                public void rightBtn() {
                    dialog.dismiss();
                }
            });
        } else {
            // Turning on needs no confirmation. The dispatch request carries only
            // MainActivity.sessionId and did, no target state, so the same call serves both
            // directions.
            switch (sb.getId()) {
                case R.id.fragment_settings_sb_paidan:
                    Log.e(TAG, "onClick: >>>>>>>>>> 打开派单");
                    changeWhetherAllowDispatch();
                    break;
                case R.id.fragment_settings_sb_shangwu:
                    Log.e(TAG, "onClick: >>>>>>>>>> 打开商务");
                    break;
                case R.id.fragment_settings_sb_yuyin:
                    Log.e(TAG, "onClick: >>>>>>>>>> 打开语音");
                    SharedPreferencesUtils.setStringValue(getActivity(), "yuyin", "1");
                    break;
            }
        }
    }

    private void changeWhetherAllowDispatch() {
        // Taken before the call so the callback can write preferences and show toasts through the
        // application context.
        final Context appContext = getActivity().getApplicationContext();
        MainActivity.retrofit.create(ChangeWhetherAllowDispatch.class).changeWhetherAllowDispatch(MainActivity.sessionId, MainActivity.did)
                .enqueue(new Callback<ChangeWhetherAllowDispatchBean>() {
                    @Override
                    public void onResponse(Call<ChangeWhetherAllowDispatchBean> call, Response<ChangeWhetherAllowDispatchBean> response) {
                        if (response.isSuccessful()) {
                            ChangeWhetherAllowDispatchBean body = response.body();
                            // Only ret 200 updates the stored flag. The switch is not touched
                            // here, so on an error it keeps the state the user left it in.
                            if (200 == body.getRet()) {
                                int whetherAllowDispatch = body.getData().getDatabody().getWhetherAllowDispatch();
                                // Stored as a decimal string, the form initView parses on the next
                                // open.
                                SharedPreferencesUtils.setStringValue(appContext, "whetherAllowDispatch", whetherAllowDispatch + "");
                            } else
                                ToastUtils.showShortToast(appContext, body.getMsg());
                        } else
                            Log.e(TAG, "onResponse: " + response.errorBody());
                    }

                    @Override
                    public void onFailure(Call<ChangeWhetherAllowDispatchBean> call, Throwable t) {
                        Log.e(TAG, "onFailure: ", t);
                        // Resets the switch from the stored flag, so it again shows the last value
                        // saved from a 200 reply; an empty or missing flag counts as off.
                        sb_paidan.setChecked("1".equals(SharedPreferencesUtils.getStringValue(appContext, "whetherAllowDispatch", "")));
                    }
                });
    }
}
