/*
 * Sends the SDK's login, order-creation and order-completion requests to the backend and turns the
 * JSON replies into callbacks. Each public method reads settings from the SDKMeltevia config and
 * fills a parameter map. Most of them call mergeParam, which adds app, channel and device fields
 * plus a timestamp, and all of them add an MD5 sign over chosen fields and the appKey before
 * POSTing through HttpConnectionUtil.asyncConnect. Login and order replies are posted to the UI
 * thread, where parseLogin or parseOrder decides between success and failure. A parsed login reply
 * stores the LoginResult and thirdUserId on the SDKMeltevia singleton, and makeOrder later sends
 * that thirdUserId, so orders carry the id from the last parsed login.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meltevia.integrate.analysis.LogPoints;
import com.meltevia.integrate.analysis.startup.SDKProcessEventHelper;
import com.meltevia.integrate.analysis.startup.node.StartUpProcessNode;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.FinishOrderParams;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.callback.FinishOrderCallback;
import com.meltevia.integrate.callback.LoginExCallback;
import com.meltevia.integrate.callback.MakeOrderCallBack;
import com.meltevia.integrate.floatview.ActiveDialog;
import com.meltevia.integrate.manager.PocketUserComponent;
import com.meltevia.integrate.network.HttpConnectionUtil;
import com.renlara.sdk.common.utils_base.utils.CryptogramUtil;
import com.renlara.sdk.common.utils_base.utils.DateUtil;
import com.renlara.sdk.common.utils_base.utils.DeviceUtil;
import com.meltevia.integrate.util.LogUtil;
import com.meltevia.integrate.util.NetWorkUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetCallServer {

    /**
     * Picks one of two API paths from sdkAbstractVersion and appends it to urlBuilder. Only the
     * first character is read as the major version. So "2.1" gives 2 and takes abstractUrl, "1.9"
     * gives 1 and takes normalUrl, and "10.0" also gives 1 and takes normalUrl.
     */
    private static void appendApiPath(String sdkAbstractVersion, StringBuilder urlBuilder, String normalUrl, String abstractUrl) {
        LogUtil.e(sdkAbstractVersion);
        // A null or empty version cannot be parsed, so it falls back to the normal path without
        // trying.
        if (sdkAbstractVersion == null) {
            urlBuilder.append(normalUrl);
        } else if (sdkAbstractVersion.length() <= 0) {
            urlBuilder.append(normalUrl);
        } else {
            try {
                int major = Integer.parseInt(sdkAbstractVersion.substring(0, 1));
                if (major > 1) {
                    urlBuilder.append(abstractUrl);
                } else {
                    urlBuilder.append(normalUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
                urlBuilder.append(normalUrl);
            }
        }
    }

    /**
     * Adds the common app, channel and device fields to the caller's map. The caller then puts its
     * own extra fields and computes the sign from values read back out of this map.
     */
    private static void mergeParam(Context context, Map<String, Object> pay_params) {
        SDKConfigData configData = SDKMeltevia.getInstance().getSDKParams();
        String appId = configData.getValue("appId");
        String sdkVersion = configData.getValue("sdkVersion");
        String sdkAbstractVersion = configData.getValue("sdkAbstractVersion");
        String packageId = configData.getValue("packageId");
        String channelId = configData.getValue("channelId");

        String childChannelId = configData.getValue("childChannelId");
        String childChannelName = configData.getValue("childChannelName");
        String subChannelId = configData.getValue("subChannelId");
        String subChannelName = configData.getValue("subChannelName");

        // These three keys are always written, even when the config value is null, since HashMap
        // accepts null values.
        pay_params.put("appId", appId);
        pay_params.put("packageId", packageId);
        pay_params.put("channelId", channelId);
        pay_params.put("source", 1);
        // The two version keys are left out only when null, so an empty string is still sent. The
        // child and sub channel keys below are left out when null or empty.
        if (sdkVersion != null) {
            pay_params.put("sdkVersion", sdkVersion);
        }
        if (sdkAbstractVersion != null) {
            pay_params.put("sdkAbstractVersion", sdkAbstractVersion);
        }
        if (!TextUtils.isEmpty(childChannelId)) {
            pay_params.put("childChannelId", childChannelId);
        }
        if (!TextUtils.isEmpty(childChannelName)) {
            pay_params.put("childChannelName", childChannelName);
        }
        if (!TextUtils.isEmpty(subChannelId)) {
            pay_params.put("subChannelId", subChannelId);
        }
        if (!TextUtils.isEmpty(subChannelName)) {
            pay_params.put("subChannelName", subChannelName);
        }
        pay_params.put("version", DeviceUtil.getVersion());
        boolean isWifiConnectivity = NetWorkUtil.isWifiConnect(context);
        pay_params.put("network", (isWifiConnectivity ? 0 : 1));// 0：wifi 1：其它
        pay_params.put("model", Build.MODEL);// 机型 Build.MODEL
        pay_params.put("brand", Build.BRAND);// 品牌 Build.BRAND
        pay_params.put("manufacturer", Build.MANUFACTURER);// 制造商 Build.MANUFACTURER
        pay_params.put("operatorOs", DeviceUtil.getOperatorOs());
        pay_params.put("deviceNo", DeviceUtil.getImei());
        pay_params.put("device", DeviceUtil.getAndroidId());
        pay_params.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        // The timestamp is read back from the map when the sign is built, so the signed value and
        // the sent value are the same number.
        pay_params.put("timestamp", System.currentTimeMillis());
        pay_params.put("packageName", DeviceUtil.getPackageName());

        pay_params.put("isp", NetWorkUtil.getNetOperator(context));
        pay_params.put("resolution", DeviceUtil.getResolution(context));
        pay_params.put("tz", DateUtil.getTz());

    }

    /**
     * Sends the third-party login in result to the backend to get the platform account. The reply
     * is handled by parseLogin on the UI thread, and transport faults go straight to the login
     * failure callbacks.
     */
    public static void platUserAdd(final Activity context, final LoginResult result) {

        SDKProcessEventHelper.loginProcess(StartUpProcessNode.LOGIN_ABSTRACT);

        SDKConfigData configData = SDKMeltevia.getInstance().getSDKParams();
        String gameUrl = configData.getValue("gameUrl");
        final String appKey = configData.getValue("appKey");

        String sdkAbstractVersion = configData.getValue("sdkAbstractVersion");
        // gameUrl is the base of the request URL and must be set. new StringBuilder(null) throws
        // NullPointerException before any request is sent.
        StringBuilder urlBuilder = new StringBuilder(gameUrl);
        appendApiPath(sdkAbstractVersion, urlBuilder, "client/abstract/userAdd", "user-abstract/abstract/user/login/v1");
        Map<String, Object> pay_params = new HashMap<String, Object>();
        pay_params.put("loginMethod", result.getLoginWay());
        pay_params.put("thirdUserId", result.getUserId());
        pay_params.put("thirdToken", result.getToken());
        mergeParam(context, pay_params);
        pay_params.put("exInfo", result.getExInfo());

        // Sign input is packageId, thirdToken, optional thirdUserId, timestamp, appId and appKey,
        // joined with no separator. For example "p", "t", no user id, 123, "a" and "k" give MD5 of
        // "pt123ak". A null map value is appended as the text "null".
        StringBuilder sign = new StringBuilder();
        sign.append(pay_params.get("packageId"));
        sign.append(pay_params.get("thirdToken"));
        // thirdUserId is signed only when the user id is non-null and non-empty, even though the
        // key is always put in the map.
        if ((result.getUserId() != null) && (result.getUserId().length() != 0)) {
            sign.append(pay_params.get("thirdUserId"));
        }
        sign.append(pay_params.get("timestamp"));
        sign.append(pay_params.get("appId"));
        sign.append(appKey);
        pay_params.put("sign", CryptogramUtil.encryptMD5(sign.toString()));

        // The channel login is logged as successful before the backend request, because reaching
        // this point means the third party already returned a token.
        LogPoints.channelLoginLogSuccess(result);
        LogPoints.absLoginLogNetStart(result);

        HttpConnectionUtil.asyncConnect(context, urlBuilder.toString(), pay_params, HttpConnectionUtil.HttpMethod.POST,
                new HttpConnectionUtil.HttpConnectionCallback() {

                    @Override
                    public void onFault(final String msg) {
                        // A transport fault tells both the game's login listener, when one is
                        // registered, and PocketUserComponent, each with the original login way.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (SDKMeltevia.getInstance().getListenerManager() != null
                                        && SDKMeltevia.getInstance().getListenerManager().getLoginCallBack() != null) {
                                    SDKMeltevia.getInstance().getListenerManager().getLoginCallBack()
                                            .loginFail(result.getLoginWay(),
                                                    111101, "intergrate user add fail:" + msg);
                                } else {
                                    LogUtil.e("SDKMeltevia.getInstance().getLoginCallBack() == null");
                                }
                                LogPoints.absLoginLogFail(result);
                                PocketUserComponent.getInstance().loginFail(result.getLoginWay(),
                                        111101, "intergrate user add fail:" + msg);
                            }
                        });
                    }

                    @Override
                    public void onComplete(final String response) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // parseLogin runs inside the posted Runnable, so any dialog it
                                // opens and any listener it calls run on the UI thread.
                                parseLogin(context, response, result);
                            }
                        });
                    }
                });
    }

    /**
     * Parses the reply's data field as a JSON object and copies its fields into the given result,
     * which is changed in place and returned. Missing string fields become "" and a missing
     * loginMethod becomes 0. A data field that is not JSON throws JSONException to the caller.
     */
    private static LoginResult parseResult(JSONObject jsonObject, final LoginResult result) throws JSONException {
        String data = jsonObject.optString("data");
        JSONObject jsonObject2 = new JSONObject(data);
        String thirdUserId = jsonObject2.optString("thirdUserId");
        String platToken = jsonObject2.optString("token");
        int loginWay = jsonObject2.optInt("loginMethod");
        String bindAccArray = jsonObject2.optString("bindAccArray");

        String exInfo = jsonObject2.optString("exInfo");
        result.setExInfo(exInfo);
        result.setUserId(thirdUserId);
        result.setChannelUserId(jsonObject2.optString("channelUserId"));

        // The thirdUserId kept on the singleton is what makeOrder later sends as thirdUserId.
        SDKMeltevia.getInstance().setThirdUserId(thirdUserId);
        result.setToken(platToken);
        result.setLoginWay(loginWay);
        result.setBindAccArray(bindAccArray);
        return result;
    }

    /**
     * Ends the login startup process, then hands the result to PocketUserComponent. The game
     * listener hears loginSuccess or loginFail only through the LoginExCallback that component
     * calls back.
     */
    private static void backSuccess(final LoginResult result) {
        SDKProcessEventHelper.loginEndProcess();
        LogPoints.absLoginLogSuccess(result);

        PocketUserComponent.getInstance().loginSuccess(result, new LoginExCallback() {
            @Override
            public void loginExSuccess(LoginResult loginResult) {
                if (SDKMeltevia.getInstance().getListenerManager() != null
                        && SDKMeltevia.getInstance().getListenerManager().getLoginCallBack() != null) {
                    // The listener gets the outer result, not the loginResult argument of this
                    // callback.
                    SDKMeltevia.getInstance().getListenerManager().getLoginCallBack().loginSuccess(result);
                    LogPoints.backToGameEvent(result);
                } else {
                    LogUtil.e("SDKMeltevia.getInstance().getLoginCallBack() == null");
                }
            }

            @Override
            public void loginExFail(int loginWay, int errorCode, String msg) {
                if (SDKMeltevia.getInstance().getListenerManager() != null
                        && SDKMeltevia.getInstance().getListenerManager().getLoginCallBack() != null) {
                    SDKMeltevia.getInstance().getListenerManager().getLoginCallBack().loginFail(loginWay, errorCode, msg);
                } else {
                    LogUtil.e("SDKMeltevia.getInstance().getLoginCallBack() == null");
                }
            }
        });
        // This log call runs right after loginSuccess returns, whichever way the callback later
        // goes.
        LogPoints.login(result);
    }

    /**
     * Chooses the outcome from the reply's code. 200 is success, 5005 and 5006 each open an
     * ActiveDialog with a different mode, and any other code is a failure. Any exception,
     * including a reply that is not JSON, is also reported as a failure.
     */
    private static void parseLogin(Activity context, final String result, final LoginResult loginResult) {
        try {
            JSONObject json = new JSONObject(result);
            LogUtil.e("--->", result);
            // getInt throws when code is missing or not a number, so such a reply ends in the
            // parse-exception failure branch.
            int code = json.getInt("code");
            if (code == 200) {
                // The parsed result is stored on the singleton before backSuccess, so it is in
                // place when the listeners run.
                SDKMeltevia.getInstance().setLoginResult(parseResult(json, loginResult));

                backSuccess(loginResult);
            } else if (5005 == code) {
                // Mode 0 is used for 5005 and mode 1 for 5006. In both cases success is reported
                // only if the dialog later calls success().
                ActiveDialog activeDialog = new ActiveDialog(context, 0);
                showActiveDialog(activeDialog, json, loginResult);
            } else if (5006 == code) {
                ActiveDialog activeDialog = new ActiveDialog(context, 1);
                showActiveDialog(activeDialog, json, loginResult);
            } else {
                LogPoints.absLoginLogFail(loginResult);
                if (SDKMeltevia.getInstance().getListenerManager() != null
                        && SDKMeltevia.getInstance().getListenerManager().getLoginCallBack() != null) {
                    // Failures here report login way -1, while the transport fault path reports
                    // the original login way.
                    SDKMeltevia.getInstance().getListenerManager().getLoginCallBack()
                            .loginFail(-1, 111101, "intergrate user add fail" + code);
                } else {
                    LogUtil.e("SDKMeltevia.getInstance().getLoginCallBack() == null");
                }
                PocketUserComponent.getInstance().loginFail(-1, 111101,
                        "intergrate user add fail " + code);
            }
        } catch (Exception e) {
            // The failure is reported to the game listener when present and to
            // PocketUserComponent, then logged as an abstract login failure.
            e.printStackTrace();
            if (SDKMeltevia.getInstance().getListenerManager() != null
                    && SDKMeltevia.getInstance().getListenerManager().getLoginCallBack() != null) {
                SDKMeltevia.getInstance().getListenerManager().getLoginCallBack()
                        .loginFail(-1, 111101,
                                "intergrate user add fail parse Exception");
            } else {
                LogUtil.e("SDKMeltevia.getInstance().getLoginCallBack() == null");
            }
            PocketUserComponent.getInstance().loginFail(-1, 111101,
                    "intergrate user add fail parse Exception");
            LogPoints.absLoginLogFail(loginResult);
        }
    }

    // A data field that is not JSON goes on to parseLogin, which answers the login as failed.
    private static void showActiveDialog(ActiveDialog activeDialog, JSONObject json, final LoginResult loginResult)
            throws JSONException {
        try {
            // The login result is parsed and stored before the dialog is shown. So thirdUserId and
            // the result on the singleton are set even if the dialog never succeeds.
            SDKMeltevia.getInstance().setLoginResult(parseResult(json, loginResult));

            // absCdkUse is logged with 2 when the dialog is set up, 1 on success and 0 on failure.
            LogPoints.absCdkUse(2, loginResult);

            if (activeDialog != null) {
                activeDialog.setShowActiveDialogCallback(new ActiveDialog.IShowActiveDialogCallback() {
                    @Override
                    public void success() {
                        LogPoints.absCdkUse(1, loginResult);
                        backSuccess(loginResult);
                    }

                    @Override
                    public void fail() {
                        // On failure this only logs. Neither the game listener nor
                        // PocketUserComponent is told, so the login stays open.
                        LogPoints.absCdkUse(0, loginResult);
                    }
                });
                activeDialog.show();
            }
        } catch (RuntimeException e) {
            // A RuntimeException from parsing or showing the dialog is only printed, and no login
            // callback follows.
            e.printStackTrace();
        }
    }

    /**
     * Creates a server order for a payment. It records the params on the singleton, checks role
     * data, builds and signs the request, and passes the reply to parseOrder on the UI thread
     * through makeOrderCallBack.
     */
    public static void makeOrder(final Activity context, final PayParams param,
                                 final MakeOrderCallBack makeOrderCallBack) {
        SDKConfigData configData = SDKMeltevia.getInstance().getSDKParams();
        String gameUrl = configData.getValue("gameUrl");
        final String appKey = configData.getValue("appKey");
        String sdkAbstractVersion = configData.getValue("sdkAbstractVersion");
        StringBuilder urlBuilder = new StringBuilder(gameUrl);
        appendApiPath(sdkAbstractVersion, urlBuilder, "client/abstract/orderAdd", "order-abstract/abstract/order/add/v1");
        Map<String, Object> pay_params = new HashMap<String, Object>();
        pay_params.put("thirdUserId", SDKMeltevia.getInstance().getThirdUserId());
        pay_params.put("productId", param.getProductId());
        pay_params.put("productName", param.getProductName());
        pay_params.put("productDesc", param.getProductDesc());
        pay_params.put("amount", param.getMoney());
        pay_params.put("currency", param.getCoinType());
        pay_params.put("gameOrderId", param.getOrderId());
        // The game's own order id is kept in gameOrderId, because parseOrder later overwrites
        // orderId with the server transactionId.
        param.setGameOrderId(param.getOrderId());
        //记录下订单参数
        SDKMeltevia.getInstance().setPayParam(param);
        //记录下orderId
        SDKMeltevia.getInstance().setOrderId(param.getOrderId());


        // The pay params and orderId are recorded on the singleton before this check, so they stay
        // set even when the order stops here with no request sent.
        if (param.getRoleParams() == null) {
            SDKHelper.payFail(param.getPayWay(),
                    111102,
                    "intergrate makeOrder fail--roleParams null");
            return;
        }
        pay_params.put("gameZoneId", param.getRoleParams().getServerId());
        pay_params.put("roleId", param.getRoleParams().getRoleId());
        pay_params.put("roleName", param.getRoleParams().getRoleName());
        pay_params.put("roleLevel", param.getRoleParams().getRoleLevel());
        pay_params.put("vipLevel", param.getRoleParams().getVipLevel());
        // mergeParam runs after the role fields are put, and the sign below reads timestamp, appId
        // and packageId back from the map that it filled.
        mergeParam(context, pay_params);
        pay_params.put("exInfo", param.getoExInfo());
        pay_params.put("showCoin", param.getShowCoin());
        pay_params.put("gameCoin", param.getGameCoin());
        pay_params.put("gameCoinCurrency", param.getVirtualCoinType());
        pay_params.put("gameExInfo", param.getGameExInfo());

        // channelExInfo is sent only when set and non-empty, and it is not part of the sign.
        if (configData.getValue("channelExInfo") != null && !configData.getValue("channelExInfo").equals("")) {
            pay_params.put("channelExInfo", configData.getValue("channelExInfo"));
        }

        // Sign order is packageId, thirdUserId, currency, roleId, timestamp, appId, productName,
        // amount, gameOrderId, gameZoneId, exInfo, then appKey. Changing the order or a field
        // changes the hash the server must match.
        StringBuilder sign = new StringBuilder();
        sign.append(pay_params.get("packageId"));
        sign.append(pay_params.get("thirdUserId"));
        sign.append(pay_params.get("currency"));
        sign.append(pay_params.get("roleId"));
        sign.append(pay_params.get("timestamp"));
        sign.append(pay_params.get("appId"));
        sign.append(pay_params.get("productName"));
        sign.append(pay_params.get("amount"));
        sign.append(pay_params.get("gameOrderId"));
        sign.append(pay_params.get("gameZoneId"));
        sign.append(pay_params.get("exInfo"));
        sign.append(appKey);
        pay_params.put("sign", CryptogramUtil.encryptMD5(sign.toString()));


        HttpConnectionUtil.asyncConnect(context, urlBuilder.toString(), pay_params, HttpConnectionUtil.HttpMethod.POST,
                new HttpConnectionUtil.HttpConnectionCallback() {
                    @Override
                    public void onFault(final String msg) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SDKHelper.payFail(
                                        param.getPayWay(),
                                        111102,
                                        "intergrate makeOrder fail--" + msg);
                            }
                        });
                        // This log call is outside the Runnable. It runs on the callback's own
                        // thread and may run before payFail.
                        LogPoints.absMakeOrder(param, 0);
                    }

                    @Override
                    public void onComplete(final String response) {
                        LogUtil.e("====" + response);
                        context.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                parseOrder(response, param, makeOrderCallBack);
                            }
                        });
                    }
                });

    }

    /**
     * Reads the order reply and updates param in place before makeOrderSuccess. Any other code, or
     * any parse error, goes to makeOrderFail with the pay way and is logged as a failed order.
     */
    private static void parseOrder(String data, PayParams param, MakeOrderCallBack makeOrderCallBack) {
        try {
            JSONObject json = new JSONObject(data);
            // optInt gives 0 for a missing code, so such a reply counts as a failure, not an
            // exception.
            int code = json.optInt("code");
            if (code == 200) {
                String backdata = json.optString("data");
                JSONObject jsonObject2 = new JSONObject(backdata);
                String orderId = jsonObject2.optString("transactionId");
                String channelProductId = jsonObject2.optString("channelProductId");
                String channelProductType = jsonObject2.optString("channelProductType");
                String currency = jsonObject2.optString("currency");
                String showGameCoin = jsonObject2.optString("showGameCoin");
                String gameMoney = jsonObject2.optString("gameMoney");
                String channelResponse = jsonObject2.optString("channelResponse");
                // orderId and oExInfo are always overwritten, with "" if the fields are missing.
                // The product, currency, type and money fields below change only when the reply
                // has a non-empty value.
                param.setOrderId(orderId);
                param.setoExInfo(channelResponse);

                // The success log is written after orderId is set but before the channel product,
                // currency and money overrides are applied.
                LogPoints.absMakeOrder(param, 1);
                if (!TextUtils.isEmpty(channelProductId)) {
                    param.setProductId(channelProductId);
                }
                if (!TextUtils.isEmpty(currency)) {
                    param.setCoinType(currency);
                }
                if (!TextUtils.isEmpty(channelProductType)) {
                    param.setChannelProductType(channelProductType);
                }
                if (!TextUtils.isEmpty(gameMoney)) {
                    param.setMoney(gameMoney);
                }
                // A showGameCoin that is not an integer is ignored, and the showCoin set earlier
                // is kept.
                try {
                    if (!TextUtils.isEmpty(showGameCoin)) {
                        param.setShowCoin(Integer.parseInt(showGameCoin));
                    }
                } catch (Exception e) {
                }
                makeOrderCallBack.makeOrderSuccess(param);
            } else {
                makeOrderCallBack.makeOrderFail(param.getPayWay(),
                        111101,
                        "intergrate parseOrder code is not 200--"
                                + code);
                LogPoints.absMakeOrder(param, 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
            makeOrderCallBack.makeOrderFail(param.getPayWay(),
                    111101,
                    "intergrate parseOrder exception--" + e.getMessage());
            LogPoints.absMakeOrder(param, 0);
        }
    }

    /**
     * Reports a finished purchase to the URL in notifyGameSendUrl, used as is without
     * appendApiPath and without mergeParam. The result is given to the callback on the UI thread.
     */
    public static void finishOrder(final Activity context, FinishOrderParams params,
                                   final FinishOrderCallback callback) {
        SDKConfigData configData = SDKMeltevia.getInstance().getSDKParams();
        String appId = configData.getValue("appId");
        final String appKey = configData.getValue("appKey");
        String url = configData.getValue("notifyGameSendUrl");
        // Integer.parseInt throws NumberFormatException for a null or non-numeric appId, and it
        // reaches the caller before any request is made.
        params.setAppId(Integer.parseInt(appId));
        Map<String, Object> pay_params = new HashMap<String, Object>();
        pay_params.put("appId", params.getAppId());
        pay_params.put("gameUserId", params.getGameUserId());
        pay_params.put("roleId", params.getRoleId());
        pay_params.put("gameOrderId", params.getGameOrderId());
        pay_params.put("gameZoneId", params.getGameZoneId());
        pay_params.put("productId", params.getProductId());
        pay_params.put("productName", params.getProductName());
        pay_params.put("productNum", params.getProductNum());
        pay_params.put("amount", params.getAmount());
        pay_params.put("gameCoin", params.getGameCoin());
        pay_params.put("gameExInfo", params.getGameExInfo());
        pay_params.put("ext", params.getExt());
        pay_params.put("purchaseToken", params.getPurchaseToken());
        pay_params.put("transactionID", params.getTransactionID());
        LogUtil.e(params.makeSign());
        // The sign is MD5 of the string from params.makeSign() followed by appKey.
        pay_params.put("sign", CryptogramUtil.encryptMD5(params.makeSign() + appKey));

        HttpConnectionUtil.asyncConnect(context, url, pay_params, HttpConnectionUtil.HttpMethod.POST,
                new HttpConnectionUtil.HttpConnectionCallback() {
                    @Override
                    public void onFault(final String msg) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A transport fault reports 1000, a reply that cannot be parsed
                                // reports 100, and any other reply reports its own code.
                                callback.fail(1000);
                            }
                        });
                    }

                    @Override
                    public void onComplete(final String response) {
                        LogUtil.e("====" + response);
                        context.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                try {
                                    JSONObject json = new JSONObject(response);
                                    int code = json.optInt("code");
                                    if (code == 200) {
                                        callback.finish();
                                    } else {
                                        // A reply without code gives 0 from optInt and is reported
                                        // as fail(0).
                                        callback.fail(code);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.fail(100);
                                }
                            }
                        });

                    }
                });

    }

    /**
     * Tells the server to close a transaction with a finish type and reason. The request is sent
     * without waiting, and its reply is only logged.
     */
    public static void finishExceptionOrder(final Activity activity, String transactionID, int finishType, String reason,
                                            String exInfo) {
        SDKConfigData configData = SDKMeltevia.getInstance().getSDKParams();
        final String appId = configData.getValue("appId");
        final String appKey = configData.getValue("appKey");
        final String packageId = configData.getValue("packageId");
        final String gameUrl = configData.getValue("gameUrl");
        Map<String, Object> pay_params = new HashMap<String, Object>();
        mergeParam(activity, pay_params);
        pay_params.put("transactionID", transactionID);
        pay_params.put("finishType", finishType);
        pay_params.put("reason", reason);
        pay_params.put("exInfo", exInfo);
        // The timestamp comes from the map filled by mergeParam, so the signed value matches the
        // sent one.
        Object timestamp = pay_params.get("timestamp");
        // Sign input is appId, packageId, finishType, transactionID, timestamp and appKey joined
        // as text. For example "7", "3", 2, "T9", 1000 and "k" give MD5 of "732T91000k", and a
        // null piece becomes "null".
        pay_params.put("sign", CryptogramUtil.encryptMD5(
                appId + packageId + finishType + transactionID + timestamp + appKey));

        // The path is always the abstract order-finish path, with no sdkAbstractVersion check.
        HttpConnectionUtil
                .asyncConnect(activity, gameUrl + "order-abstract/abstract/order/finish", pay_params, HttpConnectionUtil.HttpMethod.POST,
                        new HttpConnectionUtil.HttpConnectionCallback() {

                            // Faults are ignored, so the caller gets no sign that the request
                            // failed.
                            @Override
                            public void onFault(final String msg) {

                            }

                            @Override
                            public void onComplete(final String response) {
                                LogUtil.e("====" + response);
                            }
                        });
    }
}
