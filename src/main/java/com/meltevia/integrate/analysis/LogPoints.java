/*
 * Reports SDK lifecycle, login, order, payment and role milestones to analytics in two ways.
 * Lifecycle moments (init, login, submit, resume, pause) go out as broadcast Intents with action
 * "com.meltevia.log.logbroad" and an integer "type" extra. The other calls build a parameter map
 * and pass it to the private trackEvent, which adds app, package, channel and SDK version values
 * from SDKMeltevia's config and hands an RDataEvent to RData. Structured events go through
 * trackDataEvent, which builds a BaseDataEvent subclass and transforms it. Every member is static,
 * so the only shared state is the SDKMeltevia singleton, whose context and config must be ready
 * before any call.
 */
package com.meltevia.integrate.analysis;

import android.content.Intent;

import com.meltevia.integrate.analysis.startup.event.StartUpProcessEvent;
import com.meltevia.integrate.analysis.startup.node.StartUpProcessNode;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.data.RData;
import com.renlara.sdk.data.bean.EventBean;
import com.renlara.sdk.data.bean.PageBean;
import com.renlara.sdk.data.bean.RDataEvent;
import com.renlara.sdk.data.bean.RoleInfo;
import com.renlara.sdk.data.event.ClickEvent;
import com.renlara.sdk.data.event.PageViewEvent;
import com.renlara.sdk.data.event.ProcessEvent;
import com.renlara.sdk.data.event.base.BaseDataEvent;
import com.renlara.sdk.data.event.base.EventSource;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless helper, so these methods can run in any order; the broadcast receiver and RData must
 * cope with events arriving unpaired, such as a fail without a start.
 */
public class LogPoints {

    /**
    * 初始化
    */

    public static void init(){
        // Of the five broadcasts, only the type 1 init broadcast carries the "advs" extra;
        // attachAdvsExtra changes this intent in place, so its return value is not needed here.
        Intent intent = new Intent("com.meltevia.log.logbroad");
        intent.putExtra("type", 1);
        attachAdvsExtra(intent);
        SDKMeltevia.getInstance().getContext().sendBroadcast(intent);
    }

    /**
     * Broadcast type 2 carries only the type number; none of the LoginResult fields go into the
     * intent.
     */
    public static void login(LoginResult loginResult){
        Intent intent = new Intent("com.meltevia.log.logbroad");
        intent.putExtra("type", 2);
        SDKMeltevia.getInstance().getContext().sendBroadcast(intent);
    }

    /**
     * Broadcast type 4 carries only the type number; the submitted role data is reported
     * separately through gameLog.
     */
    public static void submitData(SubmitExtraDataParams extraDataParams){
        Intent intent = new Intent("com.meltevia.log.logbroad");
        intent.putExtra("type", 4);
        SDKMeltevia.getInstance().getContext().sendBroadcast(intent);
    }

    /**
     * Hands off to payLog, which reports abstract_clientchargeresult and swallows any exception
     * raised while building its map.
     */
    public static void pay(PayParams payParams,int isSuccess){
        payLog(payParams,isSuccess);
    }

    /**
     * The four abstract_init calls send only the common config fields, with isSuccess set to 2 for
     * start, 3 for net start, 1 for success and 0 for fail.
     */
    public static void absInitStart(){
        Map<String,Object> map=new HashMap<>();
        trackEvent("abstract_init",map,2);
    }
    public static void absInitNetStart(){
        Map<String,Object> map=new HashMap<>();
        trackEvent("abstract_init",map,3);
    }

