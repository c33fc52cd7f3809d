/*
 * Push registration contract taking an Activity and an application push key.
 */
package com.meltevia.integrate.api;

import android.app.Activity;

public interface IPush {
    void registerPush(Activity activity, String applicationPushKey);
}
