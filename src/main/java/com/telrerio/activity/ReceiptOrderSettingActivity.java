/*
 * Shows and edits a driver's order-taking settings: a dispatch switch, a ride-along (shunlu)
 * switch and two tickable car-model rows. onCreate finds the views, then fetches the driver's info
 * once behind a waiting dialog. That response sets both switches, the row ticks and which rows are
 * visible, and saves the bank card number to shared preferences. Each switch or row click sends
 * one enqueued Retrofit request, and its callback updates the cached fields whetherAllowDispatch,
 * isShunlu, imgSelect1 and imgSelect2. Some failure paths restore the widget from those fields,
 * and a successful car-model change posts a "carIds" MessageEvent on the default EventBus.
 */
package com.telrerio.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.telrerio.bean.ChangeDriverIsCanReduceBean;
import com.telrerio.bean.ChangeWhetherAllowDispatchBean;
import com.telrerio.bean.DriverInfoBean;
import com.telrerio.bean.ShunluStatBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.ChangeDriverIsCanReduce;
import com.telrerio.interfaces.ChangeWhetherAllowDispatch;
import com.telrerio.interfaces.GetDriverInfo;
import com.telrerio.interfaces.ShunluStat;
import com.telrerio.others.BaseDialog;
import com.telrerio.others.MessageEvent;
import com.telrerio.utils.SharedPreferencesUtils;
import com.telrerio.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @描述 接单设置
 */
