/*
 * Declares a POST to app/driverUpdateForAudit.ssm that submits a did's city, ID card, name and
 * licence date for audit and decodes DriverUpdateForAuditBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.DriverUpdateForAuditBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverUpdateForAudit {
    /**
     * Query names are sent exactly as written, so the server receives the mixed-case keys
     * dLocationCity and GetDriverLicenseDate unchanged.
     */
    @POST("app/driverUpdateForAudit.ssm")
    Call<DriverUpdateForAuditBean> driverUpdateForAudit(@Query("sessionId") String sessionId,
                                                              @Query("did") int did, @Query("dLocationCity") String dLocationCity
                                                              , @Query("didcard") String didcard, @Query("dname") String dname
                                                              , @Query("GetDriverLicenseDate") String GetDriverLicenseDate);
}
