package com.telrerio.utils;

import android.content.Context;

import com.telrerio.bean.DriverIsNeedFaceProveBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.interfaces.DriverIsNeedFaceProve;
import com.telrerio.others.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 是否需要刷脸: asks the server; when a face check is needed RPSDKUtil runs it (and posts the pass
 * event itself), otherwise the pass event is posted at once.
 */
public class IsNeedFaceproveUtil {

    /**
     * @param type  what the check is for (1 = 出车)
     * @param isNow which pass event follows: 0 "isNowWorkingPassCheck", 1 "workingPassCheck",
     *              otherwise "passCheck" (the same events RPSDKUtil posts)
     */
    public static void isNeedFaceprove(final String sessionId, final int did, int type, final Context context, final int isNow) {
        MainActivity.retrofit.create(DriverIsNeedFaceProve.class).call(sessionId, did, type)
                .enqueue(new Callback<DriverIsNeedFaceProveBean>() {
                    @Override
                    public void onResponse(Call<DriverIsNeedFaceProveBean> call, Response<DriverIsNeedFaceProveBean> response) {
                        DriverIsNeedFaceProveBean body = response.body();
                        if (!response.isSuccessful() || body == null || body.getRet() != 200) {
                            ToastUtils.showShortToast(context, "获取数据失败，请稍后重试。");
                            return;
                        }
                        DriverIsNeedFaceProveBean.DataBean data = body.getData();
                        if (data != null && data.getDatabody() != null && data.getDatabody().getIsNeedFaceProve() == 1) {
                            RPSDKUtil.getToken(sessionId, did, context, isNow);
                        } else {
                            postPass(isNow);
                        }
                    }

                    @Override
                    public void onFailure(Call<DriverIsNeedFaceProveBean> call, Throwable t) {
                        ToastUtils.showShortToast(context, "网络连接失败，请重试");
                    }
                });
    }

    private static void postPass(int isNow) {
        if (isNow == 0) {
            EventBus.getDefault().post(new MessageEvent("isNowWorkingPassCheck"));
        } else if (isNow == 1) {
            EventBus.getDefault().post(new MessageEvent("workingPassCheck"));
        } else {
            EventBus.getDefault().post(new MessageEvent("passCheck"));
        }
    }
}
