/*
 * Stand-in for the Alipay SDK's PayTask (the SDK is not served by any registry and Alipay can't be
 * reached here). It always answers unpaid: resultStatus "6001" (cancelled) with a memo saying so.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers as the SDK does after the user leaves the payment: the order is not paid. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成: 支付宝不可用");
        result.put("result", "");
        return result;
    }
}
