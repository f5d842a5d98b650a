/*
 * Declares a POST to app/getDriverInfo.ssm that loads one did and decodes DriverInfoBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.DriverInfoBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetDriverInfo {
    @POST("app/getDriverInfo.ssm")
    Call<DriverInfoBean> getDriverInfo(@Query("sessionId") String sessionId, @Query("did") int did);
}
