/*
 * Retrofit POST to app/delNotification.ssm sending sessionId, ntSeparate, pid and trnumber; unlike
 * the driver calls, no did is sent.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.DelNoticeBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DelNotice {
    @POST("app/delNotification.ssm")
    Call<DelNoticeBean>call(@Query("sessionId")String sessionId,@Query("ntSeparate")int ntSeparate,@Query("pid")int pid,@Query("trnumber")String trnumber);
}
