/*
 * Retrofit POST to app/changeWhetherAllowDispatch.ssm carrying only sessionId and did; no value
 * for the setting itself is sent.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.ChangeWhetherAllowDispatchBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChangeWhetherAllowDispatch {
    @POST("app/changeWhetherAllowDispatch.ssm")
    Call<ChangeWhetherAllowDispatchBean>changeWhetherAllowDispatch(@Query("sessionId") String sessionId, @Query("did")int did);
}
