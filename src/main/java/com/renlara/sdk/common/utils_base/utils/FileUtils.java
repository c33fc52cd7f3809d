package com.renlara.sdk.common.utils_base.utils;

import android.content.Context;

/**
 * Where the SDK keeps its files.
 */
public class FileUtils {

    /**
     * The app's private files folder, which always exists (the database goes in a folder below it).
     */
    public static String getStoragePath(Context context) {
        // Absolute path with no trailing separator; callers add their own.
        return context.getFilesDir().getAbsolutePath();
    }
}
