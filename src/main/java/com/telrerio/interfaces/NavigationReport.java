/*
 * Posts a navigation event for a partner order, sending location, event type and data as query
 * parameters and no session id.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.BaseBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 上报车主导航事件接口
 */
public interface NavigationReport {
    /**
     * The leading slash makes Retrofit resolve this path from the host root and ignore the base
     * URL's own path, which is why the path spells out service/ itself.
     */
    @POST(NetConfig.NAVIREPORT)
    Call<BaseBean> call(@Query("partnerOrderId") String partnerOrderId,
                        @Query("loc") String loc,
                        @Query("eventType") String eventType,
                        @Query("data") String data);
}
