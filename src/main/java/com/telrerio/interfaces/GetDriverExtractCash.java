/*
 * Declares a paged POST to app/driverGetExtractCash.ssm that lists a did's records, optionally
 * filtered, and decodes ExtractCashListBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.ExtractCashListBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetDriverExtractCash {
    /**
     * The four filters ecsid, pmtid, decsid and decsFlowNumber are Strings, so passing null omits
     * them from the URL; start and limit are ints and always appear alongside the time window.
     */
    @POST("app/driverGetExtractCash.ssm")
    Call<ExtractCashListBean> getDriverExtractCash(@Query("sessionId") String sessionId, @Query("did") int did,
                                                    @Query("start") int start, @Query("limit") int limit,
                                                    @Query("begintime") String begintime, @Query("endtime") String endtime,
                                                    @Query("ecsid") String ecsid, @Query("pmtid") String pmtid,
                                                    @Query("decsid") String decsid, @Query("decsFlowNumber") String decsFlowNumber);
}
