/*
 * Single facade the game calls for SDK work. It sets up application-wide state, stores each
 * caller's callback in Road7CallManager, then hands the request to the matching manager for init,
 * account, real-name auth, pay, customer service or submission. Game milestones become
 * SubmitExtraDataParams with a numeric code and reach SubmitManager through submitRoleData. A
 * sessionId made once in the constructor is reported to RealNameAuthManager on entering the game
 * and on logout. initApplication creates ApplicationCache, and ApplicationCache.getInstance throws
 * until that has happened.
 */
package com.renlara.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.renlara.sdk.common.utils_base.cache.ApplicationCache;
import com.renlara.sdk.common.utils_base.utils.CryptogramUtil;
import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.function.Road7CallManager;
import com.renlara.sdk.function.account.AccountManager;
import com.renlara.sdk.function.auth.RealNameAuthManager;
import com.renlara.sdk.function.customer.CustomerManager;
import com.renlara.sdk.function.init.InitManager;
import com.renlara.sdk.function.pay.PayManager;
import com.renlara.sdk.function.submit.SubmitManager;
import com.renlara.sdk.function.submit.bean.GameRoleBean;
import com.renlara.sdk.function.submit.bean.SubmitExtraDataParams;
import com.renlara.sdk.interfaces.IOpenPersonalCenterCallBack;
import com.renlara.sdk.interfaces.InitCallBack;
import com.renlara.sdk.interfaces.LoginCallBack2;
import com.renlara.sdk.interfaces.PayCallBack;
import com.renlara.sdk.interfaces.VerifyCallback;
import com.renlara.sdk.utils.Toasts;
import com.renlara.sdk.utils.Util;

public class Road7Platform {

    private static final String TAG = "Road7Platform";
    /**
     * Created by the first getInstance call and null until then.
     */
    private static Road7Platform instance;

    /**
     * Random token fixed for this instance's lifetime; enterGame and logout both pass it to
     * RealNameAuthManager.onEvent, so their events share one id.
     */
    private final String sessionId;

    public static Road7Platform getInstance() {
        // The whole check runs under the class lock, so concurrent first calls still create
        // exactly one instance.
        synchronized (Road7Platform.class) {
            if (instance == null) {
                synchronized (Road7Platform.class) {
                    if (instance == null) {
                        instance = new Road7Platform();
                    }
                }
            }
            return instance;
        }
    }

    private Road7Platform() {
        // Hashes a random value of length 32 from Util.genRandom with CryptogramUtil.encryptMD5,
        // computed only once here.
        sessionId = CryptogramUtil.encryptMD5(Util.genRandom(32));
    }

    /**
     * 初始化应用级缓存、Toast及日志模式
     */
    public void initApplication(Application application, boolean debug) {
        // Stores the Application and raises ApplicationCache's check flag;
        // ApplicationCache.getInstance throws Road7Exception until this has run.
        ApplicationCache.init(application);
        Toasts.INSTANCE.init(application);
        // debug only switches LogUtils' logging mode and is not kept on this object.
        LogUtils.setDebugLogModel(debug);
    }

    /**
     * 初始化SDK
     */
    public void initSDK(Activity activity, InitCallBack initCallBack) {
        LogUtils.d(TAG, "Method->init");
        Util.checkActivity(activity);
        Util.checkCallBack("init", initCallBack);
        // Stored before InitManager.init runs, so the callback is in place before the init flow
        // begins.
        Road7CallManager.getInstance().setInitCallBack(initCallBack);
        InitManager.getInstance().init(activity);
    }

    /***
     * 登录
     */
    public void openLogin(Activity activity, LoginCallBack2 loginCallBack2) {
        LogUtils.d(TAG, "Method->login");
        Util.checkActivity(activity);
        Util.checkCallBack("login", loginCallBack2);
        Road7CallManager.getInstance().setLoginCallBack(loginCallBack2);
        // Passing false here and true in autoLogin is the only difference between the two entry
        // points apart from the log tag.
        AccountManager.INSTANCE.login(activity, false);
    }

    /***
     * 自动登录
     */
    public void autoLogin(Activity activity, LoginCallBack2 loginCallBack2) {
        LogUtils.d(TAG, "Method->autoLogin");
        Util.checkActivity(activity);
        Util.checkCallBack("autoLogin", loginCallBack2);
        // openLogin, autoLogin and switchAccount all register through the same setLoginCallBack.
        Road7CallManager.getInstance().setLoginCallBack(loginCallBack2);
        AccountManager.INSTANCE.login(activity, true);
    }

