/*
 * Declares the call that reports the driver's position and running totals to
 * app/addDriverlocation.ssm, with every argument sent as a URL query value of the POST.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.AddDriverLocationBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AddDriverlocation {
    /**
     * The coordinates, angles and distance are boxed Double, so null may be passed; Retrofit
     * leaves a null query value out of the URL, while timeTotal, an int, is always sent.
     */
    @POST("app/addDriverlocation.ssm")
    Call<AddDriverLocationBean> addDriverlocation(@Query("sessionId")String sessionId, @Query("did")int did, @Query("rideorderid")String rideorderid,
                                                  @Query("longitude")Double longitude, @Query("latitude")Double latitude, @Query("driverlocationaddress")String driverlocationaddress,
                                                  @Query("drOnArea")String drOnArea, @Query("incline")Double incline, @Query("rotate")Double rotate,
                                                  @Query("distanceTotal")Double distanceTotal, @Query("timeTotal")int timeTotal);
}
