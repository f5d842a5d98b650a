/*
 * Declares the POST to app/driverReassignmentApply.ssm that submits a reassignment request for a
 * ride and parses DriverReassignmentApplyBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.DriverReassignmentApplyBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverReassignmentApply {
    /**
     * Thirteen query parameters go out; the primitive ones (did, reformCost, rideid, ifduty, both
     * coordinates, orInitiator) are always present, while a null String such as orVoucherTwo is
     * left out by Retrofit.
     */
    @POST("app/driverReassignmentApply.ssm")
    Call<DriverReassignmentApplyBean> call(@Query("sessionId") String sessionId, @Query("did") int did
            , @Query("reformCost") double reformCost, @Query("rideid") int rideid, @Query("ifduty") int ifduty
            , @Query("changeLocation") String changeLocation, @Query("changeLatitude") double changeLatitude
            , @Query("changeLongitude") double changeLongitude, @Query("orInitiator") int orInitiator
            , @Query("orCause") String orCause, @Query("orVoucherOne") String orVoucherOne
            , @Query("orVoucherTwo") String orVoucherTwo, @Query("orRemarks") String orRemarks);
}