    public static void absInitSuccess(){
        Map<String,Object> map=new HashMap<>();
        trackEvent("abstract_init",map,1);
    }
    public static void absInitFail(){
        Map<String, Object> map = new HashMap<>();
        LogPoints.trackEvent("abstract_init",map,0);
    }
    /**
     * isSuccess is passed through unchanged, and loginResult must be non-null because getUserId
     * runs outside any try block.
     */
    public static void absCdkUse(int isSuccess,LoginResult loginResult){
        Map<String,Object> map=new HashMap<>();
        map.put("thirdUserId",loginResult.getUserId());
        LogPoints.trackEvent("abstract_cdk_use_client",map,isSuccess);
    }
    //渠道登录日志上报 成功
    public static void channelLoginLogSuccess(LoginResult loginResult){
        Map<String, Object> map = new HashMap<>();
        map.put("thirdUserId", loginResult.getUserId());
        // Single-argument URLEncoder.encode uses the platform default charset and throws on a null
        // token before trackEvent's catch is reached, so getToken must be non-null.
        map.put("thirdToken", URLEncoder.encode(loginResult.getToken()));
        map.put("loginMethod", loginResult.getLoginWay());
        trackEvent("abstract_channellogin", map, 1);
    }
    //渠道登录日志上报 失败
    public static void channelLoginLogFail(int loginWay, int errCode, String errorMsg){
        // Empty strings fill the user and token keys, so failure rows have the same keys as the
        // success row in channelLoginLogSuccess.
        Map<String, Object> map = new HashMap<>();
        map.put("thirdUserId", "");
        map.put("thirdToken","");
        map.put("loginMethod", loginWay);
        trackEvent("abstract_channellogin", map, 0);
    }

    /**
     * abstract_login uses the same code scheme as abstract_init: 2 start, 3 net start, 1 success,
     * 0 fail.
     */
    public static void absLoginLogNetStart(LoginResult loginResult){
        Map<String, Object> map = new HashMap<>();
        map.put("thirdUserId", loginResult.getUserId());
        map.put("thirdToken", URLEncoder.encode(loginResult.getToken()));
        map.put("loginMethod", loginResult.getLoginWay());
        trackEvent("abstract_login", map, 3);
    }


    /**
     * The start event sends only the common config fields plus isSuccess 2, with no user, token or
     * login method keys.
     */
    public static void absLoginLogStart(LoginResult loginResult){
        Map<String, Object> map = new HashMap<>();
        trackEvent("abstract_login", map, 2);
    }
    public static void absLoginLogFail(LoginResult loginResult){
            Map<String, Object> map = new HashMap<>();
            map.put("thirdUserId", loginResult.getUserId());
            map.put("thirdToken", URLEncoder.encode(loginResult.getToken()));
            map.put("loginMethod", loginResult.getLoginWay());
            trackEvent("abstract_login", map, 0);
    }

    public static void absLoginLogSuccess(LoginResult loginResult){
        Map<String, Object> map = new HashMap<>();
        map.put("thirdUserId", loginResult.getUserId());
        map.put("thirdToken", URLEncoder.encode(loginResult.getToken()));
        map.put("loginMethod", loginResult.getLoginWay());
        trackEvent("abstract_login", map, 1);
    }

    /**
     * The error code is stored in the isSuccess field. A value of exactly 20 would drop that
     * field, because trackEvent treats 20 as "omit".
     */
    public static void absAntiLogin(int errCode){
        Map<String,Object> map=new HashMap<>();
        trackEvent("abstract_anti_login",map,errCode);
    }
    public static void absAntiPay(int errCode){
        Map<String,Object> map=new HashMap<>();
        trackEvent("abstract_anti_pay",map,errCode);
    }

