/*
 * Callback contract through which application and activity lifecycle events, activity results,
 * permission steps and back presses are forwarded to an implementation. Application hooks receive
 * the Application or a Context, and onCreate-style hooks receive the Activity, while onStart
 * through onDestroy take no arguments, so an implementation that needs the Activity there must
 * keep it from an earlier call.
 */
package com.meltevia.integrate.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface IActivityListener {

    void applicationAttachBaseContext(Context base);

    void applicationOnCreate(Application application);

    void applicationOnConfigurationChanged(Configuration newConfig);

    void applicationOnTerminate(Application application);

    void activityAttachBaseContext(Context newBase);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void launchActivityOnCreate(Activity activity, Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onRestart();

    void activityOnConfigurationChanged(Configuration newConfig);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Deprecated; backPressed at the end of the interface is the other back-press hook.
     */
    @Deprecated
    void onBackPressed();

    void applicationInit(Application application);

    void requestPermission(Activity activity, int requestCode, String[] permissions);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void checkPermission(Activity activity, int requestCode, String[] permissions);

    void openPermissionsSetting(Activity activity, int requestCode, String[] permissions);

    void backPressed();
}
