/*
 * Retrofit POST to app/changeDriverState.ssm; the Java parameter version is sent under the query
 * key atuEdition, and the primitive double coordinates are always present in the URL.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.ChangeStateBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChangeDriverState {
    @POST("app/changeDriverState.ssm")
    Call<ChangeStateBean> changeDriverState(@Query("sessionId") String sessionId, @Query("did")int did,@Query("doosid")String doosid, @Query("longitude") double longitude, @Query("latitude")double latitude, @Query("atuEdition")String version);
}
