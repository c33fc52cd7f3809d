/*
 * Bridges the framework's login interface to Road7Platform. showLogin and autoLogin both go
 * through login, which either opens the login UI or logs in automatically with a fresh callback,
 * and switchAccount uses the same kind of callback. On success, the platform's UserInfo becomes a
 * framework LoginResult with extra JSON, is reported to analytics and is passed to
 * SDKHelper.loginSuccess. On failure, SDKHelper.loginFail is called and a failed login is sent to
 * analytics. Logout tells the platform the current user id and then reports success at once.
 */
package com.renlara.internal.helper;

import android.app.Activity;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.callback.LoginExCallback;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.analysis.GameEventManager;
import com.renlara.internal.interfaces.LoginInterface;
import com.renlara.sdk.Road7Platform;
import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.common.utils_business.cache.BaseCache;
import com.renlara.sdk.function.account.AccountManager;
import com.renlara.sdk.function.account.bean.UserInfo;
import com.renlara.sdk.function.submit.bean.GameRoleBean;
import com.renlara.sdk.interfaces.LoginCallBack2;

import org.json.JSONObject;

public class LoginHelper implements LoginInterface {
    private static LoginHelper instance = null;

    public static synchronized LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    @Override
    public void showLogin(final Activity activity, final int loginType) {
        // loginType is ignored; every manual login opens the same platform login screen.
        login(activity, false);
    }

    @Override
    public void autoLogin(final Activity activity) {
        login(activity, true);
    }

    private void login(Activity activity, boolean isAutoLogin) {
        // A null activity ends the call silently, so neither success nor failure is reported.
        if (activity == null) return;
        if (isAutoLogin) {
            Road7Platform.getInstance().autoLogin(activity, loginCallBack());
        } else {
            Road7Platform.getInstance().openLogin(activity, loginCallBack());
        }
    }

    private LoginCallBack2 loginCallBack() {
        return new LoginCallBack2() {
            @Override
            public void loginSuccess(String token, UserInfo userInfo) {
                loginBackToUserAdd(token, userInfo);
            }

            @Override
            public void loginFail(String msg) {
                // Failures are always reported with login way 0 and error code -1, whatever the
                // platform's message says.
                SDKHelper.loginFail(0, -1, msg);
                GameEventManager.INSTANCE.onEventLogin("7road", false);
            }

            @Override
            public void loginCancel() {
                //这里不用处理
            }

            // A logout that arrives through this callback is not passed on.
            @Override
            public void logout() {

            }
        };
    }

    @Override
    public void switchAccount(Activity activity) {
        Road7Platform.getInstance().switchAccount(activity, loginCallBack());
    }

    @Override
    public void logout(Activity activity) {
        // No callback is passed, so success is reported right after this call without waiting for
        // the platform.
        Road7Platform.getInstance().logout(new GameRoleBean(String.valueOf(AccountManager.INSTANCE.getUserId())), null);
        SDKHelper.logoutSuccessCallback();
    }

    @Override
    public void loginSuccess(LoginResult result, LoginExCallback callback) {
        callback.loginExSuccess(result);
    }

    @Override
    public void loginFail(int loginWay, int errorCode, String msg) {
        SDKHelper.loginFail(loginWay, errorCode, msg);
    }

    private void loginBackToUserAdd(String token, UserInfo userInfo) {
        // A null userInfo reports nothing, so the framework gets neither success nor failure.
        if (userInfo != null) {
            LogUtils.e("gameUserId = " + userInfo.getGameUserId());
            //调用cp登录结果返回
            LoginResult result = new LoginResult();
            result.setToken(token);
            result.setLoginWay(parseAccountType(userInfo));
            result.setUserId(userInfo.getGameUserId());
            result.setUserType(userInfo.getUserType());
            JSONObject json = new JSONObject();
            try {
                json.put("bindState", userInfo.getBindState());
                json.put("verified", userInfo.getVerified());
                json.put("age", userInfo.getAge());
                // isAdult is 0 when age is 18 or more and 1 otherwise: age 17 gives 1, age 18
                // gives 0.
                if (userInfo.getAge() >= 18) {
                    json.put("isAdult", 0);
                } else {
                    json.put("isAdult", 1);
                }
                json.put("telephone", userInfo.getTelephone());
                result.setExInfo(json.toString());
                // The analytics user string joins the platform user id, game user id, app id and
                // user type with "|", for example 1001|2002|app|0.
                String user = userInfo.getUserId() + "|" + userInfo.getGameUserId() + "|" + BaseCache.getInstance().getAppId() + "|" + userInfo.getUserType();
                GameEventManager.INSTANCE.onEventLogin("7road", user, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SDKHelper.loginSuccess(result);
        }
    }


    /**
     * 将账号类型和用户类型转换为登录方式
     */
    private int parseAccountType(UserInfo userInfo) {
        int result = 0;
        if (userInfo == null) {
            return result;
        }
        // Account type 0 maps by user type: 0 gives 11, 2 gives 27 and any other value gives 19.
        // Account type 2 gives 13 and 4 gives 17. Any other account type, or a null user, gives 0.
        switch (userInfo.getAccountType()) {
            case 0: {
                if (userInfo.getUserType() == 0) {
                    result = 11;
                } else if (userInfo.getUserType() == 2) {
                    result = 27;
                } else {
                    result = 19;
                }
                break;
            }
            case 2:
                result = 13;
                break;
            case 4:
                result = 17;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }
}
