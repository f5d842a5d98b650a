/*
 * Retrofit POST to app/driverExtractCashHome.ssm with only sessionId and did, parsed as
 * DriverExtractCashHomeBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.DriverExtractCashHomeBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverExtractCashHome {
    @POST("app/driverExtractCashHome.ssm")
    Call<DriverExtractCashHomeBean> driverExtractCashHome(@Query("sessionId")String sessionId, @Query("did")int did);
}
