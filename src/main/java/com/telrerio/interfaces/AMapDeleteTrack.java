/*
 * Retrofit POST to v1/track/service/delete with key and sid as query values; the raw ResponseBody
 * is returned unparsed.
 */
package com.telrerio.interfaces;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AMapDeleteTrack {
    @POST("v1/track/service/delete")
    Call<ResponseBody>call(@Query("key")String key,@Query("sid")long sid);
}