    /***
     * 切换账号
     */
    public void switchAccount(Activity activity, LoginCallBack2 loginCallBack2) {
        LogUtils.d(TAG, "Method->switchAccount");
        Util.checkActivity(activity);
        Util.checkCallBack("switchAccount", loginCallBack2);
        Road7CallManager.getInstance().setLoginCallBack(loginCallBack2);
        AccountManager.INSTANCE.switchAccount(activity);
    }

    /***
     * 实名认证
     */
    public void openVerify(Activity activity, VerifyCallback verifyCallback) {
        LogUtils.d(TAG, "Method->realNameAuth");
        Util.checkActivity(activity);
        Util.checkCallBack("realNameAuth", verifyCallback);
        Road7CallManager.getInstance().setVerifyCallback(verifyCallback);
        RealNameAuthManager.openVerify(activity);
    }

    /***
     * 个人中心
     *
     */
    public void openPersonalCenter(Activity activity, IOpenPersonalCenterCallBack centerCallBack) {
        LogUtils.d(TAG, "Method->openPersonalCenter");
        Util.checkActivity(activity);
        Util.checkCallBack("openPersonalCenter", centerCallBack);
        Road7CallManager.getInstance().setPersonalCenterCallBack(centerCallBack);
        AccountManager.INSTANCE.personalCenter(activity);
    }

    /**
     * 启动充值页面
     */
    public void startPay(Activity activity, GameRoleBean gameRoleBean, PayCallBack payCallBack) {
        LogUtils.d(TAG, "Method->pay");
        Util.checkActivity(activity);
        // Unlike the other entry points, pay checks its arguments inline and throws
        // IllegalArgumentException for a null role or callback before anything is registered.
        if (gameRoleBean == null) {
            throw new IllegalArgumentException("gameRoleBean  null ");
        }
        if (payCallBack == null) {
            throw new IllegalArgumentException("payCallback null");
        }
        Road7CallManager.getInstance().setPayCallBack(payCallBack);
        PayManager.getInstance().startPay(activity, gameRoleBean);
    }

    /**
     * 客服
     */
    public void callCustom(Activity activity, GameRoleBean gameRoleBean) {
        // No callback is taken and gameRoleBean is not checked here; it goes to CustomerManager
        // exactly as given, even if null.
        Util.checkActivity(activity);
        CustomerManager.callCustom(activity, gameRoleBean);
    }

    /**
     * 创建角色
     */
    public void createRole(GameRoleBean gameRoleBean, String exInfo) {
        // Code 0 marks role creation in the submitted data.
        gameEvent(0, gameRoleBean, exInfo);
    }

    /**
     * 进入游戏
     */
    public void enterGame(GameRoleBean gameRoleBean, String exInfo) {
        // Reports sessionId with 1 to real-name auth before submitting event code 1; logout
        // mirrors this with 0 and event code 11.
        RealNameAuthManager.onEvent(sessionId, 1);
        gameEvent(1, gameRoleBean, exInfo);
    }

    /**
     * 退出登录
     */
    public void logout(GameRoleBean gameRoleBean, String exInfo) {
        RealNameAuthManager.onEvent(sessionId, 0);
        gameEvent(11, gameRoleBean, exInfo);
        // Account logout runs only after both reports have been made.
        AccountManager.INSTANCE.logout();
    }

    /**
     * 退出游戏时弹框提示，确定后结束进程
     */
    public void onExit(final Activity activity) {
        LogUtils.d(TAG, "Method->exit ");

        // Built on the given activity with the device light theme; because the dialog is not
        // cancelable, only its two buttons close it.
        new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("退出游戏")
                .setMessage("不多玩一会吗！")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming ends the whole process with status 0 instead of finishing the
                        // activity.
                        System.exit(0);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * 游戏事件，触发这些事件时，进行该方法调用
     */
    public void gameEvent(int code, GameRoleBean gameRoleBean, String exInfo) {
        // Packs the code, role and exInfo into one params object; exInfo is also passed separately
        // to submitRoleData.
        SubmitExtraDataParams param = new SubmitExtraDataParams();
        param.setCode(code);
        param.setRoleParams(gameRoleBean);
        param.setExInfo(exInfo);
        submitRoleData(param, exInfo);
    }

    /**
     * This and the following lifecycle and result hooks have empty bodies, so forwarding calls to
     * them has no effect.
     */
    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed(Activity context) {
    }

    public void onDestroy(Activity context) {
    }

    /***
     * 提交数据
     */
    public void submitRoleData(SubmitExtraDataParams submitExtraDataParams, String exInfo) {
        // A null params object is logged as an error and dropped without reaching SubmitManager.
        if (submitExtraDataParams == null) {
            LogUtils.e("gameInfo  is not empty !");
            return;
        }
        SubmitManager.submit(submitExtraDataParams, exInfo);
    }
}
