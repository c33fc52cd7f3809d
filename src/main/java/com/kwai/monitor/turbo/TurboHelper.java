/*
 * Static store for the SDK configuration and for device and app attributes, which getInfoByKey
 * serves by string key. init must run first: it stores the application context that most getters,
 * OAIDHelper2's fallback and the preference helpers rely on. The class also keeps a global id and
 * a registration flag in a private SharedPreferences file that is opened lazily. It limits
 * global-id requests to at most one every three days.
 */
package com.kwai.monitor.turbo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.kwai.monitor.oaid.OAIDHelper2;
import com.kwai.monitor.util.DeviceUtil2;
import com.kwai.monitor.util.Encryptor;
import com.kwai.monitor.util.Logger2;
import com.kwai.monitor.util.NetworkUtil;
import com.kwai.monitor.util.RomInfo;
import com.kwai.monitor.log.OAIDProxy;
import com.kwai.monitor.log.TurboConfig;

import java.util.Locale;

/**
 * Turbo 数据收集工具类
 */

public class TurboHelper {

    /**
     * Application context set by init. It is null until then, so every getter that uses it needs
     * init to have run first.
     */
    private static Context sContext;
    private static String mAppId, mAppName, mChannel;
    /**
     * Optional fallback OAID source from the config, asked only when OAIDHelper2 has no value.
     */
    private static OAIDProxy mOAIDProxy;
    /**
     * Lazily opened preferences handle. Each accessor opens it when it is null, so any of them can
     * be the first to run.
     */
    private static SharedPreferences sPrefs;

