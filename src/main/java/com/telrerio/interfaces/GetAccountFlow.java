/*
 * Declares a POST to app/getAccountflow.ssm that fetches one record by trnumber and decodes
 * AccountAlowBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.AccountAlowBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetAccountFlow {
    @POST("app/getAccountflow.ssm")
    Call<AccountAlowBean> call(@Query("sessionId") String sessionId,@Query("trnumber") String trnumber);
}
