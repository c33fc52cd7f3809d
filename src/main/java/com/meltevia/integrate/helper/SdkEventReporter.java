/*
 * Builds analytics payloads for the SDK's lifecycle steps (init, channel and game login, CDK use,
 * order creation, charge results and role data) and hands them to RData.trackEvent. Each public
 * report method fills a fresh HashMap with event-specific fields and passes it, with an event name
 * and a status code, to the private sendTrackEvent. That method adds the shared app and channel
 * fields from SdkManager's config, adds isSuccess unless the code is 20, and sends the event. One
 * event name is reused across steps, and the code tells the steps apart: abstract_init goes out
 * with 2, 3, 1 or 0. sendLogBroadcast is separate and sends an Android broadcast through the
 * activity held by SdkManager.
 */
package com.meltevia.integrate.helper;

import android.content.Intent;

import com.meltevia.integrate.ads.SdkManager;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.renlara.sdk.data.RData;
import com.renlara.sdk.data.bean.RDataEvent;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报埋点事件
 *
 */
public final class SdkEventReporter {

    /**
     * 发送日志上报界面广播
     */
    public static void sendLogBroadcast() {
        Intent intent = new Intent("com.meltevia.log.logbroad");
        intent.putExtra("type", 1);
        // The broadcast carries type 1 plus an "advs" JSON string. attachAdvsExtra returns the
        // intent it was given, so the reassignment keeps the same object.
        intent = attachAdvsExtra(intent);
        // 发送广播
        SdkManager.getInstance().getActivity().sendBroadcast(intent);
    }

    /**
     * 上报 abstract_init，isSuccess 为 2
     */
    public static void reportInitNetStart() {

        // The empty map is filled entirely by sendTrackEvent, so this event carries only the
        // shared config fields plus isSuccess 2.
        sendTrackEvent("abstract_init", new HashMap<String, Object>(), 2);

    }

    /**
     * 上报 abstract_init，isSuccess 为 3
     */
    public static void reportInitStart() {

        // Init codes by method: net start 2, start 3, success 1, fail 0. A receiver tells the
        // steps apart by this number alone.
        sendTrackEvent("abstract_init", new HashMap<String, Object>(), 3);


    }

    /**
     * 上报 abstract_init，isSuccess 为 1
     */
    public static void reportInitSuccess() {

        sendTrackEvent("abstract_init", new HashMap<String, Object>(), 1);


    }

    /**
     * 上报 abstract_init，isSuccess 为 0
     */
    public static void reportInitFail() {
        sendTrackEvent("abstract_init", new HashMap<String, Object>(), 0);
    }

    /**
     * CDK兑换
     */
    public static void reportCdkUse(int isSuccess, LoginResult result) {

        Map<String, Object> params = new HashMap<String, Object>();

        // Only the user id is set here; the app and channel fields are added by sendTrackEvent.
        params.put("thirdUserId", result.getUserId());

        // isSuccess is sent as given. A value of 20 would drop the isSuccess field.
        sendTrackEvent("abstract_cdk_use_client", params, isSuccess);

    }

    /**
     * 渠道登录成功，上报 abstract_channellogin，isSuccess 为 1
     */
    public static void reportChannelLogin(LoginResult result) {

        Map<String, Object> params = new HashMap<String, Object>();

        params.put("thirdUserId", result.getUserId());
        // Only the token is URL-encoded, using the platform default charset, so a token "a+b/c" is
        // sent as "a%2Bb%2Fc". The user id and login way are sent as returned.
        params.put("thirdToken", URLEncoder.encode(result.getToken()));//url encode 处理
        params.put("loginMethod", result.getLoginWay());

        sendTrackEvent("abstract_channellogin", params, 1);

    }

    /**
     * 渠道清空登录数据，isSuccess 为 0
     */
    public static void reportChannelLoginCleared(int loginWay) {
        Map<String, Object> params = new HashMap<String, Object>();

        // Empty strings keep the same keys as a successful abstract_channellogin, so only
        // loginMethod and isSuccess 0 distinguish a cleared login.
        params.put("thirdUserId", "");
        params.put("thirdToken", "");
        params.put("loginMethod", loginWay);

        sendTrackEvent("abstract_channellogin", params, 0);
    }

