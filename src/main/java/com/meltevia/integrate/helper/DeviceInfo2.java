/*
 * Takes a snapshot of device identifiers when constructed: the model, the OS release prefixed with
 * "android", the DeviceUtil.getImei value, the MAC address and the Android ID. The getters then
 * return those stored values without querying again.
 */
package com.meltevia.integrate.helper;

import android.content.Context;
import android.os.Build;

import com.meltevia.integrate.ads.SdkManager;
import com.meltevia.integrate.util.DebugLog;
import com.renlara.sdk.common.utils_base.utils.DeviceUtil;

/**
 * 设备信息
 */
public final class DeviceInfo2 {

    private Context context;
    private String model;
    private String osVersion;
    private String deviceNo;
    private String macAddress;
    private String androidId;


    /**
     * Takes its context from the activity SdkManager currently holds, so that activity must be set
     * first. Only this constructor logs the three identifiers.
     */
    public DeviceInfo2() {
        context = SdkManager.getInstance().getActivity();
        model = Build.MODEL;
        // Builds a string such as "android12" from a release of "12".
        osVersion = "android" + Build.VERSION.RELEASE;
        deviceNo = DeviceUtil.getImei();
        macAddress = DeviceUtil.getMacAddress(context);
        androidId = DeviceUtil.getAndroidId(context);
        DebugLog.debugLog(deviceNo + " ===== " + macAddress + " ==== " + androidId);
    }

    /**
     * Identical to the no-argument constructor, except that it uses the caller's context and
     * writes no log.
     */
    public DeviceInfo2(Context context) {
        this.context = context;
        model = Build.MODEL;
        osVersion = "android" + Build.VERSION.RELEASE;
        deviceNo = DeviceUtil.getImei();
        macAddress = DeviceUtil.getMacAddress(context);
        androidId = DeviceUtil.getAndroidId(context);
    }

    public final String getModel() {
        return model;
    }

    public final String getOsVersion() {
        return osVersion;
    }

    public final String getDeviceNo() {
        return deviceNo;
    }

    public final String getMacAddress() {
        return macAddress;
    }

    public final String getAndroidId() {
        return androidId;
    }
}
