/*
 * Declares a POST to app/driverShowDetails.ssm for one did whose reply is parsed into
 * DriverShowDetailsBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.DriverShowDetailsBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverShowDetails {
    @POST("app/driverShowDetails.ssm")
    Call<DriverShowDetailsBean> showDetails(@Query("sessionId") String sessionId, @Query("did") int did);
}
