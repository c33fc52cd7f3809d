/*
 * A process-wide facade that the game calls for startup, login, account, payment, sharing, ads,
 * permission and lifecycle forwarding. All of its state lives on one lazily created singleton: the
 * config data, a weak reference to the latest activity, the listener manager that holds the game's
 * callbacks, and a few stored values such as the order id, pay params and login result. Lifecycle
 * hooks, initSDK and the other entry points lazily run initComponents, which starts each component
 * singleton and creates the listener manager. initSDK then downloads remote config and, on
 * success, initializes the user component on the UI thread. Most feature methods record the
 * activity, store the game's callback in the listener manager and delegate to a component; several
 * user calls first check the MelteviaState init flag and, when it is unset, either call the
 * callback with an error code or only log.
 */
package com.meltevia.integrate.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.analysis.LogPoints;
import com.meltevia.integrate.analysis.startup.SDKProcessEventHelper;
import com.meltevia.integrate.analysis.startup.node.StartUpProcessNode;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.AdConfig;
import com.meltevia.integrate.bean.ConfigResult;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.FinishOrderParams;
import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.PraiseParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.ShareParams;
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
import com.meltevia.integrate.callback.GameInviteCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GameLogoutCallBack;
import com.meltevia.integrate.callback.GamePariseCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameShareCallBack;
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
import com.meltevia.integrate.helper.DownloadServer;
import com.meltevia.integrate.helper.NetCallServer;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.manager.PocketAdsComponent;
import com.meltevia.integrate.manager.PocketLifecycleComponent;
import com.meltevia.integrate.manager.PocketPayComponent;
import com.meltevia.integrate.manager.PocketPushComponent;
import com.meltevia.integrate.manager.PocketScreenShotComponent;
import com.meltevia.integrate.manager.PocketShareComponent;
import com.meltevia.integrate.manager.PocketShareLifecycleComponent;
import com.meltevia.integrate.manager.PocketUserComponent;
import com.meltevia.integrate.manager.PocketVoiceComponent;
import com.meltevia.integrate.manager.SDKListenerManager;
import com.meltevia.integrate.util.LogUtil;
import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.data.RData;

import java.lang.ref.WeakReference;

/**
 * SDK 对外接口
 */
public class SDKMeltevia {

    /**
     * Shared instance, created by the first getInstance call; every field below lives on it for
     * the life of the process.
     */
    private static SDKMeltevia instance;
    /**
     * Latest activity passed to setContext, held weakly so this singleton does not keep a finished
     * activity alive. Methods without an activity parameter reach it through context.get().
     */
    private WeakReference<Activity> context;
    /**
     * Holds the callbacks the game registers. It is created only in initComponents, so any method
     * that stores a callback here needs that call to have run first.
     */
    private SDKListenerManager listenerManager;
    /**
     * Config from ComponentFactory. It can be filled by initAbstractConfig, by getData on first
     * use, or by setSDKParams. getCurrChannel and the initSDK success path read it.
     */
    private SDKConfigData channelInfo;//游戏渠道配置文件
    /**
     * orderId starts as null and thirdUserId starts as an empty string. This class only stores and
     * returns them through their getters and setters.
     */
    private String orderId, thirdUserId = "";//商户订单号，第三方用户ID
    /**
     * Set only through setPayParam. pay hands its argument straight to the pay component and does
     * not store it here.
     */
    private PayParams payParam;//支付参数
    /**
     * Guard that lets initComponents run once, from whichever entry point arrives first. It
     * becomes true only after every component init call has returned.
     */
    private boolean isComponentInit = false;
    /**
     * Filled only through setLoginResult; nothing else in this class writes it.
     */
    private LoginResult loginResult;
    /**
     * 获取实例
     *
     * @return SDKMeltevia
     */
    public static SDKMeltevia getInstance() {
        // Creates the instance on the first call; later calls return the same object.
        if (null == instance) {
            instance = new SDKMeltevia();
        }
        return instance;
    }

