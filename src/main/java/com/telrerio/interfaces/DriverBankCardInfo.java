/*
 * Retrofit POST to app/driverUpdateBankCardInfo.ssm whose nine arguments, sessionId, did and the
 * seven bank card fields, all travel as URL query values rather than in a request body; the reply
 * parses as DriverBandCardBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.DriverBandCardBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverBankCardInfo {
    @POST("app/driverUpdateBankCardInfo.ssm")
    Call<DriverBandCardBean>call(@Query("sessionId")String sessionId, @Query("did")int did, @Query("bcname")String bcname, @Query("bcphone")String bcphone, @Query("bcnumber")String bcnumber, @Query("bcopenbank")String bcopenbank, @Query("bcProvince")String bcProvince, @Query("bcCityName")String bcCityName, @Query("bcAreaName")String bcAreaName);
}
