/*
 * Routes the game's static calls into the SDKMeltevia singleton; voice calls go to VoiceSDK and
 * tracking calls go to LogPoints. Many Activity-taking methods first call configResult(activity),
 * then report a fixed step code to UploadServer, then delegate. Methods with no Activity parameter
 * read one from SDKMeltevia.getContext(), which onCreate fills through setContext. When
 * getContext() is null they skip the refresh and the report but still delegate. Guards vary by
 * method: some check only the Activity, some also check callbacks, params or strings, and some
 * check nothing.
 */
package com.meltevia.integrate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltevia.integrate.analysis.LogPoints;
import com.meltevia.integrate.analysis.startup.SDKProcessEventHelper;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.AdConfig;
import com.meltevia.integrate.bean.ConfigResult;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.FinishOrderParams;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.AskPermissionCallBack;
import com.meltevia.integrate.callback.BackPressedCallBack;
import com.meltevia.integrate.callback.BannerAdCallback;
import com.meltevia.integrate.callback.BindAccCallBack;
import com.meltevia.integrate.callback.CheckPermissionCallBack;
import com.meltevia.integrate.callback.FinishOrderCallback;
import com.meltevia.integrate.callback.GameExitCallBack;
import com.meltevia.integrate.callback.GameGouHuoCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GameLogoutCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.MakeOrderCallBack;
import com.meltevia.integrate.callback.OpenAchievementSystemCallback;
import com.meltevia.integrate.callback.OpenCustomerServiceCallback;
import com.meltevia.integrate.callback.OpenEvaluationSystemCallback;
import com.meltevia.integrate.callback.OpenPersonalCenterCallback;
import com.meltevia.integrate.callback.RegisterPushCallBack;
import com.meltevia.integrate.callback.SDKSwitchCallBack;
import com.meltevia.integrate.callback.SavePhotoCallBack;
import com.meltevia.integrate.callback.ScreenShotCallBack;
import com.meltevia.integrate.callback.SocialCallBack;
import com.meltevia.integrate.callback.UnBindAccCallback;
import com.meltevia.integrate.callback.VerifyCallback;
import com.meltevia.integrate.callback.VideoAdsCallBack;
import com.meltevia.integrate.callback.VoiceCallback;
import com.meltevia.integrate.helper.UploadServer;
import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.data.bean.EventBean;
import com.renlara.sdk.data.bean.PageBean;
import com.renlara.sdk.data.event.base.EventSource;

import java.util.Map;

/**
 * Static facade over the SDKMeltevia singleton. Most entry points refresh the config with
 * configResult() and report a numbered step through UploadServer.upload before delegating. A null
 * Activity or required callback makes the call return silently, so the callback is never invoked.
 */
public class MelteviaSDK {

  /**
   * Private, so the class is used only through its static methods; it keeps no state of its own.
   */
  private MelteviaSDK() {

  }

  /**
   * Takes an Application instead of an Activity and does no config refresh or step report, so it
   * can be called from application-level code.
   */
  public static void initAbstractConfig(Application app) {
    SDKMeltevia.getInstance().initAbstractConfig(app);
  }

  /**
   * Fetches the config before reporting step 0, then returns the fetched ConfigResult.
   */
  public static ConfigResult getConfigData(Activity activity) {
    if (activity == null) {
      return null;
    }
    ConfigResult configResult = configResult(activity);
    UploadServer.upload(activity, 0, "");
    return configResult;
  }

  /**
   * Unlike getConfigData, this accepts any Context, returns SDKConfigData, and neither refreshes
   * config nor reports a step.
   */
  public static SDKConfigData getData(Context context) {
    if (context == null) {
      return null;
    }
    return SDKMeltevia.getInstance().getData(context);
  }

  /**
   * Shared refresh step; every caller except getConfigData discards the returned ConfigResult.
   */
  private static ConfigResult configResult(Activity activity) {
    return SDKMeltevia.getInstance().getConfigData(activity);
  }

  public static void onCreate(Activity activity, Bundle savedInstanceState) {
    if (null == activity) {
      return;
    }
    // setContext runs first so the singleton holds this Activity before the refresh, the step-26
    // report and its own onCreate. The no-Activity lifecycle methods below depend on that stored
    // Activity.
    SDKMeltevia.getInstance().setContext(activity);
    configResult(activity);
    UploadServer.upload(activity, 26, "");
    SDKMeltevia.getInstance().onCreate(activity, savedInstanceState);
  }

