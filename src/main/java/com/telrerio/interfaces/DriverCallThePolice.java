/*
 * Retrofit POST to app/driverCallThePolice.ssm sending sessionId, the String rideorderid and did,
 * parsed into SecurityCenterBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.SecurityCenterBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverCallThePolice {
    @POST("app/driverCallThePolice.ssm")
    Call<SecurityCenterBean>call(@Query("sessionId")String sessionId,@Query("rideorderid")String rideorderid,@Query("did")int did);
}
