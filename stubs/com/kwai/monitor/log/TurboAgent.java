/*
 * Stand-in for the Kuaishou Turbo SDK's entry point (an ad-attribution service that no registry
 * serves): each call is logged with its values under the tag "Kuaishou".
 */
package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class TurboAgent {

    public static void init(TurboConfig config) {
        log("init", config.mAppId, config.mAppName, config.mChannel, config.mEnableDebug);
    }

    public static void onRegister() {
        log("onRegister");
    }

    public static void onGameCreateRole(String roleName) {
        log("onGameCreateRole", roleName);
    }

    public static void onGameUpgradeRole(int level) {
        log("onGameUpgradeRole", level);
    }

    public static void onOrderPayed(double amount) {
        log("onOrderPayed", amount);
    }

    public static void onAppActive() {
        log("onAppActive");
    }

    public static void onPageResume(Activity activity) {
        log("onPageResume", activity.getClass().getName());
    }

    public static void onPagePause(Activity activity) {
        log("onPagePause", activity.getClass().getName());
    }

    private static void log(String call, Object... values) {
        Log.i("Kuaishou", call + Arrays.toString(values));
    }
}
