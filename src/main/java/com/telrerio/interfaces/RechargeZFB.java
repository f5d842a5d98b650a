/*
 * Makes the same recharge request as RechargeWX, but converts the server's reply into
 * RechargeZFBBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.RechargeZFBBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 支付宝充值接口
 */
public interface RechargeZFB {
    /**
     * Both amounts are converted with toString, so 12.5 stays 12.5 and 12 becomes 12.0. A String
     * parameter left null is omitted, while did and pmtid are always sent.
     */
    @POST(NetConfig.DRIVER_RECHARGE)
    Call<RechargeZFBBean> driverRecharge(@Query("sessionId") String sessionId,
                                         @Query("did") int did,
                                         @Query("dropaymentjine") double dropaymentjine,
                                         @Query("droreachjine") double droreachjine,
                                         @Query("signCo") String signCo,
                                         @Query("pmtid") int pmtid,
                                         @Query("body") String body,
                                         @Query("detail") String detail);
}
