/*
 * Front end for the user plugin's account features: SDK setup, login and logout, account binding,
 * in-game panels and game event reporting. A single instance holds the adapter that initAdapter
 * creates through the PluginManager, and every call returns silently while it is null. Apart from
 * one method that adds a fixed argument, each call forwards its arguments unchanged, so meaning
 * and checks belong to the adapter.
 */
package com.meltevia.integrate.callbacks;

import android.app.Activity;

import com.meltevia.integrate.PluginManager;
import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.LoginExCallback;
import com.meltevia.integrate.util.ConstantUtil;

/**
 * 用户
 *
 */
public final class UserFacade {

    private static UserFacade instance;

    private PocketUserAdapter adapter;

    private UserFacade() {
    }

    public static UserFacade getInstance() {
        if (instance == null) {
            instance = new UserFacade();
        }
        return instance;
    }

    /**
     * No guard flag: each call replaces the adapter with a newly created plugin.
     */
    public final void initAdapter() {
        adapter = (PocketUserAdapter) PluginManager.getInstance().createPlugin(ConstantUtil.TYPE_USER);
    }

    /**
     * SDKConfigData.getValue returns null for absent keys, so the adapter receives the config
     * as-is with no required keys checked here.
     */
    public final void init(Activity activity, SDKConfigData sdkConfigData) {
        if (adapter == null) {
            return;
        }
        adapter.init(activity,sdkConfigData);
    }

    public final void autoLogin(Activity activity) {
        if (adapter == null) {
            return;
        }
        adapter.autoLogin(activity);
    }

    /**
     * loginWay is passed on uninterpreted; its valid values are defined by the adapter.
     */
    public final void showLogin(Activity activity, int loginWay) {
        if (adapter == null) {
            return;
        }
        adapter.showLogin(activity,loginWay);
    }

    /**
     * gameEvent takes the same SubmitExtraDataParams plus an extra info string.
     */
    @Deprecated
    public final void submitExtraData(Activity activity, SubmitExtraDataParams submitExtraDataParams) {
        if (adapter == null) {
            return;
        }
        adapter.submitExtraData(activity,submitExtraDataParams);
    }

    public final void exit(Activity activity) {
        if (adapter == null) {
            return;
        }
        adapter.exit(activity);
    }

    public final void setFloatVisible(Activity activity,boolean visibility) {
        if (adapter == null) {
            return;
        }
        adapter.setFloatVisible(activity,visibility);
    }

    public final void openPersonalCenter(Activity activity,String msg) {
        if (adapter == null) {
            return;
        }
        adapter.openPersonalCenter(activity,msg);
    }

    public final void openCustomerService(Activity activity, CustomerServiceParam customerServiceParam) {
        if (adapter == null) {
            return;
        }
        adapter.openCustomerService(activity, customerServiceParam);
    }

    public final void openEvaluationSystem(Activity activity,String msg) {
        if (adapter == null) {
            return;
        }
        adapter.openEvaluationSystem(activity,msg);
    }

    public final void openAchievementSystem(Activity activity, AchievementParams achievementParams) {
        if (adapter == null) {
            return;
        }
        adapter.openAchievementSystem(activity,achievementParams);
    }

    /**
     * cpType is forwarded without range checks, and unBindAccount takes the same kind of value.
     */
    public final void bindAccount(Activity activity, int cpType) {
        if (adapter == null) {
            return;
        }
        adapter.bindAccount(activity,cpType);
    }

    public final void updateAccSuccess() {
        if (adapter == null) {
            return;
        }
        adapter.updateAccSuccess();
    }

    public final void unBindAccount(Activity activity, int cpType) {
        if (adapter == null) {
            return;
        }
        adapter.unBindAccount(activity,cpType);
    }

    public final void gameEvent(Activity activity, SubmitExtraDataParams submitExtraDataParams,String exInfo) {
        if (adapter == null) {
            return;
        }
        adapter.gameEvent(activity,submitExtraDataParams,exInfo);
    }
    /**
     * The facade never calls the callback itself; only the adapter can report back through it.
     */
    public final void loginSuccess(LoginResult result,LoginExCallback callback) {
        if (adapter == null) {
            return;
        }
        adapter.loginSuccess(result,callback);
    }

    /**
     * Adds the fixed code 111101 as the second argument. Callers supply only loginWay and msg.
     */
    public final void loginFail(int loginWay,String msg) {
        if (adapter == null) {
            return;
        }
        adapter.loginFail(loginWay,111101,msg);
    }

    public final void openVerify(Activity activity,String msg) {
        if (adapter == null) {
            return;
        }
        adapter.openVerify(activity,msg);
    }

    /**
     * logout and exit are separate adapter calls; neither triggers the other here.
     */
    public final void logout(Activity activity) {
        if (adapter == null) {
            return;
        }
        adapter.logout(activity);
    }
}
