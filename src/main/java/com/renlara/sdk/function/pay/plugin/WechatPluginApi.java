/*
 * Singleton that passes the order map and callback straight on to WechatPay's own singleton and
 * keeps no state of its own.
 */
package com.renlara.sdk.function.pay.plugin;

import android.app.Activity;

import com.renlara.sdk.common.utils_base.interfaces.CallBackListener;
import com.renlara.sdk.plugin.wechat.pay.WechatPay;

import java.util.Map;

/**
 * Hands an order to WeChat pay; the result comes back through WXPayEntryActivity.
 */
public class WechatPluginApi {

    private static WechatPluginApi instance;

    /**
     * synchronized, so two threads asking at once still get one instance.
     */
    public static synchronized WechatPluginApi getInstance() {
        if (instance == null) {
            instance = new WechatPluginApi();
        }
        return instance;
    }

    public void pay(Activity activity, Map<String, Object> data, CallBackListener<Object> callBack) {
        WechatPay.getInstance().pay(activity, data, callBack);
    }
}
