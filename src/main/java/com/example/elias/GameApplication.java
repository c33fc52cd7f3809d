/*
 * Sets up crash reporting when the app process starts, and gives the activity static wrappers that
 * forward game requests to MelteviaSDK. Login, account switch and logout are wired into one loop:
 * a successful login sends the user id to the web page through MainActivity.callJS_sendGameObject.
 * A failed login, a switch notification or a completed logout each reopen the login screen with
 * type 11. Crash uploads are limited by the process name, which is read from /proc for the current
 * pid.
 */
package com.example.elias;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meltevia.integrate.MelteViaApplication;
import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.ConfigResult;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.BindAccCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GameLogoutCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.OpenAchievementSystemCallback;
import com.meltevia.integrate.callback.OpenCustomerServiceCallback;
import com.meltevia.integrate.callback.OpenEvaluationSystemCallback;
import com.meltevia.integrate.callback.OpenPersonalCenterCallback;
import com.meltevia.integrate.callback.SDKSwitchCallBack;
import com.meltevia.integrate.callback.ScreenShotCallBack;
import com.meltevia.integrate.callback.SocialCallBack;
import com.meltevia.integrate.callback.VerifyCallback;
import com.meltevia.integrate.callback.VoiceCallback;
import com.meltevia.integrate.util.LogUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class GameApplication extends MelteViaApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        // Looks up the name of the running process through getProcessName, which returns null if
        // /proc cannot be read.
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploads are enabled only in the main process, whose name equals the package name, or
        // when the name is unknown. For example, a process named "<package>:remote" gives false,
        // so crashes there are not uploaded.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context, strategy);

    }

    public void registerPush(String oaId)
    {
    }

    public static void initAdsSDK() {
    }

    public static void initSDK(Activity activity, GameInitCallBack callback) {
        MelteviaSDK.initSDK(activity, callback);
    }

    public static void autoLogin(Activity activity, GameLoginCallBack callback) {//开始游戏使用
        MelteviaSDK.autoLogin(activity, callback);
    }

    public static void showLogin(MainActivity activity, int type, GameLoginCallBack callback) {//开始游戏使用
        // Each call wraps its own callback, so a login opened from any path reports its result to
        // the web page in the same way.
        MelteviaSDK.showLogin(activity, type, new GameLoginCallBack() {
            @Override
            public void loginSuccess(LoginResult data) {
                String str = data.toJsonString();
                Log.e("TAG", "切换账号成功");
                LogUtil.e("TAG", str);
                String id=data.getUserId();
                // Builds JavaScript object text from the id. For a user id of 42 the text is
                // {userName:"42"}, which the page receives through receiveWebViewData.
                activity.callJS_sendGameObject("{userName:"+ "\""+id+"\""+"}");
            }

            @Override
            public void loginFail(int code, int subCode, String message) {
                Log.e("TAG", "切换账号失败");
                // Reopens login through this same method, so a retry that succeeds still sends the
                // user id to the page.
                showLogin(activity, 11, null);
            }
        });
    }

    public static void switchListener(MainActivity activity, SDKSwitchCallBack callback) {
        // Any switch notification reopens login, whatever the flag says, and the next login sends
        // the new user id to the page.
        MelteviaSDK.switchListener(activity, new SDKSwitchCallBack() {
            @Override
            public void doSwitch(boolean flag) {
                Log.e("TAG", "通知游戏切换账号");
                showLogin(activity, 11, null);
            }
        });
    }

    public static void gameEvent(Activity activity, SubmitExtraDataParams params, String from) {//状态上报
        MelteviaSDK.gameEvent(activity, params, from);
    }

    public static void logout(MainActivity activity, GameLogoutCallBack callback) {//设置中登出使用
        // After logout succeeds the login screen is shown again, and a later login sends the new
        // user id to the page.
        MelteviaSDK.logout(activity, new GameLogoutCallBack() {
            @Override
            public void logoutSuccessCallback() {
                showLogin(activity, 11, null);
            }
        });
    }

    public static void pay(Activity activity, PayParams params, GamePayCallBack callback) {
        MelteviaSDK.pay(activity, params, callback);
    }

    public static SDKConfigData getData(Activity activity) {
        return MelteviaSDK.getData(activity);
    }

    public static void setFloatVisible(boolean show) {
        MelteviaSDK.setFloatVisible(show);
    }

    public static void initVoice(Activity activity, VoiceCallback callback) {
        MelteviaSDK.initVoice(activity, callback);
    }

    public static void startScreenShotListen(ScreenShotCallBack callback) {
        MelteviaSDK.startScreenShotListen(callback);
    }
    public static void openVerify(Activity activity, String from, VerifyCallback callback)
    {
        // The verification result code and message are only logged.
        MelteviaSDK.openVerify(activity, from, new VerifyCallback() {
            @Override
            public void finish(int code, String msg) {
                Log.e("TAG", "code = "+code+" msg = "+msg);
            }
        });
    }

    public static void openCustomerService(Activity activity, CustomerServiceParam params, OpenCustomerServiceCallback callback)
    {
        MelteviaSDK.openCustomerService(activity, params, callback);
    }

    public static ConfigResult getConfigData(Activity activity) {
        return MelteviaSDK.getConfigData(activity);
    }

    public static void socialPlugin(Activity activity, SocialParams params, SocialCallBack callback) {
        MelteviaSDK.socialPlugin(activity, params, callback);
    }

    public static void openAchievementSystem(Activity activity, AchievementParams params, OpenAchievementSystemCallback callback) {
        MelteviaSDK.openAchievementSystem(activity, params, callback);
    }
    public static void openEvaluationSystem(Activity activity, String from, OpenEvaluationSystemCallback callback)
    {
        MelteviaSDK.openEvaluationSystem(activity, from, callback);
    }

    public static void bindAccount(Activity activity, int accountType, BindAccCallBack callback) {
        MelteviaSDK.bindAccount(activity, accountType, callback);
    }

    public static void unBindAccount(Activity activity, int accountType, BindAccCallBack callback) {
    }

    public static void openPersonalCenter(Activity activity, String from, OpenPersonalCenterCallback callback) {
        // The personal centre's result is only logged.
        MelteviaSDK.openPersonalCenter(activity, from, new OpenPersonalCenterCallback() {
            @Override
            public void openPersonalCenterBack(int code, String msg) {
                Log.e("TAG", "openPersonalCenter code=" + code + "--msg=" + msg);
            }
        });
    }

    /**
     * 根据pid获取进程名称
     */
    private static String getProcessName(int pid) {
        // Kept outside the try block so the finally block can close it, whether the read succeeded
        // or failed.
        BufferedReader reader = null;
        try {
            // The cmdline entry of an app process holds its process name, followed by NUL
            // characters.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // Because trim removes every character up to U+0020 from both ends, the trailing
                // NULs are dropped along with any whitespace. A null result (an empty file) or an
                // empty line is returned unchanged.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            // Any failure, such as a missing or unreadable file, is printed and then falls through
            // to the null return.
            throwable.printStackTrace();
        } finally {
            try {
                // The reader is null when the FileReader constructor threw, so there is nothing to
                // close.
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
}
