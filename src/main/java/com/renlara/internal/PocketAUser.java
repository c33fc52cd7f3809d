/*
 * Adapts the integration layer's user calls to the channel SDK. Each override fetches the
 * PocketSDK singleton and passes its arguments on unchanged, so PocketSDK keeps all login and
 * session state and this class keeps none. Which call comes first and how results reach the game
 * depend on PocketSDK and the integration layer, not on this class.
 */
package com.renlara.internal;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.LoginExCallback;
import com.renlara.internal.sdk.PocketSDK;

/**
 * User adapter (plug-in type 0) that hands each user call the channel serves to the PocketSDK
 * singleton; loginFail keeps the adapter's default, as the game has heard the failure already.
 */
public class PocketAUser extends PocketUserAdapter {
    @Override
    public void init(Activity activity, SDKConfigData sdkConfigData) {
        // getInstance is called on every method, so each call reaches the same PocketSDK object
        // that init set up.
        PocketSDK.getInstance().initSDK(activity, sdkConfigData);
    }

    @Override
    public void showLogin(Activity activity, int type) {
        PocketSDK.getInstance().showLogin(activity, type);
    }

    @Override
    public void autoLogin(Activity activity) {
        PocketSDK.getInstance().autoLogin(activity);
    }

    @Override
    public void logout(Activity activity) {
        PocketSDK.getInstance().logout(activity);
    }

    @Override
    public void switchAccount(Activity activity, int type) {
        // The type argument is not passed on; switchAccount on PocketSDK takes only the activity.
        PocketSDK.getInstance().switchAccount(activity);
    }

    @Override
    public void exit(Activity activity) {
        PocketSDK.getInstance().exit(activity);
    }

    @Override
    public void setFloatVisible(Activity activity, boolean visible) {
        PocketSDK.getInstance().setFloatVisible(activity, visible);
    }

    @Override
    public void openVerify(Activity activity, String token) {
        PocketSDK.getInstance().openVerify(activity, token);
    }

    @Override
    public void openPersonalCenter(Activity activity, String type) {
        PocketSDK.getInstance().openPersonalCenter(activity, type);
    }

    @Override
    public void openCustomerService(Activity activity, CustomerServiceParam param) {
        PocketSDK.getInstance().openCustomerService(activity, param);
    }

    @Override
    public void openEvaluationSystem(Activity activity, String packageName) {
        PocketSDK.getInstance().openEvaluationSystem(activity, packageName);
    }

    @Override
    public void gameEvent(Activity activity, SubmitExtraDataParams params, String exInfo) {
        PocketSDK.getInstance().gameEvent(activity, params, exInfo);
    }

    @Override
    public void loginSuccess(LoginResult loginResult, LoginExCallback callback) {
        // The callback goes to PocketSDK together with the result, so PocketSDK decides when and
        // how the game is answered.
        PocketSDK.getInstance().loginSuccess(loginResult, callback);
    }
}
