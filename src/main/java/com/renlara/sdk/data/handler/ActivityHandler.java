/*
 * Forwards analytics events and Activity lifecycle callbacks to the package handlers that
 * RDataFactory supplies. init must run first, because it stores the config whose context every
 * send uses and initialises the request handler. Start and pause both flush the database cache
 * through the cache handler. Resume, pause and stop set the static heartBeatResume flag on
 * RDataFactory, and resume also re-enqueues heartbeat work once heartBeatStarted is set.
 */
package com.renlara.sdk.data.handler;

import android.content.Intent;

import com.renlara.sdk.data.HeartBeatJobIntentService;
import com.renlara.sdk.data.RDataConfig;
import com.renlara.sdk.data.bean.RDataEvent;
import com.renlara.sdk.data.factory.RDataFactory;
import com.renlara.sdk.data.interfaces.IActivityHandler;
import com.renlara.sdk.data.interfaces.IPackageHandler;

import java.util.ArrayList;

public class ActivityHandler implements IActivityHandler {
  private RDataConfig config;
  private IPackageHandler packageHandler;

  @Override
  public void init(RDataConfig config) {
    this.config = config;
    packageHandler = RDataFactory.getRequestEventHandler();
    packageHandler.init(config);
  }

  @Override
  public void trackEvent(RDataEvent event) {
    // The handler is fetched from the factory again on each call instead of reusing the one set in
    // init, so the event goes to whichever instance the factory currently returns.
    packageHandler = RDataFactory.getRequestEventHandler();
    packageHandler.sendPackage(config.getContext(), event);
  }

  @Override
  public void trackEvent(ArrayList<RDataEvent> events) {
    packageHandler = RDataFactory.getRequestEventHandler();
    packageHandler.sendPackage(config.getContext(), events);
  }

  @Override
  public void onCreate() {
    RDataFactory.getLogger().debug("onCreate");
  }

  @Override
  public void onStart() {
    sendCacheEvent();
    RDataFactory.getLogger().debug("onStart");
  }

  private void sendCacheEvent() {
    // The no-event overload of the cache handler reads stored events and uploads them; the
    // application context is passed so the database helper is not tied to an Activity.
    IPackageHandler packageHandler = RDataFactory.getCachePackageHandler();
    packageHandler.sendPackage(config.getContext().getApplicationContext());
  }

  @Override
  public void onResume() {
    RDataFactory.getLogger().debug("onResume");
    RDataFactory.heartBeatResume = true;
    // Until heartBeatStarted has been set, resuming only records the flag and enqueues no
    // heartbeat work.
    if (RDataFactory.heartBeatStarted) {
      Intent intent = new Intent();
      HeartBeatJobIntentService.enqueueWork(config.getContext(), intent);
    }
  }

  @Override
  public void onPause() {
    sendCacheEvent();
    RDataFactory.heartBeatResume = false;
    RDataFactory.getLogger().debug("onPause");
  }

  @Override
  public void onStop() {
    RDataFactory.heartBeatResume = false;
    RDataFactory.getLogger().debug("onStop");
  }

  @Override
  public void onDestroy() {
    RDataFactory.getLogger().debug("onDestroy");
  }
}
