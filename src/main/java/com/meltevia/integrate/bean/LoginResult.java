/*
 * Collects the result of a login and serializes it to JSON, together with app and channel values
 * taken from SDKMeltevia's shared parameters. The instance initializer fixes packageId,
 * channelName, channelId, appId and sdkVersion when the object is built. The setters fill the
 * per-login fields. toJsonString turns the stored bindAccArray text into a JSON array and fills
 * the builder from JsonUtil.getLoginJson.
 */
package com.meltevia.integrate.bean;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.helper.DeviceInfo;
import com.meltevia.integrate.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class LoginResult {
    /**
     * These string fields start as "" so unset values are sent as empty strings rather than null.
     */
    private String thirdAppId = "";
    private String userId = "";
    private String channelUserId = "";
    private String token = "";
    private String exInfo = "";
    /**
     * Defaults to -1 and is sent under the JSON key type, not loginWay.
     */
    private int loginWay = -1;
    /**
     * Holds JSON array text, not an array. toJsonString parses it on each call.
     */
    private String bindAccArray = "";
    /**
     * Defaults to 1. Like channelUserId, it has accessors but is not written by toJsonString.
     */
    private int userType = 1;
    private final int packageId;
    private final String channelName;
    private final String channelId;
    private final int appId;
    private final String sdkVersion;

    {
        // Depends on the SDK parameters being loaded. A missing or non-numeric packageId or appId
        // makes Integer.parseInt throw NumberFormatException during construction.
        SDKConfigData sdkParams = SDKMeltevia.getInstance().getSDKParams();
        packageId = Integer.parseInt(sdkParams.getValue("packageId"));
        channelName = sdkParams.getValue("channelName");
        channelId = sdkParams.getValue("channelId");
        appId = Integer.parseInt(sdkParams.getValue("appId"));
        sdkVersion = sdkParams.getValue("sdkVersion");
    }

    /**
     * Created once per object and exposed through getDeviceInfo. The JSON output does not read it.
     */
    private final DeviceInfo deviceInfo = new DeviceInfo();

    public String toJsonString() {
        // Resolves the array in three cases. "" gives an empty array. Text that is not a JSON
        // array, for example "x", throws JSONException and also gives an empty array. Valid text
        // such as [{"k":1}] is embedded as a real nested array, so the output never carries the
        // raw string.
        JSONArray tmpArray = null;
        try {
            // Calling equals on the field means bindAccArray must not be null. The "" default and
            // callers of setBindAccArray keep that.
            if (!bindAccArray.equals("")) {
                tmpArray = new JSONArray(bindAccArray);
            } else {
                tmpArray = new JSONArray();
            }
        } catch (JSONException e) {
            tmpArray = new JSONArray();
        }
        // Device data comes fresh from JsonUtil.getDeviceSimpleJson on every call, not from the
        // deviceInfo field.
        return JsonUtil.getLoginJson().setValue("appId", appId).setValue("packageId", packageId)
                .setValue("channelName", channelName).setValue("channelId", channelId).setValue("userId", userId)
                .setValue("token", token).setValue("sdkVersion", sdkVersion).setValue("exInfo", exInfo)
                .setValue("deviceInfo", JsonUtil.getDeviceSimpleJson()).setValue("thirdAppId", thirdAppId)
                .setValue("type", loginWay).setValue("bindAccArray", tmpArray).toString();
    }

    public String getChannelId() {
        return channelId;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getAppId() {
        return appId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getExInfo() {
        return exInfo;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getThirdAppId() {
        return thirdAppId;
    }

    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }

    public int getLoginWay() {
        return loginWay;
    }

    public void setLoginWay(int loginWay) {
        this.loginWay = loginWay;
    }

    public String getBindAccArray() {
        return bindAccArray;
    }

    public void setBindAccArray(String bindAccArray) {
        this.bindAccArray = bindAccArray;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

}
