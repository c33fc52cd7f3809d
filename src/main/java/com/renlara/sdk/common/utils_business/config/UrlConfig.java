package com.renlara.sdk.common.utils_business.config;

import com.renlara.sdk.common.utils_business.cache.BaseCache;

/**
 * The channel server's base URL: the gameUrl key of road7_config.properties.
 */
public class UrlConfig {

    /**
     * Nothing is kept here; each call asks BaseCache afresh.
     */
    public static String getSdkUrl() {
        return BaseCache.getInstance().getSdkUrl();
    }
}
