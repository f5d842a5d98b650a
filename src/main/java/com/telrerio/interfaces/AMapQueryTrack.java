/*
 * Retrofit GET to v1/track/service/list carrying only the key query value, parsed into
 * AMapListBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.AMapListBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AMapQueryTrack {
    @GET("v1/track/service/list")
    Call<AMapListBean>call(@Query("key")String key);
}
