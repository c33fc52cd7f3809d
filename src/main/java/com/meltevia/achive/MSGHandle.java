/*
 * When SDK params contain "simulatePayKey", its value is put into a JSON object, and that object's
 * text is stored in the given map under "channelExInfo". The map is changed in place. Otherwise it
 * is left untouched, and any JSON error is only printed.
 */
package com.meltevia.achive;

import com.meltevia.integrate.api.SDKMeltevia;

import java.util.Map;

import org.json.JSONObject;

public class MSGHandle {
    public static void handleMsg(Map<String, Object> args) {
        SDKMeltevia instance = SDKMeltevia.getInstance();
        if (instance.getSDKParams() != null && instance.getSDKParams().contains("simulatePayKey")) {
            try {
                JSONObject obj = new JSONObject();
                String simulatePayKey = instance.getSDKParams().getValue("simulatePayKey");
                obj.put("simulatePayKey", simulatePayKey);
                args.put("channelExInfo", obj.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
