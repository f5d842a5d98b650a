/*
 * Declares one Retrofit POST that sends trip distance and time totals, waiting time, vehicle,
 * driver and order identifiers and two coordinate pairs, returning a Call for a FactPriceBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.FactPriceBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PlatformFactPrice {
    @POST("appPriceRule/getPlatformprice.ssm")
    Call<FactPriceBean> call(@Query("distanceTotal") double distanceTotal, @Query("timeTotal") long timeTotal,
                             @Query("WaitTime") int WaitTime,
                                                 @Query("stid") int stid, @Query("wSericeTime") String wSericeTime, @Query("carid")int
                                                 carid, @Query("versionApi")int versionApi, @Query("aType")int aType,
                             @Query("did") int did,@Query("ridecflongitude")double ridecflongitude,
                                                 @Query("ridecflatitude")double ridecflatitude,@Query("ridemdlongitude")double ridemdlongitude,
                                                 @Query("ridemdlatitude")double ridemdlatitude,
                             @Query("rideSource")Integer rideSource,
                                                 @Query("dockingOrderType")String dockingOrderType,
                                                 @Query("rideorderid")String rideorderid);
}
