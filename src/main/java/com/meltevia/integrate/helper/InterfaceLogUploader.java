/*
 * Builds and posts a signed record of one SDK interface call to a logging server, but only when
 * the testLogOpen config value is switched on. The config values are read into static fields once,
 * when the class is first initialised. So SdkManager must already hold its config by then, and
 * later config changes are not seen.
 */
package com.meltevia.integrate.helper;

import android.content.Context;

import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.ads.SdkManager;
import com.meltevia.integrate.net.HttpHelper;
import com.meltevia.integrate.util.DebugLog;
import com.renlara.sdk.common.utils_base.utils.CryptogramUtil;

import java.util.HashMap;
import java.util.Map;

public final class InterfaceLogUploader {
    /**
     * If getSdkConfig returns null here, class initialisation fails and every later use of this
     * class throws.
     */
    private static SDKConfigData sdkConfig = SdkManager.getInstance().getSdkConfig();
    private static String appId = sdkConfig.getValue("appId");
    private static String logOpen = sdkConfig.getValue("logOpen");
    private static String logUrl = sdkConfig.getValue("logUrl");
    private static String logKey = sdkConfig.getValue("logKey");
    @SuppressWarnings("unused")
    private static String sdkVersion = sdkConfig.getValue("sdkVersion");
    @SuppressWarnings("unused")
    private static String packageId = sdkConfig.getValue("packageId");
    private static String testLogOpen = sdkConfig.getValue("testLogOpen");

    /**
     * 上报接口调用日志（仅在 testLogOpen 开启且不为 "0" 时上报）
     */
    public static void uploadInterfaceLog(Context context, final int interfaceId) {
        DebugLog.debugLog("upload init ===> " + testLogOpen);
        // Only testLogOpen gates the upload. Null or "0" means off, and any other value means on.
        if (null == testLogOpen || testLogOpen.equals("0")) {
            return;
        }

        // The path is appended directly to logUrl, so logUrl must carry its own trailing
        // separator. A null logUrl makes the StringBuilder constructor throw NullPointerException.
        String url = new StringBuilder(logUrl).append("client/log/interfaceCheck").toString();

        Map<String, Object> params = new HashMap<>();
        // appId must be a decimal integer string, or Integer.parseInt throws NumberFormatException
        // before anything is sent.
        params.put("gameid", Integer.parseInt(appId));
        params.put("interfaceid", interfaceId);
        params.put("status", 0);
        params.put("data", "");

        // The signed text is gameid, interfaceid and logKey joined with no separators. For
        // example, 1001, 7 and key k give "10017k". The status and data fields are not covered by
        // the sign.
        StringBuilder sbSign = new StringBuilder();
        sbSign.append(params.get("gameid"));
        sbSign.append(params.get("interfaceid"));
        sbSign.append(logKey);
        String sign = CryptogramUtil.encryptMD5(sbSign.toString());
        params.put("sign", sign);
        // Both callbacks are empty, so the server reply and any failure are dropped.
        HttpHelper.sendRequest(context, url, params, HttpHelper.RequestMethod.POST, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String str) {
            }

            @Override
            public void onError(String str) {
            }
        });
    }
}
