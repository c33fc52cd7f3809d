/*
 * Static helpers for the data SDK: locale-fixed string formatting, turning an event property map
 * into a JSON string, checking a permission, and checking whether the app's own process is in the
 * foreground. Failures are logged through RDataFactory's logger or answered with an empty or false
 * result rather than thrown.
 */
package com.renlara.sdk.data.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.renlara.sdk.data.factory.RDataFactory;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * Locale.US keeps number formatting the same across device languages, so formatString("%.2f",
     * 1.5) gives "1.50" rather than using a comma as the decimal mark.
     */
    public static String formatString(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
    /**
     * Returns "" for a null or empty map; a key whose put throws JSONException is logged and left
     * out, while the other keys are kept.
     */
    public static  String formatEventValue(Map<String,Object> properties) {
        if (properties != null && properties.size()>0) {
            JSONObject jsonObject = new JSONObject();
            for (String key : properties.keySet()) {
                try {
                    jsonObject.put(key, properties.get(key));
                } catch (JSONException e) {
                    RDataFactory.getLogger().warn("JSONException "+e.toString());
                }
            }
            return jsonObject.toString();
        }
        return "";
    }

    /**
     * Any exception from the check, such as one from a null context, is logged at debug level and
     * reported as not granted.
     */
    public static boolean checkPermission(Context context, String permission) {
        boolean granted = false;
        try {
            granted = context.checkCallingOrSelfPermission(permission)
                    == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            RDataFactory.getLogger().debug("Unable to check permission '%s' with message (%s)",
                    permission, e.getMessage());
        }
        return granted;
    }


    public static boolean isAppOnForeground(Context context) {
        if (context == null){
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null){
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null){
            return false;
        }
        // Only the entry whose name equals the package name decides the result; a process with a
        // null name ends the search with false before later entries are checked.
        for (ActivityManager.RunningAppProcessInfo app : processes) {
            if (app.processName == null){
                return false;
            }
            if (app.processName.equals(context.getPackageName())) {
                return app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
