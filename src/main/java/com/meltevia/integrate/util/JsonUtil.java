/*
 * Holds the JSON key names shared across the SDK and builds JSON objects restricted to chosen
 * subsets of them. Each factory gives the private constructor a key whitelist and a label.
 * setValue adds a value only when its key is listed and otherwise logs the key with that label,
 * returning the builder so calls chain. getDeviceSimpleJson prefers values from the SDK parameters
 * held by SDKMeltevia and falls back to DeviceInfo, while getDeviceDetailJson reads DeviceInfo
 * alone. toString gives the JSON text of the builders that callers receive.
 */
package com.meltevia.integrate.util;

import android.util.Log;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.helper.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: JsonUtil
 * @Description: json的工具类
 * 
 */
public class JsonUtil {

	// ****************jsonKey start*******************************************************

	/** 插件Id */
	public static final String PACKAGEID = "packageId";
	/** 渠道ID */
	public static final String CHANNELID = "channelId";
	/** 子渠道Id */
	public static final String SUBCHANNELID = "subChannelId";
	/**新的渠道id*/
	public static final String SUBCHANNELIDNEW="childChannelIdNew";
	/**子渠道名*/
	public static final String CHILDCHANNELNAME="childChannelName";
	/**子渠道id*/
	public static final String CHILDCHANNELID =  "childChannelId";
	/**子渠道名*/
	public static final String SUBCHANNELNAMENEW="childChannelNameNew";
	/** 渠道名称 */
	public static final String CHANNELNAME = "channelName";
	/** 子渠道名称 */
	public static final String SUBCHANNELNAME = "subChannelName";
	/** 用户ID */
	public static final String USERID = "userId";
	/** 权限令牌 */
	public static final String TOKEN = "token";
	/** sdk的应用id */
	public static final String APPID = "appId";
	/** 游客ID */
	public static final String GUESTUSERID = "guestUserId";
	/** 游客令牌 */
	public static final String GUESTTOKEN = "guestToken";
	/** 第三方应用ID */
	public static final String THIRDAPPID = "thirdAppId";
	/** 第三方用户ID */
	public static final String THIRDUSERID = "thirdUserId";
	/** 媒体appkey */
	public static final String MEDIAAPPKEY = "mediaAppKey";
	/** 媒体渠道Id */
	public static final String MEDIACHANNELID = "mediaChannelId";
	/** 渠道来源ID */
	public static final String SOURCEID = "sourceId";
	/** 厂商的账号int状态 */
	public static final String TYPE = "type";
	/** 绑定账号数组 */
	public static final String BINDACCARRAY = "bindAccArray";
	/** sdk的key */
	public static final String APPKEY = "appKey";
	/** 扩展信息 */
	public static final String EXINFO = "exInfo";
	/** 设备唯一mac */
	public static final String LOCALMAC = "localMac";
	/** 设备信息 */
	public static final String DEVICEINFO = "deviceInfo";
	/** AESKEY */
	public static final String ENCRYPT_KEY = "encryptKey";
	/** 日志area */
	public static final String LOG_AREA = "logArea";
	/** 日志app */
	public static final String LOG_APP_KEY = "logAppKey";
	/** 日志logId */
	public static final String LOG_ID = "logId";
	/** 设备唯一号 */
	public static final String DEVICENO = "deviceNo";
	/** sdk版本 */
	public static final String SDKVERSION = "sdkVersion";
	/** sdk抽象版本 */
	public static final String SDKABSTRACTVERSION = "sdkAbstractVersion";
	/** 手机设备型号 */
	public static final String MODEL = "model";
	/** 操作系统 */
	public static final String OPERATOROS = "operatorOs";
	/** androidId */
	public static final String ANDROIDID = "androidId";
	/** 游戏服务器地址 */
	public static final String GAME_URL = "gameUrl";
	/** 用户绑定账号令牌 */
	public static final String BINDACCTOKEN = "bindAccToken";
	/** 用户绑定账号用户ID */
	public static final String BINDACCUSERID = "bindAccUserId";
	/** 绑定扩展信息 */
	public static final String BINDEXINFO = "bindExInfo";
	/**时间戳**/
	 public static final String TIMESTAMP = "timestamp";
	/** 去除防沉迷系统标识0,1 **/
	 public static final String CLIENT_ANTI_ADDICTION_FLAG="clientAntiAddictionFlag";
	/**自定义机型*/
	 public static final String DEVICE="device";
	 /**广告途径*/
	 public static final String SOURCE="source";
	
	// ****************jsonKey end*******************************************************

	// ****************常用的json构造 start*******************************************************

	/**
	 * 
	 * @Title: getLoginJson
	 * @Description: 获取登录json变量工具类
	 *               
	 * @return JsonUtil    返回类型
	 *
	 */
	public static JsonUtil getLoginJson() {

		// Fifteen keys may be set on a login JSON; keys such as subChannelId or appKey are not on
		// the list, so setting them here is logged and dropped.
		String[] loginJsonKeys = { PACKAGEID, CHANNELNAME, CHANNELID, USERID,
				TOKEN, APPID, SDKVERSION,
				EXINFO, DEVICEINFO,
				THIRDAPPID, TYPE, SOURCEID,BINDACCARRAY,
				MEDIAAPPKEY, MEDIACHANNELID
		};
		// The builder starts empty, and nothing is set until the caller chains setValue calls.
		return new JsonUtil(loginJsonKeys, "getLoginJson");
	}
	
	 
	
