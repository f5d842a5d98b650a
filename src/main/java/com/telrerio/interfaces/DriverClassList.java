/*
 * Retrofit POST to app/getDriverClassroomCategory.ssm with sessionId, did, start and limit; the
 * reply type lives in the activity package.
 */
package com.telrerio.interfaces;

import com.telrerio.activity.DriverClassroom.DriverClassListBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverClassList {
    @POST("app/getDriverClassroomCategory.ssm")
    Call<DriverClassListBean>call(@Query("sessionId")String sessionId, @Query("did")int did, @Query("start")int start, @Query("limit")int limit);
}
