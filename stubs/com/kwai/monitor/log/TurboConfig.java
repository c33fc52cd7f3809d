/*
 * Stand-in for the Kuaishou Turbo SDK's settings and their builder (ad-attribution SDK).
 */
package com.kwai.monitor.log;

import android.content.Context;

public class TurboConfig {

    public Context mContext;
    public String mAppId;
    public String mAppName;
    public String mChannel;
    public OAIDProxy mOAIDProxy;
    public boolean mEnableDebug;

    public static class TurboConfigBuilder {

        private final TurboConfig config = new TurboConfig();

        public static TurboConfigBuilder create(Context context) {
            TurboConfigBuilder builder = new TurboConfigBuilder();
            builder.config.mContext = context;
            return builder;
        }

        public TurboConfigBuilder setAppId(String appId) {
            config.mAppId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            config.mAppName = appName;
            return this;
        }

        public TurboConfigBuilder setAppChannel(String channel) {
            config.mChannel = channel;
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean enableDebug) {
            config.mEnableDebug = enableDebug;
            return this;
        }

        public TurboConfig build() {
            return config;
        }
    }
}
