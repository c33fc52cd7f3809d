/*
 * Runs the SDK's init request: it gathers device, channel and timing fields into a parameter map,
 * signs them with MD5, posts them asynchronously and retries on failure. A successful response is
 * AES-decrypted and turned into a new SDKConfigData that replaces both this class's copy and
 * SDKMeltevia's, with local channel and version values laid over the server's. The response may
 * also start UpdateActivity when the server offers a newer version; otherwise the stored
 * GameInitCallBack gets initSuccess or initFail. All state is static, so each init call replaces
 * the callback of any earlier one and shares the retry counter.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.analysis.LogPoints;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.network.HttpConnectionUtil;
import com.renlara.sdk.common.utils_base.utils.CryptogramUtil;
import com.renlara.sdk.common.utils_base.utils.DateUtil;
import com.renlara.sdk.common.utils_base.utils.DeviceUtil;
import com.meltevia.integrate.util.Json2configdata;
import com.meltevia.integrate.util.LogUtil;
import com.meltevia.integrate.util.NetWorkUtil;
import com.meltevia.integrate.util.AesUtil;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DownloadServer
{
    /**
     * Captured from SDKMeltevia when the class loads and replaced by parse on success; mergeMap
     * and parse read appKey, encryptKey and other values from it.
     */
    private static SDKConfigData sdkConfig = SDKMeltevia.getInstance().getSDKParams();
    /**
     * Set by each init call and used to report the result; being static, only the last caller's
     * callback receives it.
     */
    public static GameInitCallBack callBack;
    /**
     * Shared retry counter across all init calls. It is reset when a request is answered or when
     * retries run out.
     */
    private static int retryCount = 0;
    
    private DownloadServer()
    {
    }
    
    /**
     * merge params
     *
     * @param context
     * @param url
     * @param params  param
     */
    private static void mergeMap(final Activity context, String url, Map<String, Object> params)
    {
        // network is 1 when Wi-Fi is not connected and 0 when it is.
        int netWork = !NetWorkUtil.isWifiConnect(context) ? 1 : 0;
        params.put("network", netWork);
        params.put("model", Build.MODEL);
        params.put("operatorOs", DeviceUtil.getOperatorOs());
        params.put("deviceNo", DeviceUtil.getImei());
        params.put("device", DeviceUtil.getAndroidId());
        params.put("version", DeviceUtil.getVersion());
        // sdkVersion comes from the config captured at class load or from the last successful
        // parse.
        params.put("sdkVersion", sdkConfig.getValue("sdkVersion"));
        params.put("source", 1);
        String sdkAbstractVersion = sdkConfig.getValue("sdkAbstractVersion");
        // Only a null value is skipped here, while the channel fields below are skipped when null
        // or empty.
        if(sdkAbstractVersion != null)
            params.put("sdkAbstractVersion", sdkAbstractVersion);
        
        String childChannelId = sdkConfig.getValue("childChannelId");
        String childChannelName = sdkConfig.getValue("childChannelName");
        if(!TextUtils.isEmpty(childChannelId)) {
            params.put("childChannelId", childChannelId);
        }
        if(!TextUtils.isEmpty(childChannelName)) {
            params.put("childChannelName", childChannelName);
        }

        String subChannelId = sdkConfig.getValue("subChannelId");
        String subChannelName = sdkConfig.getValue("subChannelName");
        if(!TextUtils.isEmpty(subChannelId)) {
            params.put("subChannelId", subChannelId);
        }
        if(!TextUtils.isEmpty(subChannelName)) {
            params.put("subChannelName", subChannelName);
        }
        params.put("clientTime",DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        params.put("timestamp", System.currentTimeMillis());
        params.put("packageName", DeviceUtil.getPackageName());
        params.put("isp", NetWorkUtil.getNetOperator(context));
        params.put("resolution", DeviceUtil.getResolution(context));
        params.put("tz",DateUtil.getTz());
        params.put("brand",Build.BRAND);
        params.put("manufacturer",Build.MANUFACTURER);
        // The sign string joins packageId, timestamp, source, appId and appKey in that order, so
        // those map entries must be put before this line; with packageId 7, timestamp 1000, source
        // 1, appId 3 and appKey k, the MD5 input is 7100013k.
        params.put("sign", CryptogramUtil.encryptMD5("" + params.get("packageId") + params.get("timestamp")
            + params.get("source") + params.get("appId") + sdkConfig.getValue("appKey")));
        connectNet(context, url, params);
    }
    
    /**
     * connect
     *
     * @param context
     * @param url   url
     * @param params  param
     */
    private static void connectNet(final Activity context, final String url, final Map<String, Object> params)
    {
        // On success the retry counter resets and the raw body goes to parse on the UI thread; on
        // failure retryConnect resends the same map, keeping the original timestamp and sign.
        HttpConnectionUtil.asyncConnect(context, url, params, HttpConnectionUtil.HttpMethod.POST, new HttpConnectionUtil.HttpConnectionCallback()
        {
            @Override
            public void onFault(String msg)
            {
                LogUtil.e("Integrate SDK init Fail msg:" + msg);
                retryConnect(context, url, params, msg);
            }
            
            @Override
            public void onComplete(final String response)
            {
                retryCount = 0;
                context.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        parse(context, response);
                    }
                });
            }
        });
    }
    
    /**
     * 失败重连
     */
    private static void retryConnect(final Activity context, String url, Map<String, Object> params,
        String msg)
    {
        // Up to 10 retries follow the first attempt with no pause between them, so at most 11
        // requests go out; after that the counter resets and init fails with 111101.
        if(retryCount < 10)
        {
            retryCount++;
            connectNet(context, url, params);
        }
        else
        {
            retryCount = 0;
            SDKHelper.initFail(111101, msg);
            LogPoints.absInitFail();
        }
    }
    
    /**
     * init url request
     */
    public static void init(Activity context, String baseUrl, String appId, String packageId,GameInitCallBack callBack)
    {
        DownloadServer.callBack = callBack;
        
        // An appId of -1 skips the network and reports success at once, leaving the SDK config
        // unchanged.
        if(appId.equals("-1"))
        {
            DownloadServer.callBack.initSuccess();
            return;
        }
        
        Map<String, Object> params = new HashMap<String, Object>();
        // Both ids must be decimal integers; a non-numeric value makes parseInt throw
        // NumberFormatException to the caller before any request is sent.
        params.put("appId", Integer.parseInt(appId));
        params.put("packageId", Integer.parseInt(packageId));
        
        LogPoints.absInitNetStart();
        // The endpoint path is appended to baseUrl as is, so baseUrl must already end with the
        // separator.
        mergeMap(context, baseUrl + "config-abstract/abstract/config/init", params);
    }
    
    /**
     * 解析
     */
    public static void parse(final Activity context, String response)
    {
        try
        {
            // The response is AES-decrypted (hex text) with the encryptKey from the current sdkConfig.
            // Any decrypt or JSON error falls to the catch block and reports failure 111101.
            String str = AesUtil.decryptHexString(response, sdkConfig.getValue("encryptKey"));
            JSONObject object = new JSONObject(str);
            LogUtil.e(object.toString());
            int code = object.getInt("code");
            if(code == 200)
            {
                // data is itself a JSON string and is parsed again; optString returns an empty
                // string for a missing key, and an empty string makes the JSONObject constructor
                // throw, which lands in the catch.
                String jsObj = object.optString("data");
                JSONObject jsonObject = new JSONObject(jsObj);
                String configInfo = jsonObject.optString("configInfo");
                
                SDKConfigData configData = new Json2configdata().parse(SDKMeltevia.getInstance().getSDKParams(), configInfo);
                
                SDKConfigData localSDKConfigData =
                    ComponentFactory.getInstance().getSDKConfigData(context);
                // sourceId always comes from the local config, even when empty; the channel and
                // version values below override the server's only when they are locally non-empty.
                configData.put("sourceId", localSDKConfigData.getValue("sourceId"));
                
                String childChannelId = localSDKConfigData.getValue("childChannelId");
                if(!TextUtils.isEmpty(childChannelId))
                {
                    configData.put("childChannelId", childChannelId);
                }
                
                String childChannelName = localSDKConfigData.getValue("childChannelName");
                if(!TextUtils.isEmpty(childChannelName))
                {
                    configData.put("childChannelName", childChannelName);
                }
                
                String subChannelId = localSDKConfigData.getValue("subChannelId");
                if(!TextUtils.isEmpty(subChannelId))
                {
                    configData.put("subChannelId", subChannelId);
                }
                String subChannelName = localSDKConfigData.getValue("subChannelName");
                if(!TextUtils.isEmpty(subChannelName))
                {
                    configData.put("subChannelName", subChannelName);
                }
                String sdkAbstractVersion = localSDKConfigData.getValue("sdkAbstractVersion");
                if(!TextUtils.isEmpty(sdkAbstractVersion))
                {
                    configData.put("sdkAbstractVersion", sdkAbstractVersion);
                }
                String sdkVersion = localSDKConfigData.getValue("sdkVersion");
                if(!TextUtils.isEmpty(sdkVersion))
                {
                    configData.put("sdkVersion", sdkVersion);
                }
                // From here on both stores hold the new config, so the APK file name below and any
                // later request use the server values, even if the update parsing that follows
                // throws.
                sdkConfig = configData;
                SDKMeltevia.getInstance().setSDKParams(configData);
                
                String info = jsonObject.optString("updateInfo");
                JSONObject updateInfo = new JSONObject(info);
                int updateWay = updateInfo.optInt("updateWay");
                String updatePath = updateInfo.optString("updatePath");
                String versionName = updateInfo.optString("versionName");
                String currentVersion = DeviceUtil.getVersion();
                // With channelName abc and advChannel x the file name is abc_x.apk.
                String fileName = sdkConfig.getValue("channelName") + "_" + sdkConfig.getValue("advChannel") + ".apk";
                // Only updateWay 3 and 4 can start an update, and only when versionName is newer:
                // with way 3, server 2.1 and current 2.0, UpdateActivity opens and initSuccess is
                // not called. Way 0, any other way, or an equal or older version falls through to
                // initSuccess.
                if(updateWay != 0)
                {
                    if(updateWay == 3)
                    {
                        if(isNewerVersion(versionName, currentVersion))
                        {
                            startUpdate(updateWay, updatePath, fileName);
                            return;
                        }
                    }
                    else if(updateWay == 4)
                    {
                        if(isNewerVersion(versionName, currentVersion))
                        {
                            startUpdate(updateWay, updatePath, fileName);
                            return;
                        }
                    }
                }
                context.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        callBack.initSuccess();
                    }
                });
                LogPoints.absInitSuccess();
                
            }
            else
            {
                context.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Any code other than 200 fails with 111102, with the server code in the
                        // message.
                        callBack.initFail(111102, "sdk server code is" + code);
                    }
                });
                LogPoints.absInitFail();
            }
        }
        catch(Exception e)
        {
            // Decrypt, JSON or config errors report 111101 through SDKHelper rather than through
            // the stored callback directly.
            e.printStackTrace();
            SDKHelper.initFail(111101, e.toString());
        }
    }
    
    /**
     * open the update screen
     *
     * @param updatePath // param
     */
    private static void startUpdate(int type, String updatePath, String fileName)
    {
        // The update type, download path and target file name travel as intent extras, and the
        // intent is started from SDKMeltevia's context.
        Intent intent = new Intent(SDKMeltevia.getInstance().getContext(), UpdateActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("updatePath", updatePath);
        intent.putExtra("fileName", fileName);
        SDKMeltevia.getInstance().getContext().startActivity(intent);
    }
    
    /**
     * 版本比较 >
     *
     * @param serverVersion  服务器版本
     * @param currentVersion 当前版本
     */
    public static boolean isNewerVersion(String serverVersion, String currentVersion)
    {
        // Compared part by part between the dots, parts of digits as numbers: "1.10" is newer than
        // "1.9". Other parts compare as text, and with all parts alike the longer version is newer.
        String[] server = serverVersion.split("\\."), current = currentVersion.split("\\.");
        for(int i = 0; i < Math.min(server.length, current.length); i++)
        {
            int diff = server[i].matches("\\d+") && current[i].matches("\\d+")
                ? new BigInteger(server[i]).compareTo(new BigInteger(current[i])) : server[i].compareTo(current[i]);
            if(diff != 0)
            {
                return diff > 0;
            }
        }
        // Equal versions such as 1.2 and 1.2 return false; 1.2.0 counts as newer than 1.2 only
        // because it has more parts.
        return server.length > current.length;
    }
}
