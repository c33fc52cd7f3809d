/*
 * Routes SDK outcomes to the callback objects held by the Road7CallManager singleton, and for
 * registration, guest upgrade, login and order checks it also reports a game event through
 * Road7Platform. Each method first checks that the manager and the specific callback it needs are
 * non-null, and returns silently otherwise, so an outcome raised before the game registers that
 * callback is dropped rather than queued. The init callback receives init, registration, upgrade,
 * switch and order-check results, and the login callback receives login, failure, cancel and
 * logout. Pay, verify and personal-center outcomes each go to their own callback. Event reporting
 * sits inside try/catch blocks that only log the exception message, so a reporting failure never
 * reaches the caller.
 */
package com.renlara.sdk.function;

import com.renlara.sdk.Road7Platform;
import com.renlara.sdk.common.utils_base.utils.DateUtil;
import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.common.utils_business.cache.BaseCache;
import com.renlara.sdk.function.account.bean.UserInfo;
import com.renlara.sdk.function.pay.bean.PayResultBean;
import com.renlara.sdk.function.submit.bean.GameEventCode;
import com.renlara.sdk.function.submit.bean.GameRoleBean;
import com.renlara.sdk.function.submit.bean.PayGameEventBean;

/**
 * Static-only helper; the private constructor below keeps it from being instantiated.
 */
public class CallBackHelper {
    /**
     * Read once when the class loads. If getInstance returned null, every method here becomes a
     * no-op through its null check.
     */
    private static final Road7CallManager manager = Road7CallManager.getInstance();

    private CallBackHelper() {
    }


    /**
     * 初始化成功后
     */
    public static void initSuccess() {
        if (manager == null || manager.getInitCallBack() == null) {
            return;
        }
        manager.getInitCallBack().initSuccess();
    }

    /***
     * 初始化失败
     * @param message       初始化失败原因
     */
    public static void initFail(String message) {
        if (manager == null || manager.getInitCallBack() == null) {
            return;
        }
        manager.getInitCallBack().initFail(message);
    }

