/*
 * Snapshots the SDK's channel and app settings when it is built and serializes them, together with
 * device details, to JSON. The instance initializer copies each value from SDKMeltevia's shared
 * SDK parameters into fields. Only channelId and exInfo can change afterwards. toJsonString fills
 * the builder from JsonUtil.getLoginJson with these fields.
 */
package com.meltevia.integrate.bean;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.helper.DeviceInfo;
import com.meltevia.integrate.util.JsonUtil;

import java.io.Serializable;

public class ConfigResult implements Serializable {

	private final int packageId;
	private final String channelName;
	private String channelId;

	private final int appId;
	private final String sdkVersion;

	private final String sourceId;
	private final String mediaAppKey;
	private final String mediaChannelId;
	private final String clientAntiAddictionFlag;

	/**
	 * Built when the object is built and exposed through getDeviceInfo. toJsonString takes its
	 * device data from JsonUtil.getDeviceSimpleJson instead.
	 */
	private final DeviceInfo deviceInfo = new DeviceInfo();
	/**
	 * Starts as "" so the JSON carries an empty string, not null, until setExInfo is called.
	 */
	private String exInfo = "";

	{
		// Runs on every construction, so the SDK parameters must already be available.
		// Integer.parseInt throws NumberFormatException when packageId or appId is missing or not
		// numeric (for example "12a"), and then the object cannot be created.
		SDKConfigData sdkParams = SDKMeltevia.getInstance().getSDKParams();
		packageId = Integer.parseInt(sdkParams.getValue("packageId"));
		channelName = sdkParams.getValue("channelName");
		channelId = sdkParams.getValue("channelId");
		appId = Integer.parseInt(sdkParams.getValue("appId"));
		sdkVersion = sdkParams.getValue("sdkVersion");

		sourceId = sdkParams.getValue("sourceId");
		mediaAppKey = sdkParams.getValue("mediaAppKey");
		mediaChannelId = sdkParams.getValue("mediaChannelId");
		clientAntiAddictionFlag = sdkParams.getValue("clientAntiAddictionFlag");
	}

	/**
	 * Each call builds a fresh JSON string. For one instance, only channelId, exInfo and whatever
	 * getDeviceSimpleJson returns can differ between calls.
	 */
	public String toJsonString() {
		return JsonUtil.getLoginJson().setValue("appId", appId).setValue("packageId", packageId)
				.setValue("channelName", channelName).setValue("channelId", channelId)
				.setValue("sdkVersion", sdkVersion).setValue("exInfo", exInfo)
				.setValue("deviceInfo", JsonUtil.getDeviceSimpleJson()).setValue("sourceId", sourceId)
				.setValue("mediaAppKey", mediaAppKey).setValue("mediaChannelId", mediaChannelId)
				.setValue("clientAntiAddictionFlag", clientAntiAddictionFlag).toString();
	}

	public int getPackageId() {
		return packageId;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getChannelId() {
		return channelId;
	}

	/**
	 * The only setter for the values copied from the SDK parameters. A new channelId replaces the
	 * configured one in later JSON output.
	 */
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public int getAppId() {
		return appId;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public String getExInfo() {
		return exInfo;
	}

	public void setExInfo(String exInfo) {
		this.exInfo = exInfo;
	}

	public String getSourceId() {
		return sourceId;
	}

	public String getMediaAppKey() {
		return mediaAppKey;
	}

	public String getMediaChannelId() {
		return mediaChannelId;
	}

	public String getClientAntiAddictionFlag() {
		return clientAntiAddictionFlag;
	}
}
