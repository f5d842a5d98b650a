/*
 * Declares a paged POST to getAllNotice.ssm for a did, split by ntSeparate and bounded by
 * begintime and endtime, decoded into GetAllNoticeBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.GetAllNoticeBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetAllNotice {
    /**
     * Null time bounds are omitted, so the server gets no window filter.
     */
    @POST("getAllNotice.ssm")
    Call<GetAllNoticeBean> getAllNotice(@Query("start") int start, @Query("limit") int limit,
                                        @Query("ntSeparate") int ntSeparate,
                                        @Query("did") int did,@Query("begintime") String begintime,
                                        @Query("endtime") String endtime);
}
