/*
 * Retrofit POST to app/getDriverClassroom.ssm for one dccid, with sessionId, did, start and limit
 * also in the query.
 */
package com.telrerio.interfaces;

import com.telrerio.activity.DriverClassroom.DriverClassroomDetailBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverClassroom {
    @POST("app/getDriverClassroom.ssm")
    Call<DriverClassroomDetailBean>call(@Query("sessionId")String sessionId, @Query("did")int did, @Query("dccid")int dccid, @Query("start")int start, @Query("limit")int limit);
}
