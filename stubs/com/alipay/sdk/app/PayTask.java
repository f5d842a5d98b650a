/**
 * Stand-in for the Alipay SDK's PayTask (a billing service; the real SDK opens the Alipay app or
 * its H5 cashier): payV2 makes no payment. It answers like the SDK does for a payment that was not
 * made: resultStatus "6001" (cancelled by the user), a memo, result "". Only test code may set
 * {@link #paid} to make it answer a completed payment instead: resultStatus "9000" and a result
 * JSON text naming the out_trade_no (and total_amount) of the order info's biz_content.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PayTask {
    /** Test switch: true makes payV2 answer paid. Default false (unpaid). */
    public static volatile boolean paid = false;

    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (!paid) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
            return result;
        }
        Map<String, String> order = parse(orderInfo);
        JSONObject biz = new JSONObject();
        try {
            if (order.containsKey("biz_content")) {
                biz = new JSONObject(order.get("biz_content"));
            }
            JSONObject response = new JSONObject();
            response.put("code", "10000");
            response.put("msg", "Success");
            response.put("app_id", value(order.get("app_id")));
            response.put("out_trade_no", biz.optString("out_trade_no", ""));
            response.put("trade_no", new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date()));
            response.put("total_amount", biz.optString("total_amount", ""));
            response.put("seller_id", biz.optString("seller_id", ""));
            response.put("charset", value(order.get("charset")));
            response.put("timestamp", value(order.get("timestamp")));
            JSONObject answer = new JSONObject();
            answer.put("alipay_trade_app_pay_response", response);
            answer.put("sign", value(order.get("sign")));
            answer.put("sign_type", value(order.get("sign_type")));
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", answer.toString());
        } catch (JSONException e) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单信息错误");
            result.put("result", "");
        }
        return result;
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }

    /** The URL-encoded key=value pairs of an order info string. */
    private static Map<String, String> parse(String orderInfo) {
        Map<String, String> map = new HashMap<>();
        if (orderInfo == null) {
            return map;
        }
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            try {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }
}
