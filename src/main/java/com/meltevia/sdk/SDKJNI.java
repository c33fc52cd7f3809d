/*
 * Static bridge between the game's native library and the Android side. The non-native static
 * methods forward their arguments unchanged to the single NativeInterface held in instance. The
 * static native methods are implemented in the library and carry results back into it. startJNI
 * must run first: until it stores instance, every forwarding method throws NullPointerException,
 * and until it loads "qianqisdk", native calls cannot link.
 */
package com.meltevia.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.meltevia.integrate.MelteviaSDK;

public class SDKJNI
{
  /**
   * Shared by every forwarding method; a second startJNI call simply replaces it.
   */
  private static NativeInterface instance;
  
  public SDKJNI() {}
  
  public static native void AskPermissionCallBack(String result);
  
  public static native void CheckPermissionCallBack(String result);
  
  public static native void OnStopAudioSpeechStatusCallBack(String result);
  
  public static native void VideoAdClicked();
  
  public static void backPressed()
  {
    instance.backPressed();
  }
  
  public static native void backPressedCallback(int code);
  
  public static native void bindAccFail(String result);
  
  public static native void bindAccSuccess(String result);
  
  public static void bindAccount(String accountInfo)
  {
    instance.bindAccount(accountInfo);
  }
  
  public static void checkPermission(String reqParams)
  {
    instance.checkPermission(reqParams);
  }
  
  /**
   * Public names here need not match the interface: autoLogin calls doAutoLogin, getConfigData
   * calls doGetConfigData, and initSDK calls doInitSDK.
   */
  public static void autoLogin()
  {
    instance.doAutoLogin();
  }
  
  /**
   * The only forwarding method that returns a value; doGetConfigData's String is passed straight
   * back.
   */
  public static String getConfigData()
  {
    return instance.doGetConfigData();
  }
  
  public static void initSDK()
  {
    instance.doInitSDK();
  }
  
  public static void initSDK(String baseUrl, String appId, String packageId)
  {
    instance.doInitSDK(baseUrl, appId, packageId);
  }
  
  /**
   * Both strings go on unparsed; ParsePayParams.parse(String, String) is what turns such an order
   * and user pair into PayParams.
   */
  public static void pay(String orderMsg, String userMsg)
  {
    instance.doPay(orderMsg, userMsg);
  }
  
  public static void setFloatVisible(boolean isVisible)
  {
    instance.doSetFloatVisible(isVisible);
  }
  
  public static void showLogin(int code)
  {
    instance.doShowLogin(code);
  }
  
  public static void downloadFileByUrl(String downloadUrl, String downloadFileNamePath)
  {
    instance.downloadFileByUrl(downloadUrl, downloadFileNamePath);
  }
  
  public static native void dataCallBack(String result);
  
  public static void downloadVoice(long msgId, String savePath)
  {
    instance.downloadVoice(msgId, savePath);
  }
  
  public static native void exInfoCallback(String result);
  
  public static void gameEvent(int code, String roleInfo, String exInfo)
  {
    instance.gameEvent(code, roleInfo, exInfo);
  }
  
  public static void getData(String key)
  {
    instance.getData(key);
  }
  
  public static native void getScreenShotPathCallBack(String result);
  
  public static native void initFail(String result);
  
  public static native void initFinish(String result);
  
  public static void initVoice()
  {
    instance.initVoice();
  }
  
  /**
   * Forwards to openSound. The native isOpenSound(String) below shares this name as a separate
   * overload, chosen only when a String argument is given.
   */
  public static void isOpenSound()
  {
    instance.openSound();
  }
  
  public static native void isOpenSound(String result);
  
  public static void joinChatRoom(String chatRoomId)
  {
    instance.joinChatRoom(chatRoomId);
  }
  
  public static native void localGoodsCallback(String result);
  
  public static native void loginFail(String result);
  
  public static native void loginSuccess(String result);
  
  public static void logout()
  {
    instance.logout();
  }
  
  public static native void logoutCallback();
  
  public static void leaveChatRoom(String chatRoomId)
  {
    instance.leaveChatRoom(chatRoomId);
  }
  
  public static native void onDownloadByUrlCallBack(String result);
  
  public static native void onDownloadCallBack(String result);
  
  public static native void onSendAudioMessageCallBack(String result);
  
  public static native void onRewardVideoLoaded();
  
  public static native void onVideoAdClosed();
  
  public static native void onVideoAdDisplayed();
  
