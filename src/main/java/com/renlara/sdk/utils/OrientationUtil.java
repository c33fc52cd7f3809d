package com.renlara.sdk.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.renlara.sdk.common.utils_business.cache.BaseCache;

public class OrientationUtil {

    /**
     * Locks the activity to the orientation the SDK is configured for (screenOrientation).
     */
    public static void setOrientation(Activity activity) {
        // The sensor variants follow the device between the two landscape or the two portrait
        // directions.
        activity.setRequestedOrientation(BaseCache.getInstance().isLandscape()
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }
}
