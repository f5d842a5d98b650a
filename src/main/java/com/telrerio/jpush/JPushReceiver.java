/*
 * Receives push callbacks from the JPush SDK and turns custom messages into in-app events.
 * onMessage reads the JSON in the message extras and keeps its jgContent payload in a static field
 * and in shared preferences. It then decodes that payload into a JPushBean, copies the ride order
 * id into static fields here and in MainFragment, and calls sendValue, which posts one EventBus
 * MessageEvent chosen by the bean's key1 code. The static fields are shared by every receiver
 * instance and are overwritten by each custom message that carries jgContent.
 */
package com.telrerio.jpush;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telrerio.bean.JPushBean;
import com.telrerio.fragment.MainFragment;
import com.telrerio.others.MessageEvent;
import com.telrerio.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends JPushMessageReceiver {
    /**
     * Raw jgContent JSON text of the most recent custom message; being static, it outlives this
     * receiver instance, and it is also saved under the preference key "objectString".
     */
    public static String objectString;
    /**
     * Ride order id from the latest decoded payload; starts as an empty string and is mirrored
     * into MainFragment.orderId.
     */
    public static String rideorderid = "";
    private static final String TAG = JPushReceiver.class.getSimpleName();
    /**
     * Code from the latest payload that selects which event sendValue posts.
     */
    private int key1;
    public static String nturl;

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i("jpush", "onAliasOperatorResult 1  errorcode = " + jPushMessage.getErrorCode());
        super.onAliasOperatorResult(context, jPushMessage);
        Log.i("jpush", "onAliasOperatorResult 2     jpushmessage" + jPushMessage.toString());
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i("jpush", "onCheckTagOperatorResult");
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i("jpush", "onTagOperatorResult    jpushmessage" + jPushMessage.toString());
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        boolean isThreadId = false;
        // Compares the current thread with the main looper's thread only to log where the SDK
        // delivers this callback; nothing below depends on it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            isThreadId = true;
        }
        Log.i("jpush", "on message thread = " + Thread.currentThread().getName() + "     is" + isThreadId);
        String message = customMessage.extra;
        Log.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + message);
        try {
            // The extras must be a JSON object; if parsing fails, the JSONException is caught
            // below and nothing is stored or posted.
            JSONObject jsonObject = new JSONObject(message);
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // skips all processing.
            if (!jsonObject.isNull("jgContent")) {
                objectString = jsonObject.getString("jgContent");
                Log.e(TAG, "objectString:>>>>>>>>>> " + objectString);
                // The preference is written before the Gson decode, so it holds the payload even
                // when decoding fails or yields null.
                SharedPreferencesUtils.setStringValue(context, "objectString", objectString);
                Gson gson = new Gson();
                JPushBean jPushBean = gson.fromJson(objectString, JPushBean.class);
                // Gson returns null for an empty payload; returning here leaves key1 and both
                // order ids at their previous values.
                if (jPushBean == null) {
                    return;
                }
                key1 = jPushBean.getKey1();
                rideorderid = jPushBean.getRideorderid();
                // The order id is updated before the event is posted, so a subscriber handling the
                // event already sees the new id.
                MainFragment.orderId = rideorderid;
                sendValue(key1);
                Log.e(TAG, "key1: " + key1 + "rideorderid: " + rideorderid);
            }
        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        // The SDK's default notification handling runs only when the message has a non-empty large
        // icon; with an empty one this callback does nothing.
        if (notificationMessage.notificationLargeIcon.isEmpty()) {

        } else {
            super.onNotifyMessageArrived(context, notificationMessage);
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        String notificationContent = notificationMessage.notificationExtras;
        try {
            JSONObject jsonObject = new JSONObject(notificationContent);
            jsonObject.getString("url");
        } catch (Exception e) {

        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * 按推送类型发送对应的事件
     *
     * @param value 推送类型
     */
    private void sendValue(int value) {
        // Several codes share one event name, and a code not listed here posts nothing.
        switch (value) {
            case 10:
                EventBus.getDefault().post(new MessageEvent("xdd_qp"));
                break;
            case 11://乘客下单成功
                EventBus.getDefault().post(new MessageEvent("xdd"));
                break;
            case 4:
                EventBus.getDefault().post(new MessageEvent("refresh_details"));
                break;
            case 0:
                EventBus.getDefault().post(new MessageEvent("user_canceled"));
                break;
            case 22://收到一条新消息
                EventBus.getDefault().post(new MessageEvent("xiaoxi"));
                break;
            case 23://收到一条新公告
                EventBus.getDefault().post(new MessageEvent("gonggao"));
                break;
            case 1002://抢单成功
                EventBus.getDefault().post(new MessageEvent("regain_order_a"));
                break;
            case 1005://重新派单成功
                EventBus.getDefault().post(new MessageEvent("reassign_order_a"));
                break;
            case 1006://重新派单失败
                EventBus.getDefault().post(new MessageEvent("reassign_order_b"));
                break;
            case 1008://下班
                EventBus.getDefault().post(new MessageEvent("out_of_service"));
                break;
            case 1009:
                EventBus.getDefault().post(new MessageEvent("out_of_service"));
                break;
            // These five codes, together with 1014 and 26 through 32 below, all post the same
            // "shuaxingonggao" event, just as 1008 and 1009 share "out_of_service".
            case 1011:
            case 1012:
            case 6001:
            case 6002:
            case 6003:
                EventBus.getDefault().post(new MessageEvent("shuaxingonggao"));
                break;
            case 1010:
                EventBus.getDefault().post(new MessageEvent("change_cpRatio"));
                break;
            case 20://获得im token
                EventBus.getDefault().post(new MessageEvent("getToken"));
                break;
            case 1014:
                EventBus.getDefault().post(new MessageEvent("shuaxingonggao"));
                break;
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
                EventBus.getDefault().post(new MessageEvent("shuaxingonggao"));
                break;
            case 2020://召单
                EventBus.getDefault().post(new MessageEvent("zhipai"));
                break;
            case 2021://改变目的地
                EventBus.getDefault().post(new MessageEvent("ChangeMuDiDi"));
                break;
        }
    }

}
