/*
 * Declares a session-less POST to utils/endsms.ssm sending phoneNum and sign, decoded into
 * GetSMSCodeBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.GetSMSCodeBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetSMSCode {
    @POST("utils/endsms.ssm")
    Call<GetSMSCodeBean> getSMSCode(@Query("phoneNum") String phoneNum, @Query("sign") String sign);
}
