/*
 * Declares the Retrofit POST that requests an SMS code for the driver's current phone, with all
 * four values sent in the query string.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.GetSMSCodeBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 *司机获取旧手机短信验证码
 */
public interface MODIFYDRIVERPHONEGETOLDSMSCODE {
    /**
     * Retrofit resolves this relative path against the base URL of the Retrofit instance. A String
     * argument left null is dropped from the query instead of being sent.
     */
    @POST(NetConfig.MODIFY_DRIVER_PHONE_GET_OLD_SMS_CODE)
    Call<GetSMSCodeBean> call(@Query("sessionId") String sessionId, @Query("did") String did, @Query("phoneNum") String phoneNum, @Query("sign") String sign);
}
