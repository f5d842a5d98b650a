/*
 * Runs a face-verification flow and reports its outcome to the server. getToken shows a progress
 * dialog, asks the server for a face token through Retrofit, stores it in the static token field
 * and passes it to rpsdkUtil, which starts RPSDK. The audit result RPSDK returns is turned into a
 * toast. A pass leads to upDateGetFace, which uploads the result and, if the upload succeeds,
 * posts an EventBus message chosen by isNow; each other listed result posts "noPass". The static
 * passCheck, call and retrofit fields are shared by every caller.
 */
package com.telrerio.utils;

import com.telrerio.interfaces.NetConfig;
import android.app.Dialog;
import android.content.Context;

import com.alibaba.security.rp.RPSDK;
import com.telrerio.bean.GetDriverFaceVBean;
import com.telrerio.bean.GetDriverFaceVTokenBean;
import com.telrerio.dialog.ReassignOrderDialog;
import com.telrerio.driver.R;
import com.telrerio.interfaces.GetDriverFaceV;
import com.telrerio.interfaces.GetDriverFaceVToken;
import com.telrerio.others.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RPSDKUtil {
    private static boolean pass;
    /**
     * Holds the last audit outcome. It is set true only on AUDIT_PASS and false on the four other
     * handled results; an unmatched AUDIT value leaves it unchanged.
     */
    private static boolean passCheck;
    /**
     * Holds the most recent upload call; each upDateGetFace call replaces it.
     */
    private static Call<GetDriverFaceVBean> call;
    /**
     * Built once when the class loads. Because the base URL ends in "api/", the paths declared in
     * GetDriverFaceV and GetDriverFaceVToken resolve under it.
     */
    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(NetConfig.SERVER + "api/")
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    /**
     * Last face token fetched by getToken. It starts empty and is overwritten on each successful
     * fetch.
     */
    public static String token = "";

    /**
     * The result arrives later through the listener; sessionID, did and isNow are used only when
     * the audit passes, when they are handed on to upDateGetFace.
     */
    public static void rpsdkUtil(final String token, final Context context, final String sessionID, final int did, final int isNow) {
        RPSDK.start(token, context, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String s, String s1) {
                if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                    ToastUtils.showShortToast(context, "验证通过");
                    passCheck = true;
                    // passCheck is true at this point, so the upload always sends result code 1
                    // from here.
                    upDateGetFace(sessionID, did, token, passCheck, context, isNow);
                    //认证通过
                } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                    ToastUtils.showShortToast(context, "认证失败");
                    // Each non-pass result posts "noPass" so subscribers can leave the
                    // verification state; no server upload is made for these results.
                    EventBus.getDefault().post(new MessageEvent("noPass"));
                    passCheck = false;
                    //认证不通过
                } else if (audit == RPSDK.AUDIT.AUDIT_IN_AUDIT) {
                    ToastUtils.showShortToast(context, "认证审核中");
                    EventBus.getDefault().post(new MessageEvent("noPass"));
                    passCheck = false;
                    //认证审核中
                } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                    ToastUtils.showShortToast(context, "用户取消认证");
                    EventBus.getDefault().post(new MessageEvent("noPass"));
                    passCheck = false;
                    //         未认证（用户取消）
                } else if (audit == RPSDK.AUDIT.AUDIT_EXCEPTION) {
                    ToastUtils.showShortToast(context, "系统异常");
                    EventBus.getDefault().post(new MessageEvent("noPass"));
                    passCheck = false;
                    //认证异常
                }
            }
        });
    }

    /**
     * Sends result code 1 when pass is true and 2 otherwise, along with the session id, did and
     * the token that RPSDK used.
     */
    private static void upDateGetFace(String sessionId, int did, final String token, final boolean pass, final Context context, final int isNow) {
        if (pass) {
            call = retrofit.create(GetDriverFaceV.class).call(sessionId, did, token, 1);
        } else {
            call = retrofit.create(GetDriverFaceV.class).call(sessionId, did, token, 2);
        }

        // Runs asynchronously; on Android, Retrofit delivers these callbacks on the main thread,
        // which is what the toasts and EventBus posts run on.
        call.enqueue(new Callback<GetDriverFaceVBean>() {
            @Override
            public void onResponse(Call<GetDriverFaceVBean> call, Response<GetDriverFaceVBean> response) {
                if (response.isSuccessful()) {
                    // isNow picks the event: 0 posts "isNowWorkingPassCheck", 1 posts
                    // "workingPassCheck", and any other value, for example 2, posts "passCheck".
                    if (isNow == 0) {
                        EventBus.getDefault().post(new MessageEvent("isNowWorkingPassCheck"));
                    } else if (isNow == 1) {
                        EventBus.getDefault().post(new MessageEvent("workingPassCheck"));
                    } else {
                        EventBus.getDefault().post(new MessageEvent("passCheck"));
                    }
                } else {
                    // A non-2xx reply only shows a toast; no event is posted, so subscribers
                    // waiting for a pass event receive nothing.
                    ToastUtils.showShortToast(context, "上传验证结果失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<GetDriverFaceVBean> call, Throwable t) {
                ToastUtils.showShortToast(context, "网络连接失败，请重试");
            }
        });
    }

    /**
     * Entry point of the flow. The dialog is shown before the request and is dismissed on every
     * outcome, whether success, bad response or network failure.
     */
    public static void getToken(String sessionId, int did, final Context context, final int isNow) {
        final Dialog dialog = new ReassignOrderDialog(context, R.style.MyDialogStyle, R.layout.customize_progress_dialog);
        dialog.show();
        retrofit.create(GetDriverFaceVToken.class).call(sessionId, did).enqueue(new Callback<GetDriverFaceVTokenBean>() {
            @Override
            public void onResponse(Call<GetDriverFaceVTokenBean> call, Response<GetDriverFaceVTokenBean> response) {
                // Each link of the getter chain is checked, because a null body, data or databody
                // would otherwise throw in the getter chain on the next line.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null
                        && response.body().getData().getDatabody() != null) {
                    token = response.body().getData().getDatabody().getFaceToken();
                    // The token is stored in the static field before RPSDK starts, and the dialog
                    // closes only after the RPSDK start call returns.
                    rpsdkUtil(token, context, sessionId, did, isNow);
                    dialog.dismiss();
                } else {
                    ToastUtils.showLongToast(context, "获取数据失败，请重新登录。");
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GetDriverFaceVTokenBean> call, Throwable t) {
                ToastUtils.showLongToast(context, "获取数据失败，请稍后重试。");
                dialog.dismiss();
            }
        });
    }
}
