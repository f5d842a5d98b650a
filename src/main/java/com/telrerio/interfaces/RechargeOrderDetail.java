/*
 * Fetches the details of one recharge order for driver did, with the order chosen by dronumber.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.RechargeOrderDetailBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 司机充值记录详情接口
 */
public interface RechargeOrderDetail {
    /**
     * The path here equals the one in RECHARGE_ORDER_DETAIL, so either constant targets the same
     * endpoint.
     */
    @POST(NetConfig.GET_DRIVER_RECHARGE_ORDER_DETAIL)
    Call<RechargeOrderDetailBean> call(@Query("sessionId") String sessionId,
                                       @Query("did") int did,
                                       @Query("dronumber") String dronumber);
}
