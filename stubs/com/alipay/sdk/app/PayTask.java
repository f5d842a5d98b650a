/**
 * Stand-in for the Alipay SDK's PayTask (a billing service; the real SDK opens the Alipay app or
 * its H5 cashier): payV2 makes no payment. It answers like the SDK does for a payment that was not
 * made: resultStatus "6001" (cancelled by the user), a memo, result "".
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
