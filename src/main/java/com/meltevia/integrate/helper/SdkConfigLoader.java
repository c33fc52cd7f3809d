/*
 * Runs the SDK's server init handshake. A static block reads the local SdkManager config, and init
 * or initWithServer then builds a POST body with device, channel and timing fields, signs it with
 * MD5 and sends it through HttpHelper, retrying on error. The hex reply is AES-decrypted with the
 * local key. A 200 code merges the server config over the local one, keeping the local source,
 * channel and version fields, and then either opens UpdateActivity or reports initSuccess. The
 * static state is shared: initCallBack is set by the init methods and read later by
 * handleInitResponse, and retryCount is shared by every request.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.meltevia.integrate.PluginManager;
import com.meltevia.integrate.ads.SdkManager;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.net.HttpHelper;
import com.meltevia.integrate.util.AesUtil;
import com.meltevia.integrate.util.ConfigParser;
import com.meltevia.integrate.util.DateFormatUtil;
import com.meltevia.integrate.util.DebugLog;
import com.renlara.sdk.common.utils_base.utils.DeviceUtil;
import com.meltevia.integrate.util.NetWorkUtil;
import com.renlara.sdk.common.utils_base.utils.CryptogramUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SdkConfigLoader {

    /**
     * Replaced by the merged config after a successful response. The other static strings keep
     * their first-read values.
     */
    private static SDKConfigData configData;
    private static String appId;
    private static String gameUrl;
    private static String appKey;
    private static String sdkVersion;
    private static String sdkAbstractVersion;
    private static String packageId;
    public static GameInitCallBack initCallBack;
    private static String encryptKey;
    /**
     * Counts consecutive failed attempts. It is reset to 0 on success and after giving up.
     */
    private static int retryCount = 0;

    static {
        // Runs once, when the class is first used, so SdkManager must already hold its config.
        configData = SdkManager.getInstance().getSdkConfig();
        appId = configData.getValue("appId");
        gameUrl = configData.getValue("gameUrl");
        appKey = configData.getValue("appKey");
        sdkVersion = configData.getValue("sdkVersion");
        sdkAbstractVersion = configData.getValue("sdkAbstractVersion");
        packageId = configData.getValue("packageId");
        encryptKey = configData.getValue("encryptKey");
    }

    /**
     * Adds device, network, channel and time fields to the body the caller created, signs it, and
     * sends it. The network field is 0 when connected and 1 otherwise.
     */
    private static void postInitRequest(final Activity activity, final String url, final Map<String, Object> params) {

        //判断联网状态
        params.put("network", NetWorkUtil.isNetworkConnect(activity) ? 0 : 1);

        params.put("model", Build.MODEL);
        params.put("operatorOs", "android" + Build.VERSION.RELEASE);
        params.put("deviceNo", DeviceUtil.getImei());
        params.put("device", DeviceUtil.getAndroidId(activity));
        params.put("version", DeviceUtil.getVersion());
        params.put("sdkVersion", sdkVersion);
        params.put("source", 1);
        // Sends sdkAbstractVersion only when it is non-null.
        if (sdkAbstractVersion != null) {
            params.put("sdkAbstractVersion", sdkAbstractVersion);
        }
        String childChannelId = configData.getValue("childChannelId");
        String childChannelName = configData.getValue("childChannelName");
        // TextUtils.isEmpty skips both null and "" values, so channel fields are sent only when
        // they have content.
        if (!TextUtils.isEmpty(childChannelId)) {
            params.put("childChannelId", childChannelId);
        }
        if (!TextUtils.isEmpty(childChannelName)) {
            params.put("childChannelName", childChannelName);
        }

        String subChannelId = configData.getValue("subChannelId");
        String subChannelName = configData.getValue("subChannelName");
        if (!TextUtils.isEmpty(subChannelId)) {
            params.put("subChannelId", subChannelId);
        }
        if (!TextUtils.isEmpty(subChannelName)) {
            params.put("subChannelName", subChannelName);
        }

        // clientTime is a formatted local time, while timestamp is epoch milliseconds and is the
        // value that goes into the signature.
        params.put("clientTime", DateFormatUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        params.put("timestamp", System.currentTimeMillis());
        params.put("packageName", DeviceUtil.getPackageName());
        params.put("isp", NetWorkUtil.getNetOperator(activity));
        params.put("resolution", DeviceUtil.getResolution(activity));
        params.put("tz", DateFormatUtil.getGmtOffsetString());
        params.put("brand",android.os.Build.BRAND);
        params.put("manufacturer",Build.MANUFACTURER);

        // The leading "" forces string concatenation of the Object values. For example, packageId
        // 7, timestamp 1000, source 1, appId 42 and appKey "k" give "71000142k", which is then
        // MD5-hashed.
        String sign = "" + params.get("packageId") + params.get("timestamp") + params.get("source") + params.get("appId") + appKey;
        params.put("sign", CryptogramUtil.encryptMD5(sign));

        sendRequest(activity, url, params);

    }

    /**
     * The success callback runs the response handling on the UI thread, because the init callbacks
     * touch game UI.
     */
    private static void sendRequest(final Activity activity, final String url, final Map<String, Object> params) {
        HttpHelper.sendRequest(activity, url, params, HttpHelper.RequestMethod.POST, new HttpHelper.ResponseCallback() {

            @Override
            public void onSuccess(final String encrypt) {
                // A success clears the failure count, so a later init starts with the full ten
                // retries.
                retryCount = 0;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleInitResponse(activity, encrypt);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                DebugLog.debugLog("Integrate SDK init Fail msg:" + msg);

                // 失败后最多重试10次
                if (retryCount < 10) {
                    // Retries immediately with the same map, so the timestamp and sign are reused.
                    // This allows at most 11 attempts in total.
                    retryCount++;
                    sendRequest(activity, url, params);
                } else {
                    // Resets the counter so that a later init can retry again, then reports code
                    // 111101 with the last error message.
                    retryCount = 0;
                    SDKHelper.initFail(111101, msg);
                    //埋点上报
                    SdkEventReporter.reportInitFail();
                }
            }
        });
    }


    /**
     * An appId of "-1" reports success at once, with no request and no event report.
     */
    public static void init(final Activity activity, final GameInitCallBack callBack) {
        initCallBack = callBack;
        if (appId.equals("-1")) {
            callBack.initSuccess();
            return;
        }
        // The endpoint path is appended directly, so gameUrl must already end with a path
        // separator.
        StringBuilder urlBuilder = new StringBuilder(gameUrl).append("config-abstract/abstract/config/init");

        Map<String, Object> params = new HashMap<>();
        // Integer.parseInt throws NumberFormatException for non-numeric IDs, and this method does
        // not catch it.
        params.put("appId", Integer.parseInt(appId));
        params.put("packageId", Integer.parseInt(packageId));

        //埋点上报
        SdkEventReporter.reportInitNetStart();

        postInitRequest(activity, urlBuilder.toString(), params);
    }

    /**
     * 使用指定的服务器地址、appId与packageId初始化
     */
    public static void initWithServer(Activity activity, String url, String appid, String packageid, GameInitCallBack gameInitCallBack) {
        // Works like init, but the URL, appId and packageId come from the arguments. The appKey,
        // versions and decrypt key still come from the local config.
        initCallBack = gameInitCallBack;
        if (appid.equals("-1")) {
            gameInitCallBack.initSuccess();
            return;
        }
        StringBuilder urlBuilder = new StringBuilder(url).append("config-abstract/abstract/config/init");
        Map<String, Object> params = new HashMap<>();
        params.put("appId", Integer.parseInt(appid));
        params.put("packageId", Integer.parseInt(packageid));

        //埋点上报
        SdkEventReporter.reportInitNetStart();

        postInitRequest(activity, urlBuilder.toString(), params);
    }

    /**
     * Any exception from decryption, JSON parsing or the config merge ends in the catch below with
     * code 111101.
     */
    public static void handleInitResponse(final Activity activity, String encrypt) {
        try {
            String decrypt = AesUtil.decryptHexString(encrypt, encryptKey);

            JSONObject json = new JSONObject(decrypt);
            final int code = json.getInt("code");
            if (code == 200) {
                // optString returns "" when data is missing, and new JSONObject("") then throws.
                String data = json.optString("data");
                JSONObject dataObject = new JSONObject(data);
                String configInfo = dataObject.optString("configInfo");
                if (configInfo != null) {
                    ConfigParser configParser = new ConfigParser();
                    //转抽象
                    SDKConfigData config = configParser.parseConfig(SdkManager.getInstance().getSdkConfig(), configInfo);
                    //来源ID、渠道信息与sdk版本使用本地配置的值
                    PluginManager.getInstance();
                    SDKConfigData developerConfig = PluginManager.loadDeveloperConfig(activity);
                    // This lookup sits outside the inner try blocks, so a failure here aborts the
                    // whole handler.
                    config.put("sourceId", developerConfig.getValue("sourceId"));
                    // Exceptions from these local lookups are ignored, and the remaining fields
                    // are still copied.
                    try {
                        config.put("childChannelId", developerConfig.getValue("childChannelId"));
                        config.put("childChannelName", developerConfig.getValue("childChannelName"));
                    } catch (Exception e) {
                    }
                    try {
                        config.put("subChannelId", developerConfig.getValue("subChannelId"));
                        config.put("subChannelName", developerConfig.getValue("subChannelName"));
                    } catch (Exception e) {
                    }
                    try {
                        config.put("sdkAbstractVersion", developerConfig.getValue("sdkAbstractVersion"));
                    } catch (Exception e) {
                    }
                    try {
                        config.put("sdkVersion", developerConfig.getValue("sdkVersion"));
                    } catch (Exception e) {
                    }
                    // Updating both this field and SdkManager keeps later reads consistent. The
                    // file name below reads the merged values.
                    configData = config;
                    SdkManager.getInstance().setSdkConfig(config);
                }
                // updateInfo is required, because a missing value makes new JSONObject("") throw.
                String upInfo = dataObject.optString("updateInfo");
                JSONObject updateObject = new JSONObject(upInfo);
                int updateWay = updateObject.optInt("updateWay");
                String updatePath = updateObject.optString("updatePath");
                String versionName = updateObject.optString("versionName");
                String currentVersion = DeviceUtil.getVersion();
                // For example, channelName "abc" with advChannel "x" gives "abc_x.apk".
                String fileName = configData.getValue("channelName") + "_" + configData.getValue("advChannel") + ".apk";
                // For updateWay 3 or 4, a newer server version opens the update screen and returns
                // without calling initSuccess or reporting an event. All other values fall through
                // to success.
                if (updateWay != 0) {
                    if (updateWay == 3) {
                        if (isNewerVersion(versionName, currentVersion)) {
                            startUpdateActivity(updateWay, updatePath, fileName);
                            return;
                        }
                    } else if (updateWay == 4) {
                        if (isNewerVersion(versionName, currentVersion)) {
                            startUpdateActivity(updateWay, updatePath, fileName);
                            return;
                        }
                    }
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initCallBack.initSuccess();
                    }
                });

                //埋点上报
                SdkEventReporter.reportInitSuccess();
            } else {
                // Reports code 111102 with the server code appended, for example "sdk server code
                // is500".
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initCallBack.initFail(111102, "sdk server code is" + code);
                    }
                });

                //埋点上报
                SdkEventReporter.reportInitFail();
            }
        } catch (Exception ex) {
            // This path reports through SDKHelper and sends no failure event.
            ex.printStackTrace();
            SDKHelper.initFail(111101, ex.toString());
        }
    }


    /**
     * Launches from SdkManager's activity, not from the activity passed to the handler. The extras
     * are read back by UpdateActivity.
     */
    private static void startUpdateActivity(int type, String path, String fileName) {
        Intent intent = new Intent(SdkManager.getInstance().getActivity(), UpdateActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("updatePath", path);
        intent.putExtra("fileName", fileName);
        SdkManager.getInstance().getActivity().startActivity(intent);
    }

    private static boolean isNewerVersion(String a, String b) {
        // Passes the server versionName first and the installed version second.
        return DownloadServer.isNewerVersion(a, b);
    }
}
