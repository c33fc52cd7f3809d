/*
 * Builds JSON objects whose allowed keys are fixed for each builder. Each static factory hands the
 * private constructor a key whitelist and a label. setValue puts a value only when its key is on
 * that list and logs any other key under the label, returning the builder so calls chain, while
 * toString gives the JSON text. getDeviceSimpleJson fills its five device keys itself, taking each
 * from the loaded SDK config when set and from DeviceInfo2 otherwise.
 */
package com.meltevia.integrate.util;

import android.util.Log;

import com.meltevia.integrate.ads.SdkManager;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.helper.DeviceInfo2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json的构造工具
 *
 */
public final class JsonBuilder {

    /**
     * Whitelist that setValue checks keys against; it is set by the constructor and not reassigned
     * anywhere else.
     */
    private String[] typeArray;
    /**
     * Label that appears only in the log message for rejected keys.
     */
    private String jsonName;
    private JSONObject object;

    private JsonBuilder(String[] keyArray, String name) {
        typeArray = keyArray;
        jsonName = name;
        object = new JSONObject();
    }

    public final JsonBuilder setValue(String type, Object value) {
        try {
            if (isEnable(type)) {
                // Putting a key that is already present replaces its value, so the last setValue
                // for a key wins.
                object.put(type, value);
            } else {
                // A rejected key is logged and skipped rather than thrown, so the rest of the
                // chain still runs.
                Log.e("INTEGRATESDK", "the type { " + type + " } is not support in { " + jsonName + " } json !");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    private boolean isEnable(String type) {
        // A linear scan with exact, case-sensitive matching, in which a null type matches nothing.
        for (String tmp : typeArray) {
            if (tmp.equals(type)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取登录json构造器
     *
     * @return JsonBuilder
     */
    public static JsonBuilder getLoginJson() {
        String[] loginJsonKeys = {"packageId", "channelName", "channelId",
                "userId", "token", "appId", "sdkVersion",
                "exInfo", "deviceInfo",
                "thirdAppId", "type", "sourceId", "bindAccArray",
                "mediaAppKey", "mediaChannelId"
        };
        return new JsonBuilder(loginJsonKeys, "getLoginJson");
    }

    /**
     * 获取设备信息Json，优先使用配置中的值
     *
     * @return JSONObject
     */
    public static JSONObject getDeviceSimpleJson() {
        String[] DeviceSimpleJsonKeys = {
                "model", "operatorOs",
                "deviceNo", "localMac", "androidId"
        };
        JsonBuilder obj = new JsonBuilder(DeviceSimpleJsonKeys, "getDeviceSimpleJson");
        DeviceInfo2 devInfo = new DeviceInfo2();
        // The SDK config must be loaded before this call, since getValue is called on it with no
        // null check.
        SDKConfigData sdkConfigData = SdkManager.getInstance().getSdkConfig();
        // A config value wins whenever it is non-null, even if it is empty; only a null value
        // falls back to the DeviceInfo2 reading.
        obj.setValue("model",
                (null != sdkConfigData.getValue("model")) ? sdkConfigData
                        .getValue("model") : devInfo.getModel())
                .setValue("operatorOs",
                        (null != sdkConfigData.getValue("operatorOs")) ? sdkConfigData
                                .getValue("operatorOs") : devInfo
                                .getOsVersion())
                .setValue("deviceNo",
                        (null != sdkConfigData.getValue("deviceNo")) ? sdkConfigData
                                .getValue("deviceNo") : devInfo.getDeviceNo())
                .setValue("localMac",
                        (null != sdkConfigData.getValue("localMac")) ? sdkConfigData
                                .getValue("localMac") : devInfo.getMacAddress())
                .setValue("androidId",
                        (null != sdkConfigData.getValue("androidId")) ? sdkConfigData
                                .getValue("androidId") : devInfo.getAndroidId());
        // Returns the JSONObject itself rather than the builder, so no further keys pass through
        // the whitelist check.
        return obj.object;
    }

    /**
     * 获取绑定账号数据的json变量工具类
     *
     * @return JsonBuilder 返回类型
     */
    public static JsonBuilder getBindJson() {

        String[] BindJsonKeys = { "guestToken",
                "guestUserId", "bindAccToken", "bindAccUserId", "bindExInfo",
                "type"};
        // This label differs from the method name and shows up only in the logs for rejected keys.
        return new JsonBuilder(BindJsonKeys, "bindAccJson");
    }

    /**
     * 返回json的string
     */
    @Override
    public final String toString() {
        return object.toString();
    }


}
