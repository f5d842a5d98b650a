/*
 * Declares a POST to app/getDriverIntegralStream.ssm keyed by dronumber that returns the raw
 * ResponseBody unconverted.
 */
package com.telrerio.interfaces;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetDriverIntegralStream {
    /**
     * The caller must read and close the ResponseBody itself.
     */
    @POST("app/getDriverIntegralStream.ssm")
    Call<ResponseBody> getDriverIntegralStream(@Query("sessionId") String sessionId, @Query("did")int did,
                                                         @Query("dronumber") String dronumber);
}
