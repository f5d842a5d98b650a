/*
 * Declares one Retrofit POST to app/changeOrderUTimeDistance.ssm that sends the session, ride
 * order id and did as query parameters and decodes DriverMangerControllerBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.DriverMangerControllerBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverMangerController {
    @POST("app/changeOrderUTimeDistance.ssm")
    Call<DriverMangerControllerBean> call(@Query("sessionId") String sessionId, @Query("rideorderid") String rideorderid, @Query("did") int did);
}
