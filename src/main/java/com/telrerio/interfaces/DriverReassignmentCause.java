/*
 * Declares one POST to app/driverReassignmentCause.ssm that sends session, did and rideid as query
 * parameters and decodes DriverReassignmentCauseBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.DriverReassignmentCauseBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverReassignmentCause {
    @POST("app/driverReassignmentCause.ssm")
    Call<DriverReassignmentCauseBean> call(@Query("sessionId") String sessionId, @Query("did") int did,
                                           @Query("rideid") int rideid);
}
