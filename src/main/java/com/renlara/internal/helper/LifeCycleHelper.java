/*
 * Wires the Road7Platform SDK and analytics into the game's lifecycle. applicationOnCreate reads
 * the MelteviaSDK config, initializes Road7Platform with the debug flag, and registers each
 * analytics channel whose config values are filled before starting GameEventManager. initSDK later
 * initializes Road7Platform with an activity and turns its callbacks into InitCallBack success or
 * fail, a framework switch, and analytics events for account registration and account upgrade.
 * Activity pause, resume and destroy go to Road7Platform; create, pause and resume also reach
 * GameEventManager. The remaining hooks do nothing.
 */
package com.renlara.internal.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.analysis.GameEventManager;
import com.renlara.analysis.GameEventProxy;
import com.renlara.analysis.chanel.gdt.GDTEventHelper;
import com.renlara.analysis.chanel.kuaishou.KwEventHelper;
import com.renlara.analysis.chanel.reyun.ReyunEventHelper;
import com.renlara.analysis.chanel.toutiao.ToutiaoEventHelper;
import com.renlara.analysis.impl.IEventImpl;
import com.renlara.internal.interfaces.BackCallBack;
import com.renlara.internal.interfaces.InitCallBack;
import com.renlara.internal.interfaces.LifeCycleInterface;
import com.renlara.sdk.Road7Platform;
import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.function.account.bean.UserInfo;
import com.renlara.sdk.function.pay.bean.PayResultBean;

import org.json.JSONObject;

public class LifeCycleHelper implements LifeCycleInterface {
    /**
     * Created by the first getInstance call; once it is set, later calls ignore their argument and
     * return the same object.
     */
    private static LifeCycleHelper instance = null;

    public static LifeCycleHelper getInstance(Application application) {
        if (instance == null) {
            synchronized (LifeCycleHelper.class) {
                instance = new LifeCycleHelper(application);
            }
        }
        return instance;
    }

    private final Application application;

    private LifeCycleHelper(Application application) {
        this.application = application;
    }

    public void initSDK(final Activity activity, final InitCallBack callBack) {
        // Debug logging is switched on only when the config value is exactly "1"; any other value
        // leaves logging as it is.
        boolean isDebug = MelteviaSDK.getData(application).getValue("isDebug").equals("1");
        if (isDebug) {
            LogUtils.d("开启日志");
            LogUtils.setDebugLogModel(true);
        }
        // The platform's callback is adapted to this package's InitCallBack; initFail drops the
        // failure message and only calls fail().
        Road7Platform.getInstance().initSDK(activity, new com.renlara.sdk.interfaces.InitCallBack() {
            @Override
            public void initSuccess() {
                callBack.success();
            }

            @Override
            public void initFail(String failMsg) {
                callBack.fail();
            }

            @Override
            public void doSwitch() {
                SDKHelper.doSwitch(true);
            }

            // An order confirmed during init is ignored here.
            @Override
            public void initCheckOrderSuccess(PayResultBean payResultBean) {

            }

            @Override
            public void registerAccount(String account) {
                // Each account registration is reported through GameEventManager with the same
                // fixed game key used for the channel helpers below.
                GameEventManager.INSTANCE.onEventRegister("the7roadshenqu", account);
            }

            @Override
            public void upgradeCompleted(UserInfo oldUser, UserInfo newUser) {
                //账号升级完成
                IEventImpl reYunEvent = GameEventManager.INSTANCE.getGameEventProxy("reyun");
                // The "reyun" proxy exists only if initAnalysis registered it, which happens only
                // when both of its config values were non-empty, so it can be null here.
                if (reYunEvent != null) {
                    reYunEvent.onEventCustomDefine("event_3", new JSONObject());
                }
            }
        });
    }

    @Override
    public void applicationAttachBaseContext(Context base) {

    }

    @Override
    public void applicationOnCreate(Application application) {
        // Without an application there is no config to read, so neither the platform nor analytics
        // gets initialized.
        if (application == null) {
            return;
        }
        SDKConfigData configData = MelteviaSDK.getData(application);
        boolean isDebug = configData.getValue("isDebug").equals("1");
        Road7Platform.getInstance().initApplication(application, isDebug);
        initAnalysis(application, configData, isDebug);
        LogUtils.d("applicationOnCreate");
    }


