/*
 * Shows one reassignment record and lets the driver cancel it while it is still pending. onCreate
 * picks the record id from the intent, looks up the views, then requests the details. The
 * asynchronous response stores the record, builds the first two voucher URLs into strings, and
 * calls initData to fill the views and close the progress dialog. getState and getType turn
 * numeric codes into text, and getState also shows the cancel entry for state 1 only. A successful
 * cancel requests the details again, which redraws the screen with the new state.
 */
package com.telrerio.activity.Reassign;

import com.telrerio.interfaces.NetConfig;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrerio.activity.BaseActivity;
import com.telrerio.activity.DriverClassroom.DriverClassH5Activity;
import com.telrerio.bean.DriverReassignmentCancelBean;
import com.telrerio.bean.DriverReassignmentRecordDeatilsBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.DriverReassignmentCancel;
import com.telrerio.interfaces.DriverReassignmentRecordDetails;
import com.telrerio.others.BaseDialog;
import com.telrerio.utils.DateUtils;
import com.telrerio.utils.IntentToCallUtils;
import com.telrerio.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReassignDetailActivity extends BaseActivity {

    private static final String TAG = ReassignDetailActivity.class.getSimpleName();

    private TextView reassignTime; // 改派时间
    private TextView type; // 改派类型
    private TextView status; // 状态
    private TextView start; // 出发地
    private TextView end; // 目的地
    private TextView time; // 用车时间
    private TextView forCost; // 改派费用
    private TextView reason; // 改派理由
    private ImageView voucher1; // 改派凭证
    private ImageView voucher2; // 改派凭证
    private ImageView voucher3; // 改派凭证
    private ImageView voucher4; // 改派凭证
    private LinearLayout vouchaerLayout; // 凭证布局
    private TextView title_reassign;

    /**
     * A source of 5 means the record id arrives under the trnumber extra instead of orid.
     */
    private int source;
    private int orid;
    /**
     * Starts from the intent extra, or -1 when it is absent. It is replaced by the record's
     * orState once details load, so getState shows the server's state.
     */
    private int isReassignment;
    private DriverReassignmentRecordDeatilsBean.DataBean.DatabodyBean.OrderReassignmentBean bean;
    /**
     * Progress dialog of the latest detail request. Each request creates a new one, and initData
     * or the error branches dismiss it.
     */
    private Dialog dialog;
    /**
     * Voucher image URLs, filled by the details response before initData runs. Only the first two
     * slots are ever written.
     */
    private String[] strings = {"", "", "", ""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reassign_detail);
        Intent intent = getIntent();
        source = intent.getIntExtra("source", -1);
        // If no id arrives, orid stays at -1, and that value is still sent to the server.
        if (source == 5) {
            orid = intent.getIntExtra("trnumber", -1);
        } else {
            orid = intent.getIntExtra("orid", -1);
        }
        isReassignment = intent.getIntExtra("isReassignment", -1);
        initView();
        // initView must run first, because initData writes into the views it looks up.
        driverReassignmentRecordDetails(orid);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        reassignTime = findViewById(R.id.activity_reassign_detail_reassignTime);
        type = findViewById(R.id.activity_reassign_detail_type);
        status = findViewById(R.id.activity_reassign_detail_status);
        time = findViewById(R.id.activity_reassign_detail_time);
        start = findViewById(R.id.activity_reassign_detail_start);
        end = findViewById(R.id.activity_reassign_detail_end);
        forCost = findViewById(R.id.activity_reassign_detail_forCost);
        reason = findViewById(R.id.activity_reassign_detail_reason);
        voucher1 = findViewById(R.id.activity_reassign_detail_voucher1);
        voucher2 = findViewById(R.id.activity_reassign_detail_voucher2);
        voucher3 = findViewById(R.id.activity_reassign_detail_voucher3);
        voucher4 = findViewById(R.id.activity_reassign_detail_voucher4);
        vouchaerLayout = findViewById(R.id.activity_reassign_detail_voucher_layout);
        title_reassign = findViewById(R.id.all_title_reassign);
        TextView phone = findViewById(R.id.activity_reassign_detail_phone);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentToCallUtils.byAuto(ReassignDetailActivity.this, "4001234567");
            }
        });
        TextView rules = findViewById(R.id.activity_reassign_detail_rules);
        rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReassignDetailActivity.this, DriverClassH5Activity.class);
                intent.putExtra("resource", 2);
                startActivity(intent);
            }
        });
        findViewById(R.id.all_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReassignDetailActivity.this.finish();
            }
        });
        TextView title = findViewById(R.id.all_title_text);
        title.setText("改派详情");
    }

    /**
     * 初始化View
     *
     * @param bean 数据
     */
    private void initData(final DriverReassignmentRecordDeatilsBean.DataBean.DatabodyBean.OrderReassignmentBean bean) {
        // Both dates pass through DateUtils.toDate and are shown as month, day, hour and minute,
        // without the year.
        reassignTime.setText("改派时间：" + DateUtils.dateToString("MM月dd日 HH:mm", DateUtils.toDate(bean.getOrApplyTime())));
        type.setText(getType(bean.getRideInfo().getStid(), bean.getRideInfo().getCartype_ctid(),bean.getRideInfo().getRidisnow(), bean.getRideInfo().getCarinfo_carid()));
        time.setText(DateUtils.dateToString("MM月dd日 HH:mm", DateUtils.toDate(bean.getRideInfo().getRideplantime())));
        // Uses the field, which the details response has already overwritten with orState. The
        // call also toggles the cancel entry's visibility.
        status.setText(getState(isReassignment));
        start.setText(bean.getRideInfo().getRidechufadi());
        end.setText(bean.getRideInfo().getRidemudidi());
        forCost.setText("改派费用：" + bean.getOrCost() + "元");
        reason.setText(bean.getOrCause());
        // The dialog closes once the text is filled. The voucher images then load asynchronously
        // through Glide.
        if (dialog != null) {
            dialog.dismiss();
        }
        // A null or empty first voucher hides the whole voucher row. Otherwise the first two URLs
        // built in the response handler are loaded.
        if (bean.getOrVoucherOne() == null) {
            vouchaerLayout.setVisibility(View.GONE);
        } else if (bean.getOrVoucherOne().isEmpty()) {
            vouchaerLayout.setVisibility(View.GONE);
        } else {
                Glide.with(this).load(strings[0]).into(voucher1);
                Glide.with(this).load(strings[1]).into(voucher2);
        }
        // The listener captures this record's ride id, not orid. Each details load replaces the
        // listener.
        title_reassign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                driverReassignmentCancel(bean.getRideInfo().getRideid());
            }
        });
    }

    /**
     * 获取改派详情
     *
     * @param orid 单个改派记录的Id（主键）
     */
    private void driverReassignmentRecordDetails(int orid) {
        // The field gets a new dialog on every call, so the reload after a cancel replaces the
        // earlier reference.
        dialog = new BaseDialog(this, R.style.MyDialogStyle, R.layout.customize_progress_dialog);
        dialog.show();
        DriverReassignmentRecordDetails driverReassignmentRecordDetails = MainActivity.retrofit.create(DriverReassignmentRecordDetails.class);
        // The session id is read from MainActivity's static field when the call is made.
        Call<DriverReassignmentRecordDeatilsBean> call = driverReassignmentRecordDetails.call(MainActivity.sessionId, orid);
        call.enqueue(new Callback<DriverReassignmentRecordDeatilsBean>() {
            @Override
            public void onResponse(Call<DriverReassignmentRecordDeatilsBean> call, Response<DriverReassignmentRecordDeatilsBean> response) {
                if (response.isSuccessful()) {
                    // Only ret 200 is handled. Any other ret, or a non-2xx response, shows an
                    // error and closes the dialog.
                    if(response.body().getRet()==200) {
                        bean = response.body().getData().getDatabody().getOrderReassignment();
                        // A 200 response without an orderReassignment only closes the dialog. The
                        // views stay empty and no message is shown.
                        if (bean != null) {
                            isReassignment = bean.getOrState();
                            // The URLs are built before initData runs, because it loads them from
                            // strings.
                            strings[0] = NetConfig.SERVER + "app/" + bean.getOrVoucherOne();
                            strings[1] = NetConfig.SERVER + "app/" + bean.getOrVoucherTwo();
                            initData(bean);
                        } else {
                            dialog.dismiss();
                        }
                    } else {
                        ToastUtils.showShortToast(ReassignDetailActivity.this, "详情获取失败！");
                        dialog.dismiss();
                    }
                } else {
                    ToastUtils.showShortToast(ReassignDetailActivity.this, "详情获取失败！");
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<DriverReassignmentRecordDeatilsBean> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.toString());
                ToastUtils.showShortToast(ReassignDetailActivity.this, "详情获取失败！");
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取改派订单状态
     *
     * @return 返回订单状态文字
     */
    private String getState(int isReassignment) {
        // Returns null for any state other than 1, 2 or 3, such as the -1 default. In that case
        // the cancel entry's visibility is left unchanged.
        String rideStatu = null;
        switch (isReassignment) {
            case 1:
                // Only a pending reassignment (state 1) shows the cancel entry.
                title_reassign.setVisibility(View.VISIBLE);
                rideStatu = "改派中";
                break;
            case 2:
                title_reassign.setVisibility(View.GONE);
                rideStatu = "已改派";
                break;
            case 3:
                title_reassign.setVisibility(View.GONE);
                rideStatu = "改派取消";
                break;
        }
        return rideStatu;
    }

    /**
     * Joins a ride-type label with a car-class name. For example, ctid 0, stid 0, ridisnow 0 and
     * carid 1 give the first real-time label followed by the carid-1 class text. Any ctid other
     * than 0 returns an empty string. An unknown carid or stid leaves that part empty.
     */
    private String getType(int stid, int ctid, int ridisnow, int carid) {
        String serviceType ="";
        switch (carid){
            case 0:
                serviceType="优至型";
                break;
            case 1:
                serviceType="舒适型";
                break;
            case 2:
                serviceType="商务型";
                break;
            case 3:
                serviceType="豪华型";
                break;
        }
        String statusText = "";
        if (ctid == 0) {
            switch (stid) {
                case 0:
                    // ridisnow 0 picks the first label, and any other value picks the booked
                    // label.
                    if (ridisnow == 0) statusText = "实时用车—" + serviceType;
                    else statusText = "预约用车—" + serviceType;
                    break;
                case 1:
                    statusText = "接机/站用车—" + serviceType;
                    break;
                case 2:
                    statusText = "送机/站用车—" + serviceType;
                    break;
                case 3:
                    statusText = "日租用车—" + serviceType;
                    break;
                case 4:
                    statusText = "半日租用车—" + serviceType;
                    break;
            }
        }
        return statusText;
    }

     /**
     * 获取申请取消改派
     *
     * @param rideid        改派详情接口返回的订单号
     */

   private void  driverReassignmentCancel(final int  rideid){

        // Sends the session id, the driver id and the ride id that initData captured. No progress
        // dialog is shown for this request.
        DriverReassignmentCancel driverReassignmentCancel = MainActivity.retrofit.create(DriverReassignmentCancel.class);
        Call<DriverReassignmentCancelBean> call=driverReassignmentCancel.call(MainActivity.sessionId, MainActivity.did,rideid);
        call.enqueue(new Callback<DriverReassignmentCancelBean>() {
            @Override
            public void onResponse(Call<DriverReassignmentCancelBean> call, Response<DriverReassignmentCancelBean> response) {

                // A non-2xx response shows no message at all.
                if (response.isSuccessful()){
                    int ret=response.body().getRet();
                    String msg=response.body().getMsg();
                    if (ret==200){
                        ToastUtils.showShortToast(ReassignDetailActivity.this,"取消成功");
                        // On success the details of this record (orid) load again to redraw
                        // the screen.
                        driverReassignmentRecordDetails(orid);
                    }else{
                        // For any ret other than 200, the server's message is shown as it is.
                        ToastUtils.showShortToast(ReassignDetailActivity.this,msg);
                    }
                }
            }

            // Network failures on cancel are logged and shown as a short message.
            @Override
            public void onFailure(Call<DriverReassignmentCancelBean> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.toString());
                ToastUtils.showShortToast(ReassignDetailActivity.this, "取消失败！");
            }
        });
    }
}
