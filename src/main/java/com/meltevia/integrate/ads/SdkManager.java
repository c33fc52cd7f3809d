/*
 * Serves as the single entry point a game calls for setup, login, account features, payment,
 * sharing, ads, permissions, screenshots and activity lifecycle events, forwarding each request to
 * a facade singleton or a server helper. One lazily created instance holds the shared state: the
 * cached config, the last activity seen and a CallbackRegistry where a request's game callback is
 * stored before its work starts. initModules runs once, guarded by the initialized flag, and is
 * triggered on demand by the init, lifecycle, ad, screenshot and permission calls. Account
 * features also check MelteviaState and, when it reports not ready, mostly answer the callback at
 * once with an error code.
 */
package com.meltevia.integrate.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.PluginManager;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.AdConfig;
import com.meltevia.integrate.bean.ConfigResult;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.FinishOrderParams;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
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
import com.meltevia.integrate.callbacks.ActivityListenerFacade;
import com.meltevia.integrate.callbacks.AdsFacade;
import com.meltevia.integrate.callbacks.CallbackRegistry;
import com.meltevia.integrate.callbacks.PayFacade;
import com.meltevia.integrate.callbacks.PushFacade;
import com.meltevia.integrate.callbacks.ScreenShotFacade;
import com.meltevia.integrate.callbacks.ShareFacade;
import com.meltevia.integrate.callbacks.ShareLifecycleFacade;
import com.meltevia.integrate.callbacks.TrackEventFacade;
import com.meltevia.integrate.callbacks.UserFacade;
import com.meltevia.integrate.callbacks.VoiceFacade;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.helper.SdkConfigLoader;
import com.meltevia.integrate.helper.SdkEventReporter;
import com.meltevia.integrate.helper.ServerApiHelper;
import com.meltevia.integrate.util.DebugLog;
import com.renlara.sdk.data.RData;

/**
 * Final class whose state lives entirely in instance fields of the one object handed out by
 * getInstance.
 */
public final class SdkManager {

    /**
     * Created on the first getInstance call and then reused; nothing in this class resets it.
     */
    private static SdkManager instance = null;
    /**
     * Developer config cached on first load by loadConfig, initSDK and initSDKWithParams, or
     * replaced through setSdkConfig; getConfigData falls back to a fresh load while it is null.
     */
    private SDKConfigData sdkConfig;
    /**
     * Free-form string exposed through getExtra and setExtra; it starts empty rather than null.
     */
    private String extra = "";
    /**
     * Written only through setLoginResult; nothing in the login flow of this class fills it.
     */
    private LoginResult loginResult;
    /**
     * Last activity passed to loadConfig, initSDK, initSDKWithParams or setActivity. Hooks without
     * an activity parameter, such as onResume, screenShot or showFloatButton, use this one, so
     * showFloatButton in particular needs it set before it is called.
     */
    private Activity activity;
    /**
     * Created only inside initModules, so it stays null until an init path or a guarded hook has
     * run; methods that use it without the initialized guard, such as login, pay or social, depend
     * on that earlier call.
     */
    private CallbackRegistry callbackManager;
    /**
     * Set once by initModules and never cleared, so module setup happens at most once per
     * instance. It is independent of MelteviaState.isInit, which the account methods check
     * instead.
     */
    private boolean initialized = false;
    /**
     * Order parameters held through setPayParams and getPayParams; pay and makeOrder take their
     * own params and do not read this field.
     */
    private PayParams payParams;
    /**
     * Token kept for other code through getToken and setToken; this class never assigns it itself.
     */
    private String token;

