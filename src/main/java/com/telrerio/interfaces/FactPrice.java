/*
 * Declares a POST to app/getRideAmount.ssm that asks the server to price a ride from distance,
 * time, wait and route data and decodes FactPriceBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.FactPriceBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FactPrice {
    /**
     * No sessionId is sent; the thirteen parameters include distanceTotal as double, timeTotal as
     * long, two longitude and latitude pairs, and rideorderid, which is omitted if null.
     */
    @POST("app/getRideAmount.ssm")
    Call<FactPriceBean> call(@Query("distanceTotal") double distanceTotal, @Query("timeTotal") long timeTotal, @Query("WaitTime") int WaitTime,
                             @Query("stid") int stid, @Query("wSericeTime") String wSericeTime
                ,@Query("carid")int carid,@Query("versionApi")int versionApi,@Query("aType")int aType,@Query("ridecflongitude")double ridecflongitude,
                             @Query("ridecflatitude")double ridecflatitude,@Query("ridemdlongitude")double ridemdlongitude,
                             @Query("ridemdlatitude")double ridemdlatitude, @Query("rideorderid")String rideorderid);
}
