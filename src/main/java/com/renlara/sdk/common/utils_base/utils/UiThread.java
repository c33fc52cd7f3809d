package com.renlara.sdk.common.utils_base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread: at once when called there, otherwise posted to its looper.
 */
public class UiThread {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void run(Runnable runnable) {
        // Running inline on the main thread keeps the caller's order; a post would run after the
        // current work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
