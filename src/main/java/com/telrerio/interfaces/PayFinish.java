/*
 * Reports a passenger's payment as finished for one ride, identified by the driver id and the ride
 * id.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.BaseBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 司机完成乘客支付接口
 */
public interface PayFinish {
    /**
     * PAY_FINISH and CUSTOMER_PAY_FINISH hold the same path, so this call reaches the same
     * endpoint whichever constant is used.
     */
    @POST(NetConfig.PAY_FINISH)
    Call<BaseBean> call(@Query("sessionId") String sessionId,
                       @Query("did") int did,
                       @Query("rideid") int rideid);
}
