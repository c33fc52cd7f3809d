/*
 * Holds SDK settings: context, debug flag, logId, appKey and channel info. Its constructor
 * validates logId and appKey and, only when both pass, sets the base URL for the area and copies
 * the channel's info. isValid later checks the context and INTERNET permission and logs whether
 * the SDK runs in sandbox or production mode.
 */
package com.renlara.sdk.data;

import android.Manifest;
import android.content.Context;

import com.renlara.sdk.common.utils_base.utils.ContextUtils;
import com.renlara.sdk.data.bean.ChannelInfo;
import com.renlara.sdk.data.config.Area;
import com.renlara.sdk.data.config.Constants;
import com.renlara.sdk.data.factory.RDataFactory;
import com.renlara.sdk.data.interfaces.IChannel;
import com.renlara.sdk.data.tools.LogLevel;

public class RDataConfig {

    private int logId;
    public int getLogId() {
        return logId;
    }
    public void setLogId(int value) {
        this.logId = value;
    }

    private Context context;
    public Context getContext() {
        return this.context;
    }
    public void setContext(Context value) {
        this.context = value;
    }


    private String appKey;
    public String getAppKey() {
        return appKey;
    }
    public void setAppKey(String value) {
        this.appKey = value;
    }

    private boolean isDebug;
    public boolean isDebug() {
        return isDebug;
    }
    /**
     * Besides storing the flag, this sets the level of the logger RDataFactory returns: DEBUG when
     * true, SUPRESS when false.
     */
    public void setDebug(boolean debug) {
        isDebug = debug;
        //设置打印级别
        RDataFactory.getLogger().setLogLevel(debug? LogLevel.DEBUG : LogLevel.SUPRESS, debug);
    }


    private ChannelInfo channelInfo;
    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }
    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }


    public RDataConfig(Context context, boolean debug, int logId, String appKey, Area area, IChannel channel) {
        // Keeps the application context rather than the caller's, so a passed Activity is not
        // held. A null context stays null and is caught later by isValid.
        this.context = context != null ? context.getApplicationContext() : context;
        // Runs first so the logger level is already set when the errors below are logged.
        setDebug(debug);
        // A zero logId ends construction early. logId, appKey, base URL and channelInfo stay
        // unset, yet the object is still returned, and isValid checks none of them.
        if (logId == 0) {
            RDataFactory.getLogger().error("Missing logId");
            return;
        } else {
            this.logId = logId;
        }
        if (appKey == null || appKey.equals("")) {
            RDataFactory.getLogger().error("appKey cannot null");
            return;
        } else {
            this.appKey = appKey;
        }
        // Reached only when logId is nonzero and appKey is non-empty. A null channel throws
        // NullPointerException on the next line.
        Constants.setBaseUrl(area);
        this.channelInfo = channel.getChannelInfo();
    }

    public boolean isValid() {
        // Only a null context or a missing INTERNET permission can make this false.
        // checkEnvironment always returns true and only logs the mode.
        if (!checkContext(this.context)) {
            return false;
        }
        if (!checkEnvironment(this.isDebug)) {
            return false;
        }
        return true;
    }

    public boolean initState(){
        // The size is discarded, so the call is made only for its effect on RDataFactory, and this
        // method always returns true.
        RDataFactory.getEventSwitches().size();
        return true;
    }

    //checking context
    private boolean checkContext(Context context) {
        if (context == null) {
            RDataFactory.getLogger().error("Missing context");
            return false;
        } else {
            if (ContextUtils.checkPermission(context, Manifest.permission.INTERNET) == false) {
                RDataFactory.getLogger().error("Missing permission: INTERNET");
                return false;
            }
        }
        return true;
    }

    //checking environment
    private boolean checkEnvironment(boolean isDebug) {
        if (isDebug) {
            RDataFactory.getLogger().warnInProduction("SANDBOX: RData is running in Sandbox mode. Use this setting for testing. Don't forget to set the environment to `production` before publishing!");
        } else {
            RDataFactory.getLogger().warnInProduction("PRODUCTION: RData is running in Production mode. Use this setting only for the build that you want to publish. Set the environment to `sandbox` if you want to test your app!");
        }

        return true;
    }
}
