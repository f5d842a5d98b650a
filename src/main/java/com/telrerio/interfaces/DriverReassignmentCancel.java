/*
 * Declares one POST to app/driverReassignmentCancel.ssm, keyed by session, did and rideid, whose
 * reply is decoded into DriverReassignmentCancelBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.DriverReassignmentCancelBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverReassignmentCancel {
    @POST("app/driverReassignmentCancel.ssm")
    Call<DriverReassignmentCancelBean> call(@Query("sessionId") String sessionId, @Query("did") int did, @Query("rideid") int rideid);
}
