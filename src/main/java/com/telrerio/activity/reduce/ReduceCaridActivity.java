/*
 * Lets the driver choose which lower car classes they will also take orders for, with one switch
 * per class. The car model, the current opt-in flag and the accepted car ids arrive as intent
 * extras, and checkReduce sets the switches from them. Each switch tap sends the requested state
 * to the server through changeDriverIsCanReduce. The switch is then set from the result: kept on
 * success, flipped back on any error or failed response.
 */
package com.telrerio.activity.reduce;

import com.telrerio.interfaces.NetConfig;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.telrerio.activity.BaseActivity;
import com.telrerio.bean.ChangeDriverIsCanReduceBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.ChangeDriverIsCanReduce;
import com.telrerio.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @ClassName:ReduceCaridActivity
 * @Describe:降级接单车型设置
 */
public class ReduceCaridActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance of this activity and replaced each time onCreate
     * runs; changeDriverIsCanReduce needs it to be built first.
     */
    public static Retrofit retrofit;
    private TextView carMoedlText;

    private SwitchButton sb1, sb2;
    private ConstraintLayout sb2layout;
    /**
     * Read from the intent with a default of 1 when the extra is absent; only 0 counts as opted
     * out in checkReduce.
     */
    private int isCanReduce;
    private String carModel;
    private String canReceiveCarids;
    private String canReceiveCarid;


    private int changeReduce = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reduce_carid);

        Intent intent = getIntent();
        carModel = intent.getStringExtra("carModel");
        // A missing extra is treated as opted in, so checkReduce will then read canReceiveCarids.
        isCanReduce = intent.getIntExtra("isCanReduce", 1);
        canReceiveCarids = intent.getStringExtra("canReceiveCarids");

        retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.SERVER + "carservice/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        initView();

        // Must run after initView, because it uses sb1 and sb2, which are only set by the
        // findViewById calls there.
        checkReduce();


    }

    /**
     * Sets the initial switch states from the intent data. When isCanReduce is 0, both switches
     * are off and the ids are ignored. Otherwise canReceiveCarids must be non-null, and each
     * switch is turned on if its id occurs as a substring. For example, "0,1" turns both on and
     * "1" turns on only sb2. Switches that are not matched keep their layout default.
     */
    private void checkReduce() {
        if (isCanReduce == 0) {
            sb1.setChecked(false);
            sb2.setChecked(false);
        } else {
            if (canReceiveCarids.contains("1")) {
                sb2.setChecked(true);
            }
            if (canReceiveCarids.contains("0")) {
                sb1.setChecked(true);
            }
        }
    }

    private void initView() {
        findViewById(R.id.reduce_carid_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sb1 = findViewById(R.id.reduce_carid_sb1);
        sb2 = findViewById(R.id.reduce_carid_sb2);

        sb1.setOnClickListener(this);
        sb2.setOnClickListener(this);


        sb2layout = findViewById(R.id.reduce_carid_layout2);
        // For this model the second option (car id "1") is not offered, so its whole row is
        // removed from the layout.
        if (carModel.equals("舒适型")) {
            sb2layout.setVisibility(View.GONE);
        }

        carMoedlText = findViewById(R.id.reduce_carid_carModel);
        carMoedlText.setText("您的车型为" + carModel + "，请选择降级类型");

    }

    /**
     * Sends the driver id, the session, the requested flag (1 on, 0 off) and one car id to the
     * server. The switch's final state depends only on the outcome. If the HTTP call succeeds and
     * ret is 200, it is checked when changeReduce is 1. In every other case it is set to the
     * opposite of the request. For example, turning sb1 on sends (1, "0"), and a network failure
     * sets sb1 unchecked again.
     */
    private void changeDriverIsCanReduce(final SwitchButton switchButton, final int changeReduce, String fcCarIds) {
        ChangeDriverIsCanReduce changeDriverIsCanReduce = retrofit.create(ChangeDriverIsCanReduce.class);
        changeDriverIsCanReduce.changeDriverIsCanReduce(MainActivity.sessionId, MainActivity.did, changeReduce, fcCarIds)
                .enqueue(new Callback<ChangeDriverIsCanReduceBean>() {
                    @Override
                    public void onResponse(Call<ChangeDriverIsCanReduceBean> call, Response<ChangeDriverIsCanReduceBean> response) {

                        if (response.isSuccessful()) {
                            ChangeDriverIsCanReduceBean changeDriverIsCanReduceBean = response.body();
                            // 200 in the body's ret field is the server's success code. Other
                            // values still carry a message, which is shown.
                            if (200 == changeDriverIsCanReduceBean.getRet()) {
                                if (changeReduce == 1) {
                                    switchButton.setChecked(true);
                                } else {
                                    switchButton.setChecked(false);
                                }

                                ToastUtils.showShortToast(ReduceCaridActivity.this, changeDriverIsCanReduceBean.getMsg());
                            } else {
                                ToastUtils.showShortToast(ReduceCaridActivity.this, changeDriverIsCanReduceBean.getMsg());
                                // Same rollback as the failure branches below: a rejected request
                                // to enable unchecks the switch, and a rejected disable re-checks
                                // it.
                                switchButton.setChecked(changeReduce != 1);
                            }
                        } else {
                            ToastUtils.showShortToast(ReduceCaridActivity.this, "网络访问失败，请稍后重试。");
                            if (changeReduce == 1) {
                                switchButton.setChecked(false);
                            } else {
                                switchButton.setChecked(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ChangeDriverIsCanReduceBean> call, Throwable t) {
                        ToastUtils.showShortToast(ReduceCaridActivity.this, "网络访问失败，请稍后重试。");
                        if (changeReduce == 1) {
                            switchButton.setChecked(false);
                        } else {
                            switchButton.setChecked(true);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The switch's checked state at click time becomes the request: checked sends 1, unchecked
        // sends 0. sb1 always sends car id "0" and sb2 always sends "1".
        switch (v.getId()){
            //经济型
            case R.id.reduce_carid_sb1:
                if (sb1.isChecked()){
                    changeDriverIsCanReduce(sb1,1,"0");
                }else {
                    changeDriverIsCanReduce(sb1,0,"0");
                }
                break;
            //舒适型
            case R.id.reduce_carid_sb2:
                if (sb2.isChecked()){
                    changeDriverIsCanReduce(sb2,1,"1");
                }else {
                    changeDriverIsCanReduce(sb2,0,"1");
                }
                break;
            default:
                break;
        }
    }


}
