/*
 * Posts a read request for the notification identified by trnumber, sending ntSeparate and pid
 * along with the session id.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.ReadNoticeBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 阅读通知接口
 */
public interface ReadNotification {
    /**
     * trnumber is a String, so a null value drops that parameter entirely, while the two int
     * parameters are always present.
     */
    @POST(NetConfig.READ_NOTIFICATION)
    Call<ReadNoticeBean> call(@Query("sessionId") String sessionId,
                             @Query("ntSeparate") int ntSeparate,
                             @Query("pid") int pid,
                             @Query("trnumber") String trnumber);
}
