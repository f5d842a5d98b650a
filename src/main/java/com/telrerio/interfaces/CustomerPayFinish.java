/*
 * Retrofit POST to app/driverDealCustomerPayFinish.ssm with sessionId, did and rideid as query
 * values, parsed into the shared BaseBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.BaseBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CustomerPayFinish {
    @POST("app/driverDealCustomerPayFinish.ssm")
    Call<BaseBean> call(@Query("sessionId") String sessionId, @Query("did")int did, @Query("rideid") int rideid);
}
