/*
 * User account contract: init with an Activity and SDKConfigData, then login screens, auto-login,
 * logout, exit, account switching and binding, data submission, and opening verification, customer
 * service, personal center, achievement and evaluation pages. Most methods take the current
 * Activity, and the int loginType and bindType values are passed through as plain codes.
 */
package com.meltevia.integrate.api;

import android.app.Activity;

import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.LoginExCallback;

public interface IUser {
    void init(
            Activity activity,
            SDKConfigData sdkConfigData);

    /**
     *
     * @param loginType 登录的类型
     */
    void showLogin(Activity activity, int loginType);

    /**
     * Receives the LoginResult together with a LoginExCallback, unlike loginFail, which gets only
     * two int codes and a message.
     */
    void loginSuccess(LoginResult loginResult, LoginExCallback iLoginExCallback);

    void loginFail(int code, int errorCode, String errMsg);

    void updateAccSuccess();

    /**
     * 自动登录/注册功能
     */
    void autoLogin(Activity activity);

    /**
     * 用户退出登出切换账号时，用户或游戏调用
     */
    void logout(Activity activity);

    /**
     * 退出当前登录用户账号体系
     */
    void exit(Activity activity);

    /**
     * Takes the same kind of loginType code as showLogin.
     */
    void switchAccount(Activity activity, int loginType);

    void unBindAccount(Activity activity, int bindType);

    void bindAccount(Activity activity, int bindType);

    /**
     *
     * @param params 游戏提交的数据
     */
    void submitExtraData(Activity activity, SubmitExtraDataParams params);

    /**
     * 通知后台事件
     * @param activity 当前activity
     * @param params 游戏提交的数据
     * @param eventType 事件类型
     */
    void gameEvent(Activity activity, SubmitExtraDataParams params, String eventType);

    void tapTapGouHuo(Activity activity);

    /**
     * 打开当前登录用户实名认证
     * @param activity 打开认证所在的activity
     * @param authUrl 实名认证url
     */
    void openVerify(Activity activity, String authUrl);

    void openCustomerService(
            Activity activity, CustomerServiceParam params);

    void openPersonalCenter(Activity activity, String personCenterUrl);

    void openAchievementSystem(Activity activity, AchievementParams achievementParams);

    /**
     * 通用评价功能
     * @param activity 打开评价所在的activity
     * @param evaluationUrl 评价链接
     */
    void openEvaluationSystem(Activity activity, String evaluationUrl);

    void setFloatVisible(Activity activity, boolean show);
}
