/*
 * Android lifecycle hooks, forwarded by the host from its application and activity. In PocketSDK,
 * applicationInit stores the Application that most other hooks require, so it must be called
 * before them; applicationOnCreate and onActivityResult do not depend on it.
 */
package com.renlara.internal.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface LifeCycleInterface {

    void activityAttachBaseContext(Context base);

    void applicationAttachBaseContext(Context base);

    void applicationOnCreate(Application application);

    void applicationInit(Application application);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onPause(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onNewIntent(Intent intent);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void applicationOnConfigurationChanged(Configuration newConfig);

    void activityOnConfigurationChanged(Configuration newConfig);
}
