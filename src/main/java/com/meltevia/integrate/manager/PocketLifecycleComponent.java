/*
 * Relays Activity and Application lifecycle events, configuration changes, activity results and
 * permission requests to one ActivityListenerAdapter. The host app is expected to call these from
 * its own callbacks. The adapter comes from ComponentFactory on the first init call only. Every
 * forwarding method returns silently while the adapter is null. Events raised before init, or
 * after a factory call that returned null, are dropped, not queued.
 */
package com.meltevia.integrate.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.ActivityListenerAdapter;
import com.meltevia.integrate.util.ConstantUtil;

public class PocketLifecycleComponent {

    private static PocketLifecycleComponent instance;

    private PocketLifecycleComponent() {

    }

    /**
     * Set on the first init call and never cleared, so the factory is asked at most once per
     * process, even if that first call produced null.
     */
    private boolean isLifecycleComponentInit = false;

    public static PocketLifecycleComponent getInstance() {
        if (null == instance) {
            instance = new PocketLifecycleComponent();
        }
        return instance;
    }

    /**
     * Stays null until init succeeds; all forwarding methods check it first.
     */
    private ActivityListenerAdapter activityListenerAdapter;

    public void init() {
        if (!isLifecycleComponentInit) {
            isLifecycleComponentInit = true;
            // The flag is set before the factory call. If initComponent or the cast throws, later
            // init calls do nothing, and the adapter stays null.
            activityListenerAdapter = (ActivityListenerAdapter) ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_LIFECYCLE);
        }
    }

    public void onCreate(Activity context, Bundle savedInstanceState) {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.onCreate(context, savedInstanceState);
    }

    public void onPause() {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.onPause();
    }


    public void onResume() {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.onResume();
    }

    public void onRestart() {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.onRestart();
    }

    public void onStart() {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.onStart();
    }

    public void onBackPressed() {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.onBackPressed();
    }

    /**
     * This goes to a different adapter method than onBackPressed. Callers pick which of the two to
     * invoke.
     */
    public void backPressed() {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.backPressed();
    }

    public void onNewIntent(Intent intent) {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.onNewIntent(intent);
    }


    public void onStop() {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.onStop();
    }


    public void onDestroy() {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.onDestroy();
    }

    /**
     * Activity.attachBaseContext runs before onCreate, so init must already have run or this event
     * is lost.
     */
    public void activityAttachBaseContext(Context context) {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.activityAttachBaseContext(context);
    }


    /**
     * No Activity is passed here, unlike PocketShareLifecycleComponent.onActivityResult. The two
     * components receive results only through their own calls.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.onActivityResult(requestCode, resultCode, data);
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Application.attachBaseContext runs before Application.onCreate on Android, so both need the
     * adapter set up very early in the process.
     */
    public void applicationOnCreate(Application context) {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.applicationOnCreate(context);
    }

    /**
     * Same early-init rule as applicationOnCreate, and this event comes even earlier.
     */
    public void applicationAttachBaseContext(Context context) {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.applicationAttachBaseContext(context);
    }

    public void applicationInit(Application context) {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.applicationInit(context);
    }


    public void applicationOnConfigurationChanged(Configuration newConfig) {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.applicationOnConfigurationChanged(newConfig);
    }

    /**
     * On Android, Application.onTerminate is not called on production devices, so cleanup should
     * not depend on it.
     */
    public void applicationOnTerminate(Application context) {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.applicationOnTerminate(context);
    }

    /**
     * This is kept separate from onCreate so the adapter can treat the launch activity
     * differently. Both are no-ops before init.
     */
    public void launchActivityOnCreate(Activity context, Bundle savedInstanceState) {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.launchActivityOnCreate(context, savedInstanceState);
    }

    public void activityOnConfigurationChanged(Configuration newConfig) {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.activityOnConfigurationChanged(newConfig);
    }

    /**
     * permissionCode and the permission array are passed unchanged. None of the three permission
     * methods returns anything to the caller.
     */
    public void requestPermission(Activity context, int permissionCode, String[] reqPermissions) {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.requestPermission(context, permissionCode, reqPermissions);
    }


    public void checkPermission(Activity context, int permissionCode, String[] reqPermissions) {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.checkPermission(context, permissionCode, reqPermissions);
    }

    public void openPermissionsSetting(Activity context, int requestCode, String[] permissions) {
        if (null == activityListenerAdapter) {
            return;
        }
        activityListenerAdapter.openPermissionsSetting(context, requestCode, permissions);
    }


}
