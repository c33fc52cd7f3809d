/*
 * Stand-in for the ByteDance AppLog SDK's settings (ad-attribution SDK).
 */
package com.bytedance.applog;

public class InitConfig {

    final String aid;
    final String channel;
    int uriConfig;
    boolean enablePlay;
    ILogger logger;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }
}
