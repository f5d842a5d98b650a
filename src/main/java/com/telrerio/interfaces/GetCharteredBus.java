/*
 * Declares a Retrofit POST with no parameters, returning a Call parsed into a GetCharteredBusBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.GetCharteredBusBean;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 包车说明（日租/半日租）
 */
public interface GetCharteredBus {
    @POST("getCharteredBus.ssm")
    Call<GetCharteredBusBean> call();
}
