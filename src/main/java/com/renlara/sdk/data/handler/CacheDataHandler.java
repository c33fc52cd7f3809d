/*
 * Uploads events cached in the local database. sendPackage(Context) reads a batch through DBUtils,
 * posts it with the logId saved in shared preferences, and on success deletes exactly the rows of
 * that batch. The single-event and list overloads only write a log line, so live events must go
 * through another handler.
 */
package com.renlara.sdk.data.handler;

import android.content.Context;

import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack;
import com.renlara.sdk.common.utils_base.utils.StringUtils;
import com.renlara.sdk.common.utils_business.cache.SharePreferencesCache;
import com.renlara.sdk.data.RDataConfig;
import com.renlara.sdk.data.bean.QueryEventData;
import com.renlara.sdk.data.bean.RDataEvent;
import com.renlara.sdk.data.factory.RDataFactory;
import com.renlara.sdk.data.interfaces.IPackageHandler;
import com.renlara.sdk.data.task.AnalysisBatchesUploadTask;
import com.renlara.sdk.data.tools.DBUtils;

import java.util.ArrayList;
import java.util.List;

public class CacheDataHandler implements IPackageHandler {

  /**
   * Most recent batch read by sendPackage(Context); it is replaced on every flush.
   */
  private QueryEventData eventData;

  @Override
  public void init(RDataConfig config) {
    RDataFactory.getLogger().debug("CacheDataHandler init");
  }

  @Override
  public void sendPackage(final Context context) {
    // RequestEventHandler.init stores the logId as a string, so it is parsed back here; the "0"
    // default makes a flush before init send logId 0, and a non-numeric stored value makes
    // Integer.parseInt throw NumberFormatException.
    String sPreLogId = SharePreferencesCache.getString("logId", "0");
    int preLogId = Integer.parseInt(sPreLogId);
    eventData = DBUtils.getInstance(context).queryTenEventData();
    // A null result or an empty id list means nothing is cached, and no request is started.
    if (eventData != null && !eventData.getIdList().isEmpty()) {
      // Kept for the success callback, so it deletes exactly the ids of this batch even when a
      // later flush has replaced the field.
      final QueryEventData sentData = eventData;
      new AnalysisBatchesUploadTask(
              preLogId,
              eventData,
              new IBaseCallBack<Object>() {
                @Override
                public void onSuccess(Object data) {
                  removeSendSuccessEventData(context, sentData);
                }

                @Override
                public void onFailure(int errorCode, String message) {
                  // On failure the rows stay in the database, so the same events are read again on
                  // a later flush.
                  RDataFactory.getLogger().error(StringUtils.formatString("AnalysisBatchesUploadTask  request  errorCode：%s,message:%s", errorCode, message));
                }
              })
              .execute();
    } else {
      RDataFactory.getLogger().debug("no cache data");
    }
  }

  @Override
  public void sendPackage(Context context, RDataEvent event) {
    RDataFactory.getLogger().debug("CacheDataHandler send event");
  }

  @Override
  public void sendPackage(Context context, ArrayList<RDataEvent> events) {
    RDataFactory.getLogger().debug("CacheDataHandler send events");
  }

  /**
   * Deletes the rows of the batch that the server accepted.
   */
  private void removeSendSuccessEventData(Context context, QueryEventData eventData) {
    // Deletes one row per id of the accepted batch; a null or empty id list deletes nothing.
    if (eventData != null) {
      List<String> idList = eventData.getIdList();
      if (idList != null && !idList.isEmpty()) {
        for (String id : idList) {
          DBUtils.getInstance(context).deleteEventById(id);
        }
      }
    } else {
      RDataFactory.getLogger().info("QueryEventData object is null");
    }
  }
}
