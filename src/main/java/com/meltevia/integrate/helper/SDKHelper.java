/*
 * Routes results reported by the SDK's platform code to the game's registered callbacks, using
 * static methods that read shared state from the SDKMeltevia singleton. The typical forwarder
 * looks up the listener manager and the matching callback on every call. When either is null it
 * logs an error and returns instead of throwing, so a result that arrives before the game
 * registers that listener is dropped. A few paths do more than forward: initialization sets the
 * MelteviaState flag and may launch a splash screen, and login and logout set or clear the tracked
 * user id. Payment results are also recorded through LogPoints and can close the stored order.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.SplashActivity;
import com.meltevia.integrate.analysis.LogPoints;
import com.meltevia.integrate.analysis.startup.SDKProcessEventHelper;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.BindAccResult;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.util.LogUtil;
import com.renlara.sdk.common.utils_base.utils.LogUtils;

import org.json.JSONObject;

/**
 * SDK回调工具类
 */

public class SDKHelper {

    /*****************************生命周期回调开始*****************************/
    public static void initSuccess() {
        // Passes the singleton's stored context as the activity, so that context must be set
        // before init completes. getContext() has to return an Activity type for this call to
        // compile.
        initSuccess(SDKMeltevia.getInstance().getContext());
    }

    /**
     * Sets the init flag first, so state checks see initialization as done even while a splash or
     * the callback is still pending. Then exactly one of two paths runs. If splash assets exist,
     * SplashActivity is started and the init callback is not invoked here. Otherwise initSuccess
     * is called on the registered init callback directly.
     */
    public static void initSuccess(Activity activity) {
        LogUtils.d("初始化成功====");
        MelteviaState.getInstance().setInit(true);
        //是否有闪屏
        String[] files = null;
        try {
            // Lists the "splash" folder in the given activity's assets. An exception leaves files
            // null, which takes the callback branch just as an empty folder does.
            files = activity.getAssets().list("splash");
        } catch (Exception e) {
            LogUtil.e("未读取到闪屏文件");
        }

        if (null != files && files.length > 0) {
            // The intent is built from the activity argument but started through the singleton's
            // context. These may be different objects when the one-argument overload is called
            // directly.
            Intent i = new Intent(activity, SplashActivity.class);
            SDKMeltevia.getInstance().getContext().startActivity(i);
        } else if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getInitCallBack() != null) {
            // With no splash and no registered init callback, nothing is logged and the game is
            // not told that init succeeded.
            SDKMeltevia.getInstance().getListenerManager().getInitCallBack().initSuccess();
        }
        // Runs after either branch, so the log point setup and the end-of-init process event
        // happen after the splash launch or the callback call has returned.
        LogPoints.init();
        SDKProcessEventHelper.initEndProcess();
    }


    /**
     * Passes the code and message to the init callback unchanged. With no callback, the failure is
     * only logged, and the init flag is not touched on this path.
     */
    public static void initFail(int code, String msg) {
        LogUtils.d("初始化失败====");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getInitCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getInitCallBack().initFail(code, msg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getInitCallBack() == null");
        }
    }


    /**
     * Has no body, so a cancelled init is neither forwarded nor logged.
     */
    public static void initCancel() {

    }

    /*****************************生命周期回调结束*****************************/


    /*****************************登录回调开始*****************************/
    public static void doSwitch(boolean isLoginAfterRestart) {
        // Unlike the other forwarders, a missing listener manager or switch callback returns
        // silently without an error log. The restart flag is passed through as given.
        if (SDKMeltevia.getInstance().getListenerManager() == null || SDKMeltevia.getInstance().getListenerManager().getSwitchCallBack() == null) {
            return;
        }
        SDKMeltevia.getInstance().getListenerManager().getSwitchCallBack().doSwitch(isLoginAfterRestart);
    }


    public static void loginSuccess(LoginResult loginResult) {
        // Stores the user id with the process-event helper before the server call, so events
        // recorded from here on carry it. logoutSuccessCallback clears it again with an empty
        // string.
        SDKProcessEventHelper.setThirdUserId(loginResult.getUserId());
        // A successful login is not passed to the login callback here. The result and the
        // singleton's context are handed to NetCallServer.platUserAdd, and any further notice to
        // the game depends on that call.
        NetCallServer.platUserAdd(SDKMeltevia.getInstance().getContext(), loginResult);
    }


    public static void loginFail(int type, int code, String msg) {
        // The failure log point is written only inside this branch. When no login callback is
        // registered, LogPoints.channelLoginLogFail is skipped along with the callback.
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getLoginCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getLoginCallBack().loginFail(type, code, msg);
            LogPoints.channelLoginLogFail(type, code, msg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getLoginCallBack() == null");
        }
    }


    /**
     * Has no body, so a cancelled login produces no callback and no log.
     */
    public static void loginCancel() {

    }


    /*****************************登录回调结束*****************************/


    /*****************************支付回调开始*****************************/
    public static void paySuccess(PayParams payParams) {
        // The game receives the JSON string from orderIdJsonString, built from singleton state,
        // not from the PayParams argument. The argument is used only for the log point.
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getPayCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getPayCallBack().paySuccess(orderIdJsonString());
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getPayCallBack() == null");
        }
        // Records the payment with status 1 whether or not a pay callback was registered.
        LogPoints.pay(payParams, 1);
    }




    public static void payFail(int type, int code, String msg) {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getPayCallBack() != null) {
            // The fourth argument is the order id currently held by the singleton. If no order has
            // been set, the callback receives whatever getOrderId returns in that state.
            SDKMeltevia.getInstance().getListenerManager().getPayCallBack().payFail(type, code, msg, SDKMeltevia.getInstance().getOrderId());
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getPayCallBack() == null");
        }
        // Reads PayParams from the singleton instead of an argument, so the stored params must
        // still describe the order that failed. The log point uses status 0 and is written even
        // without a callback.
        PayParams payParams = SDKMeltevia.getInstance().getPayParam();
        LogPoints.pay(payParams, 0);
        //被防沉迷拦截时结束异常订单
        if (code == 111104) {
            SDKMeltevia.getInstance().finishExceptionOrder(SDKMeltevia.getInstance().getContext(), payParams.getOrderId(), 11, "Blocked by anti-addiction", "");
        }
    }


    public static void payCancel() {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getPayCallBack() != null) {
            // Calls both payCancel overloads on the same callback: first the one with no
            // arguments, then the one that takes the JSON order string. A game that implements
            // both receives two notices per cancel.
            SDKMeltevia.getInstance().getListenerManager().getPayCallBack().payCancel();
            SDKMeltevia.getInstance().getListenerManager().getPayCallBack().payCancel(orderIdJsonString());
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getPayCallBack() == null");
        }
        // Logs status 5, then always closes the stored order with status 10 and "user cancel".
        // This happens even when no pay callback is registered, so a cancel reported here always
        // ends the stored order.
        PayParams payParams = SDKMeltevia.getInstance().getPayParam();
        LogPoints.pay(payParams, 5);
        SDKMeltevia.getInstance().finishExceptionOrder(SDKMeltevia.getInstance().getContext(), payParams.getOrderId(), 10, "user cancel", "");
    }

    /**
     * Reads the pay way from the stored PayParams and the order id from the singleton's separate
     * order id. For a pay way "a" and an order "9", the result is a JSON object string with payWay
     * "a" and orderId "9". Any exception, including a NullPointerException from null stored
     * PayParams, is printed, and the method then returns null, which the callers pass on to the
     * game unchanged.
     */
    private static String orderIdJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("payWay", SDKMeltevia.getInstance().getPayParam().getPayWay());
            json.put("orderId", SDKMeltevia.getInstance().getOrderId());
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /*****************************推送注册回调开始*****************************/
    public static void registerPushFail(int code, String msg) {
        // The code and message reach the push callback's onFail unchanged.
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getRegisterPushCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getRegisterPushCallBack().onFail(code, msg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getRegisterPushCallBack == null");
        }
    }


    /*****************************推送注册回调结束*****************************/


    /*****************************截图回调开始*****************************/

    public static void getScreenShotPath(String path) {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getScreenShotCallBack() != null) {
            // The path is forwarded without any check, so a null or empty path reaches the game as
            // is.
            SDKMeltevia.getInstance().getListenerManager().getScreenShotCallBack().getScreenShotPath(path);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getScreenShotCallBack == null");
        }
    }

    public static void getSavePhotoCallBack(boolean result, String photoPath) {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getSavePhotoCallBack() != null) {
            // Forwards the result flag and the photo path together, so the game must read the flag
            // before relying on the path.
            SDKMeltevia.getInstance().getListenerManager().getSavePhotoCallBack().savePhotoResult(result, photoPath);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getSavePhotoCallBack == null");
        }
    }

    /*****************************截图回调结束*****************************/


    /*****************************数据上报回调开始*****************************/

    public static void submitDataSuccess(SubmitExtraDataParams param) {

        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getSubmitDataCallBack() != null) {
            // The game's success callback gets no arguments. The params reach only
            // LogPoints.submitData, which records them even when no submit callback is registered.
            SDKMeltevia.getInstance().getListenerManager().getSubmitDataCallBack().submitDataSuccess();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getSubmitDataCallBack() == null");
        }
        LogPoints.submitData(param);
    }


    public static void submitDataFail() {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getSubmitDataCallBack() != null) {
            // Failure and cancel are forwarded without any log point, unlike success.
            SDKMeltevia.getInstance().getListenerManager().getSubmitDataCallBack().submitDataFail();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getSubmitDataCallBack() == null");
        }
    }


    public static void submitDataCancel() {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getSubmitDataCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getSubmitDataCallBack().submitDataCancel();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getSubmitDataCallBack() == null");
        }
    }

    /*****************************数据上报回调结束*****************************/


    /**
     * 退出
     */

    public static void exitSuccess() {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getExitCallBack() != null) {
            // Exit success maps to didExit, and exitFail below maps to cancelExit on the same exit
            // callback object.
            SDKMeltevia.getInstance().getListenerManager().getExitCallBack().didExit();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getExitCallBack() == null");
        }
    }


    /**
     * 取消退出
     */

    public static void exitFail() {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getExitCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getExitCallBack().cancelExit();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getExitCallBack() == null");
        }
    }


    /**
     * 绑定账户
     */
    public static void bindAccSuccess(BindAccResult result) {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getBindAccCallBack() != null) {
            // The BindAccResult is passed through unchanged. Bind results go to
            // getBindAccCallback, and unbind results go to the separate callback from
            // getUnBindAccCallback.
            SDKMeltevia.getInstance().getListenerManager().getBindAccCallBack().bindSuccess(result);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getBindAccCallBack() == null");
        }
    }

    public static void bindAccFail(int type, int errorCode, String errorMsg) {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getBindAccCallBack() != null) {
            // The type, error code and message are forwarded in the order received.
            SDKMeltevia.getInstance().getListenerManager().getBindAccCallBack().bindFail(type, errorCode, errorMsg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getBindAccCallBack() == null");
        }
    }

    /**
     * 解绑账户
     */
    public static void unBindAccSuccess(BindAccResult result) {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getUnBindAccCallback() != null) {
            // Uses the unbind callback, not the bind one, so a game listening only for bind
            // results never sees unbind outcomes.
            SDKMeltevia.getInstance().getListenerManager().getUnBindAccCallback().unBindSuccess(result);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getUnBindAccCallBack() == null");
        }
    }

    public static void unBindAccFail(int type, int errorCode, String errorMsg) {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getUnBindAccCallback() != null) {
            SDKMeltevia.getInstance().getListenerManager().getUnBindAccCallback().unBindFail(type, errorCode, errorMsg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getUnBindAccCallBack() == null");
        }
    }

    /**
     * 分享
     */

    public static void socialSuccess(int code) {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getSocialCallBack() != null) {
            // Success carries only an int code, while failure below also carries a message.
            SDKMeltevia.getInstance().getListenerManager().getSocialCallBack().socialSuccess(code);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getSocialCallBack() == null");
        }
    }


    public static void socialFail(int errorCode, String errorMsg) {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getSocialCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getSocialCallBack().socialFail(errorCode, errorMsg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getSocialCallBack() == null");
        }
    }

    /**
     * 返回键退出游戏回调
     */
    public static void gameExit() {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getBackPressedCallbak() != null) {
            // Always sends the constant 1 to the back-pressed callback; no method here sends any
            // other value to it.
            SDKMeltevia.getInstance().getListenerManager().getBackPressedCallbak().backPressedCallback(1);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getBackPressedCallBack() == null");
        }
    }


    /**
     * 扩展信息回调，经由初始化回调返回
     */

    public static void exInfoBack(String result) {
        Log.e("PocketSDK", "exInfoBack");
        // The extra-info result travels through the init callback rather than a listener of its
        // own. The game must keep its init callback registered after init to receive it.
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getInitCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getInitCallBack().exInfoBack(result);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getInitCallBack() == null");
        }
    }


    /**
     * 本地商品回调，经由初始化回调返回
     *
     * @param result
     */
    public static void localGoodsCallback(String result) {
        Log.e("PocketSDK", "localGoodsCallBack");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getInitCallBack() != null) {
            // Local goods data also goes through the init callback, passed on as the raw string.
            SDKMeltevia.getInstance().getListenerManager().getInitCallBack().localGoodsCallback(result);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getInitCallBack() == null");
        }
    }

    //个人中心回调
    public static void openPersonalCenterCallback(int errorCode, String errorMessage) {
        Log.e("PocketSDK", "openPersonalCenterCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getOpenPersonalCenterCallback() != null) {
            // Personal center, achievement, customer service, verification and evaluation results
            // each go to their own callback. Every one of them forwards its codes and message
            // unchanged.
            SDKMeltevia.getInstance().getListenerManager().getOpenPersonalCenterCallback().openPersonalCenterBack(errorCode, errorMessage);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getOpenPersonalCenterCallback() == null");
        }
    }


    //成就系统回调
    public static void openAchievementSystemCallback(int type, int code, String errorMessage) {
        Log.e("PocketSDK", "openAchievementSystemCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getOpenAchievementSystemCallback() != null) {
            SDKMeltevia.getInstance().getListenerManager().getOpenAchievementSystemCallback().openAchievementSystemBack(type, code, errorMessage);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getOpenAchievementSystemCallback() == null");
        }
    }


    //开启客服回调
    public static void openCustomerServiceCallback(int type, int code, String msg) {
        Log.e("PocketSDK", "openCustomerServiceCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getOpenCustomerServiceCallback() != null) {
            SDKMeltevia.getInstance().getListenerManager().getOpenCustomerServiceCallback().openCustomerServiceBack(type, code, msg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getOpenCustomerServiceCallback() == null");
        }
    }


    //实名认证
    public static void openVerifyCallback(int errorCode, String msg) {
        Log.e("PocketSDK", "openVerifyCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getVerifyCallback() != null) {
            // The verification callback's method is finish, not a success and failure pair, so the
            // game tells outcomes apart by errorCode alone.
            SDKMeltevia.getInstance().getListenerManager().getVerifyCallback().finish(errorCode, msg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getVerifyCallback() == null");
        }
    }

    //评价系统
    public static void openEvaluationSystemCallback(int errorCode, String errorMsg) {
        Log.e("PocketSDK", "openEvaluationSystemCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getOpenEvaluationSystemCallback() != null) {
            SDKMeltevia.getInstance().getListenerManager().getOpenEvaluationSystemCallback().openEvaluationSystemBack(errorCode, errorMsg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getOpenEvaluationSystemCallback() == null");
        }
    }

    /*****************************广告回调开始****************************************/

    //广告加载成功
    public static void onRewardVideoLoaded() {
        Log.e("PocketSDK", "VideoAdClickedCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack() != null) {
            // The six video-ad forwarders share the one object from getVideoAdsCallBack. A single
            // implementation receives the load, click, display, close, reward and no-reward
            // events.
            SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack().onRewardVideoLoaded();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getVideoAdsCallBack() == null");
        }
    }

    public static void VideoAdClicked() {
        Log.e("PocketSDK", "VideoAdClickedCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack() != null) {
            // Forwarded with no arguments; the game cannot tell from this call which ad was
            // clicked.
            SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack().VideoAdClicked();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getVideoAdsCallBack() == null");
        }
    }


    //广告关闭
    public static void onVideoAdClosed() {
        Log.e("PocketSDK", "onVideoAdClosedCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack() != null) {
            // Close is reported separately from reward, so the game gets a close event whether or
            // not onVideoAdReward or onVideoAdDontReward was sent.
            SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack().onVideoAdClosed();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getVideoAdsCallBack() == null");
        }
    }

    //广告展示
    public static void onVideoAdDisplayed() {
        Log.e("PocketSDK", "onVideoAdDisplayedCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack().onVideoAdDisplayed();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getVideoAdsCallBack() == null");
        }
    }

    //广告奖励成功
    public static void onVideoAdReward() {
        Log.e("PocketSDK", "onVideoAdRewardCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack() != null) {
            // The reward event carries no payload, while the no-reward event below carries an
            // error message.
            SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack().onVideoAdReward();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getVideoAdsCallBack() == null");
        }
    }


    //不奖励
    public static void onVideoAdDontReward(String errorMessage) {
        Log.e("PocketSDK", "onVideoAdDontReward");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack() != null) {
            // The error message is forwarded unchanged, so the game sees whatever string the ad
            // code supplied.
            SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack().onVideoAdDontReward(errorMessage);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getVideoAdsCallBack() == null");
        }
    }


    //banner 加载失败
    public static void onAdLoadFail(String errorMessage) {

        // Banner events use getBannerAdCallback, separate from the video callback, and write no
        // Log.e line before forwarding.
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getBannerAdCallback() != null) {
            SDKMeltevia.getInstance().getListenerManager().getBannerAdCallback().onAdLoadFail(errorMessage);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getBannerAdCallback() == null");
        }
    }


    //banner 加载成功
    public static void onAdLoaded() {

        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getBannerAdCallback() != null) {
            // Load success and onAdShow below are distinct events, so the game can react to a
            // loaded banner before it is shown.
            SDKMeltevia.getInstance().getListenerManager().getBannerAdCallback().onAdLoaded();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getBannerAdCallback() == null");
        }
    }

    //banner 展示成功
    public static void onAdShow() {

        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getBannerAdCallback() != null) {
            SDKMeltevia.getInstance().getListenerManager().getBannerAdCallback().onAdShow();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getBannerAdCallback() == null");
        }
    }

    /*************************************广告回调结束****************************************************/


    //申请权限结果回调
    public static void askPermissionCallback(String msg) {
        Log.e("PocketSDK", "askPermissionCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getAskPermissionCallBack() != null) {
            // The permission request result arrives as a single string, which is passed to the
            // ask-permission callback unchanged.
            SDKMeltevia.getInstance().getListenerManager().getAskPermissionCallBack().result(msg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getListenerManager().getAskPermissionCallBack() == null");
        }
    }

    /*****************************检查权限回调开始****************************************/
    public static void checkPermissionCallback(String msg) {
        Log.e("PocketSDK", "checkPermissionCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getCheckPermissionCallBack() != null) {
            // Permission check results go to a different callback from request results, even
            // though both carry one string.
            SDKMeltevia.getInstance().getListenerManager().getCheckPermissionCallBack().result(msg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getListenerManager().checkPermissionCallback() == null");
        }
    }
    /*****************************检查权限回调结束****************************************/

    /*****************************登出回调开始****************************************/
    public static void logoutSuccessCallback() {
        Log.e("PocketSDK", "checkPermissionCallback");
        // Clears the tracked user id before notifying, so it is empty even when no logout callback
        // is registered.
        SDKProcessEventHelper.setThirdUserId("");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getGameLogoutCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getGameLogoutCallBack().logoutSuccessCallback();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getListenerManager().checkPermissionCallback() == null");
        }
    }
    /*****************************登出回调结束****************************************/

    /*****************************taptap GouHuo回调开始****************************************/
    public static void tapTapGouHuoOnSuccess(boolean result) {
        Log.e("PocketSDK", "tapTapGouHuoSuccess");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getGameGouHuoCallBack() != null) {
            // The boolean result is forwarded to onSuccess as received.
            SDKMeltevia.getInstance().getListenerManager().getGameGouHuoCallBack().onSuccess(result);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getListenerManager().checkPermissionCallback() == null");
        }
    }

    public static void tapTapGouHuoOnError(Throwable e) {
        Log.e("PocketSDK", "tapTapGouHuoSuccess");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getGameGouHuoCallBack() != null) {
            // The Throwable is passed to onError as is, with no logging of its message here.
            SDKMeltevia.getInstance().getListenerManager().getGameGouHuoCallBack().onError(e);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getListenerManager().checkPermissionCallback() == null");
        }
    }
    /*****************************taptap GouHuo回调结束****************************************/

}
