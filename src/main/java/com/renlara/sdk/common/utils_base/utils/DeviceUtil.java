/*
 * Gathers device and app details from Android system services, Build fields and a private
 * SharedPreferences store, mostly through static methods that fetch the application Context from
 * ApplicationCache. Identifiers that may be missing fall back: the Android ID to a random UUID and
 * the IMEI to the Android ID. The Android ID and the IMEI fallback are cached so later calls
 * return the same value. The OAID lands in a static field only when the asynchronous
 * getOAID(context, callback) reports it, so getOAID() and getDeviceInfo() see it only after that
 * callback. Failures are mostly logged and turned into an empty string, null or a placeholder.
 */
package com.renlara.sdk.common.utils_base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.renlara.sdk.common.utils_base.cache.ApplicationCache;
import com.renlara.sdk.common.utils_base.helper.OAIDHelper;

import java.io.File;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.UUID;

import org.json.JSONObject;

public class DeviceUtil {

	/**
	 * Name of the preferences file holding the cached androidIdCached and imei values.
	 */
	private static final String ACCOUNT_PREFERENCES = "meltevia_intergrate";
	private static boolean isSupportOaid = true;
	/**
	 * Set only by the OAID helper callback; null until then.
	 */
	private static String oaid;
	/**
	 * Stored by setIsSupportOaid(boolean, int); getErrorCode returns it as text, 0 until set.
	 */
	private static int errorCode;

	/**
	 * Returns a new random value on each call, so getDeviceInfo's uuid differs every time.
	 */
	private static String getUUID() {
		UUID uuid = UUID.randomUUID();
		String uid = uuid.toString();
		LogUtils.d("----->UUID " + uuid);
		return uid;
	}

	/**
	 * 获得手机的IMSI值
	 */
	public static String getImsi(Context ctx) {
		String imsi = "";
		TelephonyManager telManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// Any exception, for example when the phone-state permission is missing, leaves the
			// empty string.
			String qImsi = telManager.getSubscriberId();
			if (!TextUtils.isEmpty(qImsi)) {
				imsi = qImsi;
			}
		} catch (Exception ignored) {
		}

