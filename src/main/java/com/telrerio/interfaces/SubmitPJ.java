/*
 * Submits the driver's rating of a passenger for a ride: a score, a text detail and the
 * passenger's usid.
 */
package com.telrerio.interfaces;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SubmitPJ {
    /**
     * Returns the raw ResponseBody without conversion, so the caller must read and close it
     * itself; OkHttp holds the connection until the body is closed.
     */
    @POST(NetConfig.SUBMIT_PJ)
    Call<ResponseBody> call(@Query("sessionId") String sessionId,
                             @Query("rideorderid") String rideorderid,
                             @Query("usid") int usid,
                             @Query("passengerWenMingScore") int passengerWenMingScore,
                             @Query("detail") String detail);
}
