/*
 * Declares a POST to app/getUserforDriverPassengerByRideorderid.ssm for one rideorderid, decoded
 * into PassengerPJBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.PassengerPJBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetPassengerPJ {
    @POST("app/getUserforDriverPassengerByRideorderid.ssm")
    Call<PassengerPJBean> call(@Query("sessionId") String sessionId, @Query("rideorderid")String rideorderid);
}
