/*
 * Contract that exposes a role id and a game zone id as strings.
 */
package com.renlara.sdk.data.interfaces;

public interface IRoleInfo {
  String getRoleId();

  String getGameZoneId();
}
