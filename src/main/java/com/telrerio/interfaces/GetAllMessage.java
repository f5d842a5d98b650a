/*
 * Declares a paged POST to getAllNewsDetails.ssm for a did, split by ndSeparate, with no session,
 * decoded into GetAllMessageBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.GetAllMessageBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetAllMessage {
    /**
     * The path has no app/ prefix and no sessionId parameter.
     */
    @POST("getAllNewsDetails.ssm")
    Call<GetAllMessageBean> getAllMessage(@Query("start") int start, @Query("limit") int limit,
                                          @Query("ndSeparate") int ndSeparate,
                                          @Query("did") int did);
}
