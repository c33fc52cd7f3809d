/*
 * Abstract IPush base in which registerPush ignores the activity and id unless overridden.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.api.IPush;

public abstract class PocketPushAdapter  implements IPush {

    @Override
    public void registerPush(Activity activity, String id){
    }

}
