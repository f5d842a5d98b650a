/*
 * Declares a POST to app/getDriverforUserPassengerByRideorderid.ssm for one rideorderid, decoded
 * into DriverPJBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.DriverPJBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetDriverPJ {
    @POST("app/getDriverforUserPassengerByRideorderid.ssm")
    Call<DriverPJBean> call(@Query("sessionId") String sessionId, @Query("rideorderid")String rideorderid);
}
