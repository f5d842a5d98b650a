/*
 * Retrofit POST to app/driverGoToServicePlace.ssm; the Java parameter sesid is sent as sessionId,
 * followed by rideid, did and usid in that order.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.BaseBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverGoToServicePlace {
    @POST("app/driverGoToServicePlace.ssm")
    Call<BaseBean> call(@Query("sessionId")String sesid ,@Query("rideid")int rideid,@Query("did")int did,@Query("usid")int usid);
}
