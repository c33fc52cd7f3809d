/*
 * Answers network-state questions by reading system services through the application context held
 * in ApplicationCache. isNetworkConnect and isWifiConnect both inspect ConnectivityManager's
 * active network. getNetOperator returns the string TelephonyManager reports for the current
 * network operator. No state is kept between calls.
 */
package com.renlara.sdk.common.utils_base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.renlara.sdk.common.utils_base.cache.ApplicationCache;

public class NetWorkUtil {
    private static final String COUNTRY_MOBILE_OPERATORS = "452";

    /**
     * 网络连接状态
     *
     * @return true：已连接
     */
    public static boolean isNetworkConnect() {
        // Unlike isWifiConnect, this method does not check the context or the ConnectivityManager
        // for null before using them.
        ConnectivityManager cm = (ConnectivityManager) ApplicationCache.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // A missing active network counts as offline.
        if (networkInfo == null || networkInfo.getState() == NetworkInfo.State.DISCONNECTED) {
            return false;
        } else if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        }
        // Any state other than CONNECTED or DISCONNECTED, such as CONNECTING or SUSPENDED, also
        // gives false.
        return false;
    }

    public static String getNetOperator() {
        TelephonyManager telephonyManager = (TelephonyManager) ApplicationCache.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getNetworkOperator();
    }

    /**
     * 网络是否为wifi
     *
     * @return true:wifi状态
     */
    public static boolean isWifiConnect() {
        Context context = ApplicationCache.getInstance().getApplicationContext();
        if (context == null) {
            return false;
        }

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = null;
        if (connManager != null) {
            mWifi = connManager.getActiveNetworkInfo();
        }
        // All three conditions must hold: an active network exists, its type is Wi-Fi, and it is
        // fully connected. A Wi-Fi network that is still connecting therefore returns false.
        if (mWifi != null && mWifi.getType() == ConnectivityManager.TYPE_WIFI && mWifi.isConnected()) {
            return true;
        }
        return false;
    }

}
