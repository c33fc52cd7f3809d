package com.renlara.sdk.data.interfaces;

import com.renlara.sdk.data.RDataConfig;
import com.renlara.sdk.data.bean.RDataEvent;

import java.util.ArrayList;

/**
 * Routes RData's events and the activity lifecycle to the package handlers.
 */
public interface IActivityHandler {
  void init(RDataConfig config);

  void trackEvent(RDataEvent event);

  void trackEvent(ArrayList<RDataEvent> events);

  /**
   * One method for each Activity lifecycle callback of the same name, onCreate through onDestroy.
   */
  void onCreate();

  void onStart();

  void onResume();

  void onPause();

  void onStop();

  void onDestroy();
}
