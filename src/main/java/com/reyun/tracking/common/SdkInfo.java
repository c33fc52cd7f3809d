/*
 * Holds process-wide mutable SDK settings as public static fields, so any code may read or change
 * these flags.
 */
package com.reyun.tracking.common;

public class SdkInfo {
	//是否打印日志
	public static boolean logEnabled = false;
	//sdk版本
	public static String sdkVersion = "1.7.3";
	//平台标识
	public static String platform = "Android";
	//是否发送报文
	public static boolean reportEnabled = true;
	
	//是否开启测试模式
	public static boolean testMode = false;
	//是否加密报文
	public static boolean secureEnabled = true;
 
 
}
