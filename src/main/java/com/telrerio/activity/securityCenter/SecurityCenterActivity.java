/*
 * Security center screen that gathers details of the driver's current ride so they can be passed
 * to the alarm screen. On creation it asks the server for the driver's ride list, takes the first
 * ride's order id and then fetches that ride's details. From these it fills the car, driver and
 * passenger fields. These fields are read only when the alarm button is tapped, so a tap before
 * both requests finish sends null values. Other buttons open the emergency contact list and the
 * privacy protection page.
 */
package com.telrerio.activity.securityCenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.telrerio.activity.BaseActivity;
import com.telrerio.activity.emergencyContact.EmergencyContactListActivity;
import com.telrerio.bean.GetRideInfoAllByRideOrderIdBean;
import com.telrerio.bean.MyOrderBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.GetRideInfoAllByDriver;
import com.telrerio.interfaces.GetRideInfoAllByRideOrderId;
import com.telrerio.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @ClassName:SecurityCenterActivity
 * @Describe:安全中心
 */
public class SecurityCenterActivity extends BaseActivity {

    /**
     * Set only in getRideInfo's success path; each stays null if any step of the two-request chain
     * fails or no ride is found.
     */
    private String nowRideInfo;
    private String carNumber;
    private String driverName;
    private String carModel;
    private String vehicleColor;
    private String passengerNumber;

    private static final String TAG = SecurityCenterActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_center);

        initView();
        getNowRideInfo();
    }

    private void initView() {
        findViewById(R.id.activity_security_center_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SecurityCenterActivity.this.finish();
            }
        });
        // Copies the current field values at tap time. SecurityCenterCallActivity hides its ride
        // section when carNumber is null, which covers taps made before the ride data arrive.
        findViewById(R.id.activity_security_center_push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecurityCenterActivity.this, SecurityCenterCallActivity.class);

                intent.putExtra("carNumber", carNumber);
                intent.putExtra("driverName", driverName);
                intent.putExtra("carModel", carModel);
                intent.putExtra("vehicleColor", vehicleColor);
                intent.putExtra("passengerNumber", passengerNumber);
                intent.putExtra("nowRideInfo", nowRideInfo);

                startActivity(intent);
            }
        });
        findViewById(R.id.activity_security_center_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SecurityCenterActivity.this, EmergencyContactListActivity.class));
            }
        });
        findViewById(R.id.activity_security_center_protection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecurityCenterActivity.this, CenterProtectionActivity.class);
                // 1 selects the privacy-number page in CenterProtectionActivity's switch.
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        });
    }


    /**
     * First step of the chain. It uses the shared MainActivity client and session. The status list
     * and paging arguments are sent as written, and the reply's list is checked for content before
     * use. An empty or null list ends the chain silently, with no toast, leaving all fields null.
     */
    private void getNowRideInfo() {
        GetRideInfoAllByDriver ridAllByDriver = MainActivity.retrofit.create(GetRideInfoAllByDriver.class);
        ridAllByDriver.getRideInfoAllByDriver(MainActivity.sessionId, MainActivity.did, "3,5,11", 1, 99, "", "", 1)
                .enqueue(new Callback<MyOrderBean>() {
                    @Override
                    public void onResponse(Call<MyOrderBean> call, Response<MyOrderBean> response) {
                        if (response.isSuccessful()) {
                            Log.e(TAG, "onResponse: " + response.body());
                            MyOrderBean myOrderBean = response.body();
                            if (200 == myOrderBean.getRet()) {
                                // Assumes data and databody are present whenever ret is 200. Only
                                // the list itself is null-checked.
                                List<MyOrderBean.DataBean.DatabodyBean.RideInfoListBean> ridInfoList = myOrderBean.getData().getDatabody().getRideInfoList();
                                if (ridInfoList != null && ridInfoList.size() > 0) {
                                    // Only the first ride in the returned list is used as the
                                    // current ride; its order id is also forwarded to the alarm
                                    // screen.
                                    nowRideInfo = ridInfoList.get(0).getRideorderid();

                                    getRideInfo(nowRideInfo);

                                }
                            } else {
                                ToastUtils.showLongToast(SecurityCenterActivity.this, "订单数据获取失败，请稍后重试。");
                            }
                        } else {
                            Log.e(TAG, "onResponse: " + response.errorBody());
                            ToastUtils.showLongToast(SecurityCenterActivity.this, "订单数据获取失败，请稍后重试。");
                        }
                    }

                    @Override
                    public void onFailure(Call<MyOrderBean> call, Throwable t) {
                        Log.e(TAG, "onFailure: " + t);

                        ToastUtils.showLongToast(SecurityCenterActivity.this, "网络请求失败，请稍后重试。");
                    }
                });
    }

    /**
     * Second step of the chain, fetching one ride by order id and copying car number, nickname,
     * model, colour and the passenger's phone into the fields. A non-200 ret or an unsuccessful
     * HTTP status leaves the fields unchanged without telling the user. Only a transport failure
     * shows a toast.
     */
    private void getRideInfo(String rideOrderId) {
        GetRideInfoAllByRideOrderId getRide = MainActivity.retrofit.create(GetRideInfoAllByRideOrderId.class);
        getRide.call(MainActivity.sessionId, MainActivity.did, rideOrderId)
                .enqueue(new Callback<GetRideInfoAllByRideOrderIdBean>() {
                    @Override
                    public void onResponse(Call<GetRideInfoAllByRideOrderIdBean> call, Response<GetRideInfoAllByRideOrderIdBean> response) {
                        if (response.isSuccessful()) {
                            GetRideInfoAllByRideOrderIdBean orderIdBean = response.body();
                            if (200 == orderIdBean.getRet()) {
                                GetRideInfoAllByRideOrderIdBean.DataBean.DatabodyBean.RideInfoBean rideInfo = orderIdBean.getData().getDatabody().getRideInfo();
                                GetRideInfoAllByRideOrderIdBean.DataBean.DatabodyBean.RideInfoBean.UserInfoBean userInfo = rideInfo.getUserInfo();

                                // The driver's car data are reached through the nested driver and
                                // car message objects.
                                carNumber = rideInfo.getDriver().getCarMessage().getCarnumber();
                                driverName = rideInfo.getDriver().getDNickName();
                                carModel = rideInfo.getDriver().getCarMessage().getModel();
                                vehicleColor = rideInfo.getDriver().getCarMessage().getVehicleColor();
                                // The passenger phone comes from the ride's user info, fetched
                                // above.
                                passengerNumber = userInfo.getUsphone();

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetRideInfoAllByRideOrderIdBean> call, Throwable t) {
                        Log.e(TAG, "onFailure: " + t);

                        ToastUtils.showLongToast(SecurityCenterActivity.this, "网络请求失败，请稍后重试。");
                    }
                });
    }
}
