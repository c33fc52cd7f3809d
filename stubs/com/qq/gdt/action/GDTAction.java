/*
 * Stand-in for the Tencent GDT user-action SDK's entry point (an ad-attribution service that no
 * registry serves): it keeps the context and logs each call with its values under the tag "GDT".
 */
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Arrays;

public class GDTAction {

    public static void init(Context context, String userActionSetId, String appSecretKey) {
        SdkContext.getInstance().context = context;
        log("init", userActionSetId, appSecretKey);
    }

    public static void logAction(String actionType) {
        log("logAction", actionType);
    }

    public static void logAction(String actionType, JSONObject params) {
        log("logAction", actionType, params);
    }

    static void log(String call, Object... values) {
        Log.i("GDT", call + Arrays.toString(values));
    }
}
