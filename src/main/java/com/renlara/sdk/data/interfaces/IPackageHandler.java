/*
 * Contract every handler implements: init with the config, then send cached data, one event or a
 * list of events. Each implementation acts on only some of these overloads.
 */
package com.renlara.sdk.data.interfaces;

import android.content.Context;

import com.renlara.sdk.data.RDataConfig;
import com.renlara.sdk.data.bean.RDataEvent;

import java.util.ArrayList;

public interface IPackageHandler {
  void init(RDataConfig config);

  void sendPackage(Context context);

  void sendPackage(Context context, RDataEvent event);

  void sendPackage(Context context, ArrayList<RDataEvent> events);
}
