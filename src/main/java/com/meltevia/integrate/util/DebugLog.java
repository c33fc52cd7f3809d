/*
 * Writes a message at error level under the INTEGRATESDK tag while no SDK config is loaded; once a
 * config exists, it writes only if that config's isDebug value is exactly "1".
 */
package com.meltevia.integrate.util;

import android.util.Log;

import com.meltevia.integrate.ads.SdkManager;

/**
 * info信息输出：未加载配置或配置开启isDebug时输出日志
 */
public final class DebugLog {

    public static void debugLog(String info) {
        if (SdkManager.getInstance().getSdkConfig() == null) {
            Log.e("INTEGRATESDK", info);
            return;
        }
        if ("1".equals(SdkManager.getInstance().getSdkConfig().getValue("isDebug"))) {
            Log.e("INTEGRATESDK", info);
        }
    }

}