    /**
     * 游客注册成功
     *
     * @param userInfo 用户信息
     */
    public static void registerSuccess(UserInfo userInfo) {
        if (manager == null || manager.getInitCallBack() == null) {
            return;
        }
        if (userInfo == null) {
            return;
        }
        try {
            // Joins user id, game user id, cached app id and user type with pipes, e.g.
            // 123|g45|app1|0 for a guest. A null game user id appears as the text null, because
            // string concatenation is used.
            String thirdPartId = userInfo.getUserId() + "|" + userInfo.getGameUserId() + "|" + BaseCache.getInstance().getAppId() + "|" + userInfo.getUserType();
            // Building the id and calling registerAccount share one try, so an exception while
            // building the id also skips this callback and is only logged.
            manager.getInitCallBack().registerAccount(thirdPartId);

            // 注册成功后，上报事件
            GameRoleBean gameRoleBean = new GameRoleBean(String.valueOf(userInfo.getUserId()));
            // Only the registration event sets a creation time; the login and upgrade events send
            // a bean holding just the user id.
            gameRoleBean.setCreateRoleTime(DateUtil.getCurrentTimeFormat());
            // The third argument is null here, while the order-check path passes the current
            // formatted time.
            Road7Platform.getInstance().gameEvent(GameEventCode.GAMEEVENT_REGISTER, gameRoleBean, null);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /***
     * 游客转换成正式完成
     * @param oldUserInfo 旧的userinfo
     * @param newUserInfo 转正后的userinfo
     */
    public static void upgradeCompleted(UserInfo oldUserInfo, UserInfo newUserInfo) {
        if (manager == null || manager.getInitCallBack() == null) {
            return;
        }
        if (oldUserInfo == null || newUserInfo == null) {
            return;
        }
        // Unlike registerSuccess, the game callback is invoked outside the try. An exception it
        // throws propagates to the caller, and the upgrade event is not reported.
        manager.getInitCallBack().upgradeCompleted(oldUserInfo, newUserInfo);

        // 转正成功后，上报事件
        try {
            GameRoleBean gameRoleBean = new GameRoleBean(String.valueOf(newUserInfo.getUserId()));
            Road7Platform.getInstance().gameEvent(GameEventCode.GAMEEVENT_ACCOUNT_UPGRADE, gameRoleBean, null);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 登陆成功后
     *
     * @param loginToken 登陆的token
     * @param userInfo   用户信息
     */
    public static void loginSuccess(String loginToken, UserInfo userInfo) {
        if (manager == null || manager.getLoginCallBack() == null) {
            return;
        }

        if (userInfo == null) {
            return;
        }

        // The game is notified before the event is reported. An exception thrown by the callback
        // escapes this method and skips the login event.
        manager.getLoginCallBack().loginSuccess(loginToken, userInfo);
        try {
            // 登录成功后，上报事件
            GameRoleBean gameRoleBean = new GameRoleBean(String.valueOf(userInfo.getUserId()));
            Road7Platform.getInstance().gameEvent(GameEventCode.GAMEEVENT_LOGIN, gameRoleBean, null);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * An account switch is delivered on the init callback, not on the login callback.
     */
    public static void switchSuccess() {
        if (manager == null || manager.getInitCallBack() == null) {
            return;
        }
        manager.getInitCallBack().doSwitch();
    }

    /**
     * 登陆失败后
     *
     * @param message 错误信息
     */
    public static void loginFail(String message) {
        if (manager == null || manager.getLoginCallBack() == null) {
            return;
        }
        manager.getLoginCallBack().loginFail(message);
    }

    /**
     * 登陆取消
     */
    public static void loginCancel() {
        if (manager == null || manager.getLoginCallBack() == null) {
            return;
        }
        manager.getLoginCallBack().loginCancel();
    }

    /**
     * 登出
     */
    public static void logout() {
        if (manager == null || manager.getLoginCallBack() == null) {
            return;
        }
        manager.getLoginCallBack().logout();
    }

    /**
     * X监测游戏当前订单成功
     *
     * @param payResultBean 充值的信息
     */
    public static void initCheckOrderSuccess(PayResultBean payResultBean) {
        if (manager == null || manager.getInitCallBack() == null) {
            return;
        }
        // The bean is forwarded without a null check. The event code below reads it inside the
        // try, so a null bean there is only logged.
        manager.getInitCallBack().initCheckOrderSuccess(payResultBean);

        // X监测方轮询补单成功后，上报游戏事件
        try {
            GameRoleBean gameRoleBean = new GameRoleBean(payResultBean.getUserId());
            PayGameEventBean payGameEventBean = new PayGameEventBean();
            payGameEventBean.setCurrency(payResultBean.getCurrency());
            // Money becomes text through concatenation with an empty string, whatever its numeric
            // type.
            payGameEventBean.setMoney(payResultBean.getMoney() + "");
            payGameEventBean.setGameOrderId(payResultBean.getGameOrderId());
            gameRoleBean.setPayGameEventBean(payGameEventBean);
            // The current formatted time is passed as the third argument, whereas the other event
            // reports pass null.
            Road7Platform.getInstance().gameEvent(GameEventCode.GAMEEVENT_PAY, gameRoleBean, DateUtil.getCurrentTimeFormat());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 充值成功后
     *
     * @param payResultBean 充值的信息
     */
    public static void paySuccess(PayResultBean payResultBean) {
        if (manager == null || manager.getPayCallBack() == null) {
            return;
        }
        // Forwards to payFinish only; no pay event is reported on this path, unlike
        // initCheckOrderSuccess.
        manager.getPayCallBack().payFinish(payResultBean);

    }

    /**
     * 充值失败后
     *
     * @param message 错误信息
     */
    public static void payFail(String message) {
        if (manager == null || manager.getPayCallBack() == null) {
            return;
        }
        manager.getPayCallBack().payFail(message);
    }

    /**
     * 认证成功后
     *
     * @param resultCode 认证结果（年龄）
     */
    public static void authSuccess(int resultCode) {
        if (manager == null || manager.getVerifyCallback() == null) {
            return;
        }
        // resultCode is forwarded unchanged; the doc comment describes it as the verified age.
        manager.getVerifyCallback().finish(resultCode);
    }

    /**
     * 认证失败后
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    public static void authFail(int errCode, String errMsg) {
        if (manager == null || manager.getVerifyCallback() == null) {
            return;
        }
        manager.getVerifyCallback().fail(errCode, errMsg);
    }

    /**
     * 个人中心回调
     *
     * @param errCode 回调码
     */
    public static void personalCenterCall(int errCode) {
        if (manager == null || manager.getPersonalCenterCallBack() == null) {
            return;
        }
        // Any code, including error values, is passed to onSuccess; this helper does not tell
        // success codes apart.
        manager.getPersonalCenterCallBack().onSuccess(errCode);
    }
}
