/*
 * Declares a Retrofit POST to v1/track/service/add whose key, name and desc go in the URL query;
 * replies parse as AMapTrackBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.AMapTrackBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AMapAddTrack {
    @POST("v1/track/service/add")
    Call<AMapTrackBean>call(@Query("key")String key, @Query("name")String name, @Query("desc")String desc);
}
