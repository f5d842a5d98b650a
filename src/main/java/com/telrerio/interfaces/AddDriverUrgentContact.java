/*
 * Retrofit POST to app/addDriverUrgentContacts.ssm; query keys are sent exactly as written,
 * including the capitalized ContactName and ContactPhone, with the reply parsed as
 * AddDriverUrgentContactsBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.AddDriverUrgentContactsBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AddDriverUrgentContact {
    @POST("app/addDriverUrgentContacts.ssm")
    Call<AddDriverUrgentContactsBean>call(@Query("sessionId")String sessionId, @Query("did")int did, @Query("ContactName")String ContactName, @Query("ContactPhone")String ContactPhone);
}
