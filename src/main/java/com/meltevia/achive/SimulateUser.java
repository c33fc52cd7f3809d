/*
 * Maps each user-side hook of its adapter base onto the shared SimulateSDK, so login, exit,
 * binding, verification and the other account calls all run through its dialogs and its stored
 * test account. Most methods forward unchanged; loginSuccess alone answers here, without touching
 * SimulateSDK.
 */
package com.meltevia.achive;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.LoginExCallback;

public class SimulateUser extends PocketUserAdapter {

    @Override
    public void init(Activity context, SDKConfigData sdkParams) {
        SimulateSDK.getInstance().initSDK(context, sdkParams);
    }

    @Override
    public void autoLogin(Activity context) {
        // Auto login replays the account saved by an earlier dialog login, or fails when none is
        // stored.
        SimulateSDK.getInstance().login(context);
    }

    @Override
    public void showLogin(Activity context, int loginWay) {
        // Showing the login and switching account open the same dialog; the chosen login way is
        // saved along with the account.
        SimulateSDK.getInstance().switchAccount(context, loginWay);
    }

    @Override
    public void switchAccount(Activity context, int loginWay) {
        SimulateSDK.getInstance().switchAccount(context, loginWay);
    }

    @Override
    public void loginSuccess(LoginResult result, LoginExCallback callback) {
        // Accepts every login result as it is, handing it straight back to the callback with no
        // extra step.
        callback.loginExSuccess(result);
    }


    @Override
    public void exit(Activity context) {
        SimulateSDK.getInstance().exit(context);
    }


    @Override
    public void submitExtraData(Activity context, SubmitExtraDataParams params) {
        SimulateSDK.getInstance().submitExtraData(context, params);
    }


    @Override
    public void setFloatVisible(Activity context, boolean isVisible) {
        SimulateSDK.getInstance().setFloatVisible(context, isVisible);
    }


    @Override
    public void openPersonalCenter(Activity activity, String extra) {
        // The extra string is dropped; the simulated personal center takes only the activity.
        SimulateSDK.getInstance().openPersonalCenter(activity);
    }

    @Override
    public void openAchievementSystem(Activity activity, AchievementParams param) {
        SimulateSDK.getInstance().openAchievementSystem(activity, param);
    }

    @Override
    public void openCustomerService(Activity activity, CustomerServiceParam param) {
        SimulateSDK.getInstance().openCustomerService(activity, param);
    }

    @Override
    public void openEvaluationSystem(Activity activity, String json_msg) {
        SimulateSDK.getInstance().openEvaluationSystem(activity, json_msg);
    }

    @Override
    public void gameEvent(Activity activity, SubmitExtraDataParams submitExtraDataParams, String exInfo) {
        SimulateSDK.getInstance().gameEvent(activity, submitExtraDataParams,exInfo);
    }

    @Override
    public void bindAccount(Activity activity, int type) {
        SimulateSDK.getInstance().bindAccount(activity, type);
    }

    @Override
    public void unBindAccount(Activity activity, int type) {
        SimulateSDK.getInstance().unBindAccount(activity, type);
    }

    @Override
    public void openVerify(Activity activity,String msg) {
        SimulateSDK.getInstance().openVerify(activity,msg);
    }

    @Override
    public void logout(Activity activity) {
        SimulateSDK.getInstance().logout(activity);
    }

    @Override
    public void tapTapGouHuo(Activity context) {
        SimulateSDK.getInstance().tapTapGouHuo(context);
    }
}
