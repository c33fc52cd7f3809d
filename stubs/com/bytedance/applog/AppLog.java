/*
 * Stand-in for the ByteDance AppLog SDK (an ad-attribution service that no registry serves): each
 * call is logged with its values under the tag "AppLog", and handed to the logger set in InitConfig.
 */
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Arrays;

public class AppLog {

    private static InitConfig sConfig;

    /**
     * context is ignored and nothing is reported, whereas AppLog sends its events to its service.
     */
    public static void init(Context context, InitConfig config) {
        sConfig = config;
        log("init", config.aid, config.channel, config.uriConfig, config.enablePlay);
    }

    public static void onEventV3(String event) {
        log("onEventV3", event);
    }

    public static void onEventV3(String event, JSONObject params) {
        log("onEventV3", event, params);
    }

    public static void onResume(Activity activity) {
        log("onResume", activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        log("onPause", activity.getClass().getName());
    }

    static void log(String call, Object... values) {
        String msg = call + Arrays.toString(values);
        Log.i("AppLog", msg);
        if (sConfig != null && sConfig.logger != null) {
            sConfig.logger.log(msg, null);
        }
    }
}
