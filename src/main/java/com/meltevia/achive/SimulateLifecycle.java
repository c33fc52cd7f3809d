/*
 * Forwards every lifecycle and permission hook from the adapter to the SimulateSDK singleton.
 * Hooks that receive no activity or application are given the ones it remembered earlier. onCreate
 * must therefore run before the other activity hooks, and applicationInit before
 * applicationOnConfigurationChanged, or they pass null.
 */
package com.meltevia.achive;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.meltevia.integrate.adapter.ActivityListenerAdapter;

public class SimulateLifecycle extends ActivityListenerAdapter {

    /**
     * Set only by applicationInit and read by applicationOnConfigurationChanged.
     */
    private Application application;

    /**
     * The activity onCreate was given; every later activity hook passes it on.
     */
    private Activity activity;

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // This is the only place the stored activity is set. launchActivityOnCreate and the
        // permission hooks use their own parameter instead.
        this.activity = activity;
        SimulateSDK.getInstance().onCreate(activity, savedInstanceState);
    }

    @Override
    public void onPause() {
        SimulateSDK.getInstance().onPause(activity);
    }

    @Override
    public void onResume() {
        SimulateSDK.getInstance().onResume(activity);
    }

    @Override
    public void onRestart() {
        SimulateSDK.getInstance().onRestart(activity);
    }

    @Override
    public void onStart() {
        SimulateSDK.getInstance().onStart(activity);
    }

    @Override
    public void backPressed() {
        // The base class behaviour runs before the forward.
        super.backPressed();
        SimulateSDK.getInstance().backPressed(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        SimulateSDK.getInstance().onNewIntent(activity, intent);
    }

    @Override
    public void onStop() {
        SimulateSDK.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy() {
        SimulateSDK.getInstance().onDestroy(activity);
    }

    @Override
    public void activityAttachBaseContext(Context base) {
        // The base context is passed through unchanged, and the stored activity is not used.
        SimulateSDK.getInstance().activityAttachBaseContext(base);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SimulateSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SimulateSDK.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void applicationOnCreate(Application application) {
        SimulateSDK.getInstance().applicationOnCreate(application);
    }

    @Override
    public void applicationAttachBaseContext(Context base) {
        SimulateSDK.getInstance().applicationAttachBaseContext(base);
    }

    @Override
    public void launchActivityOnCreate(Activity activity, Bundle savedInstanceState) {
        // This uses the activity it is given and does not update the stored one.
        SimulateSDK.getInstance().launchActivityOnCreate(activity, savedInstanceState);
    }

    /**
     * application初始化
     */
    @Override
    public void applicationInit(Application application) {
        this.application = application;
        SimulateSDK.getInstance().applicationInit(application);
    }

    /**
     * application配置变化
     */
    @Override
    public void applicationOnConfigurationChanged(Configuration newConfig) {
        SimulateSDK.getInstance().applicationOnConfigurationChanged(application, newConfig);
    }

    /**
     * activity配置变化
     */
    @Override
    public void activityOnConfigurationChanged(Configuration newConfig) {
        SimulateSDK.getInstance().activityOnConfigurationChanged(activity, newConfig);
    }

    /**
     * 请求权限
     *
     * @param reqPermissions 需要请求的权限
     */
    @Override
    public void requestPermission(Activity activity, int requestCode, String[] reqPermissions) {
        // This forwards the activity it is given, not the stored one.
        SimulateSDK.getInstance().requestPermission(activity, requestCode, reqPermissions);
    }

    /**
     * 检查权限
     *
     * @param reqPermissions 设置的权限
     */
    @Override
    public void checkPermission(Activity activity, int requestCode, String[] reqPermissions) {
        SimulateSDK.getInstance().checkPermission(activity, requestCode, reqPermissions);
    }

    /**
     * 打开到权限设置页请求权限
     */
    @Override
    public void openPermissionsSetting(Activity activity, int requestCode, String[] reqPermissions) {
        SimulateSDK.getInstance().openPermissionsSetting(activity, requestCode, reqPermissions);
    }
}
