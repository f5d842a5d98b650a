/*
 * Tells the server the driver has reached the starting point for ride rideid and user usid.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.BaseBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 司机已到达播报语音
 */
public interface arriveBeginPlace {
    /**
     * Both ints are always sent, and sessionId is sent only when it is not null; the reply is
     * parsed as a plain BaseBean.
     */
    @POST(NetConfig.ARRIVE_BEGIN_PLACE)
    Call<BaseBean> call(@Query("sessionId") String sessionId,@Query("usid") int usid,@Query("rideid") int rideid);
}
