/*
 * Declares a paged POST to app/getRideInfoAllByDriver.ssm listing a did's rides, filtered by
 * osidRang and a time window, decoded into MyOrderBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.MyOrderBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetRideInfoAllByDriver {
    /**
     * osidRang is a String passed through untouched, and orderByCreatTime is an int, so it is
     * always sent.
     */
    @POST("app/getRideInfoAllByDriver.ssm")
    Call<MyOrderBean> getRideInfoAllByDriver(@Query("sessionId") String sessionId, @Query("did") int did,
                                             @Query("osidRang") String osidRang, @Query("start") int start,
                                             @Query("limit") int limit,@Query("begintime") String begintime
                                                         ,@Query("endtime") String endtime,@Query("orderByCreatTime") int orderByCreatTime);
}
