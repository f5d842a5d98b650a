/*
 * Logs in by submitting the phone number and SMS code together with the device UUID, device type,
 * user type and signature, and parses the reply as VerifySMSCodeBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.VerifySMSCodeBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 验证短信验证码接口
 */
public interface VerifySMSCode {

    /**
     * The session parameter is spelled sessionID here rather than sessionId as elsewhere; query
     * names are sent exactly as written, so changing their case changes what the server receives.
     * Each returned Call can be executed only once, so a retry needs clone().
     */
    @POST(NetConfig.VERIFY_SMS)
    Call<VerifySMSCodeBean> verifySMSCode(@Query("phoneNum") String phoneNum,
                                          @Query("identifyCode") String identifyCode,
                                          @Query("sessionID") String sessionID,
                                          @Query("sign") String sign,
                                          @Query("userType") int userType,
                                          @Query("uscode") int uscode,
                                          @Query("deviceUUID") String deviceUUID,
                                          @Query("deviceType") int deviceType);


}
