/*
 * Shows the driver's current phone number with four digits masked and decides whether the
 * change-number flow may start. onCreate reads the "phone" extra, builds the view, and then starts
 * an asynchronous Retrofit request for unfinished rides behind a progress dialog. The callback
 * replaces the list field with the server's ride list. The change button reads that list and the
 * static MainFragment.working flag. Unfinished rides bring up a notice dialog, working shows a
 * toast, and otherwise the unmasked number goes on to VerificationPhoneActivity and this screen
 * finishes.
 */
package com.telrerio.activity.ModifyPhone;

import com.telrerio.interfaces.NetConfig;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telrerio.activity.BaseActivity;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.fragment.GetRideInfoNoFinishByDriverBean;
import com.telrerio.fragment.MainFragment;
import com.telrerio.interfaces.GetRideInfoNoFinishByDriver;
import com.telrerio.others.BaseDialog;
import com.telrerio.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ModifyPhoneNumber extends BaseActivity {
    /**
     * Unmasked number from the launching intent; masked for display and forwarded as-is.
     */
    private String phoneNum;
    /**
     * Starts empty, so a tap before the fetch returns sees size 0 and moves on to the working
     * check; replaced only when the server answers ret 200.
     */
    private List<GetRideInfoNoFinishByDriverBean.DataBean.DatabodyBean.RideInfoListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone_number);
        // Must be read before initView, which builds a StringBuilder from it.
        phoneNum=getIntent().getStringExtra("phone");
        initView();
        initData();
    }

    private void initData() {
        final Dialog dialog = new BaseDialog(this, R.style.MyDialogStyle, R.layout.customize_progress_dialog);
        dialog.show();
        // A new Retrofit instance is built on each call, rooted at NetConfig.SERVER plus
        // "rideapp/".
        Retrofit retrofitMy = new Retrofit.Builder()
                .baseUrl(NetConfig.SERVER + "rideapp/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetRideInfoNoFinishByDriver getRideInfoNoFinishByDriver = retrofitMy.create(GetRideInfoNoFinishByDriver.class);
        // Session id and driver id come from MainActivity statics, so they must already be set
        // when this screen opens.
        Call<GetRideInfoNoFinishByDriverBean> call = getRideInfoNoFinishByDriver.call(MainActivity.sessionId, MainActivity.did,1,10,"","");
        call.enqueue(new retrofit2.Callback<GetRideInfoNoFinishByDriverBean>() {
            @Override
            public void onResponse(Call<GetRideInfoNoFinishByDriverBean> call, Response<GetRideInfoNoFinishByDriverBean> response) {
                // Two levels of success: the HTTP status first, then the server's own ret code
                // 200. Either kind of failure leaves list untouched and shows a toast. The dialog
                // is dismissed on every path, including onFailure.
                if (response.isSuccessful()) {
                    if (response.body().getRet() == 200) {
                       list=response.body().getData().getDatabody().getRideInfoList();
                    } else {
                        ToastUtils.showShortToast(ModifyPhoneNumber.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.showShortToast(ModifyPhoneNumber.this, "获取当前订单信息失败！");
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<GetRideInfoNoFinishByDriverBean> call, Throwable t) {
                ToastUtils.showShortToast(ModifyPhoneNumber.this, "获取当前订单信息失败！");
                dialog.dismiss();
            }
        });
    }

    private void initView() {
        TextView content=findViewById(R.id.all_title_text);

        findViewById(R.id.all_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyPhoneNumber.this.finish();
            }
        });
        TextView modify_phone_now_phone=findViewById(R.id.modify_phone_now_phone);
        StringBuilder sb = new StringBuilder(phoneNum);  //构造一个StringBuilder对象
        // Masks characters at indices 3 to 6; for example "12345678901" becomes "123****8901".
        sb.replace(3, 7, "****");         //在StringBuilder中替换
        modify_phone_now_phone.setText(sb.toString());
        findViewById(R.id.modify_phone_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unfinished rides take priority over the working flag; a null list from the
                // server also falls through to the next check.
                if (list!=null&&list.size()>0){
                    final Dialog dialog = new BaseDialog(ModifyPhoneNumber.this, R.style.MyDialogStyle, R.layout.notice_dialog);
                    TextView notice_dialog_btn = (TextView) dialog.findViewById(R.id.notice_dialog_btn);
                    notice_dialog_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }else if (MainFragment.working){
                    ToastUtils.showShortToast(ModifyPhoneNumber.this,"请收车再进行修改");
                }else {
                    Intent intent = new Intent(ModifyPhoneNumber.this, VerificationPhoneActivity.class);
                    // Passes the original unmasked number, not the masked text.
                    intent.putExtra("phone",phoneNum);
                    startActivity(intent);
                    finish();
                }

            }
        });
    }

}
