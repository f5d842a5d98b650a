/*
 * Declares a paged POST to app/getDriverRechargeOrderList.ssm for one did over a begintime to
 * endtime window, decoded into RechargeListBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.RechargeListBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetDriverRechargeOrderList {
    /**
     * Both time bounds are Strings and are omitted when null; start and limit are always sent.
     */
    @POST("app/getDriverRechargeOrderList.ssm")
    Call<RechargeListBean> getDriverRechargeOrderList(@Query("sessionId") String sessionId, @Query("did") int did,
                                                      @Query("start") int start, @Query("limit") int limit,
                                                      @Query("begintime") String begintime, @Query("endtime") String endtime);
}
