/*
 * Fetches full ride details for an order and then shows them in a TravelInformationFragment
 * configured by order type. onCreate reads the type, order id and ride id from the intent, and
 * getRideInfo requests the data asynchronously through the shared Retrofit instance with the
 * session values held on MainActivity. Only after a 200 result does initData add the fragment, so
 * the content area stays empty on any other outcome.
 */
package com.telrerio.activity;

import android.content.Intent;
import android.os.Bundle;

import com.telrerio.bean.GetRideInfoAllByRideOrderIdBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.fragment.TravelInformationFragment;
import com.telrerio.interfaces.GetRideInfoAllByRideOrderId;
import com.telrerio.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderContentActivity extends BaseActivity {
    private int orderType;
    private int rideId;
    private String rideorderid;
    private GetRideInfoAllByRideOrderIdBean.DataBean.DatabodyBean.RideInfoBean rideInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Defaults are orderType 0 and rideId 0; type 0 matches no case in initData, so nothing is
        // shown for it.
        orderType = intent.getIntExtra("orderType", 0);
        rideorderid = intent.getStringExtra("Rideorderid");
        rideId = intent.getIntExtra("rideId",0);
        setContentView(R.layout.activity_order_content);
        getRideInfo();
    }

    private void getRideInfo() {
        GetRideInfoAllByRideOrderId getRideInfoAllByRideOrderId = MainActivity.retrofit.create(GetRideInfoAllByRideOrderId.class);
        Call<GetRideInfoAllByRideOrderIdBean> getRideInfoAllByRideOrderIdBeanCall = getRideInfoAllByRideOrderId.call(MainActivity.sessionId,MainActivity.did,rideorderid);
        getRideInfoAllByRideOrderIdBeanCall.enqueue(new Callback<GetRideInfoAllByRideOrderIdBean>() {
            @Override
            public void onResponse(Call<GetRideInfoAllByRideOrderIdBean> call, Response<GetRideInfoAllByRideOrderIdBean> response) {
                // The body is checked for null before reading ret; a response whose ret is not 200
                // is dropped without any message.
                if (response.body() != null && response.body().getRet()==200){
                   rideInfoBean = response.body().getData().getDatabody().getRideInfo();
                   initData(orderType,rideorderid);
                }
            }

            @Override
            public void onFailure(Call<GetRideInfoAllByRideOrderIdBean> call, Throwable t) {
                // Network or conversion failures show the throwable's string form as a short
                // toast.
                ToastUtils.showShortToast(OrderContentActivity.this, String.valueOf(t));
            }
        });
    }

    private void initData(int type, String rideorderid) {
        // Type 1 passes 3 and rideId to setDataByRideID, type 2 calls setData with 0 and type 3
        // with 2; each case adds a new fragment to order_content_frameLayout, and other values add
        // nothing.
        switch (type) {
            case 1:
                TravelInformationFragment travelInformationFragment = new TravelInformationFragment();
                travelInformationFragment.setDataByRideID(3, rideId, rideInfoBean);
                getSupportFragmentManager().beginTransaction().add(R.id.order_content_frameLayout, travelInformationFragment).commit();
                break;
            case 2:
                TravelInformationFragment travelInformationFragments = new TravelInformationFragment();
                travelInformationFragments.setData(0, rideInfoBean);
                getSupportFragmentManager().beginTransaction().add(R.id.order_content_frameLayout, travelInformationFragments).commit();
                break;
            case 3:
                TravelInformationFragment payTravelInformationFragment = new TravelInformationFragment();
                payTravelInformationFragment.setData(2,rideInfoBean);
                getSupportFragmentManager().beginTransaction().add(R.id.order_content_frameLayout, payTravelInformationFragment).commit();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
