/*
 * Declares a POST to app/modifyDriverPhoneCheckOldSmsCode.ssm that sends phoneNum, smsCode and
 * sign for a did and decodes VerifySMSCodeBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.VerifySMSCodeBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MODIFYDRIVERPHONECHECKOLDSMSCODE {
    /**
     * Every parameter is a String, so any null argument is omitted rather than sent empty.
     */
    @POST("app/modifyDriverPhoneCheckOldSmsCode.ssm")
    Call<VerifySMSCodeBean> call(@Query("sessionId") String sessionId, @Query("did") String did
            , @Query("phoneNum") String phoneNum, @Query("smsCode") String smsCode, @Query("sign") String sign);
}
