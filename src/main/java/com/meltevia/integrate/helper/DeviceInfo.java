/*
 * Snapshot of device details (model, operator OS, IMEI value, MAC address and Android ID), taken
 * once in the constructor from Build and DeviceUtil and kept in final fields behind getters. Being
 * Serializable, the object can be passed or stored whole.
 */
package com.meltevia.integrate.helper;

import android.os.Build;

import com.meltevia.integrate.util.LogUtil;
import com.renlara.sdk.common.utils_base.utils.DeviceUtil;

import java.io.Serializable;

public class DeviceInfo implements Serializable
{
    private final String model;
    private final String operatorOs;
    private final String deviceNo;
    private final String localMac;
    private final String androidId;
    
    public DeviceInfo()
    {
        this.model = Build.MODEL;
        this.operatorOs = DeviceUtil.getOperatorOs();
        this.deviceNo = DeviceUtil.getImei();
        this.localMac = DeviceUtil.getLocalMacAddress();
        this.androidId = DeviceUtil.getAndroidId();
        // Each construction writes the IMEI, MAC and Android ID values to the error log.
        LogUtil.e(deviceNo + " ===== " + localMac + " ==== " + androidId);
    }
    
    
    public String getModel()
    {
        return model;
    }
    
    public String getOperatorOs()
    {
        return operatorOs;
    }
    
    public String getDeviceNo()
    {
        return deviceNo;
    }
    
    public String getLocalMac()
    {
        return localMac;
    }
    
    public String getAndroidId()
    {
        return androidId;
    }
}
