/*
 * Declares a POST to app/driverReassignmentRecordDetails.ssm that looks up one record by orid
 * alone, with no did, decoded into DriverReassignmentRecordDeatilsBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.DriverReassignmentRecordDeatilsBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverReassignmentRecordDetails {
    @POST("app/driverReassignmentRecordDetails.ssm")
    Call<DriverReassignmentRecordDeatilsBean> call(@Query("sessionId") String sessionId, @Query("orid") int orid);
}
