/*
 * Declares one Retrofit POST whose session id, did and type go in the URL query, returning a Call
 * for a DriverIsNeedFaceProveBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.DriverIsNeedFaceProveBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 司机是否需要刷脸（出车前）
 */
public interface DriverIsNeedFaceProve {
    @POST("app/driverIsNeedFaceProve.ssm")
    Call<DriverIsNeedFaceProveBean> call(@Query("sessionId") String sessionId, @Query("did") int did, @Query("type") int type);
}
