/*
 * Uploads one event with device fields, logId, debug flag and formatted event value, and falls
 * back to the local database. Before sending, it stores the event and cancels the task when there
 * is no network or the event's switch is 1. Online abstract_entergame events also save their value
 * as heartbeat info and enqueue the heartbeat job. After a null or failed response, every event
 * except heart is stored for the cache upload.
 */
package com.renlara.sdk.data.task;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.renlara.sdk.common.utils_base.net.base.BaseResponse;
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack;
import com.renlara.sdk.common.utils_base.utils.NetWorkUtil;
import com.renlara.sdk.common.utils_base.utils.StringUtils;
import com.renlara.sdk.common.utils_business.cache.SharePreferencesCache;
import com.renlara.sdk.data.HeartBeatJobIntentService;
import com.renlara.sdk.data.RData;
import com.renlara.sdk.data.bean.RDataEvent;
import com.renlara.sdk.data.config.Constants;
import com.renlara.sdk.data.factory.RDataFactory;
import com.renlara.sdk.data.tools.DBUtils;

import java.util.Map;

public class AnalysisDataUploadTask extends AnalysisBaseNetTask<Object> {

  private final RDataEvent event;
  private final String eventValue;
  private final int isDebug;
  private final Application context;

  public AnalysisDataUploadTask(Context context, int logId, RDataEvent event, int isDebug, IBaseCallBack<Object> callBack) {
    super(logId, callBack);
    // The context passed in must be an Application, otherwise this cast throws ClassCastException.
    this.context = (Application) context;
    this.event = event;
    this.isDebug = isDebug;
    // The event value is formatted once here, so the string sent or stored does not change if the
    // event's map is changed later.
    eventValue = StringUtils.formatEventValue(event.getEventValue());
  }

  @Override
  public Map<String, Object> getParams() {
    Map<String, Object> param = mergeMap();
    param.put("logId", logId);
    param.put("isDebug", isDebug);
    param.put("eventName", event.getEventName());
    param.put("eventValue", eventValue);
    sign(param);
    return param;
  }

  @Override
  public void onPreExecute() {
    super.onPreExecute();
    if (!NetWorkUtil.isNetworkConnect() || RData.getDataInstance().eventOn(event) == 1) {
      // 插入数据库
      DBUtils.getInstance(context).insertEvent(this.getParams());
      cancel(true);
    } else {
      if (NetWorkUtil.isNetworkConnect() && event.getEventName().equals("abstract_entergame")){
        RDataFactory.getLogger().debug("abstract_entergame info is --> %s", eventValue);
        // The heartbeat job is enqueued only when the preference write reports success.
        if (SharePreferencesCache.putStringReturn("heartbeat_info", eventValue)){
          Intent intent = new Intent();
          HeartBeatJobIntentService.enqueueWork(context, intent);
        }
      }
    }
  }

  @Override
  protected void onPostExecute(BaseResponse<Object> result) {
    super.onPostExecute(result);
    // Heart events are never stored on failure, so missed heartbeats are not replayed. getParams
    // runs mergeMap again, so the stored row has a new clientTime, clientStamp and signature.
    if ((result == null || !result.isSuccess()) && event.getEventName() != null && !event.getEventName().equals("heart")) {
      /*
       * 请求网络失败后, 将本地缓存网络请求信息保存到数据库, 方便下次用户启动APP缓存数据自动上传
       */
      DBUtils.getInstance(context).insertEvent(this.getParams());
    }
  }

  @Override
  public String getUrl() {
    return Constants.BASE_URL + "logcenter/dataupload";
  }
}