	/**
	 * 
	 * @Title: getDeviceSimpleJson
	 * @Description: 获取deviceinfo的json，优先使用配置中的值
	 *               
	 * @return JSONObject    返回类型
	 *
	 */
	public static JSONObject getDeviceSimpleJson() {

		// Uses the same five keys as getDeviceDetailJson; only the source of each value differs.
		String[] DeviceSimpleJsonKeys = {
				MODEL, OPERATOROS,DEVICENO, LOCALMAC ,ANDROIDID };
		JsonUtil obj = new JsonUtil(DeviceSimpleJsonKeys, "getDeviceSimpleJson");
		DeviceInfo devInfo = new DeviceInfo();
		// The SDK parameters must already be available, since getValue is called on the result
		// with no null check.
		SDKConfigData sdkConfigData = SDKMeltevia.getInstance().getSDKParams();
		// For each key, a non-null parameter overrides the device reading; a configured model, for
		// example, replaces DeviceInfo's model while the other four keys can still come from the
		// device.
		obj.setValue(MODEL,
				(null != sdkConfigData.getValue(MODEL)) ? sdkConfigData
						.getValue(MODEL) : devInfo.getModel())
				.setValue(OPERATOROS,
						(null != sdkConfigData.getValue(OPERATOROS)) ? sdkConfigData
								.getValue(OPERATOROS) : devInfo
								.getOperatorOs())
				.setValue(DEVICENO,
						(null != sdkConfigData.getValue(DEVICENO)) ? sdkConfigData
								.getValue(DEVICENO) : devInfo.getDeviceNo())
				.setValue(LOCALMAC,
						(null != sdkConfigData.getValue(LOCALMAC)) ? sdkConfigData
								.getValue(LOCALMAC) : devInfo.getLocalMac())
				.setValue(ANDROIDID,
						(null != sdkConfigData.getValue(ANDROIDID)) ? sdkConfigData
								.getValue(ANDROIDID) : devInfo.getAndroidId());
		// Returns the bare JSONObject, not the builder, so the caller receives the data without
		// the whitelist wrapper.
		return obj.getJsonObject();
	}
	
	/**
	 * 
	 * @Title: getDeviceDetailJson
	 * @Description: 获取deviceinfo的json，直接读取设备信息
	 *               
	 * @return JSONObject    返回类型
	 *
	 */
	public static JSONObject getDeviceDetailJson() {

		String[] DeviceSimpleJsonKeys = {
				MODEL, OPERATOROS,DEVICENO, LOCALMAC, ANDROIDID };
		JsonUtil obj = new JsonUtil(DeviceSimpleJsonKeys, "getDeviceSimpleJson");
		// Every value is read from DeviceInfo, and any overrides in the SDK parameters are
		// ignored.
		DeviceInfo devInfo = new DeviceInfo();
		obj.setValue(MODEL, devInfo.getModel())
				.setValue(OPERATOROS, devInfo.getOperatorOs())
				.setValue(DEVICENO, devInfo.getDeviceNo())
				.setValue(LOCALMAC, devInfo.getLocalMac())
				.setValue(ANDROIDID, devInfo.getAndroidId());
		return obj.getJsonObject();
	}
	
	 

	/**
	 * 
	 * @Title: getBindJson
	 * @Description: 获取绑定账号数据的json变量工具类
	 *               
	 * @return JsonUtil    返回类型
	 *
	 */
	public static JsonUtil getBindJson() {

		// Six keys for binding a guest account to another account; type also appears in the login
		// whitelist.
		String[] BindJsonKeys = { GUESTTOKEN, GUESTUSERID, BINDACCTOKEN,
				BINDACCUSERID, BINDEXINFO ,TYPE};
		return new JsonUtil(BindJsonKeys, "bindAccJson");
	}

	// ****************常用的json构造 end*******************************************************

	// ****************构造方法 start*******************************************************

	private final String[] typeArray;
	/**
	 * Used only to name the builder in the log line for rejected keys.
	 */
	private final String jsonName;
	/**
	 * Created empty by the constructor and filled only through setValue.
	 */
	private final JSONObject object;

	/**
	 * Private, so every instance comes from a factory with a fixed whitelist; the key array is
	 * stored as given.
	 */
	private JsonUtil(String[] keyArray, String name) {
		typeArray = keyArray;
		this.jsonName = name;
		object = new JSONObject();
	}

	public JsonUtil setValue(String type, Object value) {

		try {
			// A value is put only when its key is whitelisted, and a repeated key overwrites the
			// earlier value.
			if (isEnable(type)) {
				object.put(type, value);
			} else {
				// A rejected key is logged at error level and skipped rather than thrown, so a
				// chain of setValue calls keeps going.
				Log.e("INTEGRATESDK", "the type { " + type + " } is not support in { " + jsonName + " } json !");
			}
		} catch (JSONException e) {
			// A JSONException from put is printed and the key stays unset, but the builder is
			// still returned.
			e.printStackTrace();
		}
		return this;
	}

	private boolean isEnable(String type) {
		// An exact, case-sensitive linear match over the whitelist, in which a null type matches
		// nothing and is logged as unsupported.
		for (String tmp : typeArray) {
			if (tmp.equals(type)) {
				return true;
			}
		}
		return false;
	}

	// ****************构造方法 end*******************************************************

	// ****************get方法 start*******************************************************

	private JSONObject getJsonObject() {
		// Private, so outside code reaches the object only through the two device methods or
		// through toString.
		return object;
	}

	/** 返回json的string */
	@Override
	public String toString() {
		// Yields the compact JSON text of the keys accepted so far; an untouched builder gives
		// "{}".
		return getJsonObject().toString();
	}

	// ****************get方法 end*******************************************************

}
