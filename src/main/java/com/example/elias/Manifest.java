package com.example.elias;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Generated constants; each value is a full Android permission name.
   */
  public static final class permission {
    public static final String READ_LOGS="android.permission.READ_LOGS";
  }
}
