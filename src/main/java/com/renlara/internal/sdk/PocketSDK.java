/*
 * Entry point the game calls: a lazily created singleton that checks its arguments and forwards
 * each call to LifeCycleHelper, LoginHelper, PayHelper, UserHelper or Road7Platform. Init results
 * go back through SDKHelper. The stored Application is the shared state, so applicationInit must
 * run first; until then most entry points return silently, and openVerify answers 0. showLogin,
 * pay, the login results and the activity and permission result hooks skip these checks and
 * forward at once.
 */
package com.renlara.internal.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.LoginExCallback;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.internal.helper.LifeCycleHelper;
import com.renlara.internal.helper.LoginHelper;
import com.renlara.internal.helper.PayHelper;
import com.renlara.internal.helper.UserHelper;
import com.renlara.internal.interfaces.BackCallBack;
import com.renlara.internal.interfaces.InitCallBack;
import com.renlara.internal.interfaces.LifeCycleInterface;
import com.renlara.sdk.Road7Platform;

public class PocketSDK implements LifeCycleInterface {
    private static PocketSDK instance;
    /**
     * Static so it outlives the instance; set only by applicationInit and used as the readiness
     * check by most entry points.
     */
    private static Application application;

    private PocketSDK() {
    }

    /**
     * Creates the instance on first call; the private constructor makes this the only way to get
     * one.
     */
    public static PocketSDK getInstance() {
        if (instance == null) {
            instance = new PocketSDK();
        }
        return instance;
    }

    /**
     * When the application or activity is missing, this returns without any callback, so the game
     * hears neither initSuccess nor initFail.
     */
    public void initSDK(final Activity activity, SDKConfigData data) {
        if (application == null) {
            return;
        }

        if (activity == null) {
            return;
        }

        LifeCycleHelper.getInstance(application).initSDK(activity, new InitCallBack() {
            @Override
            public void success() {
                SDKHelper.initSuccess();
            }

            @Override
            public void fail() {
                // Every failure is reported as -1 with a fixed message, since InitCallBack.fail
                // carries no detail.
                SDKHelper.initFail(-1, "unkown");
            }
        });
    }

    public void setFloatVisible(Activity activity, boolean visible) {

    }


    /**
     * Forwarded with no application or activity check, unlike autoLogin below.
     */
    public void showLogin(Activity activity, int loginType) {
        LoginHelper.getInstance().showLogin(activity, loginType);
    }

    /**
     * 自动登录
     */
    public void autoLogin(Activity activity) {
        if (application == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        LoginHelper.getInstance().autoLogin(activity);
    }

    /**
     * Only the activity is checked, so exit works even before applicationInit.
     */
    public void exit(Activity activity) {
        if (activity == null) {
            return;
        }
        Road7Platform.getInstance().onExit(activity);
    }

    public void switchAccount(Activity activity) {
        if (application == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        LoginHelper.getInstance().switchAccount(activity);
    }

    public void logout(Activity activity) {
        if (application == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        LoginHelper.getInstance().logout(activity);
    }

    public void loginSuccess(LoginResult loginResult, LoginExCallback loginExCallback) {
        LoginHelper.getInstance().loginSuccess(loginResult, loginExCallback);
    }

    public void loginFail(int errorType, int internalCode, String sdkResponse) {
        LoginHelper.getInstance().loginFail(errorType, internalCode, sdkResponse);
    }

    public void pay(Activity activity, PayParams payParams) {
        PayHelper.getInstance().pay(activity, payParams);
    }

    public void openEvaluationSystem(Activity activity, String json_msg) {
        if (application == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        UserHelper.getInstance().openEvaluationSystem(activity, json_msg);
    }


    /**
     * 个人中心
     */

    public void openPersonalCenter(Activity activity, String json_msg) {
        if (application == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        UserHelper.getInstance().openPersonalCenter(activity, json_msg);
    }

    /**
     * 打开客服中心
     */
    public void openCustomerService(Activity activity, CustomerServiceParam params) {
        if (application == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        // A null params is stopped here because UserHelper reads its role fields straight away.
        if (params == null) {
            return;
        }
        UserHelper.getInstance().openCustomerService(activity, params);

    }

    /**
     * 实名认证
     */
    public void openVerify(Activity activity, String json_msg) {
        // Unlike the other user features, verification always answers the game: 0 with "open fail"
        // when setup is missing.
        if (application == null) {
            SDKHelper.openVerifyCallback(0, "open fail");
            return;
        }
        if (activity == null) {
            SDKHelper.openVerifyCallback(0, "open fail");
            return;
        }
        UserHelper.getInstance().openVerify(activity, json_msg);
    }

    public void gameEvent(Activity activity, SubmitExtraDataParams data, String exInfo) {
        if (application == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        UserHelper.getInstance().gameEvent(activity, data, exInfo);
    }

    public void backPressed(Activity activity, BackCallBack callBack) {
        // No checks are made, so LifeCycleHelper is obtained with the stored application even if
        // applicationInit has not run.
        LifeCycleHelper.getInstance(application).exit(activity, callBack);
    }


    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        if (application == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        LifeCycleHelper.getInstance(application).onCreate(activity, savedInstanceState);
    }

    @Override
    public void onPause(Activity activity) {
        if (application == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        LifeCycleHelper.getInstance(application).onPause(activity);
    }

    @Override
    public void onStart(Activity activity) {
        if (application == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        LifeCycleHelper.getInstance(application).onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        if (application == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        LifeCycleHelper.getInstance(application).onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (application == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        LifeCycleHelper.getInstance(application).onResume(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // There is no activity to check here, so only the application guard applies.
        if (application == null) {
            return;
        }
        LifeCycleHelper.getInstance(application).onNewIntent(intent);
    }

    @Override
    public void onStop(Activity activity) {
        if (application == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        LifeCycleHelper.getInstance(application).onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if (application == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        LifeCycleHelper.getInstance(application).onDestroy(activity);
    }

    @Override
    public void applicationOnCreate(Application application) {
        Log.d("--->", "applicationOnCreate-");
        LifeCycleHelper.getInstance(application).applicationOnCreate(application);
    }

    @Override
    public void activityAttachBaseContext(Context base) {
        if (application == null) {
            return;
        }
        LifeCycleHelper.getInstance(application).activityAttachBaseContext(base);
    }

    @Override
    public void applicationAttachBaseContext(Context base) {
        Log.d("--->", "applicationAttachBaseContext-");
        // When applicationInit has not run yet, the base context is dropped after the log line.
        if (application == null) {
            return;
        }
        LifeCycleHelper.getInstance(application).applicationAttachBaseContext(base);
    }

    /**
     * Stores the application that the guarded methods check; it must come before
     * applicationAttachBaseContext and the activity hooks.
     */
    @Override
    public void applicationInit(Application application) {
        PocketSDK.application = application;
    }

    @Override
    public void applicationOnConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void activityOnConfigurationChanged(Configuration newConfig) {

    }

    /**
     * Results go straight to Road7Platform with no guard, so they are passed on even before setup.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Road7Platform.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Road7Platform.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
