/*
 * Exposes Alipay payment as a plugin. Initialization runs the base setup and then only logs.
 * alipay() logs the order data as JSON and hands the context, data and listener to the shared
 * AlipayPay instance, which later answers that listener.
 */
package com.renlara.sdk.plugin.alipay;

import android.content.Context;

import com.renlara.sdk.common.utils_base.interfaces.CallBackListener;
import com.renlara.sdk.common.utils_base.parse.plugin.Plugin;
import com.renlara.sdk.common.utils_base.utils.JsonUtils;
import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.plugin.alipay.pay.AlipayPay;

import java.util.Map;

public class AlipayPlugin extends Plugin {
    private final String TAG = "AlipayPlugin";

    @Override
    protected synchronized void initPlugin() {
        super.initPlugin();
        LogUtils.d(TAG, "init " + this.getClass().getSimpleName());
    }

    /**
     * The listener is not called here; it is answered asynchronously once the Alipay result
     * arrives.
     */
    public void alipay(Context context, Map<String, Object> data, CallBackListener<Object> payCallback) {
        LogUtils.d(TAG, JsonUtils.toJson(data));
        AlipayPay.getInstance().pay(context, data, payCallback);
    }
}
