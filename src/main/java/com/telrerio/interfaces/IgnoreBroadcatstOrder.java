/*
 * Declares a POST to appPriceRule/addIgnoreBroadcatstOrder.ssm that records an orderid for a did,
 * decoded into IgnoreBroadcatstOrderBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.IgnoreBroadcatstOrderBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IgnoreBroadcatstOrder {
    @POST("appPriceRule/addIgnoreBroadcatstOrder.ssm")
    Call<IgnoreBroadcatstOrderBean> call(@Query("sessionId") String sessionId, @Query("did") int did,
                                               @Query("orderid") String orderid);
}
