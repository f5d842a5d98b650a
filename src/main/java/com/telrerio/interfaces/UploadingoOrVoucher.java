/*
 * Uploads one voucher file as a multipart body, with the session id still carried in the query
 * string.
 */
package com.telrerio.interfaces;

import com.telrerio.bean.UploadingoOrVoucherBean;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 司机上传凭证接口
 */
public interface UploadingoOrVoucher {
    @Multipart
    @POST(NetConfig.UPLOADING_OR_VOUCHER)
    Call<UploadingoOrVoucherBean> call(@Query("sessionId") String sessionId,
                                       @Part MultipartBody.Part file);
}
