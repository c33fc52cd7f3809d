/*
 * Stand-in for the Kuaishou Turbo SDK's logger (vendor SDK internal): when enabled, it writes to
 * logcat under the tag it was given, with the SDK version.
 */
package com.kwai.monitor.util;

import android.util.Log;

public class Logger2 {

    private static String sTag = "Logger2";
    private static String sVersion = "";
    private static boolean sEnabled;

    public static void init(String tag, String version, boolean enabled, boolean writeFile) {
        sTag = tag;
        sVersion = version;
        sEnabled = enabled;
    }

    public static void log(String subTag, String msg) {
        if (sEnabled) {
            Log.d(sTag, sVersion + " " + subTag + ": " + msg);
        }
    }
}
