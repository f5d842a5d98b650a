/*
 * Declares a session-less POST to getGeneInfo.ssm taking separate and deviceType, decoded into
 * GeneInfoBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.GeneInfoBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetGeneInfo {
    @POST("getGeneInfo.ssm")
    Call<GeneInfoBean> getGeneInfo(@Query("separate") int separate, @Query("deviceType") int deviceType);
}
