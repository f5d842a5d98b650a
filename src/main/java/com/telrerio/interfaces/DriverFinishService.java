/*
 * Declares the single POST that closes a ride at app/driverFinishService.ssm, sending 30 query
 * values: ids, fees, destination, drive time and distance, and the itemized price parts. The reply
 * parses as the shared BaseBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.BaseBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverFinishService {
    /**
     * All values are positional and most are primitive doubles, so swapping two adjacent arguments
     * still compiles but sends wrong figures; each double is written with its string form, so 3.0
     * goes out as "3.0", and a primitive value is always included.
     */
    @POST("app/driverFinishService.ssm")
    Call<BaseBean> call(@Query("sessionId") String sessionId, @Query("did") int did, @Query("rideid") int rideid,
                        @Query("usid") int usid, @Query("shareHighwayToll") double shareHighwayToll, @Query("parkingRate") double parkingRate, @Query("otherUpPrice") double otherUpPrice, @Query("carfare") double carfare,
                        @Query("factPrice") double factPrice, @Query("pointsJinE") double pointsJinE, @Query("driverFinalIncome") double driverFinalIncome,
                        @Query("destArea") String destArea, @Query("destLongitude") double destLongitude, @Query("destLatitude") double destLatitude,
                        @Query("driveTime") long driveTime, @Query("driveMile") String driveMile, @Query("fsdstartprice") double fsdstartprice, @Query("distancePrice")double distancePrice,
                        @Query("timePrice")double timePrice, @Query("waitTimePrice")double waitTimePrice, @Query("farwayPrice")double farwayPrice, @Query("offCityPrice")double offCityPrice,
                        @Query("distanceKM")double distanceKM, @Query("timeMinute")double timeMinute, @Query("waitTimeMinute")double waitTimeMinute, @Query("farwayKM")double farwayKM,
                        @Query("offCityKM")double offCityKM, @Query("cpRatio")double cpRatio, @Query("danrejiprice")double danrejiprice, @Query("wlprice")double wlprice);
}
