/*
 * Declares a POST to app/driverRecruit.ssm whose did is a String, decoded into InviterDriverBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.InviterDriverBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InviteDriver {
    @POST("app/driverRecruit.ssm")
    Call<InviterDriverBean> call(@Query("sessionId") String sessionId, @Query("did") String did);
}
