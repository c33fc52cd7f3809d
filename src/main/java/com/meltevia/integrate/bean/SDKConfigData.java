/*
 * Wraps a Properties table of string settings. The copy constructor feeds every entry of a given
 * Properties through put, getValue reads one back or gives null for an absent key, and toString
 * lists every entry as "key:value", one per line, under a fixed heading.
 */
package com.meltevia.integrate.bean;

import java.util.Properties;

/**
 * 封装渠道配置数据
 */
public class SDKConfigData {
    private final Properties configs = new Properties();

    public SDKConfigData(){}
    public SDKConfigData(Properties pro){
        this();
        // A null source leaves the table empty instead of failing.
        if (pro != null) {
            for(Object key: pro.keySet()){
                // Each key is turned into a string and its value read through getProperty, so
                // entries are stored under string keys.
                put(key.toString(), pro.getProperty(key.toString()));
            }
        }
    }

    public void put(String key, String value){
        configs.put(key, value);
    }

    public boolean contains(String key){
        return configs.containsKey(key);
    }

    public String getValue(String key){
        // The containsKey check makes a missing key return null explicitly rather than relying on
        // a default.
        if (contains(key)){
            return configs.getProperty(key);
        }
        return null;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("渠道配置数据为：\n");
        if(configs != null){
            for(Object key: configs.keySet()){
                builder.append(key.toString());
                builder.append(":");
                builder.append(getValue(key.toString()));
                builder.append("\n");
            }
        }
        return builder.toString();
    }
}
