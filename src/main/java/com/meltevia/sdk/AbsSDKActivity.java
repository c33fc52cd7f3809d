/*
 * Turns a plain Activity into the Java end of a native game: each lifecycle override calls the
 * platform's super method and then the matching MelteviaSDK hook, except onBackPressed, which
 * hands the key to backPressed instead. The action methods take the native side's strings, turn
 * JSON text into typed values through json, permissions, ParsePayParams and the params parse
 * methods, and call MelteviaSDK with callbacks that forward each outcome to an SDKJNI native. Two
 * callback fields, one for init and one for login, are shared by the overloads that start those
 * flows, so every init and every login started here reports to the same natives.
 */
package com.meltevia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.AdConfig;
import com.meltevia.integrate.bean.BindAccResult;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.callback.BannerAdCallback;
import com.meltevia.integrate.callback.BindAccCallBack;
import com.meltevia.integrate.callback.GameGouHuoCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.SocialCallBack;
import com.meltevia.integrate.callback.UnBindAccCallback;
import com.meltevia.integrate.callback.VideoAdsCallBack;
import com.meltevia.integrate.callback.VoiceCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity a native game's activity extends: onCreate starts the game's library through
 * SDKJNI.startJNI, each call the native side makes through SDKJNI goes on to MelteviaSDK, and each
 * result comes back through SDKJNI's native callbacks, failures as ParseErrorParams JSON.
 * The permission calls take {"reqCode":1,"permissions":["android.permission.…"]}, bindAccount and
 * unBindAccount {"type":loginMethod}.
 */
