/*
 * Retrofit POST to appPriceRule/addAppActiveInfo.ssm; sessionId, did, pagenum, pages and flag all
 * go in the URL query, and the reply parses as AddAppActiveInfoBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.AddAppActiveInfoBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AddAppActiveInfo {
    @POST("appPriceRule/addAppActiveInfo.ssm")
    Call<AddAppActiveInfoBean>call(@Query("sessionId")String sessionId, @Query("did")int did, @Query("pagenum")int pagenum, @Query("pages")int pages,@Query("flag")int flag);
}
