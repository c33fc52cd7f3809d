package com.meltevia.achive;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketPushAdapter;

/**
 * Push adapter that passes registration, with its activity and account, straight to the
 * SimulateSDK singleton.
 */
public class SimulatePush extends PocketPushAdapter {
    @Override
    public void registerPush(Activity activity, String account) {
        SimulateSDK.getInstance().registerPush(activity, account);
    }
}
