/*
 * Declares a POST to utils/appLogout.ssm sending session, userType and id, decoded into
 * LogOutBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.LogOutBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LogOut {
    @POST("utils/appLogout.ssm")
    Call<LogOutBean> logOut(@Query("sessionId") String sessionId, @Query("userType") int userType, @Query("id") int id);
}
