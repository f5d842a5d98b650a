/*
 * Declares a POST to app/recordSwitch that reports a switchType and a long switchTime for a did,
 * decoded into IsActiveBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.IsActiveBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IsActive {
    @POST("app/recordSwitch")
    Call<IsActiveBean> call(@Query("sessionId") String sessionId,@Query("did") int did,
                            @Query("switchType") int switchType,@Query("switchTime") long switchTime);
}
