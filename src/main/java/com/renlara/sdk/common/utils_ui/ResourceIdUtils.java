/*
 * Looks up resource ids by name, one method per resource type. Each method only chooses the type
 * and passes the call to ResourceUtil, so an unknown name gives 0 here as well.
 */
package com.renlara.sdk.common.utils_ui;

import android.content.Context;

import com.renlara.sdk.common.utils_base.cache.ApplicationCache;

/**
 * ResourceUtil's lookups against the application that ApplicationCache holds, for callers with
 * no Context at hand; ApplicationCache.init must have run.
 */
public class ResourceIdUtils {

    /**
     * The application is read again on every lookup, so each lookup uses whatever ApplicationCache
     * holds at that moment.
     */
    private static Context context() {
        return ApplicationCache.getInstance().getApplication();
    }

    public static int getId(String name) {
        return ResourceUtil.getId(context(), name);
    }

    public static int getStringId(String name) {
        return ResourceUtil.getStringId(context(), name);
    }

    public static int getDrawableId(String name) {
        return ResourceUtil.getDrawableId(context(), name);
    }

    public static int getLayoutId(String name) {
        return ResourceUtil.getLayoutId(context(), name);
    }

    public static int getColorId(String name) {
        return ResourceUtil.getColorId(context(), name);
    }

    /**
     * Unlike the other methods, this one is named ByName, but it is the same "style" lookup.
     */
    public static int getStyleByName(String name) {
        return ResourceUtil.getStyleId(context(), name);
    }
}