    /**
     * All map building sits inside try. If getRoleParams() returns null, the exception is printed
     * and no abstract_createOrder event is sent. Null string fields become "", while vipLevel,
     * payChannel, productSum and gameCoin are stored as returned.
     */
    public static void absMakeOrder(PayParams payParams, int isSuccess) {
        try {
            Map<String, Object> map=new HashMap<>();
            map.put("transactionId", payParams.getOrderId() == null ? "" : payParams.getOrderId());
            map.put("gameOrderId", payParams.getGameOrderId()==null?"":payParams.getGameOrderId());
            map.put("gameZoneId", payParams.getRoleParams().getServerId()==null?"":payParams.getRoleParams().getServerId());
            map.put("channelTransactionId", "");
            map.put("thirdUserId", SDKMeltevia.getInstance().getThirdUserId());
            // orderId is always the string "0" and channelTransactionId always "". The order id
            // from PayParams goes under transactionId instead.
            map.put("orderId", "0");
            map.put("roleId", payParams.getRoleParams().getRoleId()==null?"":payParams.getRoleParams().getRoleId());
            map.put("roleName", payParams.getRoleParams().getRoleName()==null?"":payParams.getRoleParams().getRoleName());
            map.put("level", payParams.getRoleParams().getRoleLevel() == null ? "" : payParams.getRoleParams().getRoleLevel());
            map.put("vipLevel", payParams.getRoleParams().getVipLevel());
            map.put("payChannel", payParams.getPayWay());
            map.put("productId", payParams.getProductId() == null ? "" : payParams.getProductId());
            map.put("productName", payParams.getProductName() == null ? "" : payParams.getProductName());
            map.put("productDesc", payParams.getProductDesc()==null?"":payParams.getProductDesc());
            map.put("productSum", payParams.getShowCoin());
            map.put("amount", payParams.getMoney() == null ? "" : payParams.getMoney());
            map.put("currency", payParams.getCoinType() == null ? "" : payParams.getCoinType());
            map.put("gameCoin", payParams.getGameCoin());
            map.put("gameCoinCurrency",payParams.getVirtualCoinType()==null?"":payParams.getVirtualCoinType());
            map.put("channelExtraInfo", payParams.getoExInfo() == null ? "" : payParams.getoExInfo());
            map.put("gameExtraInfo", payParams.getGameExInfo() == null ? "" : payParams.getGameExInfo());
            trackEvent("abstract_createOrder", map, isSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same key set as absMakeOrder but reports under abstract_clientchargeresult; a
     * field added to one should be added to the other so that order and result rows line up.
     */
    private static void payLog(PayParams payParams, int isSuccess) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("transactionId", payParams.getOrderId() == null ? "" : payParams.getOrderId());
            map.put("gameOrderId", payParams.getGameOrderId() == null ? "" : payParams.getGameOrderId());
            map.put("gameZoneId", payParams.getRoleParams().getServerId() == null ? "" : payParams.getRoleParams().getServerId());
            map.put("channelTransactionId", "");
            map.put("thirdUserId", SDKMeltevia.getInstance().getThirdUserId());
            map.put("orderId", "0");
            map.put("roleId", payParams.getRoleParams().getRoleId() == null ? "" : payParams.getRoleParams().getRoleId());
            map.put("roleName", payParams.getRoleParams().getRoleName() == null ? "" : payParams.getRoleParams().getRoleName());
            map.put("level", payParams.getRoleParams().getRoleLevel() == null ? "" : payParams.getRoleParams().getRoleLevel());
            map.put("vipLevel", payParams.getRoleParams().getVipLevel());
            map.put("payChannel", payParams.getPayWay());
            map.put("productId", payParams.getProductId() == null ? "" : payParams.getProductId());
            map.put("productName", payParams.getProductName() == null ? "" : payParams.getProductName());
            map.put("productDesc", payParams.getProductDesc() == null ? "" : payParams.getProductDesc());
            map.put("productSum", payParams.getShowCoin());
            map.put("amount", payParams.getMoney() == null ? "" : payParams.getMoney());
            map.put("currency", payParams.getCoinType() == null ? "" : payParams.getCoinType());
            map.put("gameCoin", payParams.getGameCoin());
            map.put("gameCoinCurrency", payParams.getVirtualCoinType() == null ? "" : payParams.getVirtualCoinType());
            map.put("channelExtraInfo", payParams.getoExInfo() == null ? "" : payParams.getoExInfo());
            map.put("gameExtraInfo", payParams.getGameExInfo() == null ? "" : payParams.getGameExInfo());
            trackEvent("abstract_clientchargeresult", map, isSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null user id becomes "", but the token is encoded directly, so getToken must still be
     * non-null. The event always reports isSuccess 1.
     */
    public static void backToGameEvent(LoginResult loginResult) {
        Map<String, Object> map = new HashMap<>();
        map.put("thirdUserId",loginResult.getUserId()==null?"":loginResult.getUserId());
        map.put("thirdToken", URLEncoder.encode(loginResult.getToken()));
        map.put("loginMethod", loginResult.getLoginWay());
        LogPoints.trackEvent("abstract_gamelogin", map, 1);
    }


    /**
     * 追踪事件
     *
     * @param type       事件类型：0 流程，1 页面，2 点击
     * @param code       事件来源
     * @param eventBean  事件信息
     * @param pageBean   页面信息
     * @param roleParams 角色信息
     * @param params     自定义事件属性
     */
    public static void trackDataEvent(int type, EventSource code, EventBean eventBean, PageBean pageBean, RoleParams roleParams, Map<String, Object> params) {
        // The check runs first because both type 0 branches and the type 2 branch read eventBean.
        if (null == eventBean) {
            LogUtils.e("EventBean is empty ！");
            return;
        }
        // With no roleParams, roleInfo stays null and is passed to the event constructors as null.
        RoleInfo roleInfo = null;
        if (roleParams != null) {
            roleInfo = new RoleInfo(roleParams.getRoleId(), roleParams.getServerId());
            roleInfo.setPlatformServerId(roleParams.getPlatformServerId());
            roleInfo.setServerName(roleParams.getServerName());
            roleInfo.setRoleLevel(roleParams.getRoleLevel());
            roleInfo.setRoleName(roleParams.getRoleName());
            roleInfo.setVipLevel(roleParams.getVipLevel());
            roleInfo.setrExInfo(roleParams.getrExInfo());
        }
        BaseDataEvent event = null;
        if (type == 0) {
            // Nodes in the inclusive range START_UP..ENTER_GAME become StartUpProcessEvent, which
            // takes no role info. For example, a node equal to ENTER_GAME takes this branch, and
            // any node outside the range becomes a ProcessEvent.
            if (eventBean.getNode() >= StartUpProcessNode.START_UP && eventBean.getNode() <= StartUpProcessNode.ENTER_GAME) {
                event = new StartUpProcessEvent(code, eventBean, params);
            } else {
                event = new ProcessEvent(code, eventBean, roleInfo, params);
            }
        } else if (type == 1) {
            // Page views are built from pageBean only; eventBean is checked above but not passed
            // to PageViewEvent.
            event = new PageViewEvent(code, pageBean, roleInfo, params);
        } else if (type == 2) {
            event = new ClickEvent(code, pageBean, eventBean, roleInfo, params);
        }
        // Any type other than 0, 1 or 2 leaves event null. With type 3, for instance, the overload
        // below logs "BaseDataEvent is empty" and nothing is reported.
        trackDataEvent(event);
    }

    /**
     * 上报事件
     *
     * @param eventBase 包含事件提交信息的类。
     */
    public static void trackDataEvent(BaseDataEvent eventBase) {
        if (null == eventBase) {
            LogUtils.e("BaseDataEvent is empty ！");
            return;
        }
        // transform() turns the event into an RDataEvent. A null result is dropped quietly by the
        // private overload.
        trackEvent(eventBase.transform());
    }

    /**
     * 追踪事件
     *
     * @param eventName 事件名称
     * @param params    参数
     * @param isSuccess 结果，为 20 时不上报 isSuccess
     */
    private static void trackEvent(String eventName, Map<String, Object> params, int isSuccess) {
        try {
            // If getSDKParams() returns null, the resulting exception is caught below and the
            // event is lost. appId and packageId are stored as returned, even when null, while the
            // other config keys default to "".
            SDKConfigData data = SDKMeltevia.getInstance().getSDKParams();
            String appId = data.getValue("appId");
            String packageId = data.getValue("packageId");
            params.put("appId", appId);
            params.put("packageId", packageId);
            params.put("channelName", data.getValue("channelName")==null?"":data.getValue("channelName"));
            params.put("channelId", data.getValue("channelId")==null?"":data.getValue("channelId"));
            params.put("childChannelId", data.getValue("childChannelId") == null ? "" : data.getValue("childChannelId"));
            params.put("childChannelName", data.getValue("childChannelName") == null ? "" : data.getValue("childChannelName"));
            // The config keys subChannelId and subChannelName are sent under the names
            // childChannelIdNew and childChannelNameNew, next to the older childChannel fields.
            params.put("childChannelIdNew", data.getValue("subChannelId") == null ? "" : data.getValue("subChannelId"));
            params.put("childChannelNameNew", data.getValue("subChannelName") == null ? "" : data.getValue("subChannelName"));
            params.put("sdkVersion",data.getValue("sdkVersion")==null?"":data.getValue("sdkVersion"));
            params.put("sdkAbstractVersion",data.getValue("sdkAbstractVersion")==null?"":data.getValue("sdkAbstractVersion"));
            // 20 is the "no result" sentinel, so gameLog events carry no isSuccess key. Every
            // other value is written, including 0, 1, 2 and 3 and the error codes from
            // absAntiLogin and absAntiPay.
            if (isSuccess != 20) {
                params.put("isSuccess", isSuccess);
            }
            // Exceptions from here are printed and not rethrown, so callers never learn that
            // reporting failed.
            RData.trackEvent(new RDataEvent(eventName, params));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 追踪事件
    private static void trackEvent(RDataEvent rDataEvent) {
        // A null event is ignored without logging, unlike the public trackDataEvent overload,
        // which logs before returning.
        if (null == rDataEvent) {
            return;
        }
        RData.trackEvent(rDataEvent);
    }

    /**
     * 游戏日志上报
     *
     * @param params 游戏数据
     */
    public static void gameLog(SubmitExtraDataParams params) {
        // Only params itself is null-checked. getRoleParams() must return non-null, because the
        // map building below has no try block.
        if (null == params) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("roleId", params.getRoleParams().getRoleId()==null?"":params.getRoleParams().getRoleId());
        map.put("roleName", params.getRoleParams().getRoleName()==null?"":params.getRoleParams().getRoleName());
        map.put("gameZoneId",params.getRoleParams().getServerId()==null?"":params.getRoleParams().getServerId());
        map.put("level", params.getRoleParams().getRoleLevel()==null?"":params.getRoleParams().getRoleLevel());
        // getThirdUserId is called twice, once for the null check and once for the value, with ""
        // used when it is null.
        map.put("thirdUserId", SDKMeltevia.getInstance().getThirdUserId()!=null?SDKMeltevia.getInstance().getThirdUserId():"");
        // Codes 1042, 1024 and 1040 each map to their own event name with the same five keys. Any
        // other code, for example 1000, goes to abstract_game with "type" set to 1000.
        switch (params.getCode()){
            case 1042://角色升级
                trackEvent("abstract_rolelevel",map,20);
                break;
            case 1024://角色进入游戏
                trackEvent("abstract_entergame",map,20);
                break;
            case 1040://角色创建
                trackEvent("abstract_createrole",map,20);
                break;
            default:
                map.put("type",params.getCode());
                trackEvent("abstract_game",map,20);
                break;
        }
    }

    /**
     * 广告数据拼装
     */
    public static Intent attachAdvsExtra(Intent intent){
        // Builds a one-element JSON array holding one object with channelId 1 plus appId and
        // appKey strings, then stores it under "advs" as a JSON string.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelId",1);
            jsonObject.put("appId","YOUR_APP_ID");
            jsonObject.put("appKey","YOUR_APP_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        // The intent passed in is changed in place and also returned, so callers can use either
        // the original or the return value.
        intent.putExtra("advs", jsonArray.toString());
        return intent;
    }

    /**
     * Broadcast types 5 and 6 carry only the type number and need SDKMeltevia's context to be set,
     * like every other broadcast here.
     */
    public static void onResume(){
        Intent intent = new Intent("com.meltevia.log.logbroad");
        intent.putExtra("type", 5);
        SDKMeltevia.getInstance().getContext().sendBroadcast(intent);
    }
    public static void onPause(){
        Intent intent = new Intent("com.meltevia.log.logbroad");
        intent.putExtra("type", 6);
        SDKMeltevia.getInstance().getContext().sendBroadcast(intent);
    }
}
