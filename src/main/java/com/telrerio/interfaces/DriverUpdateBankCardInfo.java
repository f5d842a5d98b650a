/*
 * Declares a GET to bank3 that submits account name, account number, certificate id and
 * certificate type, parsed into BankBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.BankBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface DriverUpdateBankCardInfo {
    /**
     * Like the idcard call, it sends a fixed Authorization header taken from the annotation, not
     * from a parameter.
     */
    @Headers({"Authorization: APPCODE YOUR_APPCODE"})
    @GET("bank3")
    Call<BankBean> call(@Query("acct_name") String acctName, @Query("acct_pan") String acctPan
            , @Query("cert_id") String certId, @Query("cert_type") String certType);
}