    /**
     * 单例模式
     */
    public static SdkManager getInstance() {
        // Lazy creation: the first caller builds the instance and every later caller receives the
        // same object.
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    /**
     * 加载配置信息
     * @param activity  activity
     */
    public ConfigResult loadConfig(Activity activity) {
        DebugLog.debugLog("getConfigData");
        this.activity = activity;
        // Loads the developer config only when nothing is cached, so a second loadConfig keeps the
        // first result even with a different activity.
        if (sdkConfig == null) {
            sdkConfig = PluginManager.getInstance().loadDeveloperConfig(activity);
        }
        // The returned ConfigResult is newly constructed and carries nothing from the load;
        // callers read the config through getConfigData or getSdkConfig.
        return new ConfigResult();
    }

    /**
     * 获取配置信息
     */
    public SDKConfigData getConfigData(Activity activity) {
        // Prefers the cached config; otherwise it loads the config but does not store it, so each
        // call made before caching loads again.
        if (sdkConfig != null) {
            return sdkConfig;
        } else {
            return PluginManager.getInstance().loadDeveloperConfig(activity);
        }
    }

    /**
     * 获取配置信息
     */
    public SDKConfigData getConfigData(Context context) {
        // Same lookup as the Activity overload but with a plain Context, which makes it usable
        // before any activity exists.
        if (sdkConfig != null) {
            return sdkConfig;
        } else {
            return PluginManager.getInstance().loadDeveloperConfig(context);
        }
    }

    /**
     * 初始化SDK
     * 初始化基础模块
     *
     * @param context application
     */
    private void initModules(Context context) {
        // Order inside setup: plugin config first, then each facade's adapter, then the flag and
        // the callback registry.
        PluginManager.getInstance().loadPluginConfig(context);
        ActivityListenerFacade.getInstance().initAdapter();
        UserFacade.getInstance().initAdapter();
        PayFacade.getInstance().initAdapter();
        ShareFacade.getInstance().initAdapter();
        PushFacade.getInstance().initAdapter();
        ShareLifecycleFacade.getInstance().initAdapter();
        ScreenShotFacade.getInstance().initAdapter();
        VoiceFacade.getInstance().initAdapter();
        AdsFacade.getInstance().initAdapter();
        TrackEventFacade.getInstance().initAdapter();
        // The flag and the registry are set together on the single run, so once initialized is
        // true callbackManager is non-null as well.
        initialized = true;
        // Because initModules runs only once, every callback stored later goes into this same
        // registry object.
        callbackManager = new CallbackRegistry();
    }

    /**
     * 初始化SDK
     *
     * @param activity                主activity
     * @param gameInitCallBack SDK初始化回调
     */
    public void initSDK(Activity activity, GameInitCallBack gameInitCallBack) {
        DebugLog.debugLog("initSDK");
        this.activity = activity;

        // Config is cached before module setup and before the loader starts, so getSdkConfig
        // inside the success handler returns it.
        if (sdkConfig == null) {
            sdkConfig = PluginManager.getInstance().loadDeveloperConfig(activity);
        }

        // initModules may already have run from an application or lifecycle hook; the flag keeps
        // the adapters from being initialized twice.
        if (!initialized) {
            initModules(activity);
        }
        // Stored once initModules has created callbackManager, so initSDK may be the first call.
        callbackManager.setInitCallback(gameInitCallBack);

        // The start event is reported before the config loader is started.
        SdkEventReporter.reportInitStart();

        // SdkConfigLoader performs the middle-layer init; the game callback is not called here,
        // only kept in the registry for the later stages.
        SdkConfigLoader.init(activity, new GameInitCallBack() {
            @Override
            public void initSuccess() {
                // Channel init through UserFacade is posted to this activity's UI thread
                // regardless of which thread the loader reports on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // getSdkConfig is read when the runnable executes, not when the handler
                        // was created, so a setSdkConfig in between is picked up.
                        UserFacade.getInstance().init(activity, getSdkConfig());
                    }
                });
            }

            @Override
            public void initFail(int code, String msg) {
                // The loader's own code and message are dropped; failure is reported through
                // SDKHelper with the fixed code 111101.
                SDKHelper.initFail(111101, "init fail");
            }

            // Extra info and local goods results from the loader are ignored on this path.
            @Override
            public void exInfoBack(String result) {

            }

            @Override
            public void localGoodsCallback(String s) {

            }
        });
    }

    /**
     * 初始化SDK
     *
     * @param activity                主activity
     * @param gameInitCallBack SDK初始化回调
     * @param serverUrl              服务器地址
     * @param gameId                 游戏ID
     * @param gameKey                游戏KEY
     */
    public void initSDKWithParams(Activity activity, String serverUrl, String gameId, String gameKey, GameInitCallBack gameInitCallBack) {
        DebugLog.debugLog("initSDK 2");
        this.activity = activity;
        if (sdkConfig == null) {
            sdkConfig = PluginManager.getInstance().loadDeveloperConfig(activity);
        }
        if (!initialized) {
            initModules(activity);
        }
        // As in initSDK: stored once callbackManager exists.
        callbackManager.setInitCallback(gameInitCallBack);

        DebugLog.debugLog("中间层初始化开始");
        SdkEventReporter.reportInitStart();

        // Same flow as initSDK, except the caller's server address, game id and game key are
        // passed to the loader.
        SdkConfigLoader.initWithServer(activity, serverUrl, gameId, gameKey ,new GameInitCallBack() {
            @Override
            public void initSuccess() {
                DebugLog.debugLog("中间层初始化成功");
                // As in initSDK, channel init runs on the activity's UI thread once the middle
                // layer has succeeded.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DebugLog.debugLog("渠道初始化开始");
                        UserFacade.getInstance().init(activity, getSdkConfig());
                    }
                });
            }

            @Override
            public void initFail(int code, String msg) {
                DebugLog.debugLog("中间层初始化失败");
                // Mirrors initSDK: the fixed code 111101 is reported and the loader's values are
                // discarded.
                SDKHelper.initFail(111101, "init fail");
            }

            // Ignored here, as in initSDK.
            @Override
            public void exInfoBack(String result) {

            }

            @Override
            public void localGoodsCallback(String s) {

            }
        });
    }

    /**
     * 进入游戏登录界面
     *
     * @param activity                当前Activity
     * @param gameLoginCallBack 界面登录回调
     */
    public void login(final Activity activity, final GameLoginCallBack gameLoginCallBack) {
        // Everything, including the readiness check, runs inside the posted runnable, so the
        // callback may fire after login has already returned.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Readiness comes from MelteviaState, not the initialized flag; modules can be set
                // up while the SDK still reports not ready.
                if (MelteviaState.getInstance().isInit()) {
                    // The callback is stored before autoLogin starts, so it is already in place
                    // when the login work begins.
                    callbackManager.setLoginCallback(gameLoginCallBack);
                    new LoginResult();
                    SdkEventReporter.reportLoginStart();
                    // A first login goes through autoLogin; switchAccount uses showLogin instead.
                    UserFacade.getInstance().autoLogin(activity);
                } else {
                    DebugLog.debugLog("未初始化,请先初始化再做登录操作");
                    // When not ready the callback is answered directly with -1 and 111111; a null
                    // callback is simply skipped.
                    if (gameLoginCallBack != null) {
                        gameLoginCallBack.loginFail(-1, 111111, "not init!!!");
                    }
                }
            }
        });
    }

    /**
     * SDK 切换账号接口
     *
     * @param activity                当前Activity
     * @param switchAccountType            切换类型
     * @param gameLoginCallBack 切换后登录信息回调
     */
    public void switchAccount(final Activity activity, final int switchAccountType, final GameLoginCallBack gameLoginCallBack) {

        // Same structure as login, run on the activity's UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MelteviaState.getInstance().isInit()) {
                    callbackManager.setLoginCallback(gameLoginCallBack);
                    new LoginResult();
                    SdkEventReporter.reportLoginStart();
                    // The switch type is handed to the login UI unchanged.
                    UserFacade.getInstance().showLogin(activity, switchAccountType);
                } else {
                    DebugLog.debugLog("未初始化,请先初始化再做切换操作");
                    if (gameLoginCallBack != null) {
                        // Failure echoes switchAccountType as the first argument, where login
                        // passes -1.
                        gameLoginCallBack.loginFail(switchAccountType, 111111, "not init!!!");
                    }
                }
            }
        });
    }

    /**
     * 设置游戏内帐号切换事件回调
     *
     * @param gameSwitchCallBack 游戏帐号切换监听回调
     */
    public void setSwitchListener(SDKSwitchCallBack gameSwitchCallBack) {
        // Runs on the calling thread; when not ready the listener is dropped with only a log line,
        // so it has to be set again after init.
        if (MelteviaState.getInstance().isInit()) {
            callbackManager.setSwitchCallback(gameSwitchCallBack);
        } else {
            DebugLog.debugLog("未初始化,请先初始化再做设置切换监听操作");
        }
    }

    /**
     * 角色数据提交接口
     *
     * @param activity                当前Activity
     * @param extraDataParams               角色上报参数
     * @param gameSubmitDataCallBack 提交角色回调
     */
    public void submitExtraData(final Activity activity, final SubmitExtraDataParams extraDataParams, final GameSubmitDataCallBack gameSubmitDataCallBack) {
        // No readiness check here, only the move to the UI thread; callbackManager must already
        // exist from an earlier init.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callbackManager.setSubmitDataCallback(gameSubmitDataCallBack);
                UserFacade.getInstance().submitExtraData(activity, extraDataParams);
            }
        });
    }

    public void setPayParams(PayParams params){
        payParams = params;
    }

    public PayParams getPayParams(){
        return payParams;
    }


    /**
     * 退出游戏
     *
     * @param activity                当前Activity
     * @param gameExitCallBack 游戏退出回调
     */
    public void exit(final Activity activity, final GameExitCallBack gameExitCallBack) {
        // Exit is forwarded without a readiness check; the callback is registered first, on the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callbackManager.setExitCallback(gameExitCallBack);
                UserFacade.getInstance().exit(activity);
            }
        });
    }

    /**
     * 订单接口
     *
     * @param activity  当前activity
     * @param params    当前订单参数
     */
    public void makeOrder(final Activity activity, final PayParams params, MakeOrderCallBack orderNoCallBack) {
        // Runs on the calling thread with no readiness or initialized check. The callback is both
        // stored in the registry and passed straight to ServerApiHelper.
        callbackManager.setMakeOrderCallback(orderNoCallBack);
        ServerApiHelper.makeOrder(activity,params,orderNoCallBack);
    }

    /**
     * 支付接口
     *
     * @param activity                当前activity
     * @param params               当前订单参数
     * @param gamePayCallBack 订单支付回调
     */
    public void pay(final Activity activity, final PayParams params, final GamePayCallBack gamePayCallBack) {
        // Payment starts on the UI thread with the params given here, not the stored payParams.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callbackManager.setPayCallback(gamePayCallBack);
                PayFacade.getInstance().pay(activity, params);
            }
        });

    }

    /**
     * 控制SDK悬浮按钮显隐
     *
     * @param visible false为隐藏
     */
    public void showFloatButton(final boolean visible) {
        // Uses the stored activity field both for the UI thread and for the facade call, so
        // setActivity or an init call must have set it.
        if (MelteviaState.getInstance().isInit()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UserFacade.getInstance().setFloatVisible(activity, visible);
                }
            });
        } else {
            DebugLog.debugLog("未初始化，请先初始化再做设置悬浮按钮");
        }
    }

    /**
     * 打开用户中心
     *
     * @param activity                    当前activity
     * @param type                        用户中心类型
     * @param openPersonalCenterCallback 打开用户中心回调
     */
    public void openPersonalCenter(final Activity activity, String type, OpenPersonalCenterCallback openPersonalCenterCallback) {
        // Pattern shared by the account features below: when ready, register the callback and then
        // forward; otherwise call the callback at once with 111100.
        if (MelteviaState.getInstance().isInit()) {
            callbackManager.setPersonalCenterCallback(openPersonalCenterCallback);
            UserFacade.getInstance().openPersonalCenter(activity, type);
        } else {
            DebugLog.debugLog("未初始化，请初始化再打开用户中心");
            // On this path the callback is answered synchronously on the caller's thread.
            openPersonalCenterCallback.openPersonalCenterBack(111100, "not init or Login");
        }
    }

    /**
     * 打开成就系统
     *
     * @param activity                        当前activity
     * @param achievementParams               成就系统参数
     * @param openAchievementSystemCallback 打开成就系统回调
     */
    public void openAchievementSystem(final Activity activity, AchievementParams achievementParams, OpenAchievementSystemCallback openAchievementSystemCallback) {

        if (MelteviaState.getInstance().isInit()) {
            callbackManager.setAchievementCallback(openAchievementSystemCallback);
            UserFacade.getInstance().openAchievementSystem(activity, achievementParams);
        } else {
            DebugLog.debugLog("未初始化，请初始化再打开成就系统");
            // Default type reported when the params' type string cannot be parsed.
            int type = -1;
            try {
                // Example: a type of "3" gives 3; a non-numeric string, a null type or null params
                // throw, the exception is caught, and -1 is kept.
                type = Integer.parseInt(achievementParams.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The parsed type is echoed back together with 111100.
            openAchievementSystemCallback.openAchievementSystemBack(type, 111100, "not init or Login");
        }
    }

    /**
     * 打开评价系统
     *
     * @param activity                    当前activity
     * @param type                        打开评价系统类型
     * @param openEvaluationSystemCallback 打开评价系统回调
     */
    public void openEvaluationSystem(final Activity activity, String type, OpenEvaluationSystemCallback openEvaluationSystemCallback) {
        if (MelteviaState.getInstance().isInit()) {
            callbackManager.setEvaluationCallback(openEvaluationSystemCallback);
            UserFacade.getInstance().openEvaluationSystem(activity, type);
        } else {
            DebugLog.debugLog("未初始化，请初始化再打开评价系统");
            openEvaluationSystemCallback.openEvaluationSystemBack(111100, "not init or Login");
        }
    }

    /**
     * 打开客服系统
     *
     * @param activity                    当前activity
     * @param customerServiceParams       客服系统参数
     * @param openCustomerServiceCallback 打开客服系统回调
     */
    public void openCustomerService(final Activity activity, CustomerServiceParam customerServiceParams, OpenCustomerServiceCallback openCustomerServiceCallback) {
        if (MelteviaState.getInstance().isInit()) {
            callbackManager.setCustomerServiceCallback(openCustomerServiceCallback);
            UserFacade.getInstance().openCustomerService(activity, customerServiceParams);
        } else {
            DebugLog.debugLog("未初始化，请初始化再打开客服系统");
            // Same parsing as openAchievementSystem: "2" gives 2, and anything unparsable keeps
            // -1.
            int type = -1;
            try {
                type = Integer.parseInt(customerServiceParams.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            openCustomerServiceCallback.openCustomerServiceBack(type, 111100, "not init or Login");
        }
    }

    /**
     * 绑定第三方平台账号
     *
     * @param activity                     当前activity
     * @param bindType                     绑定第三方平台类型
     * @param bindAccCallBack             绑定第三方平台账号回调
     */
    public void bindAccount(final Activity activity, int bindType, BindAccCallBack bindAccCallBack) {
        if (MelteviaState.getInstance().isInit()) {
            callbackManager.setBindAccCallback(bindAccCallBack);
            UserFacade.getInstance().bindAccount(activity, bindType);
        } else {
            DebugLog.debugLog("未初始化，请初始化再绑定账号");
            // Failure echoes bindType back together with 111100.
            bindAccCallBack.bindFail(bindType, 111100, "not int or Login");
        }
    }

    /**
     * 解绑第三方平台账号
     *
     * @param activity                     当前activity
     * @param unbindType                   解绑第三方平台类型
     * @param gameUnbindAccCallBack  解绑第三方平台账号回调
     */
    public void unbindAccount(final Activity activity, int unbindType, UnBindAccCallback gameUnbindAccCallBack) {
        if (MelteviaState.getInstance().isInit()) {
            callbackManager.setUnbindAccCallback(gameUnbindAccCallBack);
            UserFacade.getInstance().unBindAccount(activity, unbindType);
        } else {
            DebugLog.debugLog("未初始化，请初始化再解绑账号");
            // Echoes unbindType back in the same way as bindAccount.
            gameUnbindAccCallBack.unBindFail(unbindType, 111100, "not int or Login");
        }
    }

    /**
     * 账号注册推送
     *
     * @param activity                当前activity
     * @param serverId                区服ID
     * @param registerPushCallBack 账号注册推送回调
     */
    public void registerPush(final Activity activity, String serverId, RegisterPushCallBack registerPushCallBack) {
        // Push registration goes through PushFacade with the server id, while the other account
        // features use UserFacade.
        if (MelteviaState.getInstance().isInit()) {
            callbackManager.setRegisterPushCallback(registerPushCallBack);
            PushFacade.getInstance().registerPush(activity, serverId);
        } else {
            registerPushCallBack.onFail(111100, "not int or Login");
            DebugLog.debugLog("未初始化，请初始化再注册推送");
        }
    }

    /**
     * 发送社区分享
     *
     * @param activity               当前activity
     * @param socialParams           社区分享参数
     * @param socialCallBack 发送社区分享回调
     */
    public void social(final Activity activity, SocialParams socialParams, SocialCallBack socialCallBack) {
        // No init check; the share plugin runs even before MelteviaState reports initialised.
        callbackManager.setSocialCallback(socialCallBack);
        ShareFacade.getInstance().socialPlugin(activity, socialParams);
    }

    /**
     * 获取SDK回调集合
     *
     * @return CallbackRegistry 回调接口封装类
     */
    public CallbackRegistry getCallbackManager() {
        // Returns null until initModules has run.
        return callbackManager;
    }

    /**
     * application on create
     *
     * @param application application
     * */
    public void onAppCreate(Application application) {
        // Application-level hooks run initModules with the Application, so modules can be ready
        // before any activity or initSDK call.
        if (!initialized) {
            initModules(application);
        }

        ActivityListenerFacade.getInstance().applicationOnCreate(application);
    }

    /**
     * application attach
     *
     * @param context {Activity}
     */
    public void onAttachBaseContext(Context context) {
        // Forwarded to the activity-level attach hook with the given context;
        // onAppAttachBaseContext forwards the application-level one.
        if (!initialized) {
            initModules(context);
        }
        ActivityListenerFacade.getInstance().activityAttachBaseContext(context);
    }

    /**
     * application attach
     *
     * @param application {App}
     */
    public void onAppAttachBaseContext(Application application) {
        if (!initialized) {
            initModules(application);
        }
        ActivityListenerFacade.getInstance().applicationAttachBaseContext(application);
    }

    /**
     * application terminate
     *
     * @param application application
     */
    public void onAppTerminate(Application application) {
        // Even on terminate, modules are set up first if needed before the facade is notified.
        if (!initialized) {
            initModules(application);
        }
        ActivityListenerFacade.getInstance().applicationOnTerminate(application);
    }

    /**
     * 传递 Activity 的 Bundle
     *
     * @param activity      Activity
     * @param bundle        Activity paras
     */
    public void onActivityBundle(Activity activity, Bundle bundle) {
        // Forwarded as the launch activity's onCreate together with its bundle; onCreate below
        // uses a different facade method.
        if (!initialized) {
            initModules(activity);
        }
        ActivityListenerFacade.getInstance().launchActivityOnCreate(activity, bundle);
    }

    /**
     * Activity onConfigChange
     *
     * @param config Config
     */
    public void onConfigurationChanged(Configuration config) {
        // No activity is passed here, so setup falls back to the stored activity field, as in the
        // hooks that follow.
        if (!initialized) {
            initModules(activity);
        }
        // Application-level configuration change; onConfigChanged forwards the activity-level one.
        ActivityListenerFacade.getInstance().applicationOnConfigurationChanged(config);
    }

    /**
     * Activity onActivityResult
     *
     * @param resultCode resultCode
     * @param requestCode requestCode
     *                                                                */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (!initialized) {
            initModules(activity);
        }
        ActivityListenerFacade.getInstance().onActivityResult(requestCode, resultCode, intent);
        // The result goes to both the listener facade and the share lifecycle facade, and the
        // latter also receives the stored activity.
        ShareLifecycleFacade.getInstance().onActivityResult(activity, requestCode, resultCode, intent);
    }

    /**
     * Activity onRestart
     */
    public void onRestart() {
        if (!initialized) {
            initModules(activity);
        }
        ActivityListenerFacade.getInstance().onRestart();
    }

    /**
     * 返回键控制退出提示
     *
     * @param backPressedCallBack {BackPressedCallBack}
     */
    public void onBackPressed(BackPressedCallBack backPressedCallBack) {
        if (!initialized) {
            initModules(activity);
        }
        // The back-press callback is stored before backPressed is forwarded to the facade.
        callbackManager.setBackPressedCallback(backPressedCallBack);
        ActivityListenerFacade.getInstance().backPressed();
    }

    /**
     * Activity OnPause
     */
    public void onPause() {
        if (!initialized) {
            initModules(activity);
        }
        // In the hooks that call it, RData is notified before the listener facade.
        RData.onPause();
        ActivityListenerFacade.getInstance().onPause();
    }

    /**
     * Activity OnCreate
     *
     * @param  activity     本地Activity
     * @param  savedInstanceState     activity onCreate回调参数
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        if (!initialized) {
            initModules(activity);
        }
        RData.onCreate();
        ActivityListenerFacade.getInstance().onCreate(activity, savedInstanceState);
    }

    /**
     * Activity OnResume
     */
    public void onResume() {
        if (!initialized) {
            initModules(activity);
        }
        RData.onResume();
        ActivityListenerFacade.getInstance().onResume();
    }

    /**
     * Activity onPostResume
     */
    public void onPostResume() {
        // Only ensures modules are set up; nothing is forwarded on post-resume.
        if (!initialized) {
            initModules(activity);
        }
    }

    /**
     * Activity OnStart
     */
    public void onStart() {
        if (!initialized) {
            initModules(activity);
        }
        RData.onStart();
        ActivityListenerFacade.getInstance().onStart();
    }

    /**
     * Activity OnNewIntent
     */
    public void onNewIntent(Intent intent) {
        if (!initialized) {
            initModules(activity);
        }
        ActivityListenerFacade.getInstance().onNewIntent(intent);
    }


    /**
     * Activity OnStop
     */
    public void onStop() {
        if (!initialized) {
            initModules(activity);
        }
        RData.onStop();
        ActivityListenerFacade.getInstance().onStop();
    }

    /**
     * Activity OnDestroy
     */
    public void onDestroy() {
        if (!initialized) {
            initModules(activity);
        }
        RData.onDestroy();
        ActivityListenerFacade.getInstance().onDestroy();
    }

    /**
     * SDK onAttachContext
     */
    public void onAttachContext(Context context) {
        if (!initialized) {
            initModules(context);
        }
        // The context is cast to Application, so anything else passed here throws
        // ClassCastException.
        ActivityListenerFacade.getInstance().applicationInit((Application) context);
    }

    /**
     * SDK onRequestPermissionsResult
     */
    public void onRequestPermissionsResult(int permissionsResultCode, String[] permissions, int[] grantResults) {
        if (!initialized) {
            initModules(activity);
        }
        ActivityListenerFacade.getInstance().onRequestPermissionsResult(permissionsResultCode, permissions, grantResults);
    }


    /**
     * SDK onConfigChanged
     */
    public void onConfigChanged(Configuration newConfig) {
        if (!initialized) {
            initModules(activity);
        }
        ActivityListenerFacade.getInstance().activityOnConfigurationChanged(newConfig);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns only the cached value, unlike getConfigData, which loads when nothing is cached.
     */
    public SDKConfigData getSdkConfig() {
        return sdkConfig;
    }

    public void setSdkConfig(SDKConfigData sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
    /**
     * 游戏截图
     * @param screenShotCallBack 截屏结果回调
     */
    public void screenShot(final ScreenShotCallBack screenShotCallBack) {
        // Ad, screenshot and permission calls use the initialized guard instead of MelteviaState,
        // so they proceed before the SDK reports ready.
        if (!initialized) {
            initModules(activity);
        }
        callbackManager.setScreenShotCallback(screenShotCallBack);
        // Listening starts on the stored activity field rather than on a parameter.
        ScreenShotFacade.getInstance().startScreenShotListen(activity);
    }

    /**
     * 停止截图监听
     */
    public void cancelScreenShot() {
        if (!initialized) {
            initModules(activity);
        }
        // Stops listening on the stored activity; the screenshot callback is not cleared from the
        // registry here.
        ScreenShotFacade.getInstance().stopScreenShotListen(activity);
    }

    /**
     * 初始化广告SDK
     * @param activity activity
     */
    public void initAds(final Activity activity){
        if (!initialized) {
            initModules(activity);
        }
        AdsFacade.getInstance().initAds(activity);
    }

    /**
     * 加载并播放激励广告
     * @param activity activity
     * @param adConfig AdsConfig
     */
    public void showRewardAd(final Activity activity,AdConfig adConfig,VideoAdsCallBack adsCallback){
        if (!initialized) {
            initModules(activity);
        }
        callbackManager.setVideoAdsCallback(adsCallback);
        // Despite this method's name, the facade is asked to load the reward ad; the no-argument
        // showRewardAd plays it.
        AdsFacade.getInstance().loadRewardAd(activity,adConfig);
    }

    /**
     * 播放已加载的激励广告
     */
    public void showRewardAd(){
        if (!initialized) {
            initModules(activity);
        }
        // Plays whatever was loaded earlier; the callback comes from the earlier load call.
        AdsFacade.getInstance().showRewardAd();
    }

    /**
     * 加载并播放横幅广告
     * @param activity activity
     * @param adConfig adConfig
     * @param adsCallback adsCallback
     */
    public void loadBannerAd(final Activity activity,AdConfig adConfig,BannerAdCallback adsCallback){
        if (!initialized) {
            initModules(activity);
        }
        callbackManager.setBannerAdCallback(adsCallback);
        // The banner callback is registered before loading starts.
        AdsFacade.getInstance().loadBannerAd(activity,adConfig);
    }

    public void showBannerAd(){
        if (!initialized) {
            initModules(activity);
        }
        // Shows the banner loaded earlier through loadBannerAd.
        AdsFacade.getInstance().showBannerAd();
    }

    /**
     * 隐藏横幅广告
     */
    public void hideBannerAd(){
        if (!initialized) {
            initModules(activity);
        }
        AdsFacade.getInstance().hideBannerAd();
    }

    /**
     * 保存图片到相册
     * @param savePhotoCallBack
     */
    public void savePhoto(final Activity activity, String photoPath, final SavePhotoCallBack savePhotoCallBack){
        if (!initialized) {
            // Setup uses the stored activity field, while the save below uses the activity
            // argument.
            initModules(this.activity);
        }
        callbackManager.setSavePhotoCallback(savePhotoCallBack);
        ScreenShotFacade.getInstance().saveGamePhotoToAlbum(activity, photoPath);
    }

    /**
     * 动态申请权限
     * @param activity
     * @param permissionsCode  申请权限
     * @param permissions 自定义权限申请数组
     */
    public void askPermission(final Activity activity, int permissionsCode,String[] permissions,AskPermissionCallBack callBack){
        if (!initialized) {
            initModules(activity);
        }
        callbackManager.setAskPermissionCallback(callBack);
        // Registers the callback, then forwards the request code and permission array to the
        // listener facade.
        ActivityListenerFacade.getInstance().requestPermission(activity,permissionsCode,permissions);
    }


    /**
     * 检查是否拥有权限
     * @param permissionsCode  申请权限
     * @param permissions  筛选判断是否所有指定权限全开启
     */
    public void checkPermission(final Activity activity, int permissionsCode, String[] permissions, CheckPermissionCallBack callBack) {
        if (!initialized) {
            initModules(activity);
        }
        callbackManager.setCheckPermissionCallback(callBack);
        ActivityListenerFacade.getInstance().checkPermission(activity, permissionsCode, permissions);
    }

    /**
     * 打开权限设置
     * @param activity
     * @param permissionsCode  申请权限
     * @param permissions  权限数组
     */
    public void cancelPermissionRequest(final Activity activity, int permissionsCode, String[] permissions){
        if (!initialized) {
            initModules(activity);
        }
        // Despite this method's name, the permission settings screen is opened; no callback is
        // registered.
        ActivityListenerFacade.getInstance().openPermissionsSetting(activity,permissionsCode,permissions);
    }

    /**
     * 实名认证
     *
     * @param activity                    当前activity
     * @param msg                         实名认证参数
     * @param verifyCallback 实名认证回调
     */
    public void verifyRealName(final Activity activity, String msg, VerifyCallback verifyCallback) {
        if (MelteviaState.getInstance().isInit()) {
            callbackManager.setVerifyCallback(verifyCallback);
            UserFacade.getInstance().openVerify(activity, msg);
        } else {
            // When not ready, the callback is answered at once with 111100, before the log line.
            verifyCallback.finish(111100, "not int or Login");
            DebugLog.debugLog("未初始化，请初始化再实名认证");
        }
    }

    public void finishOrder(Activity activity, FinishOrderParams params, FinishOrderCallback callback) {
        // Like makeOrder: runs on the calling thread with no readiness or initialized check, and
        // the callback is stored and also passed on.
        callbackManager.setFinishOrderCallback(callback);
        ServerApiHelper.finishOrder(activity,params,callback);
    }

    /**
     * 账号登出接口
     * @param activity                当前Activity
     * @param gameLogoutCallBack 账号登出回调
     */
    public void logout(final Activity activity, GameLogoutCallBack gameLogoutCallBack) {
        // When not ready nothing happens at all: the callback is neither stored nor called, and
        // nothing is logged.
        if (MelteviaState.getInstance().isInit()) {
            callbackManager.setLogoutCallback(gameLogoutCallBack);
            UserFacade.getInstance().logout(activity);
        }
    }

    public LoginResult getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }
}
