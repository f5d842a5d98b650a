/*
 * Emergency alarm screen. It shows the current location name and the ride details passed in by
 * SecurityCenterActivity. The call button first reports the alarm to the server with the ride
 * order id, then dials the emergency number. byAuto is called from both response branches and from
 * onFailure, so dialing does not depend on whether the report succeeds. byAuto handles the
 * CALL_PHONE runtime permission before placing the call.
 */
package com.telrerio.activity.securityCenter;

import com.telrerio.interfaces.NetConfig;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.telrerio.activity.BaseActivity;
import com.telrerio.bean.SecurityCenterBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.DriverCallThePolice;
import com.telrerio.utils.IntentToCallUtils;
import com.telrerio.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SecurityCenterCallActivity extends BaseActivity {

    private String carNumber;
    private String driverName;
    private String carModel;
    private String vehicleColor;
    private String passengerNumber;
    private String nowRideInfo;
    private TextView address;
    private LinearLayout rideInfoLayout;
    private TextView driverInfo;
    private TextView passengerInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_center_call);

        Intent intent = getIntent();
        carNumber = intent.getStringExtra("carNumber");
        driverName = intent.getStringExtra("driverName");
        carModel = intent.getStringExtra("carModel");
        vehicleColor = intent.getStringExtra("vehicleColor");
        passengerNumber = intent.getStringExtra("passengerNumber");
        nowRideInfo = intent.getStringExtra("nowRideInfo");

        initView();

    }

    private void initView() {
        findViewById(R.id.security_center_call_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        address = findViewById(R.id.security_center_call_address);
        // The address shown is MainActivity's static poiName, read once when the view is built.
        address.setText(MainActivity.poiName);

        rideInfoLayout = findViewById(R.id.security_center_call_rideInfoLayout);
        // A null carNumber means the caller had no ride details, so the whole ride info section is
        // hidden rather than left showing empty values.
        if (carNumber == null) {
            rideInfoLayout.setVisibility(View.GONE);
        }
        driverInfo = findViewById(R.id.security_center_call_driverInfo);
        driverInfo.setText(carNumber + "  " + carModel + "  (" + driverName + ")");

        passengerInfo = findViewById(R.id.security_center_call_passengerInfo);
        passengerInfo.setText("乘客电话：" + passengerNumber);


        findViewById(R.id.security_center_call_callPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                driverCallThePolice();
            }
        });

        findViewById(R.id.security_center_call_description).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SecurityCenterCallActivity.this, DescriptionActivity.class));
            }
        });
    }

    /**
     * Builds its own Retrofit client on each tap with the same base path as the other screens,
     * then posts the alarm. nowRideInfo may be null when no ride was found, and it is sent as is.
     */
    private void driverCallThePolice() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.SERVER + "carservice/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        DriverCallThePolice callThePolice = retrofit.create(DriverCallThePolice.class);
        callThePolice.call(MainActivity.sessionId, nowRideInfo, MainActivity.did).
                enqueue(new Callback<SecurityCenterBean>() {
                    @Override
                    public void onResponse(Call<SecurityCenterBean> call, Response<SecurityCenterBean> response) {

                        if (response.isSuccessful()) {
                            response.code();
                            SecurityCenterBean securityCenterBean = response.body();
                            // On an HTTP success the server's message is shown first, then the
                            // call is placed.
                            ToastUtils.showLongToast(SecurityCenterCallActivity.this, securityCenterBean.getMsg());

                            byAuto(SecurityCenterCallActivity.this, "110");

                        } else {
                            // Unsuccessful HTTP status and network failure both skip the toast and
                            // go straight to dialing.
                            byAuto(SecurityCenterCallActivity.this, "110");
                        }
                    }

                    @Override
                    public void onFailure(Call<SecurityCenterBean> call, Throwable t) {
                        byAuto(SecurityCenterCallActivity.this, "110");
                    }
                });
    }

    /**
     * Places a direct call with ACTION_CALL, which requires CALL_PHONE. If the permission is
     * missing, it requests it through AndPermission. The grant callback calls byAuto again; that
     * call now passes the check and dials. On denial, a dialog is shown only when the permission
     * is permanently denied. A one-time denial ends silently without calling.
     */
    public static void byAuto(final Context context, final String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            AndPermission.with(context)
                    .runtime()
                    .permission(Manifest.permission.CALL_PHONE)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            byAuto(context, phoneNumber);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                                IntentToCallUtils.showMissingPermissionDialog(context, "提示", "无通话权限");
                            }
                        }
                    }).start();
            // Returning here keeps startActivity from running without the permission. The call is
            // made only from the grant callback.
            return;
        }
        // Reached only when CALL_PHONE is already granted. The context must be able to start
        // activities, which the callers satisfy by passing this activity.
        context.startActivity(intent);
    }

}
