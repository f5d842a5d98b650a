/*
 * Declares a paged POST to app/driverReassignmentRecord.ssm for one did, narrowed by a single date
 * string, decoded into DriverReassignmentRecordBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.DriverReassignmentRecordBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverReassignmentRecord {
    /**
     * start and limit are primitives, so both are always sent; date is dropped when null.
     */
    @POST("app/driverReassignmentRecord.ssm")
    Call<DriverReassignmentRecordBean> call(@Query("sessionId") String sessionId, @Query("did") int did,
                                            @Query("start") int start, @Query("limit") int limit, @Query("date") String date);
}
