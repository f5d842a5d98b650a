/*
 * Declares a GET to the relative path idcard that submits a name and idCard pair and parses
 * PersonalInfoBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.PersonalInfoBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface DriverPersonalInfo {
    /**
     * The annotation fixes the Authorization header, so every call sends the same value.
     */
    @Headers({"Authorization: APPCODE YOUR_APPCODE"})
    @GET("idcard")
    Call<PersonalInfoBean> call(@Query("name") String name, @Query("idCard") String idCard);
}
