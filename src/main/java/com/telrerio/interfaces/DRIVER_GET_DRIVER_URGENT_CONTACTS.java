/*
 * Retrofit POST to app/driverGetDriverUrgentContacts.ssm with only sessionId and did, parsed as
 * GetDriverUrgentContactsBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.GetDriverUrgentContactsBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DRIVER_GET_DRIVER_URGENT_CONTACTS {
    @POST("app/driverGetDriverUrgentContacts.ssm")
    Call<GetDriverUrgentContactsBean> call(@Query("sessionId")String sessionId, @Query("did")int did);
}