    /**
     * 上报 abstract_login，isSuccess 为 3
     */
    public static void reportLoginNetStart(LoginResult result) {
        // Same three fields as the channel login event. Status 3 separates this from
        // reportLoginStart (2), which sends no user fields.
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("thirdUserId", result.getUserId());
        params.put("thirdToken", URLEncoder.encode(result.getToken()));//url encode 处理
        params.put("loginMethod", result.getLoginWay());

        sendTrackEvent("abstract_login", params, 3);

    }

    /**
     * 上报 abstract_login，isSuccess 为 2
     */
    public static void reportLoginStart() {

        // No user is known yet at this step, so only the shared config fields and isSuccess 2 are
        // sent.
        sendTrackEvent("abstract_login", new HashMap<String, Object>(), 2);

    }

    /**
     * 上报 abstract_login，isSuccess 为 0
     */
    public static void reportLoginFail(LoginResult result) {

        Map<String, Object> params = new HashMap<String, Object>();

        // Fields match reportLoginSuccess, and only isSuccess differs (0 here, 1 there).
        params.put("thirdUserId", result.getUserId());
        params.put("thirdToken", URLEncoder.encode(result.getToken()));//url encode 处理
        params.put("loginMethod", result.getLoginWay());

        sendTrackEvent("abstract_login", params, 0);

    }

    /**
     * 上报 abstract_login，isSuccess 为 1
     */
    public static void reportLoginSuccess(LoginResult result) {

        Map<String, Object> params = new HashMap<String, Object>();

        // Same payload shape as reportLoginFail; isSuccess 1 marks success.
        params.put("thirdUserId", result.getUserId());
        params.put("thirdToken", URLEncoder.encode(result.getToken()));//url encode 处理
        params.put("loginMethod", result.getLoginWay());

        sendTrackEvent("abstract_login", params, 1);

    }

