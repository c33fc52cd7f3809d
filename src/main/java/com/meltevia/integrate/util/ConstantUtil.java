/*
 * Holds shared constants: a log tag, integer codes 0 to 9 for callback result types, and codes
 * 1001 and 1002 for third-party app types.
 */
package com.meltevia.integrate.util;

public class ConstantUtil {

	public static final String TAG = "INTEGRATESDK";

	//回调结果类型
	public static final int TYPE_USER = 0;
	public static final int TYPE_PAY = 1;
	public static final int TYPE_SHARE = 2;
	public static final int TYPE_LIFECYCLE = 3;
	public static final int TYPE_PUSH = 4;
	public static final int TYPE_SHARE_LIFECYCLE = 5;
	public static final int TYPE_SCREEN_SHOT = 6;
	public static final int TYPE_VOICE = 7;
	public static final int TYPE_ADS = 8;
	public static final int TYPE_SPLASH = 9;

	//第三方应用类型
	public static final int APP_BAIDU = 1001;
	public static final int APP_UC = 1002;

}
