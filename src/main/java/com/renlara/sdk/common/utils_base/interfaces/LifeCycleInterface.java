/*
 * Declares one callback for each Activity lifecycle stage, plus permission results, new intents
 * and activity results, and passes a Context to every method, so an Activity can forward its own
 * callbacks to an implementer.
 */
package com.renlara.sdk.common.utils_base.interfaces;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 统一 Activity 周期回调接口
 */
public interface LifeCycleInterface {

    void onCreate(Context context, Bundle savedInstanceState);

    void onStart(Context context);

    void onRestart(Context context);

    void onResume(Context context);

    void onPause(Context context);

    void onStop(Context context);

    void onDestroy(Context context);

    void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults);

    void onNewIntent(Context context, Intent intent);

    void onActivityResult(Context context, int requestCode, int resultCode, Intent data);
}