public abstract class AbsSDKActivity
  extends Activity
  implements NativeInterface
{
  /**
   * Shared by doAutoLogin and doShowLogin, so both login routes end in the same two natives.
   */
  private final GameLoginCallBack loginCallBack = new GameLoginCallBack()
  {
    public void loginSuccess(LoginResult result)
    {
      SDKJNI.loginSuccess(result.toJsonString());
    }
    
    public void loginFail(int loginWay, int code, String msg)
    {
      // Uses the three-argument error form, so loginWay travels with the code and message.
      SDKJNI.loginFail(ParseErrorParams.toJsonString(loginWay, code, msg));
    }
  };
  
  /**
   * Shared by both doInitSDK overloads.
   */
  private final GameInitCallBack initCallBack = new GameInitCallBack()
  {
    public void initSuccess()
    {
      // Registered only once init succeeds and before initFinish is sent, so account switches are
      // forwarded from the moment the native side learns init is done.
      MelteviaSDK.switchListener(AbsSDKActivity.this, SDKJNI::switchListener);
      // Success carries no data; the native receives an empty string.
      SDKJNI.initFinish("");
    }
    
    public void initFail(int code, String msg)
    {
      SDKJNI.initFail(ParseErrorParams.toJsonString(code, msg));
    }
    
    public void exInfoBack(String exInfo)
    {
      // Both the extra-info string and the local goods string are passed to the natives unchanged.
      SDKJNI.exInfoCallback(exInfo);
    }
    
    public void localGoodsCallback(String goods)
    {
      SDKJNI.localGoodsCallback(goods);
    }
  };
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate so the activity is set up before the native library starts;
    // savedInstanceState is null on a fresh launch and is passed on as is.
    SDKJNI.startJNI(this, savedInstanceState);
  }
  
  protected void onResume()
  {
    super.onResume();
    MelteviaSDK.onResume();
  }
  
  protected void onPause()
  {
    super.onPause();
    MelteviaSDK.onPause();
  }
  
  protected void onStart()
  {
    super.onStart();
    MelteviaSDK.onStart();
  }
  
  protected void onRestart()
  {
    super.onRestart();
    MelteviaSDK.onRestart();
  }
  
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    MelteviaSDK.onNewIntent(intent);
  }
  
  protected void onStop()
  {
    super.onStop();
    MelteviaSDK.onStop();
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    MelteviaSDK.onDestroy();
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    MelteviaSDK.onActivityResult(requestCode, resultCode, data);
  }
  
  public void onBackPressed()
  {
    // super.onBackPressed is not called, so the platform's default finish does not run; whether to
    // exit is decided by MelteviaSDK.backPressed through backPressedCallback.
    backPressed();
  }
  
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    MelteviaSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
  
  protected void attachBaseContext(Context base)
  {
    super.attachBaseContext(base);
    // The SDK sees the same base context the activity was given, and it sees it before onCreate
    // runs.
    MelteviaSDK.activityAttachBaseContext(base);
  }
  
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    MelteviaSDK.activityOnConfigurationChanged(newConfig);
  }
  
  public void doInitSDK()
  {
    MelteviaSDK.initSDK(this, initCallBack);
  }
  
  /**
   * Passes baseUrl, appId and packageId to initSDK explicitly; results still arrive at the shared
   * initCallBack.
   */
  public void doInitSDK(String baseUrl, String appId, String packageId)
  {
    MelteviaSDK.initSDK(this, baseUrl, appId, packageId, initCallBack);
  }
  
  public void doAutoLogin()
  {
    MelteviaSDK.autoLogin(this, loginCallBack);
  }
  
  public void doShowLogin(int code)
  {
    MelteviaSDK.showLogin(this, code, loginCallBack);
  }
  
  public void doSwitchAccount(int code)
  {
    // The switch result goes straight to the SDKJNI.switchAccount native through a method
    // reference.
    MelteviaSDK.switchAccount(this, code, SDKJNI::switchAccount);
  }
  
  public void logout()
  {
    MelteviaSDK.logout(this, SDKJNI::logoutCallback);
  }
  
  public void doPay(String orderMsg, String userMsg)
  {
    // ParsePayParams.parse merges the order text and the user text into one PayParams before the
    // SDK sees them.
    MelteviaSDK.pay(this, ParsePayParams.parse(orderMsg, userMsg), new GamePayCallBack()
    {
      public void paySuccess(String json)
      {
        SDKJNI.payFinish(json);
      }
      
      public void payFail(int payWay, int code, String msg, String orderId)
      {
        // Failure JSON uses the four-argument error form, so it also carries orderId.
        SDKJNI.payFail(ParseErrorParams.toJsonString(payWay, code, msg, orderId));
      }
      
      public void payCancel()
      {
        // The argument-less cancel sends an empty string, so the native gets the same call as the
        // overload that carries JSON.
        SDKJNI.payCancel("");
      }
      
      public void payCancel(String json)
      {
        SDKJNI.payCancel(json);
      }
    });
  }
  
  public void submitExtraData(int code, String roleInfo)
  {
    // The three result methods are empty, so the native side gets no answer for a submit.
    MelteviaSDK.submitExtraData(this, ParsePayParams.parse(code, roleInfo), new GameSubmitDataCallBack()
    {
      public void submitDataSuccess() {}
      
      public void submitDataFail() {}
      
      public void submitDataCancel() {}
    });
  }
  
  public void gameEvent(int code, String roleInfo, String exInfo)
  {
    // Parses the role the same way as submitExtraData, passes exInfo along, and takes no callback
    // at all.
    MelteviaSDK.gameEvent(this, ParsePayParams.parse(code, roleInfo), exInfo);
  }
  
  public void doSetFloatVisible(boolean isVisible)
  {
    MelteviaSDK.setFloatVisible(isVisible);
  }
  
  public String doGetConfigData()
  {
    // Answers synchronously as a JSON string, unlike most methods here, which answer later through
    // SDKJNI.
    return MelteviaSDK.getConfigData(this).toJsonString();
  }
  
  public void getData(String key)
  {
    // Looks up one key and answers through dataCallBack rather than through a return value.
    SDKJNI.dataCallBack(MelteviaSDK.getData(this).getValue(key));
  }
  
  public void openPersonalCenter(String jsonMsg)
  {
    // Like the calls below it, whatever code arrives is packed with ParseErrorParams, so the
    // native reads one JSON shape for every outcome.
    MelteviaSDK.openPersonalCenter(this, jsonMsg, (code, msg) -> SDKJNI.openPersonalCenterCallback(ParseErrorParams.toJsonString(code, msg)));
  }
  
  public void openVerify(String jsonMsg)
  {
    MelteviaSDK.openVerify(this, jsonMsg, (code, msg) -> SDKJNI.openVerifyCallback(ParseErrorParams.toJsonString(code, msg)));
  }
  
  public void openAchievementSystem(String jsonMsg)
  {
    // Achievement and customer-service requests are parsed into typed params here, and their
    // callbacks put a type in front of code and message.
    MelteviaSDK.openAchievementSystem(this, AchievementParams.parse(jsonMsg), (type, code, msg) -> SDKJNI.openAchievementSystemCallback(ParseErrorParams.toJsonString(type, code, msg)));
  }
  
  public void openCustomerService(String jsonMsg)
  {
    MelteviaSDK.openCustomerService(this, CustomerServiceParam.parse(jsonMsg), (type, code, msg) -> SDKJNI.openCustomerServiceCallback(ParseErrorParams.toJsonString(type, code, msg)));
  }
  
  public void openEvaluationSystem(String jsonMsg)
  {
    MelteviaSDK.openEvaluationSystem(this, jsonMsg, (code, msg) -> SDKJNI.openEvaluationSystemCallback(ParseErrorParams.toJsonString(code, msg)));
  }
  
  public void bindAccount(String accountInfo)
  {
    // The bind type is read with optInt, so a missing key or unparsable text gives 0, and
    // {"type":3} gives 3.
    MelteviaSDK.bindAccount(this, json(accountInfo).optInt("type"), new BindAccCallBack()
    {
      public void bindSuccess(BindAccResult result)
      {
        SDKJNI.bindAccSuccess(result.toJsonString());
      }
      
      public void bindFail(int type, int code, String msg)
      {
        SDKJNI.bindAccFail(ParseErrorParams.toJsonString(type, code, msg));
      }
    });
  }
  
  public void unBindAccount(String unBindInfo)
  {
    // Reads the type by the same rule as bindAccount; success and failure go to the unbind
    // natives.
    MelteviaSDK.unBindAccount(this, json(unBindInfo).optInt("type"), new UnBindAccCallback()
    {
      public void unBindSuccess(BindAccResult result)
      {
        SDKJNI.unBindAccSuccess(result.toJsonString());
      }
      
      public void unBindFail(int type, int code, String msg)
      {
        SDKJNI.unBindAccFail(ParseErrorParams.toJsonString(type, code, msg));
      }
    });
  }
  
  public void updateAccSuccess()
  {
    MelteviaSDK.updateAccSuccess();
  }
  
  public void registerPush(String openId)
  {
    // Only failures are reported, because the push callback has no success method.
    MelteviaSDK.registerPush(this, openId, (code, msg) -> SDKJNI.registerPushFailCallback(ParseErrorParams.toJsonString(code, msg)));
  }
  
  public void socialPlugin(String socialInfo)
  {
    MelteviaSDK.socialPlugin(this, new SocialParams(), new SocialCallBack()
    {
      public void socialSuccess(int code)
      {
        // The code crosses as decimal text, so 2 becomes "2".
        SDKJNI.socialSuccess(String.valueOf(code));
      }
      
      public void socialFail(int code, String msg)
      {
        SDKJNI.socialFail(ParseErrorParams.toJsonString(code, msg));
      }
    });
  }
  
  public void doTapTapGouHuo()
  {
    MelteviaSDK.tapTapGouHuo(this, new GameGouHuoCallBack()
    {
      public void onSuccess(boolean isGouHuo)
      {
        SDKJNI.tapTapGouHuoOnSuccess(isGouHuo);
      }
      
      public void onError(Throwable error)
      {
        // String.valueOf gives the throwable's toString, which is its class name plus any message,
        // or "null" for a null error.
        SDKJNI.tapTapGouHuoOnError(String.valueOf(error));
      }
    });
  }
  
  public void backPressed()
  {
    // Also reached from onBackPressed; the SDK's decision code goes to backPressedCallback.
    MelteviaSDK.backPressed(SDKJNI::backPressedCallback);
  }
  
  public void checkPermission(String reqParams)
  {
    // reqCode falls back to 0 when absent; the permission names come from the helper at the end of
    // the class.
    JSONObject params = json(reqParams);
    MelteviaSDK.checkPermission(this, params.optInt("reqCode"), permissions(params), SDKJNI::CheckPermissionCallBack);
  }
  
  public void requestPermission(String reqParams)
  {
    JSONObject params = json(reqParams);
    MelteviaSDK.requestPermission(this, params.optInt("reqCode"), permissions(params), SDKJNI::AskPermissionCallBack);
  }
  
  public void openPermissionsSetting(String reqParams)
  {
    JSONObject params = json(reqParams);
    // Only opens the settings screen; no result is sent back.
    MelteviaSDK.openPermissionsSetting(this, params.optInt("reqCode"), permissions(params));
  }
  
  public void startScreenShotListen()
  {
    // Screenshot paths go to the getScreenShotPathCallBack native.
    MelteviaSDK.startScreenShotListen(SDKJNI::getScreenShotPathCallBack);
  }
  
  public void stopScreenShotListen()
  {
    MelteviaSDK.stopScreenShotListen();
  }
  
  public void saveGamePhotoToAlbum(String photoPath)
  {
    // Success sends the bare path, but failure sends a ParseErrorParams JSON with code -1 and the
    // path as its message, so the native must tell the two apart by their shape, for example
    // "/x/a.png" against an error object.
    MelteviaSDK.saveGamePhotoToAlbum(this, photoPath, (result, path) -> SDKJNI.savePhotoCallback(result ? path : ParseErrorParams.toJsonString(-1, path)));
  }
  
  /**
   * Answers whether the device's sound is on (ringer mode normal), as "true" or "false".
   */
  public void openSound()
  {
    AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    // Vibrate and silent both count as sound off.
    SDKJNI.isOpenSound(String.valueOf(audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL));
  }
  
  public void initVoice()
  {
    // VoiceCallback has no members, so the empty body fulfils it, and no voice events reach SDKJNI
    // here.
    MelteviaSDK.initVoice(this, new VoiceCallback() {});
  }
  
  public void voiceLogin(String userId, String password, String token)
  {
    // This call and the voice, audio and download calls below pass their arguments unchanged and
    // report nothing back.
    MelteviaSDK.voiceLogin(userId, password, token);
  }
  
  public void voiceLogout()
  {
    MelteviaSDK.voiceLogout();
  }
  
  public void joinChatRoom(String chatRoomId)
  {
    MelteviaSDK.joinChatRoom(chatRoomId);
  }
  
  public void leaveChatRoom(String chatRoomId)
  {
    MelteviaSDK.leaveChatRoom(chatRoomId);
  }
  
  public void startRecordAudio(String chatRoomId, int type)
  {
    MelteviaSDK.startRecordAudio(chatRoomId, type);
  }
  
  public void stopAndSendAudio(String extraText)
  {
    MelteviaSDK.stopAndSendAudio(extraText);
  }
  
  public void cancelRecordAudio()
  {
    MelteviaSDK.cancelRecordAudio();
  }
  
  public void startPlayAudio(String audioPath)
  {
    MelteviaSDK.startPlayAudio(audioPath);
  }
  
  public void stopPlayAudio()
  {
    MelteviaSDK.stopPlayAudio();
  }
  
  public void downloadVoice(long msgId, String savePath)
  {
    MelteviaSDK.downloadVoice(msgId, savePath);
  }
  
  public void startAudioSpeech(boolean translateText)
  {
    MelteviaSDK.startAudioSpeech(translateText);
  }
  
  public void stopAudioSpeech()
  {
    MelteviaSDK.stopAudioSpeech();
  }
  
  public void downloadFileByUrl(String downloadUrl, String downloadFileNamePath)
  {
    MelteviaSDK.downloadFileByUrl(downloadUrl, downloadFileNamePath);
  }
  
  public void initAdsSDK(Activity activity)
  {
    // Takes the activity as a parameter rather than using this.
    MelteviaSDK.initAdsSDK(activity);
  }
  
  public void loadRewardAd(Activity activity, AdConfig adConfig)
  {
    // Each ad event maps to the native of the same name; only onVideoAdDontReward carries data.
    MelteviaSDK.loadRewardAd(activity, adConfig, new VideoAdsCallBack()
    {
      public void onVideoAdDisplayed()
      {
        SDKJNI.onVideoAdDisplayed();
      }
      
      public void onVideoAdReward()
      {
        SDKJNI.onVideoAdReward();
      }
      
      public void VideoAdClicked()
      {
        SDKJNI.VideoAdClicked();
      }
      
      public void onVideoAdDontReward(String msg)
      {
        SDKJNI.onVideoAdDontReward(msg);
      }
      
      public void onVideoAdClosed()
      {
        SDKJNI.onVideoAdClosed();
      }
      
      public void onRewardVideoLoaded()
      {
        SDKJNI.onRewardVideoLoaded();
      }
    });
  }
  
  public void showRewardAd()
  {
    MelteviaSDK.showRewardAd();
  }
  
  public void loadBannerAd(Activity activity, AdConfig adConfig)
  {
    // Banner events end in these empty methods, so the native side is not told of a load, a show
    // or a failure.
    MelteviaSDK.loadBannerAd(activity, adConfig, new BannerAdCallback()
    {
      public void onAdLoadFail(String error) {}
      
      public void onAdLoaded() {}
      
      public void onAdShow() {}
    });
  }
  
  public void showBannerAd()
  {
    MelteviaSDK.showBannerAd();
  }
  
  public void hideBannerAd()
  {
    MelteviaSDK.hideBannerAd();
  }
  
  /** The native side's JSON; text that is not JSON reads as an empty object. */
  private static JSONObject json(String text)
  {
    try
    {
      // The catch also covers NullPointerException, so an NPE raised while parsing falls back to
      // an empty object too; callers then get defaults from the opt methods.
      return new JSONObject(text);
    }
    catch (JSONException | NullPointerException e)
    {
      return new JSONObject();
    }
  }
  
  private static String[] permissions(JSONObject params)
  {
    // A missing or non-array permissions key gives null here, and the result is then a zero-length
    // array.
    JSONArray list = params.optJSONArray("permissions");
    String[] permissions = new String[list == null ? 0 : list.length()];
    for (int i = 0; i < permissions.length; i++) {
      // For example, {"permissions":["a","b"]} gives the array {"a","b"}.
      permissions[i] = list.optString(i);
    }
    return permissions;
  }
}
