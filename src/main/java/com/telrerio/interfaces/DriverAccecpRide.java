/*
 * Retrofit POST to app/driverAccecpRide.ssm; the Java names rideId and jdlongitude map to query
 * keys rideid and jdLongitude, and the boxed Double coordinates are left out of the URL when null.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.DriverAccecpRideBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverAccecpRide {
    @POST("app/driverAccecpRide.ssm")
    Call<DriverAccecpRideBean> accecpRide(@Query("sessionId")String sessionId, @Query("did")int did, @Query("rideid")int rideId,
                                          @Query("usid")int usid,@Query("jdLongitude")Double jdlongitude, @Query("jdLatitude")Double jdLatitude);
}
