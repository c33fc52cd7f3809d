/*
 * Stand-in for the Kuaishou Turbo SDK's ROM probe (vendor SDK internal): the build's display name
 * and incremental version.
 */
package com.kwai.monitor.util;

import android.os.Build;

public class RomInfo {

    public static String getName() {
        return Build.DISPLAY;
    }

    public static String getVersion() {
        return Build.VERSION.INCREMENTAL;
    }
}
