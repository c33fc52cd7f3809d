package com.renlara.sdk.common.utils_business.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类
 */
public class SharePreferencesCache {

    private static String sp_name = "data_config";
    /**
     * Opened by init with the context given to the constructor, and used by every static call
     * after that, so they all read and write the same "data_config" file.
     */
    private static SharedPreferences sharedPreferences;

    private final Context context;

    public SharePreferencesCache(Context context) {
        this.context = context;
    }

    public void init() {
        // A second init swaps the one shared instance for every caller, though the file stays the
        // same.
        sharedPreferences = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
    }

    /**
     * Every static call needs init to have run; before that sharedPreferences is null and throws.
     */
    public static String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background and returns nothing, so a failed write goes
        // unreported.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static boolean putStringReturn(String key, String value) {
        // commit writes synchronously and returns whether it succeeded; use this variant when the
        // caller must know.
        return sharedPreferences.edit().putString(key, value).commit();
    }

    /**
     * Gives 0 when the key is missing, so a stored 0 and no value look the same.
     */
    public static long getLong(String key) {
        return sharedPreferences.getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