    /**
     * 上报下单接口 abstract_createOrder
     */
    public static void reportCreateOrder(PayParams params, int isSuccess) {
        try {
            Map<String, Object> reportParams = new HashMap<String, Object>();
            // Nullable string getters are mapped to "" so every key is present. getVipLevel,
            // getPayWay, getShowCoin and getGameCoin are put as returned, and orderId and
            // channelTransactionId are fixed values.
            reportParams.put("transactionId", params.getOrderId() == null ? "" : params.getOrderId());
            reportParams.put("gameOrderId", params.getGameOrderId() == null ? "" : params.getGameOrderId());
            // If getRoleParams() returns null, the NullPointerException is caught below and
            // nothing is reported for this order.
            reportParams.put("gameZoneId", params.getRoleParams().getServerId() == null ? "" : params.getRoleParams().getServerId());
            reportParams.put("channelTransactionId", "");
            // The user id comes from SdkManager's extra value, not from the pay params.
            reportParams.put("thirdUserId", SdkManager.getInstance().getExtra());
            reportParams.put("orderId", "0");
            reportParams.put("roleId", params.getRoleParams().getRoleId() == null ? "" : params.getRoleParams().getRoleId());
            reportParams.put("roleName", params.getRoleParams().getRoleName() == null ? "" : params.getRoleParams().getRoleName());
            reportParams.put("level", params.getRoleParams().getRoleLevel() == null ? "" : params.getRoleParams().getRoleLevel());
            reportParams.put("vipLevel", params.getRoleParams().getVipLevel());
            reportParams.put("payChannel", params.getPayWay());
            reportParams.put("productId", params.getProductId() == null ? "" : params.getProductId());
            reportParams.put("productName", params.getProductName() == null ? "" : params.getProductName());
            reportParams.put("productDesc", params.getProductDesc() == null ? "" : params.getProductDesc());
            reportParams.put("productSum", params.getShowCoin());
            reportParams.put("amount", params.getMoney() == null ? "" : params.getMoney());
            reportParams.put("currency", params.getCoinType() == null ? "" : params.getCoinType());
            reportParams.put("gameCoin", params.getGameCoin());
            reportParams.put("gameCoinCurrency", params.getVirtualCoinType() == null ? "" : params.getVirtualCoinType());
            reportParams.put("channelExtraInfo", params.getoExInfo() == null ? "" : params.getoExInfo());
            reportParams.put("gameExtraInfo", params.getGameExInfo() == null ? "" : params.getGameExInfo());


            sendTrackEvent("abstract_createOrder", reportParams, isSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报 abstract_gamelogin，isSuccess 为 1
     */
    public static void reportGameLogin(LoginResult result) {
        Map<String, Object> params = new HashMap<String, Object>();

        // Unlike the other login reports, a null user id becomes "" here. The token is still
        // URL-encoded as in the login events.
        params.put("thirdUserId", result.getUserId() == null ? "" : result.getUserId());
        params.put("thirdToken", URLEncoder.encode(result.getToken()));//url encode 处理
        params.put("loginMethod", result.getLoginWay());

        sendTrackEvent("abstract_gamelogin", params, 1);

    }

    /**
     * 上报事件
     *
     * @param eventName 事件名称
     * @param params    上报参数
     * @param isSuccess isSuccess 的值，为 20 时不上报 isSuccess
     */
    private static void sendTrackEvent(String eventName,
                                       Map<String, Object> params, int isSuccess) {
        try {
            // sendTrackEvent writes into the caller's map, so a caller key with one of these
            // names, such as appId, is overwritten by the config value.
            SDKConfigData configData = SdkManager.getInstance().getSdkConfig();
            // appId and packageId are put exactly as the config returns them, with no "" default,
            // unlike the fields below.
            String appId = configData.getValue("appId");
            String packageId = configData.getValue("packageId");
            params.put("appId", appId);
            params.put("packageId", packageId);
            params.put("channelName", configData.getValue("channelName") == null ? "" : configData.getValue("channelName"));
            params.put("channelId", configData.getValue("channelId") == null ? "" : configData.getValue("channelId"));
            params.put("childChannelId", configData.getValue("childChannelId") == null ? "" : configData.getValue("childChannelId"));
            params.put("childChannelName", configData.getValue("childChannelName") == null ? "" : configData.getValue("childChannelName"));
            // The config keys subChannelId and subChannelName are reported under childChannelIdNew
            // and childChannelNameNew, alongside the older childChannelId and childChannelName.
            params.put("childChannelIdNew", configData.getValue("subChannelId") == null ? "" : configData.getValue("subChannelId"));
            params.put("childChannelNameNew", configData.getValue("subChannelName") == null ? "" : configData.getValue("subChannelName"));
            params.put("sdkVersion", configData.getValue("sdkVersion") == null ? "" : configData.getValue("sdkVersion"));
            params.put("sdkAbstractVersion", configData.getValue("sdkAbstractVersion") == null ? "" : configData.getValue("sdkAbstractVersion"));
            // 20 is the marker for "no isSuccess field". The role-data events in
            // reportExtraData always pass 20, so they carry no isSuccess key at all. Any other
            // value, including 0, is sent as isSuccess.
            if (isSuccess != 20) {
                params.put("isSuccess", isSuccess);
            }

            // Each call sends exactly one RDataEvent, built from the event name and the
            // now-complete map.
            RData.trackEvent(new RDataEvent(eventName, params));
        } catch (Exception e) {
            // A failing config lookup or trackEvent call is printed and the event is dropped, so
            // callers never see the failure.
            e.printStackTrace();
        }
    }

    /**
     * 上报角色数据
     *
     * @param params
     */
    public static void reportExtraData(SubmitExtraDataParams params) {
        Map<String, Object> values = new HashMap<String, Object>();
        // Role fields default to "" when null. The same map is then sent under one of four event
        // names, chosen by the code.
        values.put("roleId", params.getRoleParams().getRoleId() == null ? "" : params.getRoleParams().getRoleId());
        values.put("roleName", params.getRoleParams().getRoleName() == null ? "" : params.getRoleParams().getRoleName());
        values.put("gameZoneId", params.getRoleParams().getServerId() == null ? "" : params.getRoleParams().getServerId());
        values.put("level", params.getRoleParams().getRoleLevel() == null ? "" : params.getRoleParams().getRoleLevel());
        // Here a null extra value becomes "", while the order reports put it unchecked.
        values.put("thirdUserId", SdkManager.getInstance().getExtra() != null ? SdkManager.getInstance().getExtra() : "");
        // The codes map as 1024 to abstract_entergame, 1042 to abstract_rolelevel and 1040 to
        // abstract_createrole. Any other code, for example 1030, goes to abstract_game with "type"
        // set to 1030.
        switch (params.getCode()) {
            case 1024:
                sendTrackEvent("abstract_entergame", values, 20);
                break;
            case 1042:
                sendTrackEvent("abstract_rolelevel", values, 20);
                break;
            case 1040:
                sendTrackEvent("abstract_createrole", values, 20);
                break;
            default:
                values.put("type", params.getCode());
                sendTrackEvent("abstract_game", values, 20);
                break;
        }
    }

    private static Intent attachAdvsExtra(Intent intent) {
        // Builds a one-element JSON array and stores it as a string extra, so the receiver must
        // parse it back.
        JSONArray advs = new JSONArray();
        JSONObject adv = new JSONObject();
        try {
            adv.put("channelId", 1);
            adv.put("appId", "YOUR_APP_ID");
            adv.put("appKey", "YOUR_APP_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        advs.put(adv);
        intent.putExtra("advs", advs.toString());
        return intent;
    }

    /**
     * 上报支付结果 abstract_clientchargeresult
     */
    public static void reportClientChargeResult(PayParams params, int isSuccess) {
        // Failures here are printed and not reported, as in reportCreateOrder.
        try {
            // Field for field the same payload as reportCreateOrder, including the "" defaults and
            // fixed orderId "0". Only the event name differs.
            Map<String, Object> reportParams = new HashMap<String, Object>();

            reportParams.put("transactionId", params.getOrderId() == null ? "" : params.getOrderId());
            reportParams.put("gameOrderId", params.getGameOrderId() == null ? "" : params.getGameOrderId());
            // As in reportCreateOrder, a null role params object throws, the exception is caught
            // and printed, and no event is sent.
            reportParams.put("gameZoneId", params.getRoleParams().getServerId() == null ? "" : params.getRoleParams().getServerId());
            reportParams.put("channelTransactionId", "");
            reportParams.put("thirdUserId", SdkManager.getInstance().getExtra());
            reportParams.put("orderId", "0");
            reportParams.put("roleId", params.getRoleParams().getRoleId() == null ? "" : params.getRoleParams().getRoleId());
            reportParams.put("roleName", params.getRoleParams().getRoleName() == null ? "" : params.getRoleParams().getRoleName());
            reportParams.put("level", params.getRoleParams().getRoleLevel() == null ? "" : params.getRoleParams().getRoleLevel());
            reportParams.put("vipLevel", params.getRoleParams().getVipLevel());
            reportParams.put("payChannel", params.getPayWay());
            reportParams.put("productId", params.getProductId() == null ? "" : params.getProductId());
            reportParams.put("productName", params.getProductName() == null ? "" : params.getProductName());
            reportParams.put("productDesc", params.getProductDesc() == null ? "" : params.getProductDesc());
            reportParams.put("productSum", params.getShowCoin());
            reportParams.put("amount", params.getMoney() == null ? "" : params.getMoney());
            reportParams.put("currency", params.getCoinType() == null ? "" : params.getCoinType());
            reportParams.put("gameCoin", params.getGameCoin());
            reportParams.put("gameCoinCurrency", params.getVirtualCoinType() == null ? "" : params.getVirtualCoinType());
            reportParams.put("channelExtraInfo", params.getoExInfo() == null ? "" : params.getoExInfo());
            reportParams.put("gameExtraInfo", params.getGameExInfo() == null ? "" : params.getGameExInfo());


            // isSuccess is passed through unchanged, so a caller passing 20 would send the charge
            // result without an isSuccess field.
            sendTrackEvent("abstract_clientchargeresult", reportParams, isSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
