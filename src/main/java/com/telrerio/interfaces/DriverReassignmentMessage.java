/*
 * Declares one POST to app/driverReassignmentMessage.ssm taking the same session, did and rideid
 * triple as the cause call and decoding DriverReassignmentMessageBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.DriverReassignmentMessageBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverReassignmentMessage {
    @POST("app/driverReassignmentMessage.ssm")
    Call<DriverReassignmentMessageBean> call(@Query("sessionId") String sessionId, @Query("did") int did,
                                             @Query("rideid") int rideid);

}