    public static void init(TurboConfig config) {
        // The application context is taken from config.mContext, which must be non-null, so that
        // no Activity is retained.
        sContext = config.mContext.getApplicationContext();
        mAppId = config.mAppId;
        mAppName = config.mAppName;
        mChannel = config.mChannel;
        mOAIDProxy = config.mOAIDProxy;
        Logger2.init("KS_LOG", "1.0.5", config.mEnableDebug, false);
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * 获取指定字段信息
     *
     * @return 获取指定 key 字段信息；如果 key 字段无效，返回 null
     */
    public static Object getInfoByKey(String key) {
        Object result;
        // Numeric keys such as sdkVersion, densityDpi and eventTimestamp come back boxed as
        // Integer or Long, and most others as String. A key with no matching case returns null. A
        // null key throws, because switch on a String dereferences it.
        switch (key) {
            case "appId":
                result = getAppId();
                break;
            case "appName":
                result = getAppName();
                break;
            case "appChannel":
                result = getChannel();
                break;
            case "imei":
                result = getImei();
                break;
            case "oaid":
                result = getOAID();
                break;
            case "mac":
                result = getMac();
                break;
            case "clientIp":
                result = getClientIp();
                break;
            case "androidId":
                result = getAndroidId();
                break;
            case "sdkVersion":
                result = getSdkVersion();
                break;
            case "sdkVersionName":
                result = getSdkVersionName();
                break;
            case "packageName":
                result = getPackageName();
                break;
            case "osType":
                result = getOsType();
                break;
            case "osVersion":
                result = getOsVersion();
                break;
            case "deviceModel":
                result = getDeviceModel();
                break;
            case "deviceBrand":
                result = getDeviceBrand();
                break;
            case "deviceManufacturer":
                result = getDeviceManufacturer();
                break;
            case "densityDpi":
                result = getDensityDpi();
                break;
            case "displayH":
                result = getDisplayH();
                break;
            case "displayW":
                result = getDisplayW();
                break;
            case "language":
                result = getLanguage();
                break;
            case "timezone":
                result = getTimezone();
                break;
            case "cpuAbi":
                result = getCpuAbi();
                break;
            case "region":
                result = getRegion();
                break;
            case "rom":
                result = getRom();
                break;
            case "appList":
                // The result object comes straight from DeviceUtil2 rather than through a private
                // getter here.
                result = DeviceUtil2.getInstalledAppList(sContext);
                break;
            case "eventTimestamp":
                result = getEventTimestamp();
                break;
            case "netType":
                result = getNetType();
                break;
            case "globalId":
                result = getGlobalId();
                break;
            default:
                result = null;
        }
        return result;
    }

    private static String getAppId() {
        return mAppId;
    }

    private static String getAppName() {
        return mAppName;
    }

    private static String getChannel() {
        return mChannel;
    }

    private static String getImei() {
        String imei = DeviceUtil2.getImei(sContext);
        // The raw value is logged before encryption. Callers only ever receive Encryptor's output.
        Logger2.log("TurboHelper","imei:"+imei);
        return Encryptor.encrypt(imei);
    }

    private static String getOAID() {
        // The first call may only start a background fetch and return empty. In that case the
        // configured proxy is asked instead, and a null or empty proxy result is turned into "".
        // With no proxy, OAIDHelper2's value is returned as it is.
        String oaid = OAIDHelper2.getOAID();
        if (TextUtils.isEmpty(oaid) && mOAIDProxy != null) {
            oaid = mOAIDProxy.getOAID();
            Logger2.log("TurboHelper","getOAID by OAIDProxy: " + oaid);
            oaid = TextUtils.isEmpty(oaid) ? "" : oaid;
        }
        Logger2.log("TurboHelper","oaid:"+oaid);
        return oaid;
    }

    private static String getMac() {
        return DeviceUtil2.getMacAddress(sContext);
    }

    private static String getClientIp() {
        return DeviceUtil2.getClientIp();
    }

    private static String getAndroidId() {
        return DeviceUtil2.getAndroidId(sContext);
    }

    private static int getSdkVersion() {
        // Fixed SDK version number, reported alongside the name below.
        return 1;
    }

    private static String getSdkVersionName() {
        // The same string is passed to Logger2.init, so keep the two in step.
        return "1.0.5";
    }

    private static String getPackageName() {
        return sContext.getPackageName();
    }

    private static String getOsType() {
        return "Android";
    }

    private static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    private static String getDeviceModel() {
        return Build.MODEL;
    }

    private static String getDeviceBrand() {
        return Build.BRAND;
    }

    private static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    private static String getCpuAbi() {
        return Build.CPU_ABI;
    }

    private static int getDensityDpi() {
        return DeviceUtil2.getDensityDpi(sContext);
    }

    private static int getDisplayH() {
        return DeviceUtil2.getDisplayHeight(sContext);
    }

    private static int getDisplayW() {
        return DeviceUtil2.getDisplayWidth(sContext);
    }

    private static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    private static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    private static int getTimezone() {
        return DeviceUtil2.getTimezone();
    }

    private static String getRom() {
        // The ROM name and version joined by a single space, for example name "A" and version "2"
        // give "A 2".
        return RomInfo.getName() + " " + RomInfo.getVersion();
    }

    private static long getEventTimestamp() {
        // Wall-clock time at the moment the key is requested, in milliseconds.
        return System.currentTimeMillis();
    }

    private static String getNetType() {
        return NetworkUtil.getNetType(sContext);
    }

    private static String getGlobalId() {
        // Returns "" when no global id has ever been stored.
        if (sPrefs == null) {
            sPrefs = sContext.getSharedPreferences("ks_turbo_sdk_pref", Context.MODE_PRIVATE);
        }
        return sPrefs.getString("ks_global_id", "");
    }

    public static void setGlobalId(String globalId) {
        if (sPrefs == null) {
            sPrefs = sContext.getSharedPreferences("ks_turbo_sdk_pref", Context.MODE_PRIVATE);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getGlobalId already sees the new id.
        sPrefs.edit().putString("ks_global_id", globalId).apply();
    }

    public static void markRegisterSuccess() {
        if (sPrefs == null) {
            sPrefs = sContext.getSharedPreferences("ks_turbo_sdk_pref", Context.MODE_PRIVATE);
        }
        // Nothing in this class clears this flag again once it is set.
        sPrefs.edit().putBoolean("ks_register_success", true).apply();
    }

    public static boolean isRegisterSuccess() {
        if (sPrefs == null) {
            sPrefs = sContext.getSharedPreferences("ks_turbo_sdk_pref", Context.MODE_PRIVATE);
        }
        return sPrefs.getBoolean("ks_register_success", false);
    }

    public static boolean shouldFetchGlobalId() {
        // An existing global id ends the check at once without touching the stored request time.
        String globalId = getGlobalId();
        if (!TextUtils.isEmpty(globalId)) {
            // ks id 已获取，不去获取
            return false;
        }
        if (sPrefs == null) {
            sPrefs = sContext.getSharedPreferences("ks_turbo_sdk_pref", Context.MODE_PRIVATE);
        }
        long lastRequestGlobalIdTime = sPrefs.getLong("ks_register_get_global_id_time", 0);
        long now = System.currentTimeMillis();
        // On the first check no time is stored yet, so the current time is saved and false is
        // returned. A fetch can therefore only become due on a later check.
        if (lastRequestGlobalIdTime == 0) {
            // 如果没有获取，记录本次获取的时间
            sPrefs.edit().putLong("ks_register_get_global_id_time", now).apply();
            return false;
        }
        // The window is 3 days, or 259,200,000 ms. For example, a check 2 days after the stored
        // time returns false. A check 3 days or more after it stores the new time, which restarts
        // the window, and returns true. If the clock moves backwards, the difference is negative
        // and the result is false.
        if (now - lastRequestGlobalIdTime < 3*24*60*60*1000L) {
            // 本次获取的时间和上次获取的时间少于3天，不去获取
            return false;
        }
        // 3天后记录本次获取的时间
        sPrefs.edit().putLong("ks_register_get_global_id_time", now).apply();
        return true;
    }

}