  public static native void onVideoAdDontReward(String result);
  
  public static native void onVideoAdReward();
  
  public static native void openAchievementSystemCallback(String result);
  
  public static native void openCustomerServiceCallback(String result);
  
  public static native void openEvaluationSystemCallback(String result);
  
  public static native void openPersonalCenterCallback(String result);
  
  public static native void openVerifyCallback(String result);
  
  public static void openAchievementSystem(String jsonMsg)
  {
    instance.openAchievementSystem(jsonMsg);
  }
  
  public static void openCustomerService(String jsonMsg)
  {
    instance.openCustomerService(jsonMsg);
  }
  
  public static void openEvaluationSystem(String jsonMsg)
  {
    instance.openEvaluationSystem(jsonMsg);
  }
  
  public static void openPermissionsSetting(String reqParams)
  {
    instance.openPermissionsSetting(reqParams);
  }
  
  public static void openPersonalCenter(String jsonMsg)
  {
    instance.openPersonalCenter(jsonMsg);
  }
  
  public static void openVerify(String jsonMsg)
  {
    instance.openVerify(jsonMsg);
  }
  
  public static native void payCancel(String result);
  
  public static native void payFail(String result);
  
  public static native void payFinish(String result);
  
  public static native void receiveVoiceMsg(String result);
  
  public static native void registerPushFailCallback(String result);
  
  public static void registerPush(String openId)
  {
    instance.registerPush(openId);
  }
  
  public static void requestPermission(String reqParams)
  {
    instance.requestPermission(reqParams);
  }
  
  public static native void savePhotoCallback(String result);
  
  public static void cancelRecordAudio()
  {
    instance.cancelRecordAudio();
  }
  
  public static void socialPlugin(String socialInfo)
  {
    instance.socialPlugin(socialInfo);
  }
  
  public static native void socialFail(String result);
  
  public static native void socialSuccess(String result);
  
  public static void startAudioSpeech(boolean translateText)
  {
    instance.startAudioSpeech(translateText);
  }
  
  /**
   * Order matters here. instance is stored before the library loads and start() runs, so any
   * forwarding call made during start() already has a target. MelteviaSDK.onCreate comes last and
   * needs nativeInterface to be an Activity.
   */
  public static void startJNI(NativeInterface nativeInterface, Bundle savedInstanceState)
  {
    try
    {
      instance = nativeInterface;
      // Only Exception is caught below, so an UnsatisfiedLinkError from a missing library, being
      // an Error, still propagates. A caught exception, such as the ClassCastException for a
      // non-Activity, is discarded and ends startJNI early.
      System.loadLibrary("qianqisdk");
      start();
      MelteviaSDK.onCreate((Activity)nativeInterface, savedInstanceState);
      return;
    }
    catch (Exception e) {}
  }
  
  public static void startPlayAudio(String audioPath)
  {
    instance.startPlayAudio(audioPath);
  }
  
  public static void startRecordAudio(String chatRoomId, int type)
  {
    instance.startRecordAudio(chatRoomId, type);
  }
  
  /**
   * Native entry point, called by startJNI right after the library loads and before
   * MelteviaSDK.onCreate runs.
   */
  public static native void start();
  
  public static void stopAndSendAudio(String extraText)
  {
    instance.stopAndSendAudio(extraText);
  }
  
  public static void stopAudioSpeech()
  {
    instance.stopAudioSpeech();
  }
  
  public static void stopPlayAudio()
  {
    instance.stopPlayAudio();
  }
  
  public static native void switchAccount(boolean isSwitched);
  
  public static native void switchListener(boolean isSwitched);
  
  public static native void tapTapGouHuoOnError(String result);
  
  public static native void tapTapGouHuoOnSuccess(boolean isSuccess);
  
  public static void submitExtraData(int code, String roleInfo)
  {
    instance.submitExtraData(code, roleInfo);
  }

  public static void updateAccSuccess()
  {
    instance.updateAccSuccess();
  }
  
  public static void unBindAccount(String unBindInfo)
  {
    instance.unBindAccount(unBindInfo);
  }
  
  public static native void unBindAccFail(String result);
  
  public static native void unBindAccSuccess(String result);
  
  public static void voiceLogin(String userId, String password, String token)
  {
    instance.voiceLogin(userId, password, token);
  }
  
  public static void voiceLogout()
  {
    instance.voiceLogout();
  }
  
  public static native void voiceLoginCallback(String result);
  
  public static native void voiceLogoutCallback(String result);
}
