package com.renlara.sdk.data.tools;

import android.util.Log;

/**
 * The lowest android.util.Log priority that RData's logger prints; SUPRESS prints none.
 */
public enum LogLevel {
    /**
     * ASSERT + 1 is above every android.util.Log priority, so no leveled message gets past the
     * check.
     */
    DEBUG(Log.DEBUG), SUPRESS(Log.ASSERT + 1);

    final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }
}
