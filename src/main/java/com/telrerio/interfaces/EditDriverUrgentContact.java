/*
 * Declares a POST to app/editDriverUrgentContacts.ssm that edits one contact, identified by ducid,
 * for a did and decodes EditDriverUrgentContactsBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.EditDriverUrgentContactsBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EditDriverUrgentContact {
    /**
     * ContactName and ContactPhone are sent with capitalised keys as written; a null value for
     * either is omitted, while ducid is always sent.
     */
    @POST("app/editDriverUrgentContacts.ssm")
    Call<EditDriverUrgentContactsBean> call(@Query("sessionId") String sessionId, @Query("did") int did,
                                                  @Query("ContactName") String ContactName, @Query("ContactPhone") String ContactPhone
                                                  , @Query("ducid") int ducid);
}
