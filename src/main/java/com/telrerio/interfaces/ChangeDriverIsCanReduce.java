/*
 * Retrofit POST to app/changeDriverIsCanReduce.ssm sending sessionId, did, the int changeReduce
 * and the String canReceiveCarid as query values; the reply parses as ChangeDriverIsCanReduceBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.ChangeDriverIsCanReduceBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChangeDriverIsCanReduce {
    @POST("app/changeDriverIsCanReduce.ssm")
    Call<ChangeDriverIsCanReduceBean>changeDriverIsCanReduce(@Query("sessionId") String sessionId, @Query("did")int did, @Query("changeReduce")int changeReduce, @Query("canReceiveCarid") String canReceiveCarid);
}
