/*
 * Holds the process Application in a static singleton so code without its own Context can reach
 * it. init must run first: it creates the instance once under the class lock and raises the check
 * flag, and getInstance throws Road7Exception until then.
 */
package com.renlara.sdk.common.utils_base.cache;

import android.app.Application;
import android.content.Context;

import com.renlara.sdk.common.utils_base.exception.Road7Exception;

public class ApplicationCache {
    private static ApplicationCache sCache;
    private final Application mAppContext;
    /**
     * Set true by every init call; setApplicationCheck can overwrite it.
     */
    private static boolean mApplicationCheck;

    public static boolean isApplicationCheck() {
        return mApplicationCheck;
    }

    public static void setApplicationCheck(boolean applicationCheck) {
        ApplicationCache.mApplicationCheck = applicationCheck;
    }

    public Context getApplication() {
        return mAppContext;
    }

    public Context getApplicationContext() {
        // Returns the Application's own getApplicationContext(), while getApplication returns the
        // stored object itself.
        return mAppContext.getApplicationContext();
    }

    private ApplicationCache(Application appContext) {
        this.mAppContext = appContext;
    }

    public static ApplicationCache getInstance() {
        if (sCache != null) {
            return sCache;
        } else {
            throw new Road7Exception("get(Context) never called");
        }
    }

    public static ApplicationCache init(Application appContext) {
        // Later calls with a different Application keep the first one; only the flag is set again.
        synchronized (ApplicationCache.class) {
            if (sCache == null) {
                synchronized (ApplicationCache.class) {
                    if (sCache == null) {
                        sCache = new ApplicationCache(appContext);
                    }
                }
            }
            mApplicationCheck = true;
            return sCache;
        }
    }


}
