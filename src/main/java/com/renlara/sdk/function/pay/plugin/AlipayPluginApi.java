/*
 * Lazily created singleton that forwards an order map and its callback to one AlipayPlugin, set up
 * through Plugin.init.
 */
package com.renlara.sdk.function.pay.plugin;

import android.app.Activity;

import com.renlara.sdk.common.utils_base.interfaces.CallBackListener;
import com.renlara.sdk.common.utils_base.parse.plugin.Plugin;
import com.renlara.sdk.plugin.alipay.AlipayPlugin;

import java.util.Map;

/**
 * Hands an order to the Alipay plug-in.
 */
public class AlipayPluginApi {

    private static AlipayPluginApi instance;

    /**
     * Initialised with the instance, so the plugin is created on the first getInstance call and
     * reused for each payment.
     */
    private final AlipayPlugin plugin = Plugin.init(new AlipayPlugin());

    public static synchronized AlipayPluginApi getInstance() {
        if (instance == null) {
            instance = new AlipayPluginApi();
        }
        return instance;
    }

    public void pay(Activity activity, Map<String, Object> data, CallBackListener<Object> callBack) {
        plugin.alipay(activity, data, callBack);
    }
}
