/*
 * Uploads one batch of cached events in a single request. The batch's JSON string, the logId and a
 * fresh timestamp are signed and posted to the batch-upload path; unlike the single-event task, no
 * mergeMap device fields are added.
 */
package com.renlara.sdk.data.task;

import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack;
import com.renlara.sdk.common.utils_base.utils.StringUtils;
import com.renlara.sdk.data.bean.QueryEventData;
import com.renlara.sdk.data.config.Constants;
import com.renlara.sdk.data.factory.RDataFactory;

import java.util.HashMap;
import java.util.Map;

public class AnalysisBatchesUploadTask extends AnalysisBaseNetTask<Object> {

  private final QueryEventData eventData;

  public AnalysisBatchesUploadTask(
      int logId, QueryEventData eventData, IBaseCallBack<Object> callBack) {
    super(logId, callBack);
    this.eventData = eventData;
  }

  @Override
  public Map<String, Object> getParams() {
    Map<String, Object> param = new HashMap<>();
    param.put("logId", logId);
    param.put("clientStamp", System.currentTimeMillis());
    param.put("data", eventData.getJsonStr());
    RDataFactory.getLogger().debug(StringUtils.formatString("send cache package param is %s", eventData.getJsonStr()));
    // Runs last so the signature covers logId, clientStamp and data.
    sign(param);
    return param;
  }

  @Override
  public String getUrl() {
    return Constants.BASE_URL + "logcenter/batchupload";
  }
}