    /**
     * A channel is added only when all of its required config values are non-empty. A missing
     * value just logs and skips that channel, so any subset of the four channels can end up
     * registered.
     */
    private void initAnalysis(Application application, SDKConfigData data, boolean isDebug) {
        LogUtils.d("initAnalysis");
        /**
         * 广点通
         */
        String appSecretKey = MelteviaSDK.getData(application).getValue("gdtAppSecretKey");
        // These two keys are read through a fresh MelteviaSDK.getData call rather than through the
        // data parameter.
        String userActionSetId = MelteviaSDK.getData(application).getValue("gdtAppUserActionSetId");
        if ((!TextUtils.isEmpty(appSecretKey)) && (!TextUtils.isEmpty(userActionSetId))) {
            // The secret key is masked in the log; only the action set id is printed.
            LogUtils.d("init gdt", "appSecretKey:***,userActionSetId:" + userActionSetId);
            GDTEventHelper gdtEventHelper = new GDTEventHelper(userActionSetId, appSecretKey);
            GameEventManager.INSTANCE.addGameEvent("guandiantong", new GameEventProxy(gdtEventHelper));
        } else {
            LogUtils.d("init gdt", "appID 为空--没有appId，可能是不需要广点通的分析，也可能是没有配置");
        }
        /**
         * 快手
         */
        String kuaishouAppId = data.getValue("kwAppId");//快手Id
        String kuaishouAppName = data.getValue("kwAppName");//快手AppName
        if ((!TextUtils.isEmpty(kuaishouAppId)) && (!TextUtils.isEmpty(kuaishouAppName))) {
            LogUtils.d("init kuaishou", "kwAppId:" + kuaishouAppId + ",kwAppName:" + kuaishouAppName);
            // The third argument is the same fixed game key that registration events use.
            KwEventHelper kuaishouEventHelper = new KwEventHelper(kuaishouAppId, kuaishouAppName, "the7roadshenqu");
            GameEventManager.INSTANCE.addGameEvent("kuaishou", new GameEventProxy(kuaishouEventHelper));
        } else {
            LogUtils.d("init kuaishou", "appID 为空--没有appId，可能是不需要快手的分析，也可能是没有配置");
        }
        /**
         * 热云
         */

        String reyunAppId = data.getValue("reyunAppId");
        String reYunChannel = data.getValue("reyunChannelId");
        if ((!TextUtils.isEmpty(reyunAppId)) && (!TextUtils.isEmpty(reYunChannel))) {
            LogUtils.d("init reyun", "reyunAppId:" + reyunAppId + ",reyunChannel:" + reYunChannel);
            ReyunEventHelper reyunEventHelper = new ReyunEventHelper(reyunAppId, reYunChannel);
            // Stored under "reyun", the key that upgradeCompleted looks up when it sends its
            // custom event.
            GameEventManager.INSTANCE.addGameEvent("reyun", new GameEventProxy(reyunEventHelper));
        } else {
            LogUtils.d("init reyun", "appID 为空--没有appId，可能是不需要热云的分析，也可能是没有配置");
        }
        /**
         * 头条
         */
        String toutiaoAppId = data.getValue("toutiaoAppId");
        // This channel needs only one value, its app id.
        if (!TextUtils.isEmpty(toutiaoAppId)) {
            LogUtils.d("init toutiao", "toutiaoAppId:" + toutiaoAppId);
            ToutiaoEventHelper toutiaoEventHelper = new ToutiaoEventHelper(toutiaoAppId, "the7roadshenqu");
            GameEventManager.INSTANCE.addGameEvent("toutiao", new GameEventProxy(toutiaoEventHelper));
        } else {
            LogUtils.d("init toutiao", "appID 为空--没有appId，可能是不需要头条的分析，也可能是没有配置");
        }
        // Called once after all the registrations above, whether or not any channel was added.
        GameEventManager.INSTANCE.initSDK(application, isDebug);
    }

    @Override
    public void applicationInit(Application application) {

    }

    @Override
    public void activityAttachBaseContext(Context base) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void applicationOnConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Only analytics is told about activity creation; Road7Platform is not called here.
        GameEventManager.INSTANCE.onCreate(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Road7Platform.getInstance().onPause(activity);
        GameEventManager.INSTANCE.onPause(activity);
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        Road7Platform.getInstance().onResume(activity);
        GameEventManager.INSTANCE.onResume(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void activityOnConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Only the platform is told about destroy; analytics is not notified.
        Road7Platform.getInstance().onDestroy(activity);
    }

    /**
     * Shows the channel's exit question and reports 1: the channel handles the exit.
     */
    public void exit(Activity activity, final BackCallBack callBack) {
        Road7Platform.getInstance().onExit(activity);
        callBack.onResult(1);
    }
}
