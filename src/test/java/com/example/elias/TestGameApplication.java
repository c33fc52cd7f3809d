package com.example.elias;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;

import com.renlara.sdk.common.utils_base.cache.ApplicationCache;
import com.renlara.sdk.common.utils_business.cache.BaseCache;
import com.renlara.sdk.common.utils_business.cache.SDKInfoCache;
import com.renlara.sdk.data.RData;
import com.renlara.sdk.data.factory.RDataFactory;
import com.renlara.sdk.data.tools.DBUtils;
import com.renlara.sdk.db.OrderDBManager;
import com.renlara.sdk.db.UserDBManager;
import com.renlara.sdk.function.account.AccountManager;

import support.FreshProcess;

/**
 * Robolectric starts this in place of the manifest's GameApplication (its Test* naming rule). Each
 * test gets a new app but keeps the static fields of the last: the caches of the app's context
 * start empty, as in a new process, and the permissions the manifest asks for are granted, as
 * Android's installer does. Then the app starts as it is.
 */
public class TestGameApplication extends GameApplication {
    @Override
    protected void attachBaseContext(Context base) {
        // This runs before super.attachBaseContext. Whatever the app stores from the new context
        // during its attach is kept, and nothing from the last test's context remains.
        FreshProcess.reset(ApplicationCache.class, BaseCache.class, RData.class, RDataFactory.class, DBUtils.class,
                SDKInfoCache.class, AccountManager.class, UserDBManager.class, OrderDBManager.class);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        try {
            // Granted before super.onCreate, so the app's start finds the permissions already
            // held.
            shadowOf(this).grantPermissions(getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            // Its own package not being found leaves the test nothing to run on.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
