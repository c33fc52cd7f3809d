/*
 * Answers connectivity questions using the platform's ConnectivityManager and TelephonyManager:
 * whether any network is connected, whether Wi-Fi is connected, and the operator codes of the SIM
 * and of the current network.
 */
package com.meltevia.integrate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 
 * @ClassName: NetWorkUtil
 * @Description: 网络状态工具类
 *
 */
public class NetWorkUtil {

	/**
	 * 
	 * @Description: private构造函数
	 *
	 */
	private NetWorkUtil() {
	}

	/** 获取网络是否连接 */
	public static boolean isNetworkConnect(Context context) {
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Stays null when the connectivity service is unavailable, and that case then counts as
		// not connected.
		NetworkInfo networkInfo = null;
		if (manager != null) {
			networkInfo = manager.getActiveNetworkInfo();
		}

		// 获取NetworkInfo对象
		if (networkInfo == null
				|| networkInfo.getState() == NetworkInfo.State.DISCONNECTED) {
			return false;
		}

		// 判断当前网络是否已经连接
		if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
			return true;
		}

		// States other than CONNECTED and DISCONNECTED, such as CONNECTING or SUSPENDED, also
		// count as not connected.
		return false;
	}

	public static boolean isWifiConnect(Context context) {
		// Looks up the service through the application context rather than the context passed in.
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);

		NetworkInfo mWifi = null;
		if (null != connectivityManager) {
			mWifi = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		}

		// A missing Wi-Fi NetworkInfo, or one that is not connected, gives false.
		if (null != mWifi && mWifi.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取移动设备运行商
	 * 
	 * @param context
	 * @return 如果有SIM卡返回SIM卡对象的运行商，没有SIM返回空
	 */
	public static String getMobileOperators(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = null;
		if (telephonyManager != null) {
			// The SIM operator comes back as its MCC+MNC code; without the telephony service, null
			// is returned.
			operator = telephonyManager.getSimOperator();
		}
		return operator;
	}
	
	public static String getNetOperator(Context context){
		TelephonyManager telManager = (TelephonyManager)context.getSystemService(context.TELEPHONY_SERVICE);
		// Gives the MCC+MNC of the network currently registered on, which can differ from the
		// SIM's operator, for instance when roaming.
		return telManager.getNetworkOperator();
	}
}
