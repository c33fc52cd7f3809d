package com.meltevia.achive;

import com.meltevia.integrate.ads.SdkManager;

import java.util.Map;

import org.json.JSONObject;

public class MSGHandle {
    /**
     * args is changed in place. channelExInfo is added only when the SDK config has
     * simulatePayKey, and it holds that value as a one-field JSON string. If the key is missing,
     * args is left untouched.
     */
    public static void handleMsg(Map<String, Object> args) {
        SdkManager instance = SdkManager.getInstance();
        if (instance.getSdkConfig() != null && instance.getSdkConfig().contains("simulatePayKey")) {
            try {
                JSONObject obj = new JSONObject();
                String simulatePayKey = instance.getSdkConfig().getValue("simulatePayKey");
                obj.put("simulatePayKey", simulatePayKey);
                args.put("channelExInfo", obj.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
