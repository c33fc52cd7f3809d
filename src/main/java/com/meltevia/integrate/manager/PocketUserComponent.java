/*
 * Forwards all account operations to one PocketUserAdapter held by a lazily created singleton.
 * These include login, account switching, binding, logout, role data, in-game events, personal
 * centre and customer-service screens, and login outcomes. Setup takes two steps: init() fetches
 * the adapter from ComponentFactory, then init(Activity, SDKConfigData) hands the adapter its
 * context and config. Every forwarding method, including the second init, returns silently while
 * the adapter is null. Running them before init() loses the call.
 */
package com.meltevia.integrate.manager;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.LoginExCallback;
import com.meltevia.integrate.util.ConstantUtil;

public class PocketUserComponent {

    private static PocketUserComponent instance;

    private PocketUserComponent() {

    }

    public static PocketUserComponent getInstance() {
        if (null == instance) {
            instance = new PocketUserComponent();
        }
        return instance;
    }

    private PocketUserAdapter userComponent;

    /**
     * Each call replaces the adapter. A replacement needs the second init again, since this class
     * does not re-send the context or config.
     */
    public void init() {
        userComponent = (PocketUserAdapter) ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_USER);
    }

    /**
     * This must follow init(). Otherwise the config never reaches the adapter, because this
     * overload returns early.
     */
    public void init(Activity context, SDKConfigData sdkConfig) {
        if (null == userComponent) {
            return;
        }
        userComponent.init(context, sdkConfig);
    }

    /**
     * 自动登录
     */
    public void autoLogin(Activity context) {
        if (null == userComponent) {
            return;
        }
        userComponent.autoLogin(context);
    }

    /**
     * 登录
     *
     * @param context      上下文
     * @param loginChannel 登录类型
     */
    public void showLogin(Activity context, int loginChannel) {
        if (null == userComponent) {
            return;
        }
        userComponent.showLogin(context, loginChannel);
    }

    /**
     * 切换账号
     *
     * @param context      上下文
     * @param loginChannel 登录类型
     */
    public void switchAccount(Activity context, int loginChannel) {
        if (null == userComponent) {
            return;
        }
        // loginChannel is passed unchanged, as in showLogin. This class does no check on its
        // value.
        userComponent.switchAccount(context, loginChannel);
    }


    /**
     * 上传角色数据
     *
     * @param context 当前的activity
     * @param params  上传角色所需要的参数
     */
    @Deprecated
    public void submitExtraData(Activity context, SubmitExtraDataParams params) {
        // Still forwarded, like the other methods. gameEvent takes the same SubmitExtraDataParams
        // plus an extraData string.
        if (null == userComponent) {
            return;
        }
        userComponent.submitExtraData(context, params);
    }

    /**
     * 退出
     */
    public void exit(Activity context) {
        if (null == userComponent) {
            return;
        }
        userComponent.exit(context);
    }


    /**
     * The visibility flag is passed unchanged on each call. This class keeps no copy of the
     * current state.
     */
    public void setFloatVisible(Activity context, boolean isVisible) {
        if (null == userComponent) {
            return;
        }
        userComponent.setFloatVisible(context, isVisible);
    }

    /**
     * 打开个人中心
     */
    public void openPersonalCenter(Activity context, String type) {
        if (null == userComponent) {
            return;
        }
        userComponent.openPersonalCenter(context, type);
    }

    /**
     * 打开用户的游戏客服界面
     *
     * @param context 上下文
     * @param params  相关参数
     */
    public void openCustomerService(Activity context, CustomerServiceParam params) {
        if (null == userComponent) {
            return;
        }
        userComponent.openCustomerService(context, params);
    }

    /**
     * 打开用户的评价系统
     */
    public void openEvaluationSystem(Activity context, String msgStr) {
        if (null == userComponent) {
            return;
        }
        userComponent.openEvaluationSystem(context, msgStr);
    }


    /**
     * 打开游戏成就系统
     */
    public void openAchievementSystem(Activity context, AchievementParams params) {
        if (null == userComponent) {
            return;
        }
        userComponent.openAchievementSystem(context, params);
    }

    /**
     * 绑定账号
     */
    public void bindAccount(Activity context, int type) {
        // type is passed unchanged, as in unBindAccount.
        if (null == userComponent) {
            return;
        }
        userComponent.bindAccount(context, type);
    }


    /**
     * 刷新相关的账号信息
     */
    public void updateAccSuccess() {
        // This takes no arguments and is forwarded as-is. Any refresh is done by the adapter.
        if (null == userComponent) {
            return;
        }
        userComponent.updateAccSuccess();
    }


    /**
     * 解绑账号
     */
    public void unBindAccount(Activity context, int type) {
        if (null == userComponent) {
            return;
        }
        userComponent.unBindAccount(context, type);
    }

    /**
     * 游戏内事件
     *
     * @param context 当前activity
     */
    public void gameEvent(Activity context, SubmitExtraDataParams eventParams, String extraData) {
        if (null == userComponent) {
            return;
        }
        // eventParams and extraData reach the adapter as given, including nulls.
        userComponent.gameEvent(context, eventParams, extraData);
    }


    /**
     * If the adapter is null, loginExCallback is never invoked by this class, so a caller waiting
     * on it gets no reply.
     */
    public void loginSuccess(LoginResult loginResult, LoginExCallback loginExCallback) {
        if (null == userComponent) {
            return;
        }
        userComponent.loginSuccess(loginResult, loginExCallback);
    }

    /**
     * The three values are passed unchanged. Nothing is reported back to the caller.
     */
    public void loginFail(int loginChannel, int errCode, String errMsg) {
        if (null == userComponent) {
            return;
        }
        userComponent.loginFail(loginChannel, errCode, errMsg);
    }


    public void openVerify(Activity context, String verifyMsg) {
        if (null == userComponent) {
            return;
        }
        userComponent.openVerify(context, verifyMsg);
    }

    /**
     * This is a separate adapter call from exit. Callers choose which one to invoke.
     */
    public void logout(Activity context) {
        if (null == userComponent) {
            return;
        }
        userComponent.logout(context);
    }

    /**
     * Same null guard as the other forwarders. It does nothing before init().
     */
    public void tapTapGouHuo(Activity context) {
        if (null == userComponent) {
            return;
        }
        userComponent.tapTapGouHuo(context);
    }
}
