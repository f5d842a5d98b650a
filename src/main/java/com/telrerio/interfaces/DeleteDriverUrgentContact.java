/*
 * Retrofit POST to app/deleteDriverUrgentContacts.ssm that names the contact by the String ducid,
 * together with sessionId and did.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.DeleteDriverUrgentContactsBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DeleteDriverUrgentContact {
    @POST("app/deleteDriverUrgentContacts.ssm")
    Call<DeleteDriverUrgentContactsBean>call(@Query("sessionId")String sessionId,@Query("did")int did,@Query("ducid")String ducid);
}
