package com.renlara.sdk.common.utils_ui;

import android.content.Context;

/**
 * Looks resources up by name in the context's package, so the SDK needs no generated R class.
 * A name that is not found gives 0.
 */
public class ResourceUtil {

    /**
     * Resources.getIdentifier gives 0 when the app's package has no resource of that name and
     * type. The type strings below are the resource directory names.
     */
    public static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getColorId(Context context, String name) {
        return getIdentifier(context, name, "color");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getAnimId(Context context, String name) {
        return getIdentifier(context, name, "anim");
    }

    /**
     * The text of the named string; throws Resources.NotFoundException when there is none.
     */
    public static String getString(Context context, String name) {
        // An unknown name reaches getString as id 0, and that is where the NotFoundException comes
        // from.
        return context.getString(getStringId(context, name));
    }
}
