/*
 * Holds two fixed values: source code 1 and device name "android".
 */
package com.renlara.sdk.common.utils_base.net.constant;

public class NetConstant {

    /**
     * 渠道
     */
    public static final int SOURCE_ANDROID = 1;
    /**
     * 设备名称
     */
    public static final String DEVICE_NAME = "android";
}
