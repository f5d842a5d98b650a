/*
 * Runs the splash screen: on view creation it asks the server for general info through the
 * Retrofit instance held statically in MainActivity, shows the returned start-page image, starts a
 * five-second countdown written into a TextView and saves the support phone number. The end of the
 * splash is signalled by posting a "welcome_finish" MessageEvent on the default EventBus when the
 * countdown text turns empty, when the finish control is tapped, or on resume if the text is
 * already empty. The same event can be posted more than once, for example a tap followed by the
 * countdown ending, so its receiver must tolerate repeats.
 */
package com.telrerio.fragment;

import com.telrerio.interfaces.NetConfig;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrerio.bean.DriverInfoBean;
import com.telrerio.bean.GeneInfoBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.GetDriverInfo;
import com.telrerio.interfaces.GetGeneInfo;
import com.telrerio.others.MessageEvent;
import com.telrerio.utils.CountDownTimerUtils;
import com.telrerio.utils.SharedPreferencesUtils;
import com.telrerio.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class WelcomeFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = WelcomeFragment.class.getSimpleName();
    private ViewPager welcome_vp;
    private ImageView welcome_body;
    /**
     * The countdown writes its text here and textWatcher treats empty text as the end of the
     * splash, so this view also holds the timer's state.
     */
    private TextView welcome_btn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        initView(view);
        // Must follow initView, because the request's callback writes into welcome_body and
        // welcome_btn.
        initGeneInfo();
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.fragment_welcome_finish).setOnClickListener(this);
        welcome_vp = (ViewPager) view.findViewById(R.id.fragment_welcome_vp);
        welcome_body = (ImageView) view.findViewById(R.id.fragment_welcome_body);
        welcome_body.setOnClickListener(this);
        welcome_btn = (TextView) view.findViewById(R.id.fragment_welcome_btn);
        welcome_btn.addTextChangedListener(textWatcher);
    }

    private void initGeneInfo() {
        Retrofit retrofit = MainActivity.retrofit;
        GetGeneInfo getGeneInfo = retrofit.create(GetGeneInfo.class);
        Call<GeneInfoBean> call = getGeneInfo.getGeneInfo(1, 1);
        call.enqueue(new Callback<GeneInfoBean>() {
            @Override
            public void onResponse(Call<GeneInfoBean> call, Response<GeneInfoBean> response) {
                // isSuccessful only covers the HTTP status; the body's ret field is then checked,
                // and only ret 200 counts as success, any other ret showing the server's msg as a
                // toast.
                if (response.isSuccessful()) {
                    GeneInfoBean geneInfoBean = response.body();
                    String msg = geneInfoBean.getMsg();
                    GeneInfoBean.DataBean geneInfoBeanData = null;
                    GeneInfoBean.DataBean.DatabodyBean databodyBean = null;
                    int ret = geneInfoBean.getRet();
                    if (200 == ret) {
                        geneInfoBeanData = geneInfoBean.getData();
                        databodyBean = geneInfoBeanData.getDatabody();
                        String spurl = databodyBean.getStartPage().getSpurl();
                        // For example, spurl "img/a.png" yields SERVER + "carservice/img/a.png".
                        String src = NetConfig.SERVER + "carservice/" + spurl;
                        Glide.with(getActivity()).load(src).into(welcome_body);
                        //倒计时
                        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(welcome_btn, 5000, 1000, "", "");
                        // 5000 ms in 1000 ms steps gives about five ticks; the timer starts only
                        // on the ret 200 path, so after a failed request the splash ends only
                        // through the finish control or onResume finding empty text.
                        countDownTimerUtils.start();
                        Log.e(TAG, "spurl: " + src);
                        String kfphone = databodyBean.getKefu().getKfphone();
                        // Stored under "kfphone", the key WaitForAuditFragment reads to show and
                        // dial the support number.
                        SharedPreferencesUtils.setStringValue(getActivity(), "kfphone", kfphone);
                        databodyBean.getAgreement();
                    } else {
                        ToastUtils.showShortToast(getActivity(), msg);
                    }
                } else {
                    // A non-2xx reply is only logged; the user sees nothing and the countdown does
                    // not start.
                    Log.e(TAG, "onResponse: >>>>> error" + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<GeneInfoBean> call, Throwable t) {
                // Network or parsing failures are only logged, leaving the splash waiting for the
                // finish control.
                Log.e(TAG, "initGeneInfo: onFailure " + t);
            }
        });
    }

    /**
     * 监听welcome_btn
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Called on every change to welcome_btn; only an empty new text, which the countdown
            // leaves when it ends, posts the finish event.
            if (TextUtils.isEmpty(s)) {
                EventBus.getDefault().post(new MessageEvent("welcome_finish"));
                Log.e(TAG, "onTextChanged: >>>>>>>>>>welcome_finish");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_welcome_finish:
                // Lets the user skip the countdown; the timer keeps running and may post the event
                // again when it empties the text.
                EventBus.getDefault().post(new MessageEvent("welcome_finish"));
                break;
            case R.id.fragment_welcome_body:

                break;
        }
    }

    private void getDcsid() {
        // Session id and driver id are read from static fields of MainActivity, so they must be
        // set before this request is built.
        String sessionId = MainActivity.sessionId;
        int did = MainActivity.did;
        Retrofit retrofit = MainActivity.retrofit;
        GetDriverInfo getDriverInfo = retrofit.create(GetDriverInfo.class);
        Call<DriverInfoBean> call = getDriverInfo.getDriverInfo(sessionId, did);
        call.enqueue(new Callback<DriverInfoBean>() {
            @Override
            public void onResponse(Call<DriverInfoBean> call, Response<DriverInfoBean> response) {
                if (response.isSuccessful()) {
                    DriverInfoBean driverInfoBean = response.body();
                    int ret = driverInfoBean.getRet();
                    String msg = driverInfoBean.getMsg();
                    // Same two-level check as initGeneInfo: HTTP success first, then ret 200; any
                    // other ret shows msg as a toast.
                    if (200 == ret) {
                        driverInfoBean.getData().getDatabody();
                    } else {
                        ToastUtils.showShortToast(getActivity(), msg);
                    }
                } else {
                    Log.e(TAG, "onResponse: >>>>>>>>>> error" + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<DriverInfoBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onResume() {
        // Fragment requires the super call; the check below covers a countdown that ended while
        // the fragment was paused and the watcher's post was not acted on.
        super.onResume();
        //倒计时已结束时直接结束欢迎页
        if (TextUtils.isEmpty(welcome_btn.getText())) {
            EventBus.getDefault().post(new MessageEvent("welcome_finish"));
        }
    }

}
