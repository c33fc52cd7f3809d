/*
 * Runs one form-encoded POST off the main thread through GetDataImpl and reports the result to an
 * IBaseCallBack on the main thread. A subclass supplies getUrl and getParams, which it can build
 * with mergeMap and sign. onPreExecute shows the optional dialog. doInBackground resolves the full
 * URL, sends it with getHeader and runs parse. parse reads the JSON into BaseResponse and converts
 * its data to the callback's type. Failures are kept in errCode and errMessage, which
 * onPostExecute uses after hiding the dialog to call onSuccess or onFailure.
 */
package com.renlara.sdk.common.utils_base.net.base;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.renlara.sdk.common.utils_base.exception.HttpException;
import com.renlara.sdk.common.utils_base.net.GetDataImpl;
import com.renlara.sdk.common.utils_base.net.constant.ErrCode;
import com.renlara.sdk.common.utils_base.net.constant.NetConstant;
import com.renlara.sdk.common.utils_base.utils.CryptogramUtil;
import com.renlara.sdk.common.utils_base.utils.DateUtil;
import com.renlara.sdk.common.utils_base.utils.DeviceUtil;
import com.renlara.sdk.common.utils_base.utils.JsonUtils;
import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.common.utils_base.utils.NetWorkUtil;
import com.renlara.sdk.common.utils_base.utils.TTypeUtils;
import com.renlara.sdk.common.utils_business.cache.BaseCache;
import com.renlara.sdk.common.utils_business.config.UrlConfig;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseNetTask<R> extends AsyncTask<Void, Void, BaseResponse<R>> {

    /**
     * May be null; every use below checks it first.
     */
    protected final IBaseCallBack<R> callBack;

    private final Dialog mDialog;
    /**
     * 默认错误码
     */
    private int errCode=ErrCode.NET_ERROR;
    /**
     * 默认错误信息
     */
    private String errMessage="请确认网络是否正常";

    protected BaseNetTask(Dialog dialog, IBaseCallBack<R> callBack) {
        this.mDialog = dialog;
        this.callBack = callBack;
    }

    @Override
    public void onPreExecute() {
        showDialog();
        super.onPreExecute();
    }

    /**
     * 接口结构是否是自定义的
     *
     * @return
     */
    public boolean isCustomResult() {
        return false;
    }

    /**
     * 设置头信息
     *
     * @return
     */
    public Map<String, String> getHeader() {
        // A new map is built on each call, so subclasses can override this and add entries.
        Map<String, String> header = new HashMap<>();
        header.put("sdkVersion", BaseCache.getInstance().getSdkVersion());
        header.put("sdkdeviceheader", DeviceUtil.getImei());
        return header;
    }

    @Override
    protected BaseResponse<R> doInBackground(Void... params) {
        try {
            String result = GetDataImpl.doRequest(BaseNetTask.getFullUrl(getUrl()), getParams(), getHeader());
            return parse(result);
        } catch (HttpException exception) {
            errCode=exception.getCode();
            errMessage=exception.getMessage();
        } catch (Exception exception) {
            LogUtils.e("请求失败："+BaseNetTask.getStackElement(exception));
            errMessage= exception.getMessage();
        }
        // A null return makes onPostExecute report errCode and errMessage.
        return null;
    }

    protected BaseResponse<R> parse(String result) {
        if (result == null) {
            //这里允许后续处理过程捕获该异常（后续可能获取异常信息）
            throw new NullPointerException("");
        }
        // With no callback, parsing is skipped. onPostExecute then has nothing to notify.
        if (callBack == null) {
            return null;
        }
        // R is erased at run time, so this first pass cannot give data its real type. The second
        // pass below re-parses it.
        Type type = new TypeToken<BaseResponse<R>>() {
        }.getType();
        BaseResponse<R> data = JsonUtils.fromJson(result, type);
        // Only successful responses are converted to R. Failed ones keep their code and message as
        // parsed.
        if (data != null && data.isSuccess()) {
            // The target type is taken from the callback object's class. If none is found, data
            // keeps its first-pass value.
            Type ttype = TTypeUtils.getTType(callBack.getClass());
            if (ttype != null) {
                // In custom mode the full body is parsed into R. Otherwise data is serialized back
                // to JSON and parsed into ttype.
                R r = JsonUtils.fromJson(isCustomResult() ? result : JsonUtils.toJson(data.getData()), ttype);
                data.setData(r);
            }
        }
        return data;
    }

    @Override
    protected void onPostExecute(BaseResponse<R> result) {
        super.onPostExecute(result);
        hideDialog();
        // Null covers both a thrown request and a skipped parse. Only a non-null callback hears
        // about either.
        if (result == null) {
            if (callBack != null) {
                callBack.onFailure(errCode, errMessage);
            }
        } else {
            if (result.isSuccess()) {
                if (callBack != null) {
                    callBack.onSuccess(result.getData());
                }
            } else {
                if (callBack != null) {
                    callBack.onFailure(result.getCode(), result.getMessage());
                }
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        hideDialog();
    }

    /**
     * 与服务端地址相对应
     */
    public abstract String getUrl();

    /**
     * 设置参数
     *
     * @return
     */
    public abstract Map<String, Object> getParams();

    /**
     * 通用参数
     *
     * @return
     */
    protected Map<String, Object> mergeMap() {
        // The entries are added one at a time in a single try. If one getter throws, later keys
        // are missing and the partly filled map is still returned. For example, a failing getImei
        // leaves out deviceNo and every key after it.
        HashMap<String, Object> params = new HashMap<>();
        try {
          //// 合作伙伴id
            params.put("appId", BaseCache.getInstance().getAppId());
            params.put("source", NetConstant.SOURCE_ANDROID);
            //// 渠道包标识
            params.put("packageId", BaseCache.getInstance().getPackageId());
            // 0 means Wi-Fi and 1 means any other connection state.
            params.put("network", NetWorkUtil.isWifiConnect() ? 0 : 1);
            params.put("model", Build.MODEL);
            //// 操作系统
            params.put("operatorOs", DeviceUtil.getOperatorOs());
            params.put("deviceNo",  DeviceUtil.getImei());
            params.put("device", DeviceUtil.getDeviceInfo());
            params.put("packageName", DeviceUtil.getPackageName());
            //// apk版本号
            params.put("version", DeviceUtil.getVersion());
            params.put("sdkVersion", BaseCache.getInstance().getSdkVersion());
            params.put("clientTime", DateUtil.getCurrentTimeFormat());
        } catch (Exception e) {
            e.fillInStackTrace();
            LogUtils.e(e.getMessage());
        }
        return params;
    }

    protected void sign(Map<String, Object> params) {
        String code = CryptogramUtil.genCode(params);
        // The digest is MD5 over genCode's string followed by the app key. It is stored under
        // "sign" in the same map that is sent.
        params.put("sign", CryptogramUtil.encryptMD5(code + BaseCache.getInstance().getAppKey()));
    }

    /**
     * 获取请求地址
     */
    protected static String getBaseUrl() {
        String baseUrl = UrlConfig.getSdkUrl();
        //排除配置时候多写了“/”
        while (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        return baseUrl;
    }

    /**
     * 获取请求地址
     *
     * @param relativeUrl 相对路径
     * @return 获取完整地址
     */
    protected static String getFullUrl(String relativeUrl) {
        // A null or empty path returns the bare base URL. A path starting with "http", which also
        // covers "https", is treated as absolute and returned unchanged. Otherwise a leading slash
        // is added, so "user/login" becomes base + "/user/login".
        if (TextUtils.isEmpty(relativeUrl)) {
            return getBaseUrl();
        } else if (relativeUrl.startsWith("http") || relativeUrl.startsWith("https")) {
            //已是完整地址，直接使用
            return relativeUrl;
        } else {
            String path;
            //防止在填写配置时候少填写斜杠
            if (!relativeUrl.startsWith("/")) {
                path = "/" + relativeUrl;
            } else {
                path = relativeUrl;
            }
            return getBaseUrl() + path;
        }
    }

    private void showDialog() {
        if (mDialog == null) {
            return;
        }
        // The isShowing checks keep repeated show or hide calls from acting twice on the same
        // dialog.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void hideDialog() {
        if (mDialog == null) {
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Returns the full stack trace as text for logging, or "" if writing it fails.
     */
    public static String getStackElement(Throwable ex) {
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            return sw.toString();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            return "";
        }
    }
}
