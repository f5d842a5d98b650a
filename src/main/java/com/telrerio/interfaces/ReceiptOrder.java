/*
 * Queries rides not yet in service for driver did, paged by start and limit and narrowed by ride
 * id, a time window and a range string.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.ReceiptBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ReceiptOrder {
    /**
     * The Java parameter headingcodeStr goes out under the query name osidRang; only the
     * annotation value reaches the server, so renaming the parameter changes nothing on the wire.
     */
    @POST(NetConfig.DRIVER_GET_NO_SERVICE_RIDE)
    Call<ReceiptBean> receiptOrder(@Query("sessionId") String sessionId,@Query("did") int did,@Query("start") int start,@Query("limit") int limit,@Query("rideorderid")String rideorderid,
                                   @Query("begintime") String begintime,@Query("endtime")String endtime,@Query("osidRang") String headingcodeStr);
}
