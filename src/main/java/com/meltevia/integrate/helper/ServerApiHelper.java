/*
 * Sends three signed POST requests to the integration server and turns the JSON replies into SDK
 * state and callbacks. addUser registers a login, makeOrder creates an order, and finishOrder
 * reports a delivery. addUser and makeOrder read appId, appKey, gameUrl and channel values from
 * SdkManager's config, pick the legacy or v1 path through appendApiPath, and sign chosen
 * parameters followed by appKey with encryptMD5. Replies are handled on the activity's UI thread:
 * a 200 code updates LoginResult or PayParams, while other codes and exceptions become fail
 * callbacks. addUser stores the server's thirdUserId through setExtra, and makeOrder sends that
 * value, so a login must come before an order.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.meltevia.achive.MSGHandle;
import com.meltevia.integrate.ads.SdkManager;
import com.meltevia.integrate.bean.FinishOrderParams;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.floatview.ActiveDialog;
import com.meltevia.integrate.callback.FinishOrderCallback;
import com.meltevia.integrate.callback.LoginExCallback;
import com.meltevia.integrate.callback.MakeOrderCallBack;
import com.meltevia.integrate.callbacks.UserFacade;
import com.meltevia.integrate.net.HttpHelper;
import com.meltevia.integrate.util.DateFormatUtil;
import com.meltevia.integrate.util.DebugLog;
import com.renlara.sdk.common.utils_base.utils.DeviceUtil;
import com.meltevia.integrate.util.NetWorkUtil;
import com.renlara.sdk.common.utils_base.utils.CryptogramUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器api帮助类，用于请求服务器添加用户、创建订单
 */
