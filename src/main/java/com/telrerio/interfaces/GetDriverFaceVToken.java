/*
 * Declares a POST to app/driverFaceVToken.ssm for a did whose reply decodes into
 * GetDriverFaceVTokenBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.GetDriverFaceVTokenBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetDriverFaceVToken {
    @POST("app/driverFaceVToken.ssm")
    Call<GetDriverFaceVTokenBean> call(@Query("sessionId") String sessionId, @Query("did")int did);
}
