/*
 * Declares a parameterless POST to getCompanyPoints.ssm decoded into getCompanyPointsBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.getCompanyPointsBean;

import retrofit2.Call;
import retrofit2.http.POST;

public interface GetCompanyPoints {
    @POST("getCompanyPoints.ssm")
    Call<getCompanyPointsBean> call();
}