public final class ServerApiHelper {
    /**
     * 给集成平台添加一个用户
     *
     * @param loginResult 用来封装用户信息的对象
     */
    public static void addUser(final Activity activity, final LoginResult loginResult) {
        // Each config value is read once here and captured for the request and its signature.
        SDKConfigData sdkConfig = SdkManager.getInstance().getSdkConfig();
        final String appId = sdkConfig.getValue("appId");//appId
        String gameUrl = sdkConfig.getValue("gameUrl");
        final String appKey = sdkConfig.getValue("appKey");//appkey
        String sdkVersion = sdkConfig.getValue("sdkVersion");
        String sdkAbstractVersion = sdkConfig.getValue("sdkAbstractVersion");
        String packageId = sdkConfig.getValue("packageId");
        String childChannelId = sdkConfig.getValue("childChannelId");
        String childChannelName = sdkConfig.getValue("childChannelName");

        // gameUrl must be non-null, because StringBuilder throws NullPointerException on a null
        // string.
        StringBuilder urlBuilder = new StringBuilder(gameUrl);
        // Picks client/abstract/userAdd or the v1 login path from the first character of
        // sdkAbstractVersion; see appendApiPath.
        appendApiPath(sdkAbstractVersion, urlBuilder, "client/abstract/userAdd", "user-abstract/abstract/user/login/v1");

        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        // Both addUser and makeOrder send source 1.
        params.put("source", 1);
        params.put("packageId", packageId);
        params.put("loginMethod", loginResult.getLoginWay());
        params.put("thirdUserId", loginResult.getUserId());
        params.put("thirdToken", loginResult.getToken());
        params.put("version", DeviceUtil.getVersion());
        // Version fields are sent whenever non-null, even when empty; the channel fields below are
        // skipped when null or empty.
        if (sdkVersion != null) {
            params.put("sdkVersion", sdkVersion);
        }
        if (sdkAbstractVersion != null) {
            params.put("sdkAbstractVersion", sdkAbstractVersion);
        }
        if (!TextUtils.isEmpty(childChannelId))
            params.put("childChannelId", childChannelId);
        if (!TextUtils.isEmpty(childChannelName))
            params.put("childChannelName", childChannelName);

        String subChannelId = sdkConfig.getValue("subChannelId");
        String subChannelName = sdkConfig.getValue("subChannelName");
        if (!TextUtils.isEmpty(subChannelId)) {
            params.put("subChannelId", subChannelId);
        }
        if (!TextUtils.isEmpty(subChannelName)) {
            params.put("subChannelName", subChannelName);
        }

        // network is 0 when a connection is reported and 1 otherwise.
        params.put("network", NetWorkUtil.isNetworkConnect(activity) ? 0 : 1);

        params.put("model", android.os.Build.MODEL);
        params.put("operatorOs", "android" + android.os.Build.VERSION.RELEASE);
        params.put("deviceNo", DeviceUtil.getImei());
        params.put("device", DeviceUtil.getAndroidId(activity));
        params.put("clientTime", DateFormatUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        // The same Long is read back from the map into the signature below, so the sent and signed
        // timestamps match.
        params.put("timestamp", System.currentTimeMillis());
        params.put("exInfo", loginResult.getExInfo());
        params.put("packageName", DeviceUtil.getPackageName());
        params.put("isp", NetWorkUtil.getNetOperator(activity));
        params.put("resolution", DeviceUtil.getResolution(activity));
        params.put("tz", DateFormatUtil.getGmtOffsetString());

        params.put("brand", android.os.Build.BRAND);
        params.put("manufacturer", android.os.Build.MANUFACTURER);

        // The signed text is packageId, thirdToken, thirdUserId (only for a non-empty user id),
        // timestamp, appId, then appKey. A null value is appended as the text null. For example,
        // packageId p, token t, an empty user id, timestamp 5, appId a and key k give pt5ak.
        StringBuilder sb = new StringBuilder();
        sb.append(params.get("packageId"));
        sb.append(params.get("thirdToken"));
        if (loginResult.getUserId() != null && loginResult.getUserId().length() != 0) {
            sb.append(params.get("thirdUserId"));
        }
        sb.append(params.get("timestamp"));
        sb.append(params.get("appId"));
        sb.append(appKey);
        String sign = CryptogramUtil.encryptMD5(sb.toString());
        params.put("sign", sign);

        // Both events are reported before the request is sent, so they fire even when it fails.
        SdkEventReporter.reportChannelLogin(loginResult);
        SdkEventReporter.reportLoginNetStart(loginResult);

        // Each handler posts its work to the activity's UI thread before showing dialogs or
        // calling callbacks.
        HttpHelper.sendRequest(activity, urlBuilder.toString(), params, HttpHelper.RequestMethod.POST, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(final String response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject(response);
                            DebugLog.debugLog("--->" + response);
                            // getInt throws on a missing or non-numeric code, and the catch below
                            // turns that into a parse failure.
                            int code = obj.getInt("code");
                            if (code == 200) {
                                // The caller's LoginResult is updated in place from data and
                                // stored in SdkManager before the success path starts.
                                SdkManager.getInstance().setLoginResult(parseLoginResult(obj, loginResult));
                                startLoginEx(loginResult);
                            } else if (code == 5005) {
                                ActiveDialog v = new ActiveDialog(activity, 0);
                                showVerifyDialog(v, obj, loginResult);
                            } else if (code == 5006) {
                                ActiveDialog v = new ActiveDialog(activity, 1);
                                showVerifyDialog(v, obj, loginResult);
                            } else {
                                SdkEventReporter.reportLoginFail(loginResult);
                                if (SdkManager.getInstance().getCallbackManager() != null && SdkManager.getInstance().getCallbackManager().getLoginCallback() != null) {
                                    SdkManager.getInstance().getCallbackManager().getLoginCallback().loginFail(
                                            -1, 111101, "intergrate user add fail" + code);
                                } else {
                                    DebugLog.debugLog("SDKMeltevia.getInstance().getLoginCallBack() == null");
                                }
                                UserFacade.getInstance().loginFail(-1, "intergrate user add fail " + code);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (SdkManager.getInstance().getCallbackManager() != null && SdkManager.getInstance().getCallbackManager().getLoginCallback() != null) {
                                SdkManager.getInstance().getCallbackManager().getLoginCallback().loginFail(
                                        -1, 111101, "intergrate user add fail parse Exception");
                            } else {
                                DebugLog.debugLog("SDKMeltevia.getInstance().getLoginCallBack() == null");
                            }
                            UserFacade.getInstance().loginFail(-1, "intergrate user add fail parse Exception");
                            SdkEventReporter.reportLoginFail(loginResult);
                        }
                    }
                });
            }

