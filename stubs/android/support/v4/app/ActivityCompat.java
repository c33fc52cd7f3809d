/*
 * Stand-in for the support library's ActivityCompat (not served by any registry here): the two
 * permission calls, handed to the platform's own methods.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public class ActivityCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // ActivityCompat checks the API level first; this always calls
        // Activity.requestPermissions, which exists from API 23 on.
        activity.requestPermissions(permissions, requestCode);
    }
}
