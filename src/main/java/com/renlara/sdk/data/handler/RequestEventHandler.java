/*
 * Sends live events to the server, one request per event. init saves the logId and appKey in
 * shared preferences, where the signing and cache-upload code read them. It then fetches the
 * server's event switches into RDataFactory and saves the interval and switch of the "heart"
 * entry. sendPackage drops events whose switch is 0, merges channel info into typed events and
 * starts an upload task. The list overload runs the single-event path for each item.
 */
package com.renlara.sdk.data.handler;

import android.content.Context;

import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack;
import com.renlara.sdk.common.utils_base.utils.JsonUtils;
import com.renlara.sdk.common.utils_base.utils.StringUtils;
import com.renlara.sdk.common.utils_business.cache.SharePreferencesCache;
import com.renlara.sdk.data.RData;
import com.renlara.sdk.data.RDataConfig;
import com.renlara.sdk.data.bean.ChannelInfo;
import com.renlara.sdk.data.bean.EventSwitch;
import com.renlara.sdk.data.bean.RDataEvent;
import com.renlara.sdk.data.factory.RDataFactory;
import com.renlara.sdk.data.interfaces.Constants;
import com.renlara.sdk.data.interfaces.IPackageHandler;
import com.renlara.sdk.data.task.AnalysisDataUploadTask;
import com.renlara.sdk.data.task.AnalysisInitTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RequestEventHandler implements IPackageHandler {
  private int logId;
  /**
   * Sent as the isDebug request parameter: 1 when the config is in debug mode, otherwise 0.
   */
  private int isDebug = 0;

  @Override
  public void init(RDataConfig config) {
    logId = config.getLogId();
    isDebug = config.isDebug() ? 1 : 0;
    // Saved as a string; CacheDataHandler reads it back with Integer.parseInt for batch uploads.
    SharePreferencesCache.putString(Constants.logId, String.valueOf(logId));
    // sign in AnalysisBaseNetTask appends this stored key to the sorted parameters before hashing,
    // so it must be saved before any task is signed.
    SharePreferencesCache.putString(Constants.appKey, config.getAppKey());
    new AnalysisInitTask(logId, new IBaseCallBack<List<EventSwitch>>() {
      @Override
      public void onSuccess(List<EventSwitch> data) {
        if (data != null && data.size() > 0) {
          for (EventSwitch eventSwitch : data) {
            if (eventSwitch.getEventName().equals("heart")) {
              // Only the entry named "heart" has its interval and switch copied into preferences,
              // as strings; every entry, "heart" included, is then added to the factory's switch
              // collection.
              SharePreferencesCache.putString(Constants.HEARTBEAT_INTERVAL, String.valueOf(eventSwitch.getInterval()));
              SharePreferencesCache.putString(Constants.HEARTBEAT_SWITCH, String.valueOf(eventSwitch.getIsSwitch()));
            }
            RDataFactory.getEventSwitches().add(eventSwitch);
          }
        }
      }

      @Override
      public void onFailure(int errorCode, String message) {
        RDataFactory.getLogger().error(StringUtils.formatString("AnalysisInitTask  request  errorCode：%s,message:%s", errorCode, message));
      }
    }).execute();
  }

  @Override
  public void sendPackage(Context context) {
    RDataFactory.getLogger().debug("RequestEventHandler init cache");
  }

  @Override
  public void sendPackage(Context context, RDataEvent event) {
    // A value of 0 drops the event here. A value of 1 still reaches the task, whose onPreExecute
    // stores the event in the database instead of sending it. Any other value is sent.
    int eventOn = RData.getDataInstance().eventOn(event);
    if (eventOn == 0) {
      RDataFactory.getLogger().debug("event -- %s -- is off ", event.getEventName());
      return;
    }
    // Only events that carry an eventType key and have no appId get channel data. ChannelInfo is
    // turned into JSON and then into a map so its fields merge flat into the event value, and
    // putAll overwrites any keys with the same name.
    if (event.getEventValue().containsKey("eventType")) {
      if (event.getEventValue().get("appId") == null) {
        ChannelInfo channelInfo = RData.getDataInstance().getDataConfig().getChannelInfo();
        if (channelInfo != null) {
          String channelStr = JsonUtils.toJson(channelInfo);
          Map<String, Object> channelMap = JsonUtils.getMapForJson(channelStr);
          event.getEventValue().putAll(channelMap);
        }
      }
    }
    new AnalysisDataUploadTask(
            context,
            logId,
            event,
            isDebug,
            new IBaseCallBack<Object>() {
              // Nothing is needed on success. When a request fails, the task itself stores the
              // event in onPostExecute, unless it is a heart event.
              @Override
              public void onSuccess(Object data) {
              }

              @Override
              public void onFailure(int errorCode, String message) {
                RDataFactory.getLogger().error(StringUtils.formatString("AnalysisTrackEventTask  request  errorCode：%s,message:%s", errorCode, message));
              }
            })
            .execute();
  }

  @Override
  public void sendPackage(Context context, ArrayList<RDataEvent> events) {
    // Each event is checked and sent on its own, so a switched-off event only drops itself and not
    // the rest of the list.
    for (RDataEvent event : events) {
      sendPackage(context, event);
    }
  }
}