    //1.初始化
    public void initAbstractConfig(Application application) {
        LogUtils.d("initConfigData");
        // Loads the config from the Application and overwrites any config already held. getData
        // would otherwise load it lazily on its first call.
        this.channelInfo = ComponentFactory.getInstance().getSDKConfigData(application);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    //2.初始化获取配置信息
    public ConfigResult getConfigData(Activity activity) {
        // Returns a new empty ConfigResult on every call; the activity argument is not read.
        return new ConfigResult();
    }

    public SDKConfigData getData(Context application) {
        // Uses the cached config when one exists and asks the factory only when it is null. The
        // result is cached, so getSDKParams later returns the same object. If the factory returns
        // null, the next call tries again.
        SDKConfigData temp =  this.channelInfo;
        if(temp == null){
            temp = ComponentFactory.getInstance().getSDKConfigData(application);
        }
        this.channelInfo = temp;
        return this.channelInfo;
    }

    /**
     * 初始化组件
     */
    public void initComponents(Context context) {
        // Initializes the factory with the context, then each component singleton in this fixed
        // order. The flag and the manager are set only after all of them return, so an exception
        // midway leaves isComponentInit false and the next entry point runs the whole sequence
        // again.
        ComponentFactory.getInstance().init(context);
        PocketLifecycleComponent.getInstance().init();
        PocketUserComponent.getInstance().init();
        PocketPayComponent.getInstance().init();
        PocketShareComponent.getInstance().init();
        PocketPushComponent.getInstance().init();
        PocketShareLifecycleComponent.getInstance().init();
        PocketScreenShotComponent.getInstance().init();
        PocketVoiceComponent.getInstance().init();
        PocketAdsComponent.getInstance().init();
        isComponentInit = true;
        // This is the only place the manager is created. A direct second call to initComponents
        // builds a new one, and callbacks stored in the old manager are no longer reachable from
        // here.
        listenerManager = new SDKListenerManager();
    }

    /**
     * The game's callBack is not given to the download. It is stored in the listener manager, and
     * the anonymous callback below handles the download result. Components are started first, so
     * the manager exists before setInitCallBack runs.
     */
    public void initSDK(final Activity activity, String initUrl, String gameAppId, String gameBundleId, final GameInitCallBack callBack) {
        LogUtil.e("initSDK");
        setContext(activity);
        if (!isComponentInit) {
            initComponents(activity);
        }
        listenerManager.setInitCallBack(callBack);
        LogPoints.absInitStart();
        // INIT_ABSTRACT and INIT_SDK are start-up progress markers sent to SDKProcessEventHelper,
        // recorded before the download starts and after it succeeds.
        SDKProcessEventHelper.initProcess(StartUpProcessNode.INIT_ABSTRACT);
        // 开始读取远程配置
        DownloadServer.init(activity, initUrl, gameAppId, gameBundleId, new GameInitCallBack() {
            @Override
            public void initSuccess() {
                // Success work is posted to the activity's UI thread, so the user component is
                // initialized there whatever thread the download reports on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SDKProcessEventHelper.initProcess(StartUpProcessNode.INIT_SDK);
                        // Passes the current channelInfo, which is still null if neither
                        // initAbstractConfig, getData nor setSDKParams has run.
                        PocketUserComponent.getInstance().init(activity, getSDKParams());
                    }
                });
            }

            @Override
            public void initFail(int errorCode, String errorMsg) {
                // Reports the fixed code 111101 with the message "init fail". The errorCode and
                // errorMsg received from the download are not passed on.
                SDKHelper.initFail(111101, "init fail");
            }

            // Extra info and local goods results from the download are ignored here.
            @Override
            public void exInfoBack(String s) {

            }

            @Override
            public void localGoodsCallback(String s) {

            }
        });

    }

    //获取当前渠道
    public String getCurrChannel(){
        // Returns "0" when no config is loaded; otherwise returns the value stored under the
        // "SDK_Channel" key.
        if(channelInfo == null){
            return "0";
        }
        return channelInfo.getValue("SDK_Channel");
    }

    /**
     * The whole body runs inside a UI-thread post, so the init check happens when the runnable
     * runs, not when login is called.
     */
    public void login(final Activity activity, final int channelId, final boolean isFastLogin, final GameLoginCallBack callBack) {
        setContext(activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MelteviaState.getInstance().isInit()) {
                    // The callback is stored only on the initialized path. When init is missing,
                    // the callback is called directly and is not stored.
                    listenerManager.setLoginCallBack(callBack);
                    // The log point receives a new empty LoginResult, not the stored loginResult
                    // field.
                    LogPoints.absLoginLogStart(new LoginResult());
                    SDKProcessEventHelper.loginProcess(StartUpProcessNode.LOGIN_SDK);
                    // The flag picks the route. With true, autoLogin runs and channelId is not
                    // used; with false, showLogin receives channelId.
                    if (isFastLogin) {//快速登录
                        PocketUserComponent.getInstance().autoLogin(activity);
                    } else {
                        PocketUserComponent.getInstance().showLogin(activity, channelId);
                    }

                } else {
                    LogUtil.e("未初始化,请先初始化再做切换操作");
                    // The callback is optional here. Null is checked, and a non-null callback
                    // receives channelId back with code 111111.
                    if (callBack != null)
                        callBack.loginFail(channelId, 111111, "not init!!!");
                }
            }
        });

    }

    /**
     * 切换账号
     * @param activity
     * @param channelId
     */
    public void switchAccount(Activity activity, int channelId, SDKSwitchCallBack callBack) {
        // On the UI thread, registers the switch callback and delegates when initialized. When not
        // initialized it only logs, and the callback is never called.
        setContext(activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MelteviaState.getInstance().isInit()) {
                    listenerManager.setSwitchCallBack(callBack);
                    PocketUserComponent.getInstance().switchAccount(activity, channelId);
                } else {
                    LogUtil.e("未初始化,请先初始化再做切换操作");
                    return;
                }
            }
        });
    }

    /**
     * 设置切换账号监听
     * @param activity
     * @param callBack
     */
    public void switchListener(Activity activity, SDKSwitchCallBack callBack){
        // Runs on the calling thread without a UI post. It registers the same switch callback slot
        // that switchAccount uses, but only after init.
        setContext(activity);
        if (MelteviaState.getInstance().isInit()) {
            listenerManager.setSwitchCallBack(callBack);
        } else {
            LogUtil.e("未初始化,请先初始化再做设置切换监听操作");
            return;
        }
    }

    /**
     * tap tap 购货
     * @param activity
     * @param callBack
     */
    public void tapTapGouHuo(final Activity activity, final GameGouHuoCallBack callBack) {
        // Has no init check. It stores the callback and delegates to the user component inside a
        // UI-thread post.
        setContext(activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.setGameGouHuoCallBack(callBack);
                PocketUserComponent.getInstance().tapTapGouHuo(activity);
            }
        });
    }

    /**
     * 游戏服务器相关操作
     *
     * @param activity
     * @param params
     */
    public void submitExtraData(final Activity activity, final SubmitExtraDataParams params, final GameSubmitDataCallBack callBack) {
        // Has no init check. The callback is stored and the params are passed on as given, on the
        // UI thread.
        setContext(activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.setSubmitDataCallBack(callBack);
                PocketUserComponent.getInstance().submitExtraData(activity, params);
            }
        });

    }

    public void setPayParam(PayParams payParam) {
        this.payParam = payParam;
    }

    public PayParams getPayParam() {
        return payParam;
    }

    /**
     * Has no init check. The exit callback is stored and the user component's exit runs on the UI
     * thread.
     */
    public void exit(final Activity activity, final GameExitCallBack callBack) {
        setContext(activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.setExitCallBack(callBack);
                PocketUserComponent.getInstance().exit(activity);
            }
        });

    }

    /**
     * Runs on the calling thread. The callback is both stored in the manager and passed directly
     * to NetCallServer.makeOrder, and there is no init check.
     */
    public void makeOrder(Activity activity, PayParams params, MakeOrderCallBack callBack) {
        setContext(activity);
        listenerManager.setMakeOrderCallBack(callBack);
        NetCallServer.makeOrder(activity, params, callBack);
    }

    /**
     * Has no init check. The callback is stored and the pay component receives the params on the
     * UI thread; payParam is left untouched.
     */
    public void pay(final Activity activity, final PayParams param, final GamePayCallBack callBack) {
        setContext(activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.setPayCallBack(callBack);
                PocketPayComponent.getInstance().pay(activity, param);
            }
        });
    }

    /**
     * @param isVisible 悬浮按钮可见
     */
    public void setFloatVisible(final boolean isVisible) {
        if (MelteviaState.getInstance().isInit()) {
            // Uses the stored activity both to post and, again, inside the runnable when it runs.
            // No activity parameter is taken, so an earlier setContext call supplies it.
            context.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PocketUserComponent.getInstance().setFloatVisible(context.get(), isVisible);
                }
            });

        } else {
            LogUtil.e("未初始化，请先初始化再做设置悬浮按钮");
        }
    }

    /**
     * 打开用户中心
     *
     * @param activity
     * @param msg
     * @param callBack
     */
    public void openPersonalCenter(Activity activity, String msg, OpenPersonalCenterCallback callBack) {
        // Runs synchronously on the calling thread. When not initialized, the callback is called
        // directly with code 111100 and is not stored.
        setContext(activity);
        if (MelteviaState.getInstance().isInit()) {
            listenerManager.setOpenPersonalCenterCallback(callBack);
            PocketUserComponent.getInstance().openPersonalCenter(activity, msg);
        } else {
            LogUtil.e("未初始化，请初始化再打开用户中心");
            callBack.openPersonalCenterBack(111100, "not init or Login");
        }


    }

    /**
     * 打开成就系统
     *
     * @param activity
     * @param msg
     * @param callBack
     */
    public void openAchievementSystem(Activity activity, AchievementParams msg, OpenAchievementSystemCallback callBack) {
        setContext(activity);
        if (MelteviaState.getInstance().isInit()) {
            listenerManager.setOpenAchievementSystemCallback(callBack);
            PocketUserComponent.getInstance().openAchievementSystem(activity, msg);
        } else {
            LogUtil.e("未初始化，请初始化再打开成就系统");
            // Echoes the request type back when it parses as an integer. For example, a type of
            // "3" gives 3, while "abc", a null type or a null msg falls into the catch and leaves
            // -1.
            int type = -1;
            try {
                type = Integer.parseInt(msg.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            callBack.openAchievementSystemBack(type, 111100, "not init or Login");
        }


    }

    /**
     * 打开评价系统
     *
     * @param activity
     * @param msg
     * @param callBack
     */
    public void openEvaluationSystem(Activity activity, String msg, OpenEvaluationSystemCallback callBack) {
        // Same pattern as openPersonalCenter: stores the callback and delegates after init, or
        // calls it back directly with 111100 before init.
        setContext(activity);
        if (MelteviaState.getInstance().isInit()) {
            listenerManager.setOpenEvaluationSystemCallback(callBack);
            PocketUserComponent.getInstance().openEvaluationSystem(activity, msg);
        } else {
            LogUtil.e("未初始化，请初始化再打开评价系统");
            callBack.openEvaluationSystemBack(111100, "not init or Login");
        }

    }

    /**
     * 打开客服系统
     *
     * @param activity
     * @param param
     * @param callBack
     */
    public void openCustomerService(Activity activity, CustomerServiceParam param, OpenCustomerServiceCallback callBack) {
        setContext(activity);
        if (MelteviaState.getInstance().isInit()) {
            listenerManager.setOpenCustomerServiceCallback(callBack);
            PocketUserComponent.getInstance().openCustomerService(activity, param);
        } else {
            LogUtil.e("未初始化，请初始化再打开客服系统");
            // Same type parsing as openAchievementSystem. A non-numeric or missing param type
            // sends -1 in the error callback.
            int type = -1;
            try {
                type = Integer.parseInt(param.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            callBack.openCustomerServiceBack(type, 111100, "not init or Login");
        }
    }

    /**
     * 绑定账号
     */
    public void bindAccount(Activity activity, int channelId, BindAccCallBack callBack) {
        // On the not-initialized path, bindFail receives the caller's channelId back with code
        // 111100.
        setContext(activity);
        if (MelteviaState.getInstance().isInit()) {
            listenerManager.setBindAccCallBack(callBack);
            PocketUserComponent.getInstance().bindAccount(activity, channelId);
        } else {
            LogUtil.e("未初始化，请初始化再绑定账号");
            callBack.bindFail(channelId, 111100, "not int or Login");
        }


    }

    /**
     * 更新渠道账号信息成功
     */
    public void updateAccSuccess() {
        // Takes no activity and no callback, and does not update the stored context. Before init
        // it only logs.
        if (MelteviaState.getInstance().isInit()) {
            PocketUserComponent.getInstance().updateAccSuccess();
        } else {
            LogUtil.e("未初始化，请初始化再调用更新账户成功！");
        }
    }


    /**
     * 解绑账号
     */
    public void unBindAccount(Activity activity, int channelId, UnBindAccCallback callback) {
        // Mirrors bindAccount. The unbind callback receives the caller's channelId and code 111100
        // when init is missing.
        setContext(activity);
        if (MelteviaState.getInstance().isInit()) {
            listenerManager.setUnBindAccCallback(callback);
            PocketUserComponent.getInstance().unBindAccount(activity, channelId);
        } else {
            LogUtil.e("未初始化，请初始化再解绑账号");
            callback.unBindFail(channelId, 111100, "not int or Login");
        }

    }

    /**
     * 发送游戏打点事件
     *
     * @param activity
     * @param param
     * @param exInfo
     */
    public void gameEvent(Activity activity, SubmitExtraDataParams param, String exInfo) {
        setContext(activity);
        // A null param returns before the init check and the log point, so nothing is sent or
        // recorded.
        if (param == null) {
            return;
        }
        if (MelteviaState.getInstance().isInit()) {
            PocketUserComponent.getInstance().gameEvent(activity, param, exInfo);
        } else {
            LogUtil.e("未初始化，请初始化再发送游戏事件");
        }
        // Runs whether or not the component was called, so the event is recorded locally even
        // before init.
        LogPoints.gameLog(param);
    }

    /**
     * 向SDK 注册服务器获取的 ClientID ，用于接收推送通知
     *
     * @param activity
     * @param clientId
     */

    public void registerPush(Activity activity, String clientId, RegisterPushCallBack callback) {
        setContext(activity);
        // The callback is stored and used only after init. Before init, onFail is called before
        // the error is logged.
        if (MelteviaState.getInstance().isInit()) {
            listenerManager.setRegisterPushCallBack(callback);
            PocketPushComponent.getInstance().registerPush(activity, clientId);
        } else {
            callback.onFail(111100, "not int or Login");
            LogUtil.e("未初始化，请初始化再注册推送");
        }

    }

    /**
     * socialPlugin, share, praise and invite all follow one shape: record the activity, store the
     * callback and delegate to the share component on the calling thread, with no init check.
     */
    public void socialPlugin(Activity activity, SocialParams params, SocialCallBack callback) {
        setContext(activity);
        listenerManager.setSocialCallBack(callback);
        PocketShareComponent.getInstance().socialPlugin(activity, params);
    }

    /**
     * 分享
     *
     * @param activity
     * @param params
     * @param callBack
     */
    public void share(Activity activity, ShareParams params, GameShareCallBack callBack) {
        setContext(activity);
        listenerManager.setShareCallBack(callBack);
        PocketShareComponent.getInstance().share(activity, params);
    }

    /**
     * 点赞
     *
     * @param activity
     * @param params
     * @param callBack
     */
    public void praise(Activity activity, PraiseParams params, GamePariseCallBack callBack) {
        setContext(activity);
        listenerManager.setPariseCallBack(callBack);
        PocketShareComponent.getInstance().praise(activity, params);
    }

    /**
     * 邀请
     *
     * @param activity
     * @param params
     * @param callBack
     */
    public void invite(Activity activity, InviteParams params, GameInviteCallBack callBack) {
        setContext(activity);
        listenerManager.setInviteCallBack(callBack);
        PocketShareComponent.getInstance().invite(activity, params);
    }


    /**
     * ==================================================================================
     * ============== 以下方法为传递生命周期函数的，集成游戏的时候，请调用 =================
     * ==================================================================================
     */

    /**
     * 获取监听对象
     *
     * @return
     */
    public SDKListenerManager getListenerManager() {
        // Returns null until initComponents has run.
        return listenerManager;
    }

    /**
     * Application 事件回调
     *
     * @param application
     */
    public void applicationOnCreate(Application application) {
        // Each application hook first makes sure components are started, using the Application or
        // Context it receives, and then forwards the event to the lifecycle component.
        if (!isComponentInit) {
            initComponents(application);
        }
        PocketLifecycleComponent.getInstance().applicationOnCreate(application);

    }

    /**
     * 事件回调
     *
     * @param context
     */
    public void applicationAttachBaseContext(Context context) {
        // Can be the first entry point of the process, so the components may be created here from
        // the base context.
        if (!isComponentInit) {
            initComponents(context);
        }
        PocketLifecycleComponent.getInstance().applicationAttachBaseContext(context);
    }

    /**
     * 事件回调
     *
     * @param application
     */
    public void applicationInit(Application application) {
        if (!isComponentInit) {
            initComponents(application);
        }
        PocketLifecycleComponent.getInstance().applicationInit(application);
    }

    /**
     * 事件回调
     *
     * @param application
     */
    public void applicationOnTerminate(Application application) {
        if (!isComponentInit) {
            initComponents(application);
        }
        PocketLifecycleComponent.getInstance().applicationOnTerminate(application);
    }

    /**
     * 事件回调
     *
     * @param activity
     * @param bundle
     */
    public void launchActivityOnCreate(Activity activity, Bundle bundle) {
        // Records the activity before starting components, so hooks that take no activity can
        // later use context.get().
        setContext(activity);
        if (!isComponentInit) {
            initComponents(activity);
        }
        PocketLifecycleComponent.getInstance().launchActivityOnCreate(activity, bundle);
    }

    /**
     * 事件回调
     *
     * @param configuration
     */
    public void activityOnConfigurationChanged(Configuration configuration) {
        // Takes no activity, so lazy init and forwarding depend on an activity already passed to
        // setContext.
        if (!isComponentInit) {
            initComponents(context.get());
        }
        PocketLifecycleComponent.getInstance().activityOnConfigurationChanged(configuration);
    }

    /**
     * Activity 结果回调，同时转发给分享组件
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (!isComponentInit) {
            initComponents(context.get());
        }
        // The result goes first to the lifecycle component and then, with the stored activity, to
        // the share lifecycle component.
        PocketLifecycleComponent.getInstance().onActivityResult(requestCode, resultCode, intent);
        //分享特殊处理
        PocketShareLifecycleComponent.getInstance().onActivityResult(context.get(), requestCode, resultCode, intent);
    }

    /**
     * 返回键事件，需要游戏调用
     */
    public void onBackPressed() {
        if (!isComponentInit) {
            initComponents(context.get());
        }
        // Forwards the back event with no callback. backPressed below is the variant that first
        // stores a BackPressedCallBack.
        PocketLifecycleComponent.getInstance().onBackPressed();
    }

    /**
     * 返回键事件,需要游戏传递回调
     */
    public void backPressed(BackPressedCallBack callBack) {
        if (!isComponentInit) {
            initComponents(context.get());
        }
        // The callback is stored before the component is told about the back press.
        listenerManager.setBackPressedCallbak(callBack);
        PocketLifecycleComponent.getInstance().backPressed();
    }

    /**
     * 事件回调
     */
    public void onPause() {
        if (!isComponentInit) {
            initComponents(context.get());
        }
        // RData is notified before the lifecycle component. RData receives pause, create, resume,
        // start, stop and destroy events here, but not restart or new-intent events.
        RData.onPause();

        PocketLifecycleComponent.getInstance().onPause();
    }

    /**
     * 事件回调
     */
    public void onCreate(Activity activity, Bundle bundle) {

        // Records the activity first, so both initComponents and later parameterless hooks get
        // this activity.
        setContext(activity);

        if (!isComponentInit) {
            initComponents(activity);
        }
        RData.onCreate();
        PocketLifecycleComponent.getInstance().onCreate(activity, bundle);
    }

    /**
     * 事件回调
     */
    public void onResume() {
        if (!isComponentInit) {
            initComponents(context.get());
        }
        RData.onResume();
        PocketLifecycleComponent.getInstance().onResume();
    }

    /**
     * Forwards only to the lifecycle component; no RData call is made for a restart.
     */
    public void onRestart() {
        if (!isComponentInit) {
            initComponents(context.get());
        }
        PocketLifecycleComponent.getInstance().onRestart();
    }

    /**
     * 事件回调
     */
    public void onStart() {
        if (!isComponentInit) {
            initComponents(context.get());
        }
        RData.onStart();
        PocketLifecycleComponent.getInstance().onStart();
    }

    /**
     * 事件回调
     */
    public void onNewIntent(Intent intent) {
        if (!isComponentInit) {
            initComponents(context.get());
        }
        PocketLifecycleComponent.getInstance().onNewIntent(intent);
    }

    /**
     * 事件回调
     */
    public void onStop() {
        if (!isComponentInit) {
            initComponents(context.get());
        }
        RData.onStop();
        PocketLifecycleComponent.getInstance().onStop();
    }

    /**
     * 事件回调
     */
    public void onDestroy() {
        if (!isComponentInit) {
            initComponents(context.get());
        }
        RData.onDestroy();
        PocketLifecycleComponent.getInstance().onDestroy();
    }

    /**
     * 事件回调
     *
     * @param base
     */
    public void activityAttachBaseContext(Context base) {
        // Uses the base context it receives for lazy init rather than the stored activity.
        if (!isComponentInit) {
            initComponents(base);
        }
        PocketLifecycleComponent.getInstance().activityAttachBaseContext(base);
    }

    /**
     * 事件回调
     *
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!isComponentInit) {
            initComponents(context.get());
        }
        // The request code and arrays are forwarded unchanged to the lifecycle component.
        PocketLifecycleComponent.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 事件回调
     *
     * @param configuration
     */
    public void applicationOnConfigurationChanged(Configuration configuration) {
        if (!isComponentInit) {
            initComponents(context.get());
        }
        PocketLifecycleComponent.getInstance().applicationOnConfigurationChanged(configuration);
    }

    public Activity getContext() {
        // Returns null once the referenced activity has been collected.
        return context.get();
    }

    public void setContext(Activity context) {
        // Wraps each new activity in a fresh weak reference. Most activity-taking methods call
        // this first, so the stored activity follows the latest caller.
        this.context = new WeakReference<>(context);
    }

    public SDKConfigData getSDKParams() {
        // Returns whatever config is held, without the lazy load that getData performs.
        return channelInfo;
    }

    public void setSDKParams(SDKConfigData data) {
        // Replaces the config read by getCurrChannel and by the initSDK success path.
        this.channelInfo = data;
    }

    public String getThirdUserId() {
        // Returns an empty string until setThirdUserId is called.
        return thirdUserId;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    /**
     * 开始屏幕截屏监听
     *
     * @param callBack
     */
    public void startScreenShotListen(ScreenShotCallBack callBack) {
        if (!isComponentInit) {
            initComponents(context.get());
        }
        // The callback is stored before listening starts on the stored activity.
        listenerManager.setScreenShotCallBack(callBack);
        PocketScreenShotComponent.getInstance().startScreenShotListen(context.get());
    }

    /**
     * 停止屏幕截屏监听
     */
    public void stopScreenShotListen() {
        if (!isComponentInit) {
            initComponents(context.get());
        }
        // Stops listening on the stored activity, which should be the same one used to start it.
        PocketScreenShotComponent.getInstance().stopScreenShotListen(context.get());
    }

    public void initAdsSDK(Activity activity) {
        if (!isComponentInit) {
            initComponents(activity);
        }
        // Does not call setContext, so the stored activity is not changed by ad initialization.
        PocketAdsComponent.getInstance().initAdsSDK(activity);
    }

    /**
     * 加载激励视频广告
     *
     * @param activity
     * @param callBack
     */
    public void loadRewardAd(Activity activity, AdConfig adConfig, VideoAdsCallBack callBack) {
        if (!isComponentInit) {
            initComponents(activity);
        }
        // Stores the reward callback, then passes the ad config to the load. showRewardAd below
        // takes neither a config nor a callback.
        listenerManager.setAdsVideoCallBack(callBack);
        PocketAdsComponent.getInstance().loadRewardAd(activity, adConfig);
    }

    public void showRewardAd() {
        if (!isComponentInit) {
            initComponents(context.get());
        }
        // Uses the stored activity only for lazy init, then calls the ads component with no
        // arguments.
        PocketAdsComponent.getInstance().showRewardAd();
    }


    /**
     * 加载banner 广告
     *
     * @param activity
     * @param callBack
     */
    public void loadBannerAd(Activity activity, AdConfig adConfig, BannerAdCallback callBack) {
        if (!isComponentInit) {
            initComponents(activity);
        }
        // Stores the banner callback before loading the banner with the given config.
        listenerManager.setBannerAdCallback(callBack);
        PocketAdsComponent.getInstance().loadBannerAd(activity, adConfig);
    }

    public void showBannerAd() {
        if (!isComponentInit) {
            initComponents(context.get());
        }
        // Carries no config or callback; showBannerAd and hideBannerAd only toggle the banner
        // through the ads component.
        PocketAdsComponent.getInstance().showBannerAd();
    }

    public void hideBannerAd() {
        if (!isComponentInit) {
            initComponents(context.get());
        }
        PocketAdsComponent.getInstance().hideBannerAd();
    }


    public void saveGamePhotoToAlbum(Activity activity, String photoPath, SavePhotoCallBack callBack) {
        if (!isComponentInit) {
            initComponents(activity);
        }
        // Stores the save callback, then passes the path unchanged to the screenshot component.
        listenerManager.setSavePhotoCallBack(callBack);
        PocketScreenShotComponent.getInstance().saveGamePhotoToAlbum(activity, photoPath);
    }

    public void requestPermission(Activity activity, int requestCode, String[] reqPermissions, AskPermissionCallBack callback) {
        if (!isComponentInit) {
            initComponents(activity);
        }
        // Stores the ask callback before the lifecycle component is asked to request the
        // permissions.
        listenerManager.setAskPermissionCallBack(callback);
        PocketLifecycleComponent.getInstance().requestPermission(activity, requestCode, reqPermissions);
    }

    public void checkPermission(Activity activity, int requestCode, String[] reqPermissions, CheckPermissionCallBack callback) {
        if (!isComponentInit) {
            initComponents(activity);
        }
        // Same shape as requestPermission, with the check callback in its own slot of the manager.
        listenerManager.setCheckPermissionCallBack(callback);
        PocketLifecycleComponent.getInstance().checkPermission(activity, requestCode, reqPermissions);
    }

    public void openPermissionsSetting(Activity activity, int requestCode, String[] reqPermissions) {
        if (!isComponentInit) {
            initComponents(activity);
        }
        // Takes no callback; only the request code and the permission list reach the lifecycle
        // component.
        PocketLifecycleComponent.getInstance().openPermissionsSetting(activity, requestCode, reqPermissions);
    }

    /**
     * 打开实名认证界面
     *
     * @param activity
     * @param msg
     * @param callback
     */
    public void openVerify(Activity activity, String msg, VerifyCallback callback) {
        setContext(activity);
        // After init, stores the callback and delegates. Before init, finish is called with code
        // 111100 before the error is logged.
        if (MelteviaState.getInstance().isInit()) {
            listenerManager.setVerifyCallback(callback);
            PocketUserComponent.getInstance().openVerify(activity, msg);
        } else {
            callback.finish(111100, "not int or Login");
            LogUtil.e("未初始化，请初始化再实名认证");
        }
    }

    //完成订单
    public void finishOrder(Activity activity, FinishOrderParams params, FinishOrderCallback callBack) {
        setContext(activity);
        // Like makeOrder: the callback is stored and also passed straight to
        // NetCallServer.finishOrder, with no init check.
        listenerManager.setFinishOrderCallback(callBack);
        NetCallServer.finishOrder(activity, params, callBack);
    }

    /**
     * 完成异常订单
     *
     * @param activity
     * @param transactionID
     * @param finishType
     * @param reason
     * @param exInfo
     */
    public void finishExceptionOrder(Activity activity, String transactionID, int finishType, String reason, String exInfo) {
        // Passes its arguments straight to NetCallServer. It does not update the stored context,
        // register a callback or check init.
        NetCallServer.finishExceptionOrder(activity, transactionID, finishType, reason, exInfo);
    }

    /**
     * 登出操作
     *
     * @param activity
     * @param callBack
     */
    public void logout(final Activity activity, final GameLogoutCallBack callBack) {
        setContext(activity);
        // Before init, nothing runs: no callback is called and nothing is logged.
        if (MelteviaState.getInstance().isInit()) {
            listenerManager.setGameLogoutCallBack(callBack);
            PocketUserComponent.getInstance().logout(activity);
        }
    }



    public LoginResult getLoginResult() {
        // Returns null until setLoginResult is called.
        return loginResult;
    }

    public void setLoginResult(LoginResult loginResult) {
        // Replaces the stored result read through getLoginResult.
        this.loginResult = loginResult;
    }
}
