/*
 * Forwards Android activity and application lifecycle events, activity results and permission
 * requests to one lifecycle plugin adapter. A single lazily created instance holds that adapter,
 * which initAdapter obtains once from the PluginManager by the lifecycle type constant. Every
 * forwarding method returns silently while the adapter is null, so any event sent before
 * initAdapter, or after plugin creation returned null, is dropped. The host must therefore call
 * initAdapter before it forwards its first callback.
 */
package com.meltevia.integrate.callbacks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.meltevia.integrate.PluginManager;
import com.meltevia.integrate.adapter.ActivityListenerAdapter;
import com.meltevia.integrate.util.ConstantUtil;

/**
 * 活动
 *
 */
public final class ActivityListenerFacade {

    /**
     * Lazily created single instance; getInstance builds it on the first call and returns the same
     * object afterwards.
     */
    private static ActivityListenerFacade instance;

    private ActivityListenerAdapter adapter;

    /**
     * Set before the plugin is created, so later initAdapter calls never create it again, even if
     * the first attempt left the adapter null.
     */
    private boolean initialized = false;

    private ActivityListenerFacade() {
    }

    public static ActivityListenerFacade getInstance() {
        if (instance == null) {
            instance = new ActivityListenerFacade();
        }
        return instance;
    }

    public final void initAdapter() {
        if (!initialized) {
            initialized = true;
            // The plugin must be an ActivityListenerAdapter, or this cast throws a
            // ClassCastException.
            adapter = (ActivityListenerAdapter) PluginManager.getInstance().createPlugin(ConstantUtil.TYPE_LIFECYCLE);
        }
    }

    public final void onCreate(Activity activity, Bundle bundle) {
        if (adapter == null) {
            return;
        }
        adapter.onCreate(activity, bundle);
    }

    public final void onPause() {
        if (adapter == null) {
            return;
        }
        adapter.onPause();
    }

    public final void onResume() {
        if (adapter == null) {
            return;
        }
        adapter.onResume();
    }


    public final void onRestart() {
        if (adapter == null) {
            return;
        }
        adapter.onRestart();
    }

    public final void onStart() {
        if (adapter == null) {
            return;
        }
        adapter.onStart();
    }

    /**
     * onBackPressed and backPressed go to two different adapter methods; the facade does not call
     * one from the other.
     */
    public final void onBackPressed() {
        if (adapter == null) {
            return;
        }
        adapter.onBackPressed();
    }

    public final void backPressed() {
        if (adapter == null) {
            return;
        }
        adapter.backPressed();
    }

    public final void onNewIntent(Intent intent) {
        if (adapter == null) {
            return;
        }
        adapter.onNewIntent(intent);
    }

    public final void onStop() {
        if (adapter == null) {
            return;
        }
        adapter.onStop();
    }

    public final void onDestroy() {
        if (adapter == null) {
            return;
        }
        adapter.onDestroy();
    }

    /**
     * Runs on the activity's base context, before any Activity object is handed to onCreate.
     */
    public final void activityAttachBaseContext(Context con) {
        if (adapter == null) {
            return;
        }
        adapter.activityAttachBaseContext(con);
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (adapter == null) {
            return;
        }
        adapter.onActivityResult(requestCode, resultCode, data);
    }

    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (adapter == null) {
            return;
        }
        adapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void applicationOnCreate(Application app) {
        if (adapter == null) {
            return;
        }
        adapter.applicationOnCreate(app);
    }

    /**
     * Android calls Application.attachBaseContext before Application.onCreate, so initAdapter must
     * already have run for this event to reach the adapter.
     */
    public final void applicationAttachBaseContext(Context context) {
        if (adapter == null) {
            return;
        }
        adapter.applicationAttachBaseContext(context);
    }

    public final void applicationInit(Application application) {
        if (adapter == null) {
            return;
        }
        adapter.applicationInit(application);
    }

    public final void applicationOnConfigurationChanged(Configuration config) {
        if (adapter == null) {
            return;
        }
        adapter.applicationOnConfigurationChanged(config);
    }

    public final void applicationOnTerminate(Application application) {
        if (adapter == null) {
            return;
        }
        adapter.applicationOnTerminate(application);
    }

    /**
     * Separate from onCreate, letting the adapter handle the launch activity apart from other
     * activities.
     */
    public final void launchActivityOnCreate(Activity activity, Bundle savedInstanceState) {
        if (adapter == null) {
            return;
        }
        adapter.launchActivityOnCreate(activity, savedInstanceState);
    }

    public final void activityOnConfigurationChanged(Configuration configuration) {
        if (adapter == null) {
            return;
        }
        adapter.activityOnConfigurationChanged(configuration);
    }

    /**
     * The permission methods below pass the request id and permission names through unchanged; the
     * facade itself checks nothing.
     */
    public final void requestPermission(Activity context, int permissionId, String[] permissions) {
        if (adapter == null) {
            return;
        }
        adapter.requestPermission(context, permissionId, permissions);
    }
    
    public final void checkPermission(final Activity context, final int permissionId, final String[] permissions){
        if (adapter == null) {
            return;
        }
        adapter.checkPermission(context, permissionId, permissions);
    }

    public final void openPermissionsSetting(final Activity context, final int permisisonId, final String[] permissions){
        if (adapter == null) {
            return;
        }
        adapter.openPermissionsSetting(context, permisisonId, permissions);
    }
}
