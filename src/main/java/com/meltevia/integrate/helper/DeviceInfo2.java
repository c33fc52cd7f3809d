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
    private String deviceId;
    private String device;


    public DeviceInfo2() {
        context = SdkManager.getInstance().getActivity();
        model = Build.MODEL;
        osVersion = "android" + Build.VERSION.RELEASE;
        deviceNo = DeviceUtil.getImei();
        deviceId = DeviceUtil.getMacAddress(context);
        device = DeviceUtil.getAndroidId(context);
        DebugLog.debugLog(deviceNo + " ===== " + deviceId + " ==== " + device);
    }

    public DeviceInfo2(Context context) {
        this.context = context;
        model = Build.MODEL;
        osVersion = "android" + Build.VERSION.RELEASE;
        deviceNo = DeviceUtil.getImei();
        deviceId = DeviceUtil.getMacAddress(context);
        device = DeviceUtil.getAndroidId(context);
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

    public final String getDeviceId() {
        return deviceId;
    }

    public final String getDevice() {
        return device;
    }
}
