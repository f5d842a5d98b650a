/*
 * Declares a POST to app/driverStartService.ssm carrying rideid plus sid, tid, trid and usid,
 * whose reply decodes into the generic BaseBean.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.BaseBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverStartService {
    @POST("app/driverStartService.ssm")
    Call<BaseBean> call(@Query("sessionId") String sessionId, @Query("rideid") int rideid,
                        @Query("sid") int sid, @Query("tid") int tid,
                        @Query("trid") int trid, @Query("usid") int usid);
}
