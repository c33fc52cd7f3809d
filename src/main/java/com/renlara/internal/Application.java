/*
 * Forwards the Android application lifecycle callbacks to the MelteViaApplication integration,
 * each after the framework's own handling.
 */
package com.renlara.internal;

import android.content.Context;
import android.content.res.Configuration;

import com.meltevia.integrate.MelteViaApplication;

public class Application extends android.app.Application{
    @Override
    public void onCreate() {
        super.onCreate();
        MelteViaApplication.applicationOnCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is attached first, so the application handed to init already has a
        // usable context; Android runs this before onCreate.
        super.attachBaseContext(base);
        MelteViaApplication.applicationAttachBaseContext(base);
        MelteViaApplication.applicationInit(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MelteViaApplication.applicationOnConfigurationChanged(newConfig);
    }
}
