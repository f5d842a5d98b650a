/*
 * Retrofit POST to app/driverGetUserforDriverPassengerList.ssm with sessionId, did, start and
 * limit in the query, parsed as AppraiseListBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.AppraiseListBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppraiseList {
    @POST("app/driverGetUserforDriverPassengerList.ssm")
    Call<AppraiseListBean>call(@Query("sessionId")String sessionId,@Query("did")int did,@Query("start")int start,@Query("limit")int limit);
}
