/*
 * Base for the analytics network tasks. It holds the logId, adds no headers, and gives subclasses
 * device and network fields, MD5 signing and response parsing. Subclasses build their parameters,
 * call sign last and supply a URL. parse unwraps the response envelope and decodes the data again
 * into the generic type of the callback.
 */
package com.renlara.sdk.data.task;

import com.google.gson.reflect.TypeToken;
import com.renlara.sdk.common.utils_base.net.base.BaseNetTask;
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack;
import com.renlara.sdk.common.utils_base.net.constant.NetConstant;
import com.renlara.sdk.common.utils_base.utils.CryptogramUtil;
import com.renlara.sdk.common.utils_base.utils.DateUtil;
import com.renlara.sdk.common.utils_base.utils.DeviceUtil;
import com.renlara.sdk.common.utils_base.utils.JsonUtils;
import com.renlara.sdk.common.utils_base.utils.NetWorkUtil;
import com.renlara.sdk.common.utils_base.utils.TTypeUtils;
import com.renlara.sdk.common.utils_business.cache.SharePreferencesCache;
import com.renlara.sdk.data.bean.AnalysisBaseResponse;
import com.renlara.sdk.data.interfaces.Constants;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public abstract class AnalysisBaseNetTask<R> extends BaseNetTask<R> {

    protected final int logId;

    protected AnalysisBaseNetTask(int logId, IBaseCallBack<R> callBack) {
        super(null, callBack);
        this.logId = logId;
    }

    @Override
    public Map<String, String> getHeader() {
        return null;
    }

    @Override
    protected Map<String, Object> mergeMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", DeviceUtil.getPackageName());
        map.put("source", NetConstant.SOURCE_ANDROID);
        // 0 when connected over Wi-Fi, 1 in any other state, including no connection.
        map.put("network", NetWorkUtil.isWifiConnect() ? 0 : 1);
        map.put("isp", NetWorkUtil.getNetOperator());
        map.put("brand", DeviceUtil.getBrand());
        map.put("manufacturer", DeviceUtil.getManufacturer());
        map.put("model", DeviceUtil.getModel());
        map.put("operatorOs", DeviceUtil.getOperatorOs());
        map.put("resolution", DeviceUtil.getResolution());
        map.put("deviceNo", DeviceUtil.getImei());
        map.put("device", DeviceUtil.getAndroidId());
        map.put("version", DeviceUtil.getVersion());
        map.put("clientTZ", DateUtil.getTz());
        map.put("clientTime", DateUtil.getCurrentTimeFormat());
        // Epoch milliseconds, read again on each call, so every mergeMap call stamps the current
        // time.
        map.put("clientStamp", System.currentTimeMillis());
        map.put("dataSource", 0);
        return map;
    }

    @Override
    protected void sign(Map<String, Object> params) {
        // Sorts the parameters into one string, appends the appKey that RequestEventHandler.init
        // saved, and MD5-hashes the result into "sign". It must run after every other parameter is
        // set, or the later ones are not covered by the signature.
        String sortCode = CryptogramUtil.sortCode(params);
        String appKey = SharePreferencesCache.getString(Constants.appKey, "");
        String signResult = CryptogramUtil.encryptMD5(sortCode + appKey);
        params.put("sign", signResult);
    }

    @Override
    protected AnalysisBaseResponse<R> parse(String json) {
        // A null body throws instead of returning a null result.
        if (json == null) {
            throw new NullPointerException("");
        } else {
            // R is erased at runtime, so this first pass cannot decode data into the real type;
            // data stays in a generic JSON form.
            AnalysisBaseResponse<R> result = JsonUtils.fromJson(json, new TypeToken<AnalysisBaseResponse<R>>() {
            }.getType());
            if (result != null && result.isSuccess()) {
                // The concrete type comes from the generic parameter of the callback's class. When
                // it is found, data (or the whole body if isCustomResult) is serialised again and
                // parsed into that type. Failed or null results are returned without this step.
                Type type = TTypeUtils.getTType(callBack.getClass());
                if (type != null) {
                    String strData = isCustomResult() ? json : JsonUtils.toJson(result.getData());
                    R r = JsonUtils.fromJson(strData, type);
                    result.setData(r);
                }
            }
            return result;
        }
    }
}
