/*
 * Sends share requests to the shared SimulateSDK, whose dialog reports success with code 0 once
 * confirmed.
 */
package com.meltevia.achive;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketShareAdapter;
import com.meltevia.integrate.bean.SocialParams;

public class SimulateShare extends PocketShareAdapter {
    @Override
    public void socialPlugin(Activity context, SocialParams params) {
        SimulateSDK.getInstance().socialPlugin(context,params);
    }
}
