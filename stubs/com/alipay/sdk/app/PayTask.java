/*
 * Stand-in for the Alipay SDK's PayTask (billing; not served by any registry here). Nothing is
 * charged: every payV2 answers the way Alipay does when the user closes the cashier (6001,
 * cancelled), unless a test's own call to payNextOrder() asks for one paid answer (9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean payNext;

    public PayTask(Activity activity) {
    }

    /** Tests only: the next payV2 answers paid. */
    public static void payNextOrder() {
        payNext = true;
    }

    /**
     * showPayLoading and the Activity are ignored; no cashier opens, and the answer comes at once.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        boolean paid = payNext;
        payNext = false;
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }
}
