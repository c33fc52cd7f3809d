/*
 * Declares the Android-side operations behind SDKJNI's static methods. SDKJNI keeps one
 * implementation in a static field set by startJNI and forwards each call to it with the arguments
 * unchanged. Besides these methods, the implementation inherits the IAds contract. It must also be
 * an Activity, because startJNI casts it to one before passing it to MelteviaSDK.onCreate.
 */
package com.meltevia.sdk;

import com.meltevia.integrate.api.IAds;

/**
 * Every method here except doGetConfigData returns void, so any other outcome has to reach the
 * caller by a separate route, such as the native callbacks declared in SDKJNI.
 */
public interface NativeInterface
  extends IAds
{
  public abstract void backPressed();
  
  public abstract void bindAccount(String accountInfo);
  
  public abstract void cancelRecordAudio();
  
  public abstract void checkPermission(String reqParams);
  
  public abstract void doAutoLogin();
  
  /**
   * This is the only synchronous query; SDKJNI.getConfigData hands this String straight back to
   * its own caller.
   */
  public abstract String doGetConfigData();
  
  public abstract void doInitSDK();
  
  public abstract void doInitSDK(String baseUrl, String appId, String packageId);
  
  public abstract void doPay(String orderMsg, String userMsg);
  
  public abstract void doSetFloatVisible(boolean isVisible);
  
  public abstract void doShowLogin(int code);
  
  public abstract void doSwitchAccount(int code);
  
  public abstract void doTapTapGouHuo();
  
  public abstract void downloadFileByUrl(String downloadUrl, String downloadFileNamePath);
  
  public abstract void downloadVoice(long msgId, String savePath);
  
  public abstract void gameEvent(int code, String roleInfo, String exInfo);
  
  public abstract void getData(String key);
  
  public abstract void initVoice();
  
  public abstract void joinChatRoom(String chatRoomId);
  
  public abstract void leaveChatRoom(String chatRoomId);
  
  public abstract void logout();
  
  public abstract void openAchievementSystem(String jsonMsg);
  
  public abstract void openCustomerService(String jsonMsg);
  
  public abstract void openEvaluationSystem(String jsonMsg);
  
  public abstract void openPermissionsSetting(String reqParams);
  
  public abstract void openPersonalCenter(String jsonMsg);
  
  /**
   * Reached through SDKJNI.isOpenSound(), whose name differs from this one.
   */
  public abstract void openSound();
  
  public abstract void openVerify(String jsonMsg);
  
  public abstract void registerPush(String openId);
  
  public abstract void requestPermission(String reqParams);
  
  public abstract void saveGamePhotoToAlbum(String photoPath);
  
  public abstract void socialPlugin(String socialInfo);
  
  public abstract void startAudioSpeech(boolean translateText);
  
  public abstract void startPlayAudio(String audioPath);
  
  public abstract void startRecordAudio(String chatRoomId, int type);
  
  public abstract void startScreenShotListen();
  
  public abstract void stopAndSendAudio(String extraText);
  
  public abstract void stopAudioSpeech();
  
  public abstract void stopPlayAudio();
  
  public abstract void stopScreenShotListen();
  
  /**
   * Takes the same code and role JSON pair that ParsePayParams.parse(int, String) turns into
   * SubmitExtraDataParams.
   */
  public abstract void submitExtraData(int code, String roleInfo);
  
  public abstract void unBindAccount(String unBindInfo);
  
  public abstract void updateAccSuccess();
  
  public abstract void voiceLogin(String userId, String password, String token);
  
  public abstract void voiceLogout();
}
