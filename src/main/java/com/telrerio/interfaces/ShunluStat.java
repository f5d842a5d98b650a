/*
 * Requests the statistics from the appShunludanStat path for driver did, passing flag through
 * unchanged.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.ShunluStatBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * appShunludanStat 接口
 */
public interface ShunluStat {
    /**
     * The reply is converted into ShunluStatBean by whichever converter the Retrofit instance
     * registers.
     */
    @POST(NetConfig.App_Shunludan_Stat)
    Call<ShunluStatBean> call(@Query("sessionId") String sessionId,
                              @Query("did") int did,
                              @Query("flag") int flag);
}