		return imsi;
	}

	/**
	 * A failure while adding stops filling the object, and the fields added so far are still
	 * returned.
	 */
	public static String getDeviceInfo() {
		Context context = ApplicationCache.getInstance().getApplicationContext();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("oaid", getOAID());
			jsonObject.put("androidid", getRealAndroidId(context));
			jsonObject.put("uuid", getUUID());
			jsonObject.put("mac", getMacAddress(context));
			jsonObject.put("", System.getProperty("http.agent"));
			jsonObject.put("imsi", getImsi(context));
			jsonObject.put("imei", getRealImei(context));
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
		return jsonObject.toString();
	}

	private static String getRealImei(Context context) {
		String imei = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String qImei = tm.getDeviceId();
			if (!TextUtils.isEmpty(qImei)) {
				imei = qImei;
			}
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
		return imei;
	}

	/**
	 * Returns the cached value first; otherwise the real IMEI, which is not cached, or when that
	 * is empty the Android ID, which is saved under imei so later calls reuse it.
	 */
	public static String getImei() {
		Context context = ApplicationCache.getInstance().getApplicationContext();
		SharedPreferences prefs = context.getSharedPreferences(ACCOUNT_PREFERENCES, Context.MODE_PRIVATE);
		String imeiCache = prefs.getString("imei", "");
		if (TextUtils.isEmpty(imeiCache)) {
			String imei = getRealImei(context);
			if (TextUtils.isEmpty(imei)) {
				imei = getAndroidId(context);
				SharedPreferences.Editor editorPrefs = prefs.edit();
				editorPrefs.putString("imei", imei);
				editorPrefs.apply();
			}
			return imei;
		} else {
			return imeiCache;
		}
	}

	private static String getRealAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getAndroidId() {
		Context context = ApplicationCache.getInstance().getApplicationContext();
		return getAndroidId(context);
	}

	@Deprecated
	public static String getAndroidId(Context context) {
		try {
			if (context == null) {
				context = ApplicationCache.getInstance().getApplicationContext();
			}
			SharedPreferences prefs = context.getSharedPreferences(ACCOUNT_PREFERENCES, Context.MODE_PRIVATE);
			String androidId;
			String androidIdCachedString = prefs.getString("androidIdCached", "");
			// An empty or literal "null" cached string counts as absent.
			if (androidIdCachedString != null && !androidIdCachedString.equals("") && !androidIdCachedString.equals("null")) {
				androidId = androidIdCachedString;
				LogUtils.e("android id get from cache ");
			} else {

				androidId = getRealAndroidId(context);
				LogUtils.e("android id get from api ");
				if (androidId == null || androidId.equals("")) {
					// 对于一些特殊手机，Android ID获取不到，用uuid代替
					androidId = getUUID();
				}

				// The value, including a UUID fallback, is saved so later calls return the same ID
				// instead of a new UUID.
				SharedPreferences.Editor editorPrefs = prefs.edit();
				editorPrefs.putString("androidIdCached", androidId);
				editorPrefs.apply();
			}
			return androidId;
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
		return "";
	}

	/**
	 * 获取本地Mac地址
	 */
	public static String getLocalMacAddress() {
		WifiManager wifi = (WifiManager) ApplicationCache.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		wifi.getConnectionInfo();
		String mac = null;
		StringBuilder buf = new StringBuilder();
		NetworkInterface iFace = null;
		try {
			iFace = NetworkInterface.getByName("");
			if (iFace == null) {
				iFace = NetworkInterface.getByName("wlan0");
			}
			if (iFace == null) {
				return "";
			}
			byte[] addr = iFace.getHardwareAddress();
			// Returns null here, unlike the empty string for a missing interface.
			if (addr == null || addr.length == 0) {
				return mac;
			}
			for (byte b : addr) {
				buf.append(String.format("", b));
			}
			if (buf.length() > 0) {
				buf.deleteCharAt(buf.length() - 1);
			}
			mac = buf.toString();
		} catch (SocketException e) {
			e.printStackTrace();
			return "";
		}
		return mac;
	}

	public static String getVersion() {
		try {
			Context context = ApplicationCache.getInstance().getApplicationContext();
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
		return "";
	}

	/**
	 * Returns null when the package lookup fails.
	 */
	public static Drawable getAppIcon(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
			return info.loadIcon(context.getPackageManager());
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e(e.getMessage());
			return null;
		}
	}

	public synchronized static String getPackageName() {
		try {
			Context context = ApplicationCache.getInstance().getApplicationContext();
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.packageName;
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
		return "";
	}

	/**
	 * 获取本地Mac地址
	 */
	public static String getMacAddress(Context context) {
		// Returns "unknown" when context is null, the Wi-Fi service or connection info is missing,
		// or a call throws.
		if (context != null) {
			try {
				WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				if (wifi != null) {
					WifiInfo info = wifi.getConnectionInfo();
					if (info != null) {
						return info.getMacAddress();
					}
				}
			} catch (Exception e) {
				LogUtils.e(e.getMessage());
			}
		}
		return "unknown";
	}

	public static String getResolution() {
		Context context = ApplicationCache.getInstance().getApplicationContext();
		return getResolution(context);
	}

	public static String getResolution(Context context) {
		Point point = new Point();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// From API 17 getRealSize gives the full display size; older versions fall back to
		// getSize.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			wm.getDefaultDisplay().getRealSize(point);
		} else {
			wm.getDefaultDisplay().getSize(point);
		}

		// Joins width and height with no separator, e.g. 1080 and 2400 give 10802400.
		return (point.x + "") + (point.y + "");
	}

	public static String getOperatorOs() {
		final StringBuilder stringBuilder = new StringBuilder();
        // E.g. release 10 gives android10; on HarmonyOS a comma, brand name and version are
        // appended.
        stringBuilder.append("android").append(Build.VERSION.RELEASE);
        if (HarmonyOSUtils.isHarmonyOS()) {
            stringBuilder.append(",").append(HarmonyOSUtils.getOsBandName()).append(HarmonyOSUtils.getOsVersion());
        }
        return stringBuilder.toString();
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getBrand() {
		return Build.BRAND;
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	/**
	 * Requests the OAID asynchronously; the oaid field and callback.success are touched only when
	 * the helper reports ids, so no failure callback exists here.
	 */
	public static void getOAID(final Context context, final OAIDCallback callback) {
		OAIDHelper helper = new OAIDHelper(new OAIDHelper.AppIdsUpdater() {
			@Override
			public void OnIdsAvalid(String ids) {
				LogUtils.d("++++++ids: " + ids);
				oaid = ids;
				if (callback != null) {
					callback.success();
				}
			}
		});
		helper.getDeviceIds(context);
	}

	public static String getOAID() {
		return oaid;
	}

	public static String getErrorCode() {
		return String.valueOf(errorCode);
	}

	public static boolean isSupportOaid() {
		return isSupportOaid;
	}

	public static void setIsSupportOaid(boolean isSupportOaid) {
		DeviceUtil.isSupportOaid = isSupportOaid;
	}

	/**
	 * Records support and an error code together.
	 */
	public static void setIsSupportOaid(boolean isSupportOaid, int errorCode) {
		DeviceUtil.isSupportOaid = isSupportOaid;
		DeviceUtil.errorCode = errorCode;
	}

	public interface OAIDCallback {
		void success();
	}

	/**
	 * 获取Sdcard的目录路径功能
	 */
	public static String getSDCardPath(){
		// Returns the external storage root only when the state is mounted, otherwise null.
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
		if(sdCardExist)
		{
			sdDir = Environment.getExternalStorageDirectory();//获取根目录
		}
		if(sdDir != null) {
			return sdDir.toString();
		}
		return null;
	}
}
