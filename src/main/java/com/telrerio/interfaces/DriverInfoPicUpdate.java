/*
 * Declares a multipart POST to app/driverInfoPicUpdate.ssm in which the image travels as a body
 * part while sessionId, did and driverPicName stay in the URL query, with the reply parsed as
 * DriverInfoPicUpdateBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.DriverInfoPicUpdateBean;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface DriverInfoPicUpdate {
    @POST("app/driverInfoPicUpdate.ssm")
    @Multipart
    Call<DriverInfoPicUpdateBean> driverInfoPicUpdate(@Query("sessionId") String sessionId, @Query("did") int did, @Part MultipartBody.Part file, @Query("driverPicName") String driverPicName);
}
