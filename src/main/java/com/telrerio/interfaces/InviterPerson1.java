/*
 * Declares a paged POST to getdritocusCon.ssm with the same parameters and InvitePersonBean result
 * as InviterPerson.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.InvitePersonBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InviterPerson1 {
    /**
     * Only the path differs from InviterPerson, so both can share one response handler.
     */
    @POST("getdritocusCon.ssm")
    Call<InvitePersonBean> call(@Query("sessionId") String sessionId, @Query("did") String did, @Query("start")
            String start, @Query("limit") String limit);

}
