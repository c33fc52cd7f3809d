/*
 * Stand-in for the support library's ContextCompat (not served by any registry here): colours and
 * drawables, handed to the platform's own methods.
 */
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    /**
     * No API level check, unlike ContextCompat: Context.getColor exists from API 23 on only.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
