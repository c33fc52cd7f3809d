/*
 * Stands in for a real platform SDK during development: each call either answers at once or shows
 * a DialogFactory dialog and, on the tester's choice, reports back through the matching SDKHelper
 * callback. An account confirmed in the login dialog is kept in private SharedPreferences, so a
 * later login() can replay it without asking again. Payment alone reaches the real backend,
 * through MelteviaSDK.makeOrder, before the faked step. The adapter classes all reach it through
 * getInstance(), so one object and its toast flag serve them all. Lifecycle hooks only log.
 */
package com.meltevia.achive;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.BindAccResult;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.MakeOrderCallBack;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.util.LogUtil;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class SimulateSDK {


    //模拟数据存储
    private static final String SHARE_PREF_NAME = "r7_simulate_data";
    /**
     * Keys for the last account confirmed in the login dialog; login() counts an account as stored
     * only when both the id and token keys exist, while the login way and extra info fall back to
     * 0 and an empty string.
     */
    private static final String test_user_id_key = "r7_test_user_id";
    private static final String test_user_token_key = "r7_test_token";
    private static final String test_user_login_way_key = "r7_test_login_way";
    private static final String test_user_ex_info_key = "r7_test_exinfo";

    /**
     * Gates the on-screen toast in toast(); whatever its value, every message is still written to
     * the log.
     */
    private boolean isToastShow = false;

    /**
     * Created lazily on the first getInstance() call and reused after that, so every adapter
     * shares one object.
     */
    private static SimulateSDK instance;

    private SimulateSDK() {
    }

    public static SimulateSDK getInstance() {
        if (instance == null)
            instance = new SimulateSDK();
        return instance;
    }

    /**
     * Init succeeds unconditionally: the config is not checked, and initSuccess is reported right
     * after the toast.
     */
    public void initSDK(Activity context, SDKConfigData sdkParams) {
        Toast.makeText(context, "模拟初始化成功！", Toast.LENGTH_SHORT).show();
        SDKHelper.initSuccess();
    }

    public void login(Activity context) {
        // Replays the account saved by the switchAccount dialog; without one it reports a login
        // failure telling the caller to show the login dialog first.
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE);
        if (sp.contains(test_user_id_key) && sp.contains(test_user_token_key)) {
            LoginResult result = new LoginResult();
            result.setLoginWay(sp.getInt(test_user_login_way_key, 0));
            result.setUserId(sp.getString(test_user_id_key, ""));
            result.setToken(sp.getString(test_user_token_key, ""));
            result.setExInfo(sp.getString(test_user_ex_info_key, ""));
            SDKHelper.loginSuccess(result);
        } else {
            SDKHelper.loginFail(0, -1, "无账号存储在本地，请调用showlogin接口");
        }
    }

    public void switchAccount(final Activity context, final int type) {
        // Login dialog taking account, password and age; the account doubles as user id and
        // channel user id, and the password is passed on as the token.
        DialogFactory.showDialog("登录",
                new DialogFactory.EditAgeCallback() {
                    @Override
                    public void confirm(String account, String password,String age) {
                        LoginResult result = new LoginResult();

                        String exInfo = null;
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // Any empty or non-digit age becomes 0. Worked: age 17 gives isAdult
                            // 1, verified 200; age 20 gives isAdult 0, verified 200; age abc
                            // becomes 0 and gives isAdult 1, verified 0.
                            if (TextUtils.isEmpty(age) || !TextUtils.isDigitsOnly(age)) {
                                age = "0";
                            }
                            jsonObject.put("isAdult" , 1);
                            jsonObject.put("age" ,Integer.parseInt(age));
                            if (Integer.parseInt(age)>=16){
                                jsonObject.put("verified" ,200);

                                if (Integer.parseInt(age)>=18){
                                    jsonObject.put("isAdult" ,0);

                                }
                            }else{
                                jsonObject.put("verified" ,0);
                            }
                            // Only reached when every put succeeds; on a JSONException exInfo
                            // stays null and is passed on as it is.
                            exInfo = jsonObject.toString();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        result.setLoginWay(type);
                        result.setUserId(account);
                        result.setToken(password);
                        result.setChannelUserId(account);
                        result.setExInfo(exInfo);
                        // The game hears of success before the account is saved, and apply() below
                        // writes to disk asynchronously.
                        SDKHelper.loginSuccess(result);
                        LogUtil.e(result.getExInfo());
                        // Saving here is what lets a later login() call skip the dialog and return
                        // this same account.
                        SharedPreferences sp = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString(test_user_id_key, account);
                        editor.putString(test_user_token_key, password);
                        editor.putString(test_user_ex_info_key, result.getExInfo());
                        editor.putInt(test_user_login_way_key, type);
                        editor.apply();
                        // doSwitch(false) comes last, after both the login callback and the save;
                        // the personal center's second button sends true instead.
                        SDKHelper.doSwitch(false);
                    }

                    @Override
                    public void cancel() {
                        // Closing the dialog without confirming is reported as a login failure
                        // with the message userCancel, and nothing is stored.
                        SDKHelper.loginFail(0, -1, "userCancel");
                    }
                });
    }


    /**
     * The order is really created through MelteviaSDK. Only the payment step is faked: the dialog's
     * confirm or cancel picks success or cancel.
     */
    public void pay(Activity context, final PayParams param) {

        MelteviaSDK.makeOrder(context, param, new MakeOrderCallBack() {

            @Override
            public void makeOrderSuccess(PayParams payParams) {
                // The dialog shows the original request, and confirm reports that same param
                // object, not the payParams handed back by makeOrderSuccess.
                DialogFactory.showDoubleBtnDialog(param.toString(),
                        new DialogFactory.MsgDoubleCallback() {

                            @Override
                            public void confirm() {
                                SDKHelper.paySuccess(param);
                            }

                            @Override
                            public void cancel() {
                                SDKHelper.payCancel();
                            }
                        });
            }

            @Override
            public void makeOrderFail(int type,int errorCode, String errorMsg) {
                // A failed order never opens the dialog; its type, code and message are passed
                // through unchanged.
                SDKHelper.payFail(type,errorCode, errorMsg);
            }
        });
    }


    public void gameEvent(Activity activity, SubmitExtraDataParams submitExtraDataParams, String exInfo) {
        // Shows the event and its extra info for inspection only; confirming reports nothing back.
        DialogFactory.showDialog(submitExtraDataParams.toString() + "/exInfo:"+exInfo,
                new DialogFactory.MsgCallback() {
                    @Override
                    public void confirm() {
                    }
                });
    }

    public void exit(Activity context) {
        // exitSuccess fires only on confirm; dismissing the dialog gives no callback.
        DialogFactory.showDialog("模拟退出游戏",
                new DialogFactory.MsgCallback() {
                    @Override
                    public void confirm() {
                        SDKHelper.exitSuccess();
                    }
                });
    }

    public void submitExtraData(Activity context, final SubmitExtraDataParams params) {
        // Only codes 1 and 2 open the dialog; any other code returns at once with no callback.
        if (params.getCode() == 1 || params.getCode() == 2) {
            DialogFactory.showDialog(params.toString(),
                    new DialogFactory.MsgCallback() {
                        @Override
                        public void confirm() {
                            SDKHelper.submitDataSuccess(params);
                        }
                    });

        }
    }


    public void openPersonalCenter(final Activity activity) {
        // The first button reopens the login dialog with login way 0, the second signals a switch
        // with true, the third does nothing.
        DialogFactory.showThirdBtnDialog("模拟个人中心",
                new DialogFactory.MsgThirdCallback() {

                    @Override
                    public void btn1confirm() {
                        switchAccount(activity, 0);
                    }

                    @Override
                    public void btn2confirm() {
                        SDKHelper.doSwitch(true);

                    }

                    @Override
                    public void btn3confirm() {

                    }
                });
    }

    public void openAchievementSystem(Activity activity, AchievementParams param) {
        DialogFactory.showDialog("模拟打开成就系统：" + param.toString(),
                new DialogFactory.MsgCallback() {
                    @Override
                    public void confirm() {
                        // A type that is not a number reaches the callback as -1, so 5 gives 5 and
                        // abc gives -1; the status is always 0 and the payload is the param's
                        // text.
                        SDKHelper.openAchievementSystemCallback(typeOf(param.getType()), 0, param.toString());
                    }
                });
    }

    public void openCustomerService(Activity activity, CustomerServiceParam param) {
        DialogFactory.showDialog("模拟打开客服系统：" + param.toString(),
                new DialogFactory.MsgCallback() {
                    @Override
                    public void confirm() {
                        // Same shape as the achievement answer: parsed type or -1, status 0, the
                        // param's text.
                        SDKHelper.openCustomerServiceCallback(typeOf(param.getType()), 0, param.toString());
                    }
                });
    }


    public void openEvaluationSystem(final Activity activity, String json_msg) {
        DialogFactory.showDialog("模拟打开成就系统：" + json_msg,
                new DialogFactory.MsgCallback() {
                    @Override
                    public void confirm() {
                        // Points a view intent at the store page for this app's own package.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                        // Starting only when some activity can handle the intent avoids an
                        // ActivityNotFoundException on devices without a store app.
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(intent);
                        }
                    }
                });
    }


    public void socialPlugin(Activity context, SocialParams params) {
        DialogFactory.showDialog("模拟社会化：" + params.toString(),
                new DialogFactory.MsgCallback() {
                    @Override
                    public void confirm() {
                        // Always reports success with code 0 once confirmed.
                        SDKHelper.socialSuccess(0);
                    }
                });
    }

    public void bindAccount(Activity activity, int type) {
        DialogFactory.showDialog("模拟绑定账户：绑定账户类型：" + type,
                new DialogFactory.MsgCallback() {
                    @Override
                    public void confirm() {
                        // The result carries only the type the dialog was opened with.
                        SDKHelper.bindAccSuccess(accountOfType(type));
                    }
                });
    }

    public void unBindAccount(Activity activity, int type) {
        DialogFactory.showDialog("模拟解绑账户：解绑账户类型：" + type,
                new DialogFactory.MsgCallback() {
                    @Override
                    public void confirm() {
                        // Unbinding answers exactly like binding, with the same one-field result.
                        SDKHelper.unBindAccSuccess(accountOfType(type));
                    }
                });
    }

    /** The bind and unbind answer: the account type the dialog was given. */
    private static BindAccResult accountOfType(int type) {
        BindAccResult result = new BindAccResult();
        result.setType(type);
        return result;
    }

    /** The game's type as the SDK reads it before init: -1 when it is not a number. */
    private static int typeOf(String type) {
        // Catching Exception covers null as well as non-numeric text, since parseInt throws
        // NumberFormatException for both.
        try {
            return Integer.parseInt(type);
        } catch (Exception e) {
            return -1;
        }
    }

    public void setFloatVisible(Activity context, boolean isVisible) {
        // Only shows the requested visibility; nothing is drawn or hidden.
        Toast.makeText(context, "setFloatVisible == > " + isVisible, Toast.LENGTH_SHORT).show();
    }


    //------生命周期----------------------------------------------

    private void toast(Context context, String msg) {
        // The toast also needs a context; a null one falls back to an error log naming
        // applicationAttachBaseContext, and the plain log below runs either way.
        if (isToastShow) {
            if (context != null) {
                Toast.makeText(context, "simulate--" + msg, Toast.LENGTH_SHORT).show();
            } else {
                Log.e("simulate", "Context is null,not invoke applicationAttachBaseContext method");
            }
        }
        Log.e("simulate", msg);
    }


    /**
     * This and the lifecycle hooks below do nothing but pass their own name to toast().
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        toast(activity, "onCreate");
    }

    public void onPause(Activity activity) {
        toast(activity, "onPause");
    }

    public void onResume(Activity activity) {
        toast(activity, "onResume");
    }

    public void onRestart(Activity activity) {
        toast(activity, "onRestart");
    }

    public void onStart(Activity activity) {
        toast(activity, "onStart");
    }

    public void backPressed(Activity activity) {
        toast(activity, "backPressed");
    }


    public void onNewIntent(Activity activity,Intent newIntent) {
        toast(activity, "onNewIntent");
    }

    public void onStop(Activity activity) {
        toast(activity, "onStop");
    }

    public void onDestroy(Activity activity) {
        toast(activity, "onDestroy");
    }

    public void activityAttachBaseContext(Context newBase) {
        toast(newBase, "activityAttachBaseContext");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Logs the codes and the intent's string form; the result itself is not acted on.
        toast(activity, "onActivityResult--requestCode=" + requestCode + "--resultCode=" + resultCode + "--data=" + data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        toast(activity, "onRequestPermissionsResult--requestCode=" + requestCode);
    }

    public void applicationOnCreate(Application application) {
        toast(application, "applicationOnCreate");
    }

    public void applicationAttachBaseContext(Context base) {
        toast(base, "applicationAttachBaseContext");
    }


    public void launchActivityOnCreate(Activity activity,Bundle bundle) {
        toast(activity,"launchActivityOnCreate");
    }

    public void applicationInit(Application application) {

        // The application's own toString() is appended to the message.
        toast(application, "applicationInit--" + application);
    }

    public void applicationOnConfigurationChanged(Application application, Configuration newConfig) {
        toast(application, "applicationOnConfigurationChanged");
    }

    public void activityOnConfigurationChanged(Activity activity, Configuration newConfig) {
        toast(activity, "activityOnConfigurationChanged");
    }

    public void registerPush(Activity activity, String openId) {
        // No registration happens; the openId is only echoed into the log.
        toast(activity, "registerPush Success,openId :" + openId);
    }


    public void startScreenShotListen(Activity activity) {
        toast(activity, "Simulate startScreenShotListen Success!!!");
        // Reports a fixed path at once, as though a screenshot had already been taken.
        SDKHelper.getScreenShotPath("Simulate/Screen/Success");
    }

    public void stopScreenShotListen(Activity activity) {
        toast(activity, "Simulate stopScreenShotListen Success!!!");
    }

    public void startRecordAudio(Activity activity) {
        toast(activity, "startRecordAudio");
    }

    public void showAdsVideo(Activity activity, String adId) {
        toast(activity, "Simulate showAdsVideo");

        // Fires every rewarded-video callback in this order within one call, both reward and no
        // reward, so each handler the game set up gets exercised.
        SDKHelper.onRewardVideoLoaded();
        SDKHelper.VideoAdClicked();
        SDKHelper.onVideoAdClosed();
        SDKHelper.onVideoAdDisplayed();
        SDKHelper.onVideoAdReward();
        SDKHelper.onVideoAdDontReward("close to early");
    }

    public void initAdsVideoSDK(Activity activity) {
        toast(activity, "initAdsVideoSDK Success!!!");
    }

    public void onAdsVideoDestroy(Activity activity) {
        toast(activity, "destroyAdsVideoSDK Success!!!");
    }

    public void saveGamePhotoToAlbum(Activity currentActivity, String photoPath) {
        toast(currentActivity, "saveGamePhotoToAlbum!!!");
        // Reports success and then failure back to back, so both branches of the game's handler
        // run; the photo path is ignored.
        SDKHelper.getSavePhotoCallBack(true,"saveGame/Success!!");
        SDKHelper.getSavePhotoCallBack(false,"saveGame/false!!");
    }

    public void requestPermission(Activity activity,int requestCode,String[] reqPermissions) {
        toast(activity, "requestPermission" + Arrays.toString(reqPermissions) +"  requestCode:"+requestCode);
        // Answers with the string 0 at once; no permission is actually requested.
        SDKHelper.askPermissionCallback("0");
    }

    public void checkPermission(Activity activity,int requestCode,String[] reqPermissions) {
        toast(activity, "checkPermission" + Arrays.toString(reqPermissions) +"  requestCode:"+requestCode);
        // The check likewise answers 0 at once without consulting the system.
        SDKHelper.checkPermissionCallback("0");
    }

    public void openPermissionsSetting(Activity activity,int requestCode,String[] reqPermissions) {
        // Only logs; no settings screen is opened and no callback follows.
        toast(activity, "openPermissionsSetting" + Arrays.toString(reqPermissions) +"  requestCode:"+requestCode);
    }

    public void openVerify(final Activity activity,String  msg) {
        DialogFactory.showDialog("模拟打开实名认证：" + msg,
                new DialogFactory.MsgCallback() {
                    @Override
                    public void confirm() {
                        // Fixed answer matching what the login dialog stores for age 17: verified
                        // 200, age 17, isAdult 1, reported with status 200.
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("verified" ,200);
                        jsonObject.addProperty("age" ,17);
                        jsonObject.addProperty("isAdult" ,1);
                        LogUtil.e(jsonObject.toString());
                        SDKHelper.openVerifyCallback(200,jsonObject.toString());
                    }
                });
    }

    public void logout(Activity activity) {
        // Reports success at once but leaves the stored account in place, so a later login() still
        // replays it.
        SDKHelper.logoutSuccessCallback();
    }


    public void tapTapGouHuo(Activity context) {
        // Always reports true, with no dialog.
        SDKHelper.tapTapGouHuoOnSuccess(true);
    }

}
