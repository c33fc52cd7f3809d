/*
 * Answers connectivity and carrier questions using the system ConnectivityManager and
 * TelephonyManager services. Each method is an independent static lookup on the given context.
 */
package com.renlara.sdk.data.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetWorkUtil
{
    
    /**
     * 网络连接状态
     * 
     * @param context 上下文
     * @return boolean
     */
    public static boolean isNetworkConnect(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = (cm != null) ? cm.getActiveNetworkInfo() : null;
        // The state must equal CONNECTED, which already excludes DISCONNECTED, so a network that
        // is CONNECTING or SUSPENDED gives false.
        return ni != null && ni.getState() != NetworkInfo.State.DISCONNECTED && ni.getState() == NetworkInfo.State.CONNECTED;
    }
    
    /**
     * Wifi 连接状态
     * 
     * @param context 上下文
     * @return boolean
     */
    public static boolean isWifiConnect(Context context)
    {
        try
        {
            // This path catches the SecurityException raised when ACCESS_NETWORK_STATE is not
            // granted, logs it and reports false.
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = null;
            if (connectivityManager != null)
            {
                wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            }
            return wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
        }
        catch (SecurityException e)
        {
            RDataFactory.getLogger()
                    .error("MissingPermission android.permission.ACCESS_NETWORK_STATE");
            return false;
        }
    }
    
    /**
     * SIM 卡运营商
     * 
     * @param context 上下文
     * @return mcc+mnc
     */
    public static String getMobileOperators(Context context)
    {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns null when the service is absent, whereas getNetOperator returns "" in that case,
        // so callers must handle both. The value is the MCC followed by the MNC.
        return telephonyManager != null ? telephonyManager.getSimOperator() : null;
    }
    
    /**
     * 网络运营商
     * 
     * @param context 上下文
     * @return mcc+mnc
     */
    public static String getNetOperator(Context context)
    {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null ? tm.getNetworkOperator() : "";
    }
}
