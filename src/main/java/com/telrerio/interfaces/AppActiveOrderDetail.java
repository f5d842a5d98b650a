/*
 * Retrofit POST to appPriceRule/appActiveOrderDetail.ssm sending sessionId, did, pagenum, pages
 * and activeid as query values; the reply parses as AppActiveOrderDetailBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.AppActiveOrderDetailBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppActiveOrderDetail {
    @POST("appPriceRule/appActiveOrderDetail.ssm")
    Call<AppActiveOrderDetailBean>call(@Query("sessionId")String sessionId, @Query("did")int did, @Query("pagenum")int pagenum, @Query("pages")int pages,@Query("activeid")String activeid);
}
