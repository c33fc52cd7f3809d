/*
 * Forwards the activity and application lifecycle events from the framework's listener adapter to
 * the PocketSDK singleton, one call per event. The activity received in onCreate is kept and
 * supplied to the events that arrive without one (pause, resume, start, restart, stop, destroy and
 * back press), so onCreate has to run before those. A back press goes through PocketSDK with a
 * callback: result 0 falls back to the adapter's default back handling, and any other value asks
 * the framework to exit the game.
 */
package com.renlara.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.meltevia.integrate.adapter.ActivityListenerAdapter;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.internal.interfaces.BackCallBack;
import com.renlara.internal.sdk.PocketSDK;

public class PocketDLifecycle extends ActivityListenerAdapter {
    /**
     * Set only in onCreate and null until then; each later event passes whatever value it holds on
     * to PocketSDK.
     */
    private Activity activity;

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        PocketSDK.getInstance().onCreate(activity, savedInstanceState);
    }

    @Override
    public void onPause() {
        PocketSDK.getInstance().onPause(activity);
    }

    @Override
    public void onResume() {
        PocketSDK.getInstance().onResume(activity);
    }

    @Override
    public void onStop() {
        PocketSDK.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy() {
        PocketSDK.getInstance().onDestroy(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PocketSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PocketSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void launchActivityOnCreate(Activity activity, Bundle savedInstanceState) {
        // This is the only hook not sent to PocketSDK; it keeps the adapter's default behaviour.
        super.launchActivityOnCreate(activity, savedInstanceState);
    }

    @Override
    public void applicationOnCreate(Application application) {
        PocketSDK.getInstance().applicationOnCreate(application);
    }

    @Override
    public void applicationAttachBaseContext(Context base) {
        PocketSDK.getInstance().applicationAttachBaseContext(base);
    }

    @Override
    public void onRestart() {
        PocketSDK.getInstance().onRestart(activity);
    }

    @Override
    public void onStart() {
        PocketSDK.getInstance().onStart(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        PocketSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void activityAttachBaseContext(Context baseContext) {
        PocketSDK.getInstance().activityAttachBaseContext(baseContext);
    }

    @Override
    public void applicationInit(Application app) {
        PocketSDK.getInstance().applicationInit(app);
    }

    @Override
    public void applicationOnConfigurationChanged(Configuration newConfig) {
        PocketSDK.getInstance().applicationOnConfigurationChanged(newConfig);
    }

    @Override
    public void activityOnConfigurationChanged(Configuration newConfig) {
        PocketSDK.getInstance().activityOnConfigurationChanged(newConfig);
    }

    @Override
    public void backPressed() {
        // The outcome comes back through the callback rather than as a return value, so the
        // default back action runs only when PocketSDK reports 0.
        PocketSDK.getInstance().backPressed(activity, new BackCallBack() {
            @Override
            public void onResult(int result) {
                if (result == 0) {
                    superBackPressed();
                } else {
                    SDKHelper.gameExit();
                }
            }
        });
    }

    /**
     * Gives the anonymous callback a way to reach the adapter's own backPressed, since super
     * inside the callback would refer to the callback's supertype.
     */
    private void superBackPressed() {
        super.backPressed();
    }
}
