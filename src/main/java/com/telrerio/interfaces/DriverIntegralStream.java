/*
 * Declares a Retrofit call that posts a paged, time-windowed query to
 * app/getDriverIntegralStream.ssm and decodes the reply into DriverIntegralStreamBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.DriverIntegralStreamBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverIntegralStream {
    /**
     * Every argument is sent as a URL query parameter with an empty body; a null begintime or
     * endtime is simply omitted by Retrofit.
     */
    @POST("app/getDriverIntegralStream.ssm")
    Call<DriverIntegralStreamBean> getDriverIntegralStream(@Query("sessionId") String sessionId, @Query("did") int did,
                                                 @Query("start")int start, @Query("limit")int limit,@Query("begintime")String
                                                             begintime,@Query("endtime") String endtime);
}
