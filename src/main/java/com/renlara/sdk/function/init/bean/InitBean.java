package com.renlara.sdk.function.init.bean;

import java.util.Map;

/**
 * The channel's config (config-sdk/road7/config/init): the public links and the switches that
 * InitManager stores in BaseCache under their own keys (ChannelKeyConfig, KeyConfig).
 */
public class InitBean {

    private Publics publics;
    /**
     * Keys are stored as they are, so each key here must equal the value of the ChannelKeyConfig
     * or KeyConfig constant that reads it.
     */
    private Map<String, Object> config;

    public Publics getPublics() {
        return publics;
    }

    public Map<String, Object> getConfig() {
        return config;
    }

    public static class Publics {
        /**
         * The customer-service page; UserHelper appends the Base64 of the role's data.
         */
        private String official_url;

        public String getOfficial_url() {
            return official_url;
        }
    }
}
