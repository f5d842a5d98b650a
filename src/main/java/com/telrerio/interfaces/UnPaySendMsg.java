/*
 * Asks the server to send the order-monitoring voice message for ride rideid and driver did.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.UnPaySendMsgBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 发送订单详情监控语音消息
 */
public interface UnPaySendMsg {
    /**
     * did is a String here, unlike the int did in PayFinish, so callers pass its text form, and a
     * null value drops it.
     */
    @POST(NetConfig.UN_PAY_SEND_MESSAGE)
    Call<UnPaySendMsgBean> call(@Query("sessionId") String sessionId,
                                @Query("did") String did,
                                @Query("rideid") int rideid);
}
