/*
 * Declares a paged POST to app/getDriverCTAll.ssm for one did within a begintime to endtime
 * window, parsed into GetDriverCTAllBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.GetDriverCTAllBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetDriverCTAll {
    /**
     * start and limit are always sent because they are ints, while either time bound is dropped
     * when passed as null.
     */
    @POST("app/getDriverCTAll.ssm")
    Call<GetDriverCTAllBean> getDriverCTAll(@Query("sessionId") String sessionId, @Query("did") int did,
                                            @Query("start") int start, @Query("limit") int limit,@Query("begintime") String
                                                         begintime,
                                            @Query("endtime") String endtime);
}
