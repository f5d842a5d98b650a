/*
 * Fetches one page of notifications: start and limit page the list, and ntSeparate and pid are
 * passed through as given alongside the session id.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.NotifiListBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 获取通知信息列表接口
 */
public interface NotifiList {
    /**
     * The int parameters are always sent; for example, start 0 and limit 20 appear as
     * start=0&limit=20 after sessionId, in declaration order.
     */
    @POST(NetConfig.GETNOTIFICATIONLIST)
    Call<NotifiListBean> call(@Query("sessionId") String sessionId,
                              @Query("start") int start,
                              @Query("limit") int limit,
                              @Query("ntSeparate") int ntSeparate,
                              @Query("pid") int pid);
}
