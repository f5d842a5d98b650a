/*
 * Runs SMS-code login for a driver account. The phone field feeds getSMSCode, which stores the
 * returned sessionID and starts a resend countdown. The login button then goes through
 * RegisterUtils.loginCheck and the permission check before verifySMSCode. On success,
 * verifySMSCode saves the session id and did to MainActivity statics and SharedPreferences, then
 * hands its progress dialog to getDcsid. getDcsid fetches the driver's account state and either
 * rejects the account or posts a "login_success" MessageEvent. The only shared state is sessionID
 * and the countdown timer, and the login call is only useful after a successful code request.
 */
package com.telrerio.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.telrerio.bean.DriverInfoBean;
import com.telrerio.bean.GetSMSCodeBean;
import com.telrerio.bean.VerifySMSCodeBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.GetDriverInfo;
import com.telrerio.interfaces.GetSMSCode;
import com.telrerio.interfaces.VerifySMSCode;
import com.telrerio.others.BaseDialog;
import com.telrerio.others.MessageEvent;
import com.telrerio.utils.CountDownTimerUtils;
import com.telrerio.utils.IntentToCallUtils;
import com.telrerio.utils.MD5Utils;
import com.telrerio.utils.RegexUtils;
import com.telrerio.utils.RegisterUtils;
import com.telrerio.utils.SharedPreferencesUtils;
import com.telrerio.utils.SoftKeyboardUtils;
import com.telrerio.utils.ToastUtils;
import com.telrerio.utils.UUIDUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = LoginFragment.class.getSimpleName();
    //手机号和验证码和获取验证码
    private EditText sjh_et, yzm_et;
    private TextView login_get_yzm;
    /**
     * All of these except WRITE_SETTINGS, which no runtime request can grant, are checked at once
     * by checkPermission; any that are missing are requested
     * together.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Scratch list of permissions that are not yet granted; checkPermission clears and rebuilds it
     * on every call, so it never carries entries over from an earlier check.
     */
    List<String> mPermissionList = new ArrayList<>();
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private static final int MY_PERMISSIONS_REQUEST_CALL_CAMERA = 2;
    private CheckBox login_cb;
    private View login_tv;
    /**
     * Created only when the SMS-code request returns ret 200; getDcsid cancels and finishes it on
     * a successful login.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Session id returned by the SMS-code request; it is null until that request succeeds, and
     * both loginCheck and the verify call receive it.
     */
    private String sessionID;
    /**
     * Static flag set to true whenever this fragment builds its view; nothing in this class sets
     * it back to false.
     */
    public static boolean isOnLoginFragment = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        initView(view);
        isOnLoginFragment = true;
        return view;
    }

    private void initView(View view) {
        //跳转到服务协议
        TextView fuwuxieyi_tv = view.findViewById(R.id.fragment_login_fuwuxieyi);
        fuwuxieyi_tv.setOnClickListener(this);
        //获取验证码
        login_get_yzm = view.findViewById(R.id.fragment_login_get_yzm);
        login_get_yzm.setOnClickListener(this);
        //登录按钮
        login_tv = view.findViewById(R.id.fragment_login_tv);
        login_tv.setOnClickListener(this);
        //手机号和验证码
        sjh_et = view.findViewById(R.id.fragment_login_sjh_et);
        yzm_et = view.findViewById(R.id.fragment_login_yzm_et);
        //是否同意服务协议的勾选
        login_cb = view.findViewById(R.id.fragment_login_cb);
        // The agreement checkbox gates the login button: toggling it switches the button's
        // clickability and its enabled or disabled drawable.
        login_cb.setOnCheckedChangeListener(checkedChangeListener);
    }

    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // Uses setClickable rather than setEnabled, so it does not interfere with
                // verifySMSCode, which toggles enabled state separately while a request runs.
                login_tv.setClickable(true);
                login_tv.setBackground(getResources().getDrawable(R.drawable.loginfragment_btn_enable));
            } else {
                login_tv.setClickable(false);
                login_tv.setBackground(getResources().getDrawable(R.drawable.loginfragment_btn_unable));
            }
        }
    };

    @Override
    public void onClick(View view) {

        // One listener serves the agreement link, the get-code button and the login button,
        // dispatched by view id.
        switch (view.getId()) {
            case R.id.fragment_login_fuwuxieyi://服务协议
                // The agreement screen is not opened here; whichever EventBus subscriber handles
                // the "fuwuxieyi" event does that.
                EventBus.getDefault().post(new MessageEvent("fuwuxieyi"));
                break;
            case R.id.fragment_login_get_yzm://获取验证码
                // The trimmed phone must be non-empty and pass RegexUtils.checkMobile before a
                // code is requested; otherwise only a toast is shown.
                if (TextUtils.isEmpty(sjh_et.getText().toString().trim()) || !RegexUtils.checkMobile(sjh_et.getText().toString().trim())) {
                    Log.e(TAG, "onClick: ----------" + sjh_et.getText().toString().trim());
                    ToastUtils.showShortToast(getActivity(), "请输入正确的手机号");
                } else {
                    getSMSCode();
                }
                break;
            case R.id.fragment_login_tv://登录
                //登录
                final String sjh = sjh_et.getText().toString().trim();
                final String yzm = yzm_et.getText().toString().trim();
                // Hides the keyboard before validation so that any toast from loginCheck is not
                // covered.
                SoftKeyboardUtils.hideKeyboard(getView());
                //登录校验
                if (RegisterUtils.loginCheck(getActivity(), sjh, yzm, login_cb, "2233", sessionID)) {
                    //权限校验和询问
                    if (checkPermission()) {
                        //验证验证码
                        verifySMSCode(sjh, yzm);
                    } else {
                        // The fallback asks only for READ_PHONE_STATE, and granting it is enough
                        // to run verifySMSCode with the phone and code captured above.
                        AndPermission.with(getActivity())
                                .runtime()
                                .permission(Manifest.permission.READ_PHONE_STATE)
                                .onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        verifySMSCode(sjh, yzm);
                                    }
                                })
                                .onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // The missing-permission dialog appears only after a
                                        // permanent denial; an ordinary denial does nothing, and
                                        // the user can tap login again.
                                        if (AndPermission.hasAlwaysDeniedPermission(getActivity(), permissions)) {
                                            IntentToCallUtils.showMissingPermissionDialog(getActivity(), "", "缺少获取手机信息权限");
                                        }
                                    }
                                })
                                .start();
                    }

                }
                break;
        }
    }


    /**
     * <p>获取验证码</p>
     */
    private void getSMSCode() {
        //获取sessionID
        String phone = sjh_et.getText().toString().trim();
        // The request is signed with the MD5 of the phone number plus a fixed suffix.
        String xx = phone + "YOUR_SMS_SIGN_KEY";
        String sign = MD5Utils.md5(xx);
        // enqueue runs the call asynchronously, and Retrofit on Android delivers the callbacks on
        // the main thread, so the views can be updated directly.
        MainActivity.retrofit.create(GetSMSCode.class)
                .getSMSCode(phone, sign)
                .enqueue(new Callback<GetSMSCodeBean>() {
                    @Override
                    public void onResponse(@NonNull Call<GetSMSCodeBean> call, @NonNull Response<GetSMSCodeBean> response) {
                        if (response.isSuccessful()) {
                            GetSMSCodeBean getSMSCodeBean = response.body();
                            int ret = getSMSCodeBean.getRet();
                            String msg = getSMSCodeBean.getMsg();
                            // Only ret 200 stores the sessionID and starts the countdown, but the
                            // server message is toasted in both cases.
                            if (200 == ret) {
                                sessionID = getSMSCodeBean.getData().getDatabody().getSessionID();
                                //倒计时（1分钟）
                                mCountDownTimerUtils = new CountDownTimerUtils(login_get_yzm, 60000, 1000, "秒再次获取", "重新获取验证码");
                                mCountDownTimerUtils.start();
                            }
                            ToastUtils.showShortToast(getActivity(), msg);
                        } else {
                            Log.e(TAG, "onResponse: >>>>>>>>>> error" + response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<GetSMSCodeBean> call, @NonNull Throwable t) {
                        Log.e(TAG, "onFailure: " + t);
                    }
                });
    }

    /**
     * 验证
     */

    public void verifySMSCode(final String sjh, final String yzm) {
        // Disables the login button while the request is in flight so that a second tap cannot
        // send a duplicate; both callbacks enable it again.
        login_tv.setEnabled(false);
        // Unlike getSMSCode, which signs the phone number, this sign is the MD5 of the entered
        // code plus the same suffix.
        String yz = yzm + "YOUR_SMS_SIGN_KEY";
        String sign = MD5Utils.md5(yz);
        // A device signature from UUIDUtils is sent along with the phone, code, sessionID and
        // sign.
        String phone_sign = UUIDUtils.getPhoneSign(getActivity());
        // The progress dialog is dismissed here on every failure path; on success it is passed to
        // getDcsid, which dismisses it after the driver-info call.
        final Dialog mDialog = new BaseDialog(getContext(), R.style.MyDialogStyle, R.layout.customize_progress_dialog);
        mDialog.show();
        MainActivity.retrofit.create(VerifySMSCode.class)
                .verifySMSCode(sjh, yzm, sessionID, sign, 1, 2233, phone_sign, 1)
                .enqueue(new Callback<VerifySMSCodeBean>() {
                    @Override
                    public void onResponse(@NonNull Call<VerifySMSCodeBean> call, @NonNull Response<VerifySMSCodeBean> response) {
                        if (response.isSuccessful()) {
                            VerifySMSCodeBean verifySMSCodeBean = response.body();
                            int ret = verifySMSCodeBean.getRet();
                            String msg = verifySMSCodeBean.getMsg();
                            if (ret == 200) {
                                String sessionId = verifySMSCodeBean.getData().getDatabody().getSessionID();
                                // The session id and did go both to MainActivity's static fields,
                                // for immediate use, and to SharedPreferences; "yuyin" is also
                                // stored as "1".
                                MainActivity.sessionId = sessionId;
                                SharedPreferencesUtils.setStringValue(getActivity(), "sessionId", sessionId);
                                int did = verifySMSCodeBean.getData().getDatabody().getDid();
                                MainActivity.did = did;
                                SharedPreferencesUtils.setStringValue(getActivity(), "did", did + "");
                                SharedPreferencesUtils.setStringValue(getActivity(), "yuyin", "1");
                                //当登陆成功的时候获取到dcsid
                                getDcsid(sessionId, did, mDialog);
                                // Registers the push alias "sj" followed by the phone, with
                                // sequence 1.
                                JPushInterface.setAlias(getActivity(), 1, "sj" + sjh);
                            } else {
                                mDialog.dismiss();
                            }
                            ToastUtils.showShortToast(getActivity(), msg);
                        } else {
                            mDialog.dismiss();
                            Log.e(TAG, "onResponse: >>>>>>>>>> error" + response.errorBody());
                        }
                        // Runs after every successful HTTP response, whatever ret is, so the
                        // button does not stay disabled.
                        login_tv.setEnabled(true);
                    }

                    @Override
                    public void onFailure(@NonNull Call<VerifySMSCodeBean> call, @NonNull Throwable t) {
                        Log.e(TAG, "onFailure: " + call.request().toString());
                        Log.e(TAG, "onFailure: " + t.toString());
                        mDialog.dismiss();
                        login_tv.setEnabled(true);
                    }
                });
    }

    /**
     * Fetches driver info with the new session id and did, then reads the account-state value
     * dcsid to decide whether the login counts.
     */
    private void getDcsid(String sessionId, int did, final Dialog mDialog) {
        Log.e(TAG, "did" + did);
        MainActivity.retrofit.create(GetDriverInfo.class)
                .getDriverInfo(sessionId, did)
                .enqueue(new Callback<DriverInfoBean>() {
                    @Override
                    public void onResponse(@NonNull Call<DriverInfoBean> call, @NonNull Response<DriverInfoBean> response) {
                        if (response.isSuccessful()) {
                            DriverInfoBean driverInfoBean = response.body();
                            int ret = driverInfoBean.getRet();
                            String msg = driverInfoBean.getMsg();
                            if (200 == ret) {
                                int dcsid = driverInfoBean.getData().getDatabody().getDriver().getDriverCountState().getDcsid();
                                // For dcsid 2 or 4, the toast is shown and the stored sessionId is
                                // removed, so "login_success" is not posted. Any other value
                                // completes the login.
                                switch (dcsid) {
                                    case 2:
                                        ToastUtils.showShortToast(getActivity(), "您的账号已被封停");
                                        SharedPreferencesUtils.removeValue(getActivity(), "sessionId");
                                        break;
                                    case 4:
                                        ToastUtils.showShortToast(getActivity(), "该账号不存在，请更换号码");
                                        SharedPreferencesUtils.removeValue(getActivity(), "sessionId");
                                        break;
                                    default:
                                        EventBus.getDefault().post(new MessageEvent("login_success"));
                                        // The countdown is cancelled, then onFinish is called and
                                        // the button text is set, so the button shows its idle
                                        // label immediately.
                                        mCountDownTimerUtils.cancel();
                                        mCountDownTimerUtils.onFinish();
                                        login_get_yzm.setText("获取验证码");
                                        break;
                                }
                            } else {
                                ToastUtils.showShortToast(getActivity(), msg);
                            }

                        }
                        // Dismisses the dialog for every HTTP response, successful or not, and
                        // onFailure does the same, so the dialog is closed on all paths.
                        mDialog.dismiss();
                    }

                    @Override
                    public void onFailure(@NonNull Call<DriverInfoBean> call, @NonNull Throwable t) {
                        mDialog.dismiss();
                        Log.e(TAG, "onFailure: " + call.request());
                        Log.e(TAG, "onFailure: " + t.toString());
                    }
                });
    }

    /**
     * 检查权限
     *
     * @return 是否已授予全部权限
     */
    private boolean checkPermission() {
        // Clearing first makes the result reflect only the current grant state.
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            // WRITE_SETTINGS is skipped because checkSelfPermission cannot report it as granted by
            // a runtime request.
            if (!Manifest.permission.WRITE_SETTINGS.equals(permissions[i])
                    && ContextCompat.checkSelfPermission(getContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (!mPermissionList.isEmpty()) {//有未授予的权限，请求这些权限
            String[] per1 = mPermissionList.toArray(new String[mPermissionList.size()]);
            // Request code 2 sends the result to the activity's permission callback, not to this
            // fragment, which is why the caller falls back to AndPermission.
            ActivityCompat.requestPermissions(getActivity(), per1, 2);
            return false;
        } else {//未授予的权限为空，表示都授予了
            return true;
        }
    }
}
