/*
 * Routes each Android Application lifecycle callback to public static methods that forward to the
 * SDKMeltevia singleton, so another Application class can call the same methods. attachBaseContext
 * runs applicationAttachBaseContext and then applicationInit, which installs MultiDex on older API
 * levels and sets up caches and SharedPreferences. onCreate loads the abstract config, sets the
 * debug log mode, records start-up process events, and starts RData analytics and an optional
 * crash reporter. Setup failures in RData and the crash reporter are caught and only logged.
 */
package com.meltevia.integrate;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.meltevia.integrate.analysis.startup.SDKProcessEventHelper;
import com.meltevia.integrate.analysis.startup.node.StartUpProcessNode;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.util.LogUtil;
import com.renlara.sdk.common.utils_base.cache.ApplicationCache;
import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.common.utils_business.cache.BaseCache;
import com.renlara.sdk.common.utils_business.cache.SharePreferencesCache;
import com.renlara.sdk.data.RData;
import com.renlara.sdk.data.RDataConfig;
import com.renlara.sdk.data.bean.ChannelInfo;
import com.renlara.sdk.data.config.Area;

import java.lang.reflect.Method;

public class MelteViaApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        applicationOnCreate(this);
    }


    /**
     * Android calls this before onCreate, so MultiDex and the caches are ready by the time
     * applicationOnCreate touches SDK classes.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        applicationAttachBaseContext(base);
        applicationInit(this);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applicationOnConfigurationChanged(newConfig);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        applicationOnTerminate(this);
    }


    /////////////////////////////////////////////////////
    ///////////      ON CREATE BEGIN       ////////////
    /////////////////////////////////////////////////////

    /**
     * Application oncreate.
     *
     * @param application the application
     */
    public static void applicationOnCreate(Application application) {
        MelteviaSDK.initAbstractConfig(application);
        // Only the exact value "1" counts as debug; this one flag is passed to LogUtils, initRData
        // and initBugly.
        boolean isDebug = SDKMeltevia.getInstance().getSDKParams().getValue("isDebug").equals("1");
        LogUtils.setDebugLogModel(isDebug);
        // Start-up event recording begins after SDKMeltevia.applicationOnCreate; INIT_THIRD_SDK is
        // marked after RData setup and before the crash reporter starts.
        SDKMeltevia.getInstance().applicationOnCreate(application);
        // 开始统计应用启动
        SDKProcessEventHelper.initStartProcess();
        // 初始化RData
        initRData(application, isDebug);
        // 应用创建成功
        SDKProcessEventHelper.initProcess(StartUpProcessNode.INIT_THIRD_SDK);
        // 初始化Bugly
        initBugly(application,isDebug);
    }

    /**
     * Application attach base context.
     *
     * @param baseContext the base context
     */
    public static void applicationAttachBaseContext(Context baseContext) {
        SDKMeltevia.getInstance().applicationAttachBaseContext(baseContext);
    }


    /**
     * Application  init.
     *
     * @param application the application
     */
    public static void applicationInit(Application application) {
        // MultiDex.install runs only below API 21; from Lollipop on, the runtime loads multiple
        // dex files itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            MultiDex.install(application);
        }
        SDKMeltevia.getInstance().applicationInit(application);
        // 应用缓存
        ApplicationCache.init(application);
        BaseCache.init(application);
        // SharePreferences 配置
        new SharePreferencesCache(application).init();
    }

    /**
     * Application on configuration changed.
     *
     * @param newConfig the new configuration
     */
    public static void applicationOnConfigurationChanged(Configuration newConfig) {
        SDKMeltevia.getInstance().applicationOnConfigurationChanged(newConfig);
    }

    /**
     * Application on terminate.
     *
     * @param application the application
     */
    public static void applicationOnTerminate(Application application) {
        SDKMeltevia.getInstance().applicationOnTerminate(application);
    }

    /**
     * 初始化RData
     * @param application
     * @param isDebug
     */
    private static void initRData(Application application,boolean isDebug){
        try{
            final SDKConfigData configData = MelteviaSDK.getData(application);
            // logId must parse as an int; a missing or non-numeric value throws, and the catch
            // skips RData setup entirely.
            int appId = Integer.parseInt(configData.getValue("logId"));
            String appKey = configData.getValue("logAppKey");
            Area area=Area.cn;
            // Area defaults to cn. Any present logArea other than "cn" (case-insensitive), for
            // example "US", selects oversea, and an absent key keeps cn.
            if(configData.contains("logArea") && !configData.getValue("logArea").equalsIgnoreCase("cn")){
                area=Area.oversea;
            }
            // The lambda reads SDKMeltevia.getSDKParams each time it is invoked, not the
            // configData read above, so channel fields come from the SDK parameters.
            RData.initSDK(new RDataConfig(application, isDebug,appId, appKey, area, () -> {
                SDKConfigData data = SDKMeltevia.getInstance().getSDKParams();
                ChannelInfo channelInfo = new ChannelInfo(data.getValue("appId"));
                channelInfo.setPackageId(data.getValue("packageId"));
                channelInfo.setChannelId(data.getValue("channelId"));
                channelInfo.setChannelName(data.getValue("channelName"));

                String childChannelId = data.getValue("subChannelId");
                // The four sub-channel fields turn null or empty values into an empty string; the
                // other fields are passed through unchanged.
                channelInfo.setChildChannelId(!TextUtils.isEmpty(childChannelId)?childChannelId:"");
                String childChannelName = data.getValue("subChannelName");
                channelInfo.setChildChannelName(!TextUtils.isEmpty(childChannelName)?childChannelName:"");

                String childChannelIdNew = data.getValue("childChannelIdNew");
                channelInfo.setChildChannelIdNew(!TextUtils.isEmpty(childChannelIdNew)?childChannelIdNew:"");
                String childChannelNameNew = data.getValue("childChannelNameNew");
                channelInfo.setChildChannelNameNew(!TextUtils.isEmpty(childChannelNameNew)?childChannelNameNew:"");
                channelInfo.setSdkVersion(data.getValue("sdkVersion"));
                channelInfo.setSdkAbstractVersion(data.getValue("sdkAbstractVersion"));
                return channelInfo;
            }));
        }catch (Exception e){
            LogUtil.e("initRData error!");
        }
    }

    /**
     * 初始化BUGLY
     * @param application
     * @param isDebug
     */
    private static void initBugly(Application application,boolean isDebug){
        try{
            String buglyAppId = MelteviaSDK.getData(application.getApplicationContext()).getValue("buglyAppId");
            // An empty or absent buglyAppId skips crash reporting without any lookup.
            if(TextUtils.isEmpty(buglyAppId)){return;}
            String buglyClassName = "com.tencent.bugly.crashreport.CrashReport";
            // The crash-report class is found by name and its static init method is invoked with a
            // null receiver. Without that library on the classpath, ClassNotFoundException is
            // caught and printed, and start-up continues.
            Class<?> c = Class.forName(buglyClassName);
            Method init = c.getMethod("initCrashReport",Context.class,String.class,boolean.class);
            init.invoke(null,application.getApplicationContext(),buglyAppId,isDebug);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
