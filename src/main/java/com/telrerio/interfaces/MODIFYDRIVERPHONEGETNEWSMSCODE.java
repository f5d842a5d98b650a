/*
 * Declares a POST to app/modifyDriverPhoneGetNewSmsCode.ssm for a did and phoneNum, decoded into
 * GetSMSCodeBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.GetSMSCodeBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MODIFYDRIVERPHONEGETNEWSMSCODE {
    /**
     * Unlike GetSMSCode, this call also carries sessionId and did.
     */
    @POST("app/modifyDriverPhoneGetNewSmsCode.ssm")
    Call<GetSMSCodeBean> call(@Query("sessionId") String sessionId, @Query("did") String did
            , @Query("phoneNum") String phoneNum, @Query("sign") String sign);
}
