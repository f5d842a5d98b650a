/*
 * Retrofit POST to app/getAccountflowList.ssm sending sessionId, start, limit, pid and type as URL
 * query values; the reply parses as GetAccountFlowListBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.GetAccountFlowListBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountFlowList {
    @POST("app/getAccountflowList.ssm")
    Call<GetAccountFlowListBean>call(@Query("sessionId")String sessionId, @Query("start")int start, @Query("limit")int limit, @Query("pid")int pid, @Query("type")String type);
}
