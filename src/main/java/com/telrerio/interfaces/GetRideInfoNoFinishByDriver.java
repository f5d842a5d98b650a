/*
 * Declares a paged POST to app/getRideInfoNoFinishByDriver.ssm for a did over a time window,
 * decoded into GetRideInfoNoFinishByDriverBean.
 */
package com.telrerio.interfaces;

import com.telrerio.fragment.GetRideInfoNoFinishByDriverBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetRideInfoNoFinishByDriver {
    /**
     * Its response type is imported from the fragment package, not bean, so moving that class
     * requires updating this import.
     */
    @POST("app/getRideInfoNoFinishByDriver.ssm")
    Call<GetRideInfoNoFinishByDriverBean> call(@Query("sessionId") String sessionId, @Query("did") int did,
                                                         @Query("start") int start, @Query("limit") int limit,
                                                         @Query("begintime")String begintime,@Query("endtime") String
                                                     endtime);
}
