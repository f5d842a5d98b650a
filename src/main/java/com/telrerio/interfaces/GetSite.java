/*
 * Declares a POST to /ridehailing/app/getSite for a bcid, decoded into GetSiteBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.GetSiteBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetSite {
    /**
     * Retrofit resolves a leading slash against the host root.
     */
    @POST("/ridehailing/app/getSite")
    Call<GetSiteBean> call(@Query("sessionId") String sessionId,@Query("bcid") int bcid);
}
