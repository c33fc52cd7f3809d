/*
 * Abstract IUser base in which every method is empty except loginSuccess. Login display, account
 * switching, logout, exit, binding, data submission, verification and the other account actions
 * therefore do nothing unless a subclass overrides them. loginSuccess passes the login result
 * straight to the supplied callback, so a subclass that completes a login can call
 * super.loginSuccess to deliver the result.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.api.IUser;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.LoginExCallback;

/**
 * @desc: 用户接口空实现
 */
public abstract class PocketUserAdapter implements IUser {
    @Override
    public void init(Activity activity, SDKConfigData sdkConfigData) {
    }

    @Override
    public void showLogin(Activity activity, int type) {
    }

    @Override
    public void switchAccount(Activity activity, int type) {
    }

    @Override
    public void logout(Activity activity) {
    }

    @Override
    public void exit(Activity activity) {
    }


    @Override
    public void autoLogin(Activity activity) {
    }

    @Override
    public void setFloatVisible(Activity activity, boolean visible) {
    }

    @Override
    public void openAchievementSystem(Activity activity, AchievementParams param) {
    }

    @Override
    public void openPersonalCenter(Activity activity, String type) {
    }

    @Override
    public void tapTapGouHuo(Activity activity) {
    }

    @Override
    public void openEvaluationSystem(Activity activity, String packageName) {
    }

    @Override
    public void openCustomerService(Activity activity, CustomerServiceParam param) {
    }

    @Override
    public void bindAccount(Activity activity, int type) {
    }

    @Override
    public void unBindAccount(Activity activity, int type) {
    }
    @Override
    public void updateAccSuccess() {
    }
    @Override
    public void submitExtraData(Activity activity, SubmitExtraDataParams params) {
    }

    @Override
    public void gameEvent(Activity activity, SubmitExtraDataParams params, String eventType) {
    }

    /**
     * A null callback drops the result without error; otherwise loginExSuccess receives the same
     * LoginResult object, unchanged.
     */
    @Override
    public void loginSuccess(LoginResult loginResult, LoginExCallback callback) {
        if (callback != null) {
            callback.loginExSuccess(loginResult);
        }
    }

    /**
     * Unlike loginSuccess, failures are not forwarded anywhere by default, so a subclass must
     * override this to report them.
     */
    @Override
    public void loginFail(int action, int errorCode, String cause) {
    }

    @Override
    public void openVerify(Activity activity, String token) {
    }

}
