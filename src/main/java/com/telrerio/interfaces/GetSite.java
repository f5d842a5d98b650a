package com.telrerio.interfaces;

import com.telrerio.bean.GetSiteBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetSite {
    @POST("http://203.0.113.10:8080/ridehailing/app/getSite")
    Call<GetSiteBean> call(@Query("sessionId") String sessionId,@Query("bcid") int bcid);
}
