/*
 * Declares a POST to getRuleReward.ssm taking a String did and the session, decoded into
 * InvitePassengerBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.InvitePassengerBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InvitePassenger {
    @POST("getRuleReward.ssm")
    Call<InvitePassengerBean> call(@Query("sessionId") String sessionId, @Query("did") String did);
}
