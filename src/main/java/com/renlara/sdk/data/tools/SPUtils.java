package com.renlara.sdk.data.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类
 */
public class SPUtils {

    private static String sp_name = "data_config";
    /**
     * Opened on first use with the first context passed and reused after that, so every call reads
     * and writes the same "data_config" file.
     */
    private static SharedPreferences sharedPreferences;

    public static String getString(Context context, String key, String defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        }
        // apply writes to disk in the background and returns nothing, so a failed write goes
        // unreported.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static boolean putStringReturn(Context context, String key, String value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        }
        // commit writes synchronously and returns whether it succeeded; use this variant when the
        // caller must know.
        return sharedPreferences.edit().putString(key, value).commit();
    }
}
