/*
 * Declares a POST to app/updateDriverFaceV.ssm that sends a faceToken and an int State for a did
 * and decodes GetDriverFaceVBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.GetDriverFaceVBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetDriverFaceV {
    @POST("app/updateDriverFaceV.ssm")
    Call<GetDriverFaceVBean> call(@Query("sessionId") String sessionId, @Query("did")int did, @Query("faceToken") String faceToken, @Query("State") int State);
}