public class ReceiptOrderSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Dispatch switch; it shows checked exactly when the cached whetherAllowDispatch is 1.
     */
    private SwitchButton sb;
    private SwitchButton sb_shun;
    /**
     * Holds both car-model rows; the whole block is hidden when the driver's model ends with 优至型.
     */
    private LinearLayout layout;
    private LinearLayout layout1;
    private LinearLayout layout2;
    private TextView carModel1;
    private TextView carModel2;
    private ImageView select1;
    private ImageView select2;
    /**
     * Tick state of row 1, which is tied to car id "1"; imgSelect2 belongs to row 2 and car id
     * "0". onClick flips these before the request is sent, and restoreCarSelect puts them back if
     * it fails.
     */
    private boolean imgSelect1;
    private boolean imgSelect2 = false;
    /**
     * Last dispatch value reported by the server, where 1 means taking orders; onFailure of the
     * change request uses it to reset sb.
     */
    private int whetherAllowDispatch;
    /**
     * Cached ride-along state, 1 or 0. onClick asks the server for the opposite of this value, so
     * it is changed only when the server returns a flag.
     */
    private int isShunlu;
    private String carModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_order_setting);
        initView();
        // Runs after initView because its callback writes into the views that initView looks up.
        getDriverInfo();
    }

    private void initView() {
        TextView title_text = findViewById(R.id.all_title_text);
        title_text.setText("接单设置");

        ImageView back = findViewById(R.id.all_title_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both switches react through click listeners, so the setChecked calls made in callbacks
        // do not start new requests.
        sb = findViewById(R.id.receipt_order_setting_sb_paidan);
        sb.setOnClickListener(this);
        layout = findViewById(R.id.receipt_order_setting_select_layout);
        layout1 = findViewById(R.id.receipt_order_setting_select_layout1);
        layout1.setOnClickListener(this);
        layout2 = findViewById(R.id.receipt_order_setting_select_layout2);
        layout2.setOnClickListener(this);

        carModel1 = findViewById(R.id.receipt_order_setting_carModel1);
        carModel2 = findViewById(R.id.receipt_order_setting_carModel2);
        select1 = findViewById(R.id.receipt_order_setting_select1);
        select2 = findViewById(R.id.receipt_order_setting_select2);

        sb_shun = findViewById(R.id.receipt_order_setting_sb_shunlu);
        sb_shun.setOnClickListener(this);
    }

    //获取司机信息
    private void getDriverInfo() {
        final Dialog dialog = new BaseDialog(this, R.style.MyDialogStyle, R.layout.waittingdialog);
        TextView txt = dialog.findViewById(R.id.dialog_of_waitting_content);
        txt.setText("验证中，请稍后。。。");
        dialog.show();
        // The request uses the static retrofit, sessionId and did held by MainActivity.
        Call<DriverInfoBean> call = MainActivity.retrofit.create(GetDriverInfo.class).getDriverInfo(MainActivity.sessionId, MainActivity.did);
        call.enqueue(new Callback<DriverInfoBean>() {
            @Override
            public void onResponse(Call<DriverInfoBean> call, Response<DriverInfoBean> response) {
                if (response.isSuccessful()) {
                    DriverInfoBean bean = response.body();
                    int ret = bean.getRet();
                    String msg = bean.getMsg();
                    // A ret of 200 in the body means success at the app level, on top of the HTTP
                    // success checked above.
                    if (200 == ret) {
                        DriverInfoBean.DataBean data = bean.getData();
                        DriverInfoBean.DataBean.DatabodyBean databody = data.getDatabody();
                        DriverInfoBean.DataBean.DatabodyBean.DriverBean driver = databody.getDriver();
                        DriverInfoBean.DataBean.DatabodyBean.DriverBean.BankcardBean bankcard = driver.getBankcard();

                        DriverInfoBean.DataBean.DatabodyBean.DriverBean.CarMessageBean carMessage = driver.getCarMessage();
                        carMessage.getCartype();
                        DriverInfoBean.DataBean.DatabodyBean.DriverBean.CarMessageBean.CarInfoBean carInfo = carMessage.getCarInfo();
                        carModel = carInfo.getCarmodels();
                        // Model suffix picks the rows shown: 优至型 hides the whole block, 舒适型 hides
                        // row 1 and labels row 2 as 优至型, and 豪华型 or 商务型 shows both rows as 舒适型 and
                        // 优至型. Any other suffix keeps the layout's own labels.
                        if (carModel.endsWith("优至型")) {
                            layout.setVisibility(View.GONE);
                        } else if (carModel.endsWith("舒适型")) {
                            layout1.setVisibility(View.GONE);
                            carModel2.setText("优至型");
                        } else if (carModel.endsWith("豪华型") || carModel.endsWith("商务型")) {
                            carModel1.setText("舒适型");
                            carModel2.setText("优至型");
                        }

                        whetherAllowDispatch = driver.getWhetherAllowDispatch();//接不接单
                        // Any value other than 1 leaves the switch unchecked.
                        if (1 == whetherAllowDispatch) {//接单
                            sb.setChecked(true);
                        } else {
                            sb.setChecked(false);
                        }
                        driver.getIsCanReduce();//该司机是否可以减

                        //顺路
                        isShunlu = driver.getIsshunlu();//是否允许顺路单 1允许0不允许
                        if (isShunlu == 0) {
                            sb_shun.setChecked(false);
                        } else {
                            sb_shun.setChecked(true);
                        }

                        // Tested with contains. For example "0,1" ticks both rows and "1" ticks
                        // only row 1. A row that is not matched keeps the icon from the layout.
                        String canReceiveCarids = driver.getCanReceiveCarids();
                        if (canReceiveCarids.contains("1")) {
                            imgSelect1 = true;
                            setCarModel(select1, imgSelect1);
                        }
                        if (canReceiveCarids.contains("0")) {
                            imgSelect2 = true;
                            setCarModel(select2, imgSelect2);
                        }

                        // With no card bound, the stored bcnumber is left as it was.
                        if (bankcard != null) {//获取绑定的银行卡
                            bankcard.getBcname();
                            String bcnumber = bankcard.getBcnumber();
                            SharedPreferencesUtils.setStringValue(ReceiptOrderSettingActivity.this, "bcnumber", bcnumber);
                        }

                        // The waiting dialog is dismissed on every branch, including onFailure.
                        dialog.dismiss();
                    } else {
                        ToastUtils.showShortToast(ReceiptOrderSettingActivity.this, msg);
                        dialog.dismiss();
                    }
                } else {
                    Log.e("getDriverInfo", "onResponse: >>>>> error" + response.errorBody());
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<DriverInfoBean> call, Throwable t) {
                Log.e("getDriverInfo", "onFailure: " + t);
                dialog.dismiss();
            }
        });
    }

    //改变接单状态
    private void changeWhetherAllowDispatch() {
        // The request carries only the session and driver id, with no target state; the value the
        // server returns becomes the new cached whetherAllowDispatch.
        Call<ChangeWhetherAllowDispatchBean> call = MainActivity.retrofit.
                create(ChangeWhetherAllowDispatch.class).changeWhetherAllowDispatch(MainActivity.sessionId, MainActivity.did);
        call.enqueue(new Callback<ChangeWhetherAllowDispatchBean>() {
            @Override
            public void onResponse(Call<ChangeWhetherAllowDispatchBean> call, Response<ChangeWhetherAllowDispatchBean> response) {
                if (response.isSuccessful()) {
                    ChangeWhetherAllowDispatchBean bean = response.body();
                    if (200 == bean.getRet()) {
                        ChangeWhetherAllowDispatchBean.DataBean data = bean.getData();
                        ChangeWhetherAllowDispatchBean.DataBean.DatabodyBean databody = data.getDatabody();
                        whetherAllowDispatch = databody.getWhetherAllowDispatch();
                    }
                    ToastUtils.showShortToast(ReceiptOrderSettingActivity.this, bean.getMsg());
                } else {
                    ToastUtils.showShortToast(ReceiptOrderSettingActivity.this, response.message());
                }
            }

            @Override
            public void onFailure(Call<ChangeWhetherAllowDispatchBean> call, Throwable t) {
                // On network failure, sb is set back to the last cached dispatch state.
                sb.setChecked(1 == whetherAllowDispatch);
                ToastUtils.showShortToast(ReceiptOrderSettingActivity.this, "网络访问失败，请稍后重试。");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.receipt_order_setting_sb_paidan://接单
                changeWhetherAllowDispatch();//改变接单状态
                break;
            case R.id.receipt_order_setting_sb_shunlu://顺路
                // The switch is not set here; it follows the flag the server returns in
                // shunluStat's callback.
                if (isShunlu == 1) {
                    shunluStat(0);
                } else {
                    shunluStat(1);
                }
                break;
            case R.id.receipt_order_setting_select_layout1:
                // The tick flag flips before the request is sent. Selecting sends isCanReduce 1
                // and unselecting sends 0, always with car id "1" for this row.
                if (imgSelect1) {
                    imgSelect1 = false;
                    changeDriverIsCanReduce(select1, 0, "1", imgSelect1);//是否减免，carids
                } else {
                    imgSelect1 = true;
                    changeDriverIsCanReduce(select1, 1, "1", imgSelect1);//是否减免，carids
                }
                break;
            case R.id.receipt_order_setting_select_layout2:
                if (imgSelect2) {
                    imgSelect2 = false;
                    changeDriverIsCanReduce(select2, 0, "0", imgSelect2);//是否减免，carids
                } else {
                    imgSelect2 = true;
                    changeDriverIsCanReduce(select2, 1, "0", imgSelect2);//是否减免，carids
                }
                break;
        }
    }

    /**
     * Changes only the icon; the imgSelect fields are left to the caller.
     */
    private void setCarModel(ImageView select, boolean imgSelect) {
        if (imgSelect) {
            select.setImageResource(R.drawable.icon_selected);
        } else {
            select.setImageResource(R.drawable.icon_unselect);
        }
    }

    /**
     * Picks the flag by comparing ImageView references, so any view other than select1 writes
     * imgSelect2.
     */
    private void restoreCarSelect(ImageView select, boolean imgSelect) {
        if (select == select1) {
            imgSelect1 = imgSelect;
        } else {
            imgSelect2 = imgSelect;
        }
    }

    //司机减免
    private void changeDriverIsCanReduce(final ImageView select, final int isCanReduce, String carIds, final boolean imgSelect) {
        // carIds names the row's car id ("1" or "0"), and isCanReduce is the state being asked
        // for.
        Call<ChangeDriverIsCanReduceBean> call = MainActivity.retrofit.
                create(ChangeDriverIsCanReduce.class).changeDriverIsCanReduce(MainActivity.sessionId, MainActivity.did, isCanReduce, carIds);
        call.enqueue(new Callback<ChangeDriverIsCanReduceBean>() {
            @Override
            public void onResponse(Call<ChangeDriverIsCanReduceBean> call, Response<ChangeDriverIsCanReduceBean> response) {
                if (response.isSuccessful()) {
                    ChangeDriverIsCanReduceBean bean = response.body();
                    ChangeDriverIsCanReduceBean.DataBean data = bean.getData();
                    ChangeDriverIsCanReduceBean.DataBean.DatabodyBean databody = data.getDatabody();
                    int isCanReduce = databody.getIsCanReduce();
                    if (200 == bean.getRet()) {
                        // Both branches draw the requested state imgSelect, so the icon follows
                        // the click rather than the returned isCanReduce.
                        if (isCanReduce == 1) {//减免
                            setCarModel(select, imgSelect);
                        } else {
                            setCarModel(select, imgSelect);
                        }
                        ToastUtils.showShortToast(ReceiptOrderSettingActivity.this, bean.getMsg());
                        // Lets other EventBus subscribers know that the receivable car models have
                        // changed.
                        EventBus.getDefault().post(new MessageEvent("carIds"));  //通知可接车型已变更
                    } else {
                        ToastUtils.showShortToast(ReceiptOrderSettingActivity.this, bean.getMsg());
                        // The icon was not redrawn yet, so only the flag needs to go back to its
                        // value before the click.
                        restoreCarSelect(select, !imgSelect);
                    }
                } else {
                    ToastUtils.showShortToast(ReceiptOrderSettingActivity.this, "网络访问失败，请稍后重试。");
                    // isCanReduce here is the requested value. For example, tapping an unticked
                    // row 1 sends 1; on an HTTP error its icon returns to unselected and
                    // imgSelect1 goes back to false.
                    if (isCanReduce == 1) {//减免
                        setCarModel(select, false);
                    } else {
                        setCarModel(select, true);
                    }
                    restoreCarSelect(select, !imgSelect);
                }
            }

            @Override
            public void onFailure(Call<ChangeDriverIsCanReduceBean> call, Throwable t) {
                ToastUtils.showShortToast(ReceiptOrderSettingActivity.this, "网络访问失败，请稍后重试。");
                if (isCanReduce == 1) {//减免
                    setCarModel(select, false);
                } else {
                    setCarModel(select, true);
                }
                restoreCarSelect(select, !imgSelect);
            }
        });
    }

    //顺路开关
    private void shunluStat(final int shunlu) {
        // shunlu is the desired state, 0 or 1, taken from onClick.
        Call<ShunluStatBean> call = MainActivity.retrofit.create(ShunluStat.class).call(MainActivity.sessionId, MainActivity.did, shunlu);
        call.enqueue(new Callback<ShunluStatBean>() {
            @Override
            public void onResponse(Call<ShunluStatBean> call, Response<ShunluStatBean> response) {
                if (response.isSuccessful()) {
                    ShunluStatBean bean = response.body();
                    if (bean.getRet() == 200) {
                        int flag = bean.getData().getDatabody().getFlag();//顺路单开关
                        // A flag other than 0 or 1 leaves both the switch and isShunlu unchanged.
                        if (flag == 0) {//关掉
                            sb_shun.setChecked(false);
                            isShunlu = 0;
                            ToastUtils.showShortToast(ReceiptOrderSettingActivity.this, "顺路单关闭成功");
                        } else if (flag == 1) {//开启
                            sb_shun.setChecked(true);
                            isShunlu = 1;
                            ToastUtils.showShortToast(ReceiptOrderSettingActivity.this, "顺路单开启成功");
                        }

                    } else {
                        ToastUtils.showShortToast(ReceiptOrderSettingActivity.this, "顺路单开启失败");
                    }
                } else {
                    // The switch is reset to the cached state, since the server did not confirm a
                    // change.
                    sb_shun.setChecked(isShunlu != 0);
                    ToastUtils.showShortToast(ReceiptOrderSettingActivity.this, "网络访问失败，请稍后重试。");
                }
            }

            @Override
            public void onFailure(Call<ShunluStatBean> call, Throwable t) {
                sb_shun.setChecked(isShunlu != 0);
                ToastUtils.showShortToast(ReceiptOrderSettingActivity.this, "网络访问失败，请稍后重试。");
            }
        });
    }
}
