/*
 * Retrofit POST to appPriceRule/appActiveDetail.ssm for one activeid, passed as a String alongside
 * sessionId and did in the query.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.AppActiveDetailBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppActiveDetail {
    @POST("appPriceRule/appActiveDetail.ssm")
    Call<AppActiveDetailBean>call(@Query("sessionId")String sessionId, @Query("did")int did, @Query("activeid")String activeid);
}
