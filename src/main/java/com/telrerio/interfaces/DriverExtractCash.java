/*
 * Retrofit POST to app/driverExtractCash.ssm sending decsjine as a String, pmtid as an int and
 * decsremarks, parsed into BaseBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.BaseBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverExtractCash {
    @POST("app/driverExtractCash.ssm")
    Call<BaseBean> extractCash(@Query("sessionId")String sessionId, @Query("did")int did, @Query("decsjine")String decsjine, @Query("pmtid")int pmtid, @Query("decsremarks")String decsremarks);
}
