/*
 * Retrofit POST to app/driverGoToServicePlaceBefore.ssm; note the argument order sessionId,
 * rideid, did, with the reply parsed as CanPickUpPassengerBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.CanPickUpPassengerBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CanPickUpPassenger {
    @POST("app/driverGoToServicePlaceBefore.ssm")
    Call<CanPickUpPassengerBean> call(@Query("sessionId") String sessionId,@Query("rideid")int rideid,@Query("did")int did);
}
