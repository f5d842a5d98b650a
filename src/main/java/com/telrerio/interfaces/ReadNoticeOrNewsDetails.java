/*
 * Requests one notice or news item by ntid or ndid for driver did; unlike most calls here, it
 * sends no session id.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.DetailsReadBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 *根据通知类型查阅具体通知详情并设置通知已读
 */
public interface ReadNoticeOrNewsDetails {
    /**
     * The path has no app/ segment, so it resolves directly under the base path; a null ntid or
     * ndid is left out of the query.
     */
    @POST(NetConfig.READ_NOTICE_OR_NEWS_DETAILS)
    Call<DetailsReadBean> readNoticeOrNewsDetails(@Query("did") int did,
                                                  @Query("ntid") String ntid,
                                                  @Query("ndid") String ndid);
}
