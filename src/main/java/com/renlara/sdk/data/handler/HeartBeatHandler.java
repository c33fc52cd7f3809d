/*
 * Package handler whose only working path passes a single event on to the factory's request
 * handler. Its cache and list overloads only write a debug log.
 */
package com.renlara.sdk.data.handler;

import android.content.Context;

import com.renlara.sdk.data.RDataConfig;
import com.renlara.sdk.data.bean.RDataEvent;
import com.renlara.sdk.data.factory.RDataFactory;
import com.renlara.sdk.data.interfaces.IPackageHandler;

import java.util.ArrayList;

public class HeartBeatHandler implements IPackageHandler {
  @Override
  public void init(RDataConfig config) {
    RDataFactory.getLogger().debug("HeartBeatHandler init ");
  }

  @Override
  public void sendPackage(Context context) {
    RDataFactory.getLogger().debug("HeartBeatHandler send cache");
  }

  @Override
  public void sendPackage(Context context, RDataEvent event) {
    // Heartbeat events therefore go through the same switch check, channel merge and upload as
    // every other single event.
    RDataFactory.getRequestEventHandler().sendPackage(context, event);
  }

  @Override
  public void sendPackage(Context context, ArrayList<RDataEvent> events) {
    RDataFactory.getLogger().debug("RequestEventHandler send list");
  }
}
