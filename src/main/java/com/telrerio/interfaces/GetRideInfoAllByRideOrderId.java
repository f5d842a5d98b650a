/*
 * Declares a POST to app/getRideInfoAllByRideOrderId.ssm that fetches one ride by rideorderid for
 * a did, decoded into GetRideInfoAllByRideOrderIdBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.GetRideInfoAllByRideOrderIdBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetRideInfoAllByRideOrderId {
    @POST("app/getRideInfoAllByRideOrderId.ssm")
    Call<GetRideInfoAllByRideOrderIdBean> call(@Query("sessionId") String sessionId, @Query("did") int did
            , @Query("rideorderid") String rideorderid);
}