            @Override
            public void onError(final String e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (SdkManager.getInstance().getCallbackManager() != null && SdkManager.getInstance().getCallbackManager().getLoginCallback() != null) {
                            // Transport errors pass the original login way, while the code and
                            // parse failures above pass -1.
                            SdkManager.getInstance().getCallbackManager().getLoginCallback().loginFail(
                                    loginResult.getLoginWay(), 111101, "intergrate user add fail:" + e);
                        } else {
                            DebugLog.debugLog("SDKMeltevia.getInstance().getLoginCallBack() == null");
                        }
                        SdkEventReporter.reportLoginFail(loginResult);
                        UserFacade.getInstance().loginFail(loginResult.getLoginWay(), "intergrate user add fail:" + e);
                    }
                });
            }
        });
    }

    /**
     * Copies the server's data object onto the given LoginResult and returns that same object.
     * Missing keys become empty strings or 0 through the opt getters. data is read as a string and
     * parsed again, so a missing data key yields an empty string and JSONException.
     */
    private static LoginResult parseLoginResult(JSONObject obj, LoginResult loginResult) throws JSONException {
        String data = obj.optString("data");
        JSONObject dataJson = new JSONObject(data);
        String userId = dataJson.optString("thirdUserId");
        String token = dataJson.optString("token");
        // A missing loginMethod yields 0, which replaces the caller's login way.
        int loginWay = dataJson.optInt("loginMethod");
        String bindAcc = dataJson.optString("bindAccArray");

        String exInfo = dataJson.optString("exInfo");
        loginResult.setExInfo(exInfo);

        loginResult.setUserId(userId);

        String channelUserId = dataJson.optString("channelUserId");
        loginResult.setChannelUserId(channelUserId);

        // The server's thirdUserId is kept in SdkManager as extra, and makeOrder sends it as
        // thirdUserId.
        SdkManager.getInstance().setExtra(userId);
        loginResult.setToken(token);
        loginResult.setLoginWay(loginWay);
        loginResult.setBindAccArray(bindAcc);
        return loginResult;
    }

    // A data field that is not JSON goes on to the caller, which answers the login as failed.
    private static void showVerifyDialog(ActiveDialog v, JSONObject obj, final LoginResult loginResult)
            throws JSONException {
        try {
            // The parsed login is stored before the dialog shows, so SdkManager holds it even if
            // verification then fails.
            SdkManager.getInstance().setLoginResult(parseLoginResult(obj, loginResult));

            // reportCdkUse gets 2 when the dialog opens, 1 on success and 0 on failure.
            SdkEventReporter.reportCdkUse(2, loginResult);

            v.setShowActiveDialogCallback(new ActiveDialog.IShowActiveDialogCallback() {
                @Override
                public void success() {
                    SdkEventReporter.reportCdkUse(1, loginResult);
                    startLoginEx(loginResult);
                }

                @Override
                public void fail() {
                    // Failure only reports the event; no login callback is called here.
                    SdkEventReporter.reportCdkUse(0, loginResult);
                }
            });
            v.show();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports success and hands the result to UserFacade, whose LoginExCallback decides whether
     * the game's login callback gets success or failure. After loginSuccess returns, it sends the
     * log broadcast with type 2.
     */
    private static void startLoginEx(final LoginResult loginResult) {
        SdkEventReporter.reportLoginSuccess(loginResult);
        UserFacade.getInstance().loginSuccess(loginResult, new LoginExCallback() {
            @Override
            public void loginExSuccess(LoginResult loginexResult) {
                if (SdkManager.getInstance().getCallbackManager() != null && SdkManager.getInstance().getCallbackManager().getLoginCallback() != null) {
                    SdkManager.getInstance().getCallbackManager().getLoginCallback().loginSuccess(loginResult);
                    // reportGameLogin fires only when a game callback exists to receive the
                    // success.
                    SdkEventReporter.reportGameLogin(loginResult);
                } else {
                    DebugLog.debugLog("SDKMeltevia.getInstance().getLoginCallBack() == null");
                }
            }

            @Override
            public void loginExFail(int isLoginWay, int errCode, String msg) {
                if (SdkManager.getInstance().getCallbackManager() != null && SdkManager.getInstance().getCallbackManager().getLoginCallback() != null) {
                    SdkManager.getInstance().getCallbackManager().getLoginCallback().loginFail(isLoginWay, errCode, msg);
                } else {
                    DebugLog.debugLog("SDKMeltevia.getInstance().getLoginCallBack() == null");
                }
            }
        });

        Intent service = new Intent("com.meltevia.log.logbroad");
        service.putExtra("type", 2);
        // The broadcast uses SdkManager's activity, not the caller's, so SdkManager must have one
        // set.
        SdkManager.getInstance().getActivity().sendBroadcast(service);
    }

    /**
     * Appends v1Path only when the first character of sdkAbstractVersion is a digit above 1. Null,
     * empty, or a first character that parseInt rejects falls back to legacyPath. For example,
     * 2.0.1 gives v1Path, 1.9 gives legacyPath, and 10.0 reads only the 1 and also gives
     * legacyPath.
     */
    private static void appendApiPath(String sdkAbstractVersion, StringBuilder urlBuilder, String legacyPath, String v1Path) {
        DebugLog.debugLog(sdkAbstractVersion);
        if (sdkAbstractVersion == null || sdkAbstractVersion.length() <= 0) {
            urlBuilder.append(legacyPath);
            return;
        }
        try {
            String version = sdkAbstractVersion.substring(0, 1);
            int major = Integer.parseInt(version);
            if (major > 1) {
                urlBuilder.append(v1Path);
            } else {
                urlBuilder.append(legacyPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            urlBuilder.append(legacyPath);
        }
    }

    /**
     * 为集成平台创建订单
     *
     */
    public static void makeOrder(final Activity activity, final PayParams payParams, final MakeOrderCallBack callback) {
        SDKConfigData sdkConfig = SdkManager.getInstance().getSdkConfig();
        final String appId = sdkConfig.getValue("appId");//appId
        String gameUrl = sdkConfig.getValue("gameUrl");
        final String appKey = sdkConfig.getValue("appKey");//appkey
        String sdkVersion = sdkConfig.getValue("sdkVersion");
        String sdkAbstractVersion = sdkConfig.getValue("sdkAbstractVersion");
        String packageId = sdkConfig.getValue("packageId");
        String childChannelId = sdkConfig.getValue("childChannelId");
        String childChannelName = sdkConfig.getValue("childChannelName");

        StringBuilder urlBuilder = new StringBuilder(gameUrl);
        appendApiPath(sdkAbstractVersion, urlBuilder, "client/abstract/orderAdd", "order-abstract/abstract/order/add/v1");

        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);

        params.put("packageId", packageId);
        params.put("source", 1);
        params.put("thirdUserId", SdkManager.getInstance().getExtra());

        //抽象平台内部的产品ID
        params.put("productId", payParams.getProductId());
        //商品名称
        params.put("productName", payParams.getProductName());
        //商品描述
        params.put("productDesc", payParams.getProductDesc());
        //商品价格
        params.put("amount", payParams.getMoney());
        //SDK支付类型
        params.put("currency", payParams.getCoinType());

        //游戏方生成的订单号
        params.put("gameOrderId", payParams.getOrderId());
        // The game's order id is stored as gameOrderId, as SdkManager's pay params and as its
        // token before the role check, so all three stay set even if that check returns early.
        payParams.setGameOrderId(payParams.getOrderId());
        SdkManager.getInstance().setPayParams(payParams);
        SdkManager.getInstance().setToken(payParams.getOrderId());

        // Without role data no request is sent and callback is never called.
        if (payParams.getRoleParams() == null) {
            SDKHelper.payFail(payParams.getPayWay(), 111102, "intergrate makeOrder fail--roleParams null");
            return;
        }
        //游戏区ID
        params.put("gameZoneId", payParams.getRoleParams().getServerId());
        //角色id
        params.put("roleId", payParams.getRoleParams().getRoleId());
        //角色名
        params.put("roleName", payParams.getRoleParams().getRoleName());
        //角色等级
        params.put("roleLevel", payParams.getRoleParams().getRoleLevel());
        //vip等级
        params.put("vipLevel", payParams.getRoleParams().getVipLevel());
        if (sdkVersion != null) {
            params.put("sdkVersion", sdkVersion);
        }
        if (sdkAbstractVersion != null) {
            params.put("sdkAbstractVersion", sdkAbstractVersion);
        }
        if (!TextUtils.isEmpty(childChannelId))
            params.put("childChannelId", childChannelId);
        if (!TextUtils.isEmpty(childChannelName))
            params.put("childChannelName", childChannelName);

        String subChannelId = sdkConfig.getValue("subChannelId");
        String subChannelName = sdkConfig.getValue("subChannelName");
        if (!TextUtils.isEmpty(subChannelId)) {
            params.put("subChannelId", subChannelId);
        }
        if (!TextUtils.isEmpty(subChannelName)) {
            params.put("subChannelName", subChannelName);
        }

        params.put("version", DeviceUtil.getVersion());
        params.put("network", NetWorkUtil.isNetworkConnect(activity) ? 0 : 1);
        params.put("model", android.os.Build.MODEL);
        params.put("brand", android.os.Build.BRAND);
        params.put("manufacturer", android.os.Build.MANUFACTURER);
        params.put("operatorOs", "android" + android.os.Build.VERSION.RELEASE);
        params.put("deviceNo", DeviceUtil.getImei());
        params.put("device", DeviceUtil.getAndroidId(activity));
        params.put("clientTime", DateFormatUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        params.put("timestamp", System.currentTimeMillis());
        params.put("exInfo", payParams.getoExInfo());

        //游戏币数量
        params.put("showCoin", payParams.getShowCoin());
        //游戏钱币类别
        params.put("gameCoin", payParams.getGameCoin());
        //游戏币类型
        params.put("gameCoinCurrency", payParams.getVirtualCoinType());
        //游戏发起透传参数
        params.put("gameExInfo", payParams.getGameExInfo());

        // channelExInfo is sent only when non-null and non-empty.
        if (sdkConfig.getValue("channelExInfo") != null && !sdkConfig.getValue("channelExInfo").equals("")) {
            params.put("channelExInfo", sdkConfig.getValue("channelExInfo"));
        }
        params.put("packageName", DeviceUtil.getPackageName());
        params.put("isp", NetWorkUtil.getNetOperator(activity));
        params.put("resolution", DeviceUtil.getResolution(activity));
        params.put("tz", DateFormatUtil.getGmtOffsetString());
        // Called before the signature is built, so the signed values are read from the map after
        // this call.
        MSGHandle.handleMsg(params);

        // The signed text is packageId, thirdUserId, currency, roleId, timestamp, appId,
        // productName, amount, gameOrderId, gameZoneId, exInfo, then appKey, with null values
        // appended as null.
        StringBuilder sb = new StringBuilder();
        sb.append(params.get("packageId"));
        sb.append(params.get("thirdUserId"));
        sb.append(params.get("currency"));
        sb.append(params.get("roleId"));
        sb.append(params.get("timestamp"));
        sb.append(params.get("appId"));
        sb.append(params.get("productName"));
        sb.append(params.get("amount"));
        sb.append(params.get("gameOrderId"));
        sb.append(params.get("gameZoneId"));
        sb.append(params.get("exInfo"));
        // logged before the key is appended so the key stays out of the log
        DebugLog.debugLog(sb.toString());
        sb.append(appKey);
        String sign = CryptogramUtil.encryptMD5(sb.toString());
        params.put("sign", sign);

        HttpHelper.sendRequest(activity, urlBuilder.toString(), params, HttpHelper.RequestMethod.POST, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(final String response) {
                DebugLog.debugLog("====" + response);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // optInt yields 0 for a missing code, which falls into the failure
                            // branch.
                            int code = obj.optInt("code");
                            if (code == 200) {
                                String data = obj.optString("data");
                                JSONObject dataJson = new JSONObject(data);
                                String orderId = dataJson.optString("transactionId");
                                String productId = dataJson.optString("channelProductId");
                                String channelProductType = dataJson.optString("channelProductType");
                                String coinType = dataJson.optString("currency");
                                String gameCoin = dataJson.optString("showGameCoin");
                                String money = dataJson.optString("gameMoney");
                                String channelResponse = dataJson.optString("channelResponse");

                                // orderId becomes the server's transactionId while gameOrderId
                                // keeps the game's id, and oExInfo is replaced by channelResponse.
                                payParams.setOrderId(orderId);
                                payParams.setoExInfo(channelResponse);
                                // Success is reported after orderId and oExInfo change but before
                                // the optional overrides below.
                                SdkEventReporter.reportCreateOrder(payParams, 1);
                                // Server values replace the game's values only when non-empty, so
                                // an absent field keeps the original.
                                if (!TextUtils.isEmpty(productId)) {
                                    payParams.setProductId(productId);
                                }
                                if (!TextUtils.isEmpty(coinType)) {
                                    payParams.setCoinType(coinType);
                                }
                                if (!TextUtils.isEmpty(channelProductType)) {
                                    payParams.setChannelProductType(channelProductType);
                                }
                                if (!TextUtils.isEmpty(money)) {
                                    payParams.setMoney(money);
                                }

                                // A showGameCoin that parseInt rejects, such as 1.5, is ignored
                                // and the previous showCoin is kept.
                                try {
                                    if (!TextUtils.isEmpty(gameCoin)) {
                                        payParams.setShowCoin(Integer.parseInt(gameCoin));
                                    }
                                } catch (Exception ignore) {
                                }

                                callback.makeOrderSuccess(payParams);
                            } else {
                                callback.makeOrderFail(payParams.getPayWay(), 111101, "intergrate parseOrder code is not 200--" + code);
                                SdkEventReporter.reportCreateOrder(payParams, 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Besides a non-JSON body or data field, this also catches anything
                            // thrown by makeOrderSuccess, since that call sits inside the try.
                            callback.makeOrderFail(payParams.getPayWay(), 111101, "intergrate parseOrder exception--" + e.getMessage());
                            SdkEventReporter.reportCreateOrder(payParams, 0);
                        }
                    }
                });
            }

            @Override
            public void onError(final String e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Transport errors reach SDKHelper.payFail instead of callback.
                        SDKHelper.payFail(payParams.getPayWay(), 111102, "intergrate makeOrder fail--" + e);
                    }
                });
                // Reported directly in onError rather than in the posted runnable, so it may run
                // before the failure is delivered.
                SdkEventReporter.reportCreateOrder(payParams, 0);
            }
        });
    }

    /**
     * 告诉SDK 这次订单已经发货
     *
     * @param finishOrderParams
     * @param callback          回调
     */
    public static void finishOrder(final Activity activity, FinishOrderParams finishOrderParams, final FinishOrderCallback callback) {
        SDKConfigData sdkConfig = SdkManager.getInstance().getSdkConfig();
        String appId = sdkConfig.getValue("appId");
        String appKey = sdkConfig.getValue("appKey");//appkey
        String url = sdkConfig.getValue("notifyGameSendUrl");
        //appId
        finishOrderParams.setAppId(Integer.parseInt(appId));
        final Map<String, Object> params = new HashMap<>();
        params.put("appId", finishOrderParams.getAppId());
        params.put("gameUserId", finishOrderParams.getGameUserId());
        params.put("roleId", finishOrderParams.getRoleId());

        params.put("gameOrderId", finishOrderParams.getGameOrderId());

        params.put("gameZoneId", finishOrderParams.getGameZoneId());
        params.put("productId", finishOrderParams.getProductId());
        params.put("productName", finishOrderParams.getProductName());
        params.put("productNum", finishOrderParams.getProductNum());
        params.put("amount", finishOrderParams.getAmount());
        params.put("gameCoin", finishOrderParams.getGameCoin());
        params.put("gameExInfo", finishOrderParams.getGameExInfo());
        params.put("ext", finishOrderParams.getExt());
        params.put("purchaseToken", finishOrderParams.getPurchaseToken());
        params.put("transactionID", finishOrderParams.getTransactionID());

        DebugLog.debugLog(finishOrderParams.makeSign());
        // The signed text comes from makeSign, not from the params map, with appKey appended;
        // makeSign is called once for the log and again here.
        String sign = CryptogramUtil.encryptMD5(finishOrderParams.makeSign() + appKey);

        params.put("sign", sign);

        HttpHelper.sendRequest(activity, url, params, HttpHelper.RequestMethod.POST, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(final String response) {
                DebugLog.debugLog("====" + response);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // A missing code reads as 0 and leads to fail(0).
                            int code = obj.optInt("code");
                            if (code == 200) {
                                callback.finish();
                            } else {
                                callback.fail(code);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.fail(100);
                        }
                    }
                });
            }

            @Override
            public void onError(String e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.fail(1000);
                    }
                });
            }
        });
    }
}