  public static void initSDK(Activity activity, GameInitCallBack callback) {
    if (activity == null || callback == null) {
      LogUtils.e("context or callback is empty!");
      return;
    }
    // Reads the three identifiers from the stored config data and hands them to the explicit
    // overload, which rejects empty values. For example, an empty appId there logs an error and
    // stops initialization without calling the callback.
    SDKConfigData configData = getData(activity);
    String gameUrl = configData.getValue("gameUrl");
    String appId = configData.getValue("appId");
    String packageId = configData.getValue("packageId");
    initSDK(activity, gameUrl, appId, packageId, callback);
  }

  /**
   * 初始化SDK
   *
   * @param activity 上下文
   * @param baseUrl API的域名
   * @param appId 游戏的ID
   * @param packageId 渠道的ID
   * @param callback 回调方法
   */
  public static void initSDK(Activity activity, String baseUrl, String appId, String packageId,
      GameInitCallBack callback) {
    if (activity == null || callback == null) {
      LogUtils.e("context or callback is empty!");
      return;
    }
    // All three identifiers are required. If any one is empty, the method logs once and returns
    // before the config refresh, the step-1 report and the singleton call.
    if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(packageId)) {
      LogUtils.e("baseUrl or appId or packageId  is empty!");
      return;
    }
    configResult(activity);
    UploadServer.upload(activity, 1, "");
    SDKMeltevia.getInstance().initSDK(activity, baseUrl, appId, packageId, callback);
  }

  /**
   * 初始化语音
   */
  public static void initVoice(Activity context, VoiceCallback callback) {
    if (context == null || callback == null) {
      return;
    }
    // Voice calls go straight to VoiceSDK with no configResult or UploadServer step; only this one
    // takes an Activity.
    VoiceSDK.getInstance().initVoice(context, callback);
  }

  public static void downloadVoice(long audioMessageType, String localPath) {
    // Skips when the path is null or empty; audioMessageType is passed through unchecked.
    if (TextUtils.isEmpty(localPath)) {
      return;
    }
    VoiceSDK.getInstance().downloadVoice(audioMessageType, localPath);
  }

  public static void startRecordAudio(String roomId, int sceneType) {
    if (TextUtils.isEmpty(roomId)) {
      return;
    }
    VoiceSDK.getInstance().startRecordAudio(roomId, sceneType);
  }

  public static void stopAndSendAudio(String sdCardPath) {
    // No guard here, so the path reaches VoiceSDK as given, even when null or empty.
    VoiceSDK.getInstance().stopAndSendAudio(sdCardPath);
  }

  /**
   * 加入聊天室
   * @param chatRoomId 聊天室Id
   */
  public static void joinChatRoom(String chatRoomId) {
    if (TextUtils.isEmpty(chatRoomId)) {
      return;
    }
    VoiceSDK.getInstance().joinChatRoom(chatRoomId);
  }

  /**
   * 离开聊天室
   * @param chatRoomId:聊天室Id
   */
  public static void leaveChatRoom(String chatRoomId) {
    if (TextUtils.isEmpty(chatRoomId)) {
      return;
    }
    VoiceSDK.getInstance().leaveChatRoom(chatRoomId);
  }

  public static void cancelRecordAudio() {
    VoiceSDK.getInstance().cancelRecordAudio();
  }

  public static void startPlayAudio(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
      return;
    }
    VoiceSDK.getInstance().startPlayAudio(filePath);
  }

  public static void stopPlayAudio() {
    VoiceSDK.getInstance().stopPlayAudio();
  }

  /**
   * 语音用户登录
   * @param account 用户账号
   * @param password 用户密码
   * @param appKey 登录令牌
   */
  public static void voiceLogin(String account, String password, String appKey) {
    // Account, password and appKey are forwarded unchecked, including null or empty values.
    VoiceSDK.getInstance().login(account, password, appKey);
  }

  public static void voiceLogout() {
    VoiceSDK.getInstance().logout();
  }

  public static void startAudioSpeech(boolean recordAudio) {
    VoiceSDK.getInstance().startAudioSpeech(recordAudio);
  }

  public static void stopAudioSpeech() {
    VoiceSDK.getInstance().stopAudioSpeech();
  }

  public static void downloadFileByUrl(String fileURL, String localPath) {
    // Neither the URL nor the local path is checked before delegation.
    VoiceSDK.getInstance().downloadFileByUrl(fileURL, localPath);
  }

  /**
   * 用户登录
   * @param activity 当前的Activity
   * @param loginMethod 登录的渠道
   * @param callback 登录回调
   */
  public static void showLogin(Activity activity, int loginMethod,
      GameLoginCallBack callback) {
    // Manual login keeps the chosen loginMethod and sets autoLogin to false.
    login(activity, loginMethod, false, callback);

  }

  public static void autoLogin(Activity activity, GameLoginCallBack callback) {
    // Automatic login always passes loginMethod 0 with autoLogin true.
    login(activity, 0, true, callback);
  }

  private static void login(Activity activity, int loginMethod, boolean autoLogin,
      GameLoginCallBack callback) {
    if (activity == null || callback == null) {
      return;
    }
    configResult(activity);
    // Login records a login-start process event instead of an UploadServer step. The event runs
    // after the config refresh and before the singleton call.
    SDKProcessEventHelper.loginStartProcess();
    SDKMeltevia.getInstance().login(activity, loginMethod, autoLogin, callback);
  }

  /**
   * 切换账号
   */

  public static void switchAccount(Activity context, int loginMethod,
      SDKSwitchCallBack callBack) {
    if (context == null || callBack == null) {
      return;
    }
    // Refreshes config but reports no step, unlike switchListener, which reports step 4.
    configResult(context);
    SDKMeltevia.getInstance().switchAccount(context, loginMethod, callBack);
  }

  /**
   * 注册切换账号监听
   */
  public static void switchListener(Activity context, SDKSwitchCallBack callback) {
    if (context == null || callback == null) {
      return;
    }
    configResult(context);
    UploadServer.upload(context, 4, "");
    SDKMeltevia.getInstance().switchListener(context, callback);
  }

  public static void tapTapGouHuo(Activity context, GameGouHuoCallBack callback) {
    if (context == null || callback == null) {
      return;
    }
    // Config refresh only; no step is reported for this call.
    configResult(context);
    SDKMeltevia.getInstance().tapTapGouHuo(context, callback);
  }

  public static void submitExtraData(Activity activity, SubmitExtraDataParams params,
      GameSubmitDataCallBack callback) {
    // params is required here, in addition to the Activity and the callback.
    if (activity == null || callback == null || params == null) {
      return;
    }

    configResult(activity);
    UploadServer.upload(activity, 5, "");
    SDKMeltevia.getInstance().submitExtraData(activity, params, callback);
  }

  /**
   * 退出游戏
   */
  public static void exit(Activity activity, GameExitCallBack callback) {
    if (activity == null || callback == null) {
      return;
    }
    configResult(activity);
    UploadServer.upload(activity, 6, "");
    SDKMeltevia.getInstance().exit(activity, callback);

  }

  /**
   * 提交订单
   */

  public static void makeOrder(Activity activity, PayParams payParams, MakeOrderCallBack callBack) {
    if (activity == null || payParams == null || callBack == null) {
      return;
    }
    // Order creation skips both configResult and any step report, and so does finishOrder.
    SDKMeltevia.getInstance().makeOrder(activity, payParams, callBack);

  }

  /**
   * 完成订单
   */
  public static void finishOrder(Activity activity, FinishOrderParams params,
      FinishOrderCallback callback) {
    if (activity == null || params == null || callback == null) {
      return;
    }
    SDKMeltevia.getInstance().finishOrder(activity, params, callback);

  }

  /**
   * 唤起支付界面
   */
  public static void pay(Activity activity, PayParams payParams, GamePayCallBack callback) {
    if (activity == null || payParams == null || callback == null) {
      return;
    }
    configResult(activity);
    // Step 7 marks a payment request; makeOrder and finishOrder have no step of their own.
    UploadServer.upload(activity, 7, "");
    SDKMeltevia.getInstance().pay(activity, payParams, callback);
  }

  public static void setFloatVisible(boolean visible) {
    // With no Activity parameter, the refresh and the step-8 report use the singleton's current
    // Activity and are skipped when it is null. The visibility change is delegated either way.
    Activity activity = SDKMeltevia.getInstance().getContext();
    if (activity != null) {
      configResult(activity);
      UploadServer.upload(activity, 8, "");
    }
    SDKMeltevia.getInstance().setFloatVisible(visible);
  }

  public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Same pattern as setFloatVisible with step 12; requestCode, resultCode and data are forwarded
    // unchanged, even when data is null.
    Activity activity = SDKMeltevia.getInstance().getContext();
    if (activity != null) {
      configResult(activity);
      UploadServer.upload(activity, 12, "");
    }
    SDKMeltevia.getInstance().onActivityResult(requestCode, resultCode, data);
  }

  /**
   * The forwarders from here to onDestroy report steps 13 to 20 in declaration order: 13 back, 14
   * pause, 15 resume, 16 start, 17 restart, 18 new intent, 19 stop, 20 destroy.
   */
  public static void onBackPressed() {
    Activity activity = SDKMeltevia.getInstance().getContext();
    if (activity != null) {
      configResult(activity);
      UploadServer.upload(activity, 13, "");
    }
    SDKMeltevia.getInstance().onBackPressed();
  }

  public static void onPause() {
    Activity activity = SDKMeltevia.getInstance().getContext();
    if (activity != null) {
      configResult(activity);
      UploadServer.upload(activity, 14, "");
    }
    SDKMeltevia.getInstance().onPause();
  }

  public static void onResume() {
    Activity activity = SDKMeltevia.getInstance().getContext();
    if (activity != null) {
      configResult(activity);
      UploadServer.upload(activity, 15, "");
    }
    SDKMeltevia.getInstance().onResume();
  }

  public static void onStart() {
    Activity activity = SDKMeltevia.getInstance().getContext();
    if (activity != null) {
      configResult(activity);
      UploadServer.upload(activity, 16, "");
    }
    SDKMeltevia.getInstance().onStart();
  }

  public static void onRestart() {
    Activity activity = SDKMeltevia.getInstance().getContext();
    if (activity != null) {
      configResult(activity);
      UploadServer.upload(activity, 17, "");
    }
    SDKMeltevia.getInstance().onRestart();
  }

  public static void onNewIntent(Intent intent) {
    Activity activity = SDKMeltevia.getInstance().getContext();
    if (activity != null) {
      configResult(activity);
      UploadServer.upload(activity, 18, "");
    }
    // The intent is forwarded without a null check.
    SDKMeltevia.getInstance().onNewIntent(intent);
  }

  public static void onStop() {
    Activity activity = SDKMeltevia.getInstance().getContext();
    if (activity != null) {
      configResult(activity);
      UploadServer.upload(activity, 19, "");
    }
    SDKMeltevia.getInstance().onStop();
  }

  public static void onDestroy() {
    Activity activity = SDKMeltevia.getInstance().getContext();
    if (activity != null) {
      configResult(activity);
      // Step 20 is reported before the singleton's own onDestroy runs.
      UploadServer.upload(activity, 20, "");
    }
    SDKMeltevia.getInstance().onDestroy();
  }

  /**
   * 打开个人中心
   */
  public static void openPersonalCenter(Activity activity, String jsonMsg,
      OpenPersonalCenterCallback callback) {
    // From here, only the Activity is checked; jsonMsg and callback are forwarded as given.
    if (activity != null) {
      configResult(activity);
      UploadServer.upload(activity, 21, "");
      SDKMeltevia.getInstance().openPersonalCenter(activity, jsonMsg, callback);
    }
  }

  /**
   * 实名认证
   */
  public static void openVerify(Activity activity, String jsonMsg, VerifyCallback callback) {
    if (activity != null) {
      configResult(activity);
      // Uses step 21, the same code as openPersonalCenter.
      UploadServer.upload(activity, 21, "");
      SDKMeltevia.getInstance().openVerify(activity, jsonMsg, callback);
    }
  }

  /**
   * 绑定账号
   */
  public static void bindAccount(Activity activity, int loginMethod,
      BindAccCallBack callback) {
    if (activity != null) {
      configResult(activity);
      UploadServer.upload(activity, 22, "");
      // Step 22 is reported; a null callback is still passed to the singleton.
      SDKMeltevia.getInstance().bindAccount(activity, loginMethod, callback);
    }
  }

  public static void updateAccSuccess() {
    // Uses the singleton's stored Activity for the refresh and the step-23 report, then delegates
    // even when that Activity is null.
    Activity activity = SDKMeltevia.getInstance().getContext();
    if (activity != null) {
      configResult(activity);
      UploadServer.upload(activity, 23, "");
    }
    SDKMeltevia.getInstance().updateAccSuccess();
  }

  /**
   * 分享(开启分享功能)
   */
  public static void socialPlugin(Activity activity, SocialParams param, SocialCallBack callback) {
    if (activity != null) {
      configResult(activity);
      // Step 24; a null param reaches the singleton unchanged.
      UploadServer.upload(activity, 24, "");
      SDKMeltevia.getInstance().socialPlugin(activity, param, callback);
    }
  }

  /**
   * 回退
   */
  public static void backPressed(BackPressedCallBack callback) {
    Activity activity = SDKMeltevia.getInstance().getContext();
    // Unlike onBackPressed, this takes a callback and reports step 25 instead of 13.
    if (activity != null) {
      configResult(activity);
      UploadServer.upload(activity, 25, "");
    }
    SDKMeltevia.getInstance().backPressed(callback);
  }

  public static void gameEvent(Activity activity, SubmitExtraDataParams params, String jsonMsg) {
    if (activity != null) {
      configResult(activity);
      // Step 27; step 26 belongs to onCreate.
      UploadServer.upload(activity, 27, "");
      SDKMeltevia.getInstance().gameEvent(activity, params, jsonMsg);
    }
  }

  /**
   * 注册推送
   */
  public static void registerPush(Activity activity, String openId,
      RegisterPushCallBack registerPushCallBack) {
    if (activity != null) {
      // Config refresh only, with no step report; openId is not checked.
      configResult(activity);
      SDKMeltevia.getInstance().registerPush(activity, openId, registerPushCallBack);
    }
  }

  public static void unBindAccount(Activity activity, int loginMethod,
      UnBindAccCallback callback) {
    if (activity != null) {
      configResult(activity);
      // Step 28 for unbinding, separate from bindAccount's step 22.
      UploadServer.upload(activity, 28, "");
      SDKMeltevia.getInstance().unBindAccount(activity, loginMethod, callback);
    }
  }


  /**
   * 打开成就系统
   */
  public static void openAchievementSystem(Activity activity, AchievementParams achievementParams,
      OpenAchievementSystemCallback callback) {
    if (activity != null) {
      configResult(activity);
      // Steps 29, 30 and 31 go to the achievement, evaluation and customer-service openers in that
      // order.
      UploadServer.upload(activity, 29, "");
      SDKMeltevia.getInstance().openAchievementSystem(activity, achievementParams, callback);
    }
  }

  /**
   * 打开评价系统
   */
  public static void openEvaluationSystem(Activity activity, String jsonMsg,
      OpenEvaluationSystemCallback callback) {
    if (activity != null) {
      configResult(activity);
      UploadServer.upload(activity, 30, "");
      SDKMeltevia.getInstance().openEvaluationSystem(activity, jsonMsg, callback);
    }
  }

  /**
   * 打开客服系统
   */
  public static void openCustomerService(Activity activity,
      CustomerServiceParam customerServiceParam, OpenCustomerServiceCallback callback) {
    if (activity != null) {
      configResult(activity);
      UploadServer.upload(activity, 31, "");
      SDKMeltevia.getInstance().openCustomerService(activity, customerServiceParam, callback);
    }
  }

  public static void launchActivityOnCreate(Activity activity, Bundle savedInstanceState) {
    // Delegates only when savedInstanceState is non-null, so a call with no saved state reaches
    // nothing. There is no config refresh or step report either way.
    if (activity != null && savedInstanceState != null) {
      SDKMeltevia.getInstance().launchActivityOnCreate(activity, savedInstanceState);
    }
  }

  public static void activityOnConfigurationChanged(Configuration newConfig) {
    // A null Configuration is dropped; otherwise it is forwarded without a refresh or step.
    if (newConfig != null) {
      SDKMeltevia.getInstance().activityOnConfigurationChanged(newConfig);
    }
  }

  public static void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // Forwarded with no null checks on the request code or either array.
    SDKMeltevia.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);

  }

  public static void activityAttachBaseContext(Context newBase) {
    // Only a null Context is filtered out; no refresh or step report follows.
    if (newBase == null) {
      return;
    }
    SDKMeltevia.getInstance().activityAttachBaseContext(newBase);
  }

  public static void startScreenShotListen(ScreenShotCallBack screenShotCallBack) {
    // Listener start and stop pass through with no guard, so a null callback reaches the singleton
    // as is.
    SDKMeltevia.getInstance().startScreenShotListen(screenShotCallBack);
  }

  public static void stopScreenShotListen() {
    SDKMeltevia.getInstance().stopScreenShotListen();
  }


  public static void initAdsSDK(Activity activity) {
    // The ad methods from here to hideBannerAd forward directly, with no null checks, config
    // refresh or step report. Load calls take an Activity and AdConfig, while show and hide take
    // nothing.
    SDKMeltevia.getInstance().initAdsSDK(activity);
  }

  public static void loadRewardAd(final Activity activity, AdConfig adConfig,
      VideoAdsCallBack adsCallBack) {
    SDKMeltevia.getInstance().loadRewardAd(activity, adConfig, adsCallBack);
  }

  public static void showRewardAd() {
    SDKMeltevia.getInstance().showRewardAd();
  }

  public static void loadBannerAd(Activity activity, AdConfig adConfig,
      BannerAdCallback bannerAdCallback) {
    SDKMeltevia.getInstance().loadBannerAd(activity, adConfig, bannerAdCallback);
  }

  public static void showBannerAd() {
    SDKMeltevia.getInstance().showBannerAd();
  }

  public static void hideBannerAd() {
    SDKMeltevia.getInstance().hideBannerAd();
  }

  public static void saveGamePhotoToAlbum(Activity activity, String imagePath,
      SavePhotoCallBack callBack) {
    // Only the Activity is checked; imagePath and callBack are forwarded even if null or empty.
    if (activity == null) {
      return;
    }
    SDKMeltevia.getInstance().saveGamePhotoToAlbum(activity, imagePath, callBack);
  }

  /**
   * 动态申请权限
   */
  public static void requestPermission(Activity activity, int reqCode, String[] permissions,
      AskPermissionCallBack permissionCallBack) {
    // As with checkPermission and openPermissionsSetting, only the Activity is checked; reqCode
    // and permissions are forwarded as given.
    if (activity == null) {
      return;
    }
    SDKMeltevia.getInstance().requestPermission(activity, reqCode, permissions, permissionCallBack);

  }

  public static void checkPermission(Activity activity, int reqCode, String[] permissions,
      CheckPermissionCallBack callBack) {
    if (activity == null) {
      return;
    }
    SDKMeltevia.getInstance().checkPermission(activity, reqCode, permissions, callBack);
  }

  public static void openPermissionsSetting(Activity activity, int requestCode,
      String[] permission) {
    if (activity == null) {
      return;
    }
    SDKMeltevia.getInstance().openPermissionsSetting(activity, requestCode, permission);
  }

  /**
   * 退出登录
   */
  public static void logout(Activity activity, GameLogoutCallBack callBack) {
    // Unlike login, logout has no config refresh, step report or process event, and the callback
    // is not checked.
    if (activity == null) {
      return;
    }
    SDKMeltevia.getInstance().logout(activity, callBack);
  }

  public static LoginResult getLoginResult() {
    // Reads the singleton's current LoginResult without touching the config.
    return SDKMeltevia.getInstance().getLoginResult();
  }

  public static void trackEvent(int pageCode, EventBean event, PageBean bean, RoleParams params,
      Map<String, Object> businessMap) {
    // Every event tracked here is tagged EventSource.GAME; all other arguments are forwarded
    // unchanged.
    LogPoints.trackDataEvent(pageCode, EventSource.GAME, event, bean, params, businessMap);
  }

  public static void trackAntiLogin(int errCode) {
    // trackAntiLogin and trackAntiPay forward only the error code to LogPoints.
    LogPoints.absAntiLogin(errCode);
  }

  public static void trackAntiPay(int errCode) {
    LogPoints.absAntiPay(errCode);
  }
}
