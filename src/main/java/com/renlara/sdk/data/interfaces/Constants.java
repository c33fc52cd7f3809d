/*
 * Shared constants for the data package: the upload server base address, log tag,
 * shared-preference keys and the client SDK version string.
 */
package com.renlara.sdk.data.interfaces;

public interface Constants {
  // Request basic address
  String BASE_URL = "https://upload-log.example/";
  String LOGTAG = "RData";

  /**
   * SharePreferences cache
   */
  String logId = "logId";
  String appKey = "appKey";
  String HEARTBEAT_SWITCH = "heartbeat_switch";
  /**
   * AnalysisDataUploadTask writes the same text as a literal key when it saves the
   * abstract_entergame event value.
   */
  String HEARTBEAT_INFO = "heartbeat_info";
  String HEARTBEAT_INTERVAL = "heartbeat_interval";

  String CLIENT_SDK_VERSION = "android1.0.0";
}
