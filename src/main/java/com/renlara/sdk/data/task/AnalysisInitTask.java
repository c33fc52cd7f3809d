package com.renlara.sdk.data.task;

import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack;
import com.renlara.sdk.data.bean.EventSwitch;
import com.renlara.sdk.data.config.Constants;

import java.util.List;
import java.util.Map;

/**
 * Fetches the per-event switches (and the heartbeat interval) of a logId from the log server.
 */
public class AnalysisInitTask extends AnalysisBaseNetTask<List<EventSwitch>> {

  public AnalysisInitTask(int logId, IBaseCallBack<List<EventSwitch>> callBack) {
    super(logId, callBack);
  }

  @Override
  public Map<String, Object> getParams() {
    // mergeMap supplies the common fields; logId is the only field this call adds.
    Map<String, Object> param = mergeMap();
    param.put("logId", logId);
    // Called after the last put, so sign sees every field that is sent.
    sign(param);
    return param;
  }

  @Override
  public String getUrl() {
    return Constants.BASE_URL + "logcenter/init";
  }
}
