/*
 * Serializable holder of app and channel identity. appId is fixed at construction and the other
 * fields are set later through setters. They all start null except thirdUserId, which starts
 * empty.
 */
package com.renlara.sdk.data.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or changing fields alters the computed id, and copies
 * serialized before the change will not deserialize.
 */
public class ChannelInfo implements Serializable {

    public String getAppId() {
        return appId;
    }

    /**
     * The only final field, so appId cannot change after construction.
     */
    private final String appId;
    private String packageId;//包标识： 游戏包名
    private String channelId;
    private String channelName;
    private String childChannelId;
    private String childChannelName;
    /**
     * The New variants are stored beside childChannelId and childChannelName as separate values,
     * and setting one pair leaves the other untouched.
     */
    private String childChannelIdNew;
    private String childChannelNameNew;

    private String sdkVersion;
    private String sdkAbstractVersion;
    /**
     * Starts as an empty string, so getThirdUserId returns non-null until a setter call passes
     * null.
     */
    private String thirdUserId = "";

    public ChannelInfo(String appId) {
        this.appId = appId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChildChannelId() {
        return childChannelId;
    }

    public void setChildChannelId(String childChannelId) {
        this.childChannelId = childChannelId;
    }

    public String getChildChannelName() {
        return childChannelName;
    }

    public void setChildChannelName(String childChannelName) {
        this.childChannelName = childChannelName;
    }

    public String getChildChannelIdNew() {
        return childChannelIdNew;
    }

    public void setChildChannelIdNew(String childChannelIdNew) {
        this.childChannelIdNew = childChannelIdNew;
    }

    public String getChildChannelNameNew() {
        return childChannelNameNew;
    }

    public void setChildChannelNameNew(String childChannelNameNew) {
        this.childChannelNameNew = childChannelNameNew;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSdkAbstractVersion() {
        return sdkAbstractVersion;
    }

    public void setSdkAbstractVersion(String sdkAbstractVersion) {
        this.sdkAbstractVersion = sdkAbstractVersion;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }
}
