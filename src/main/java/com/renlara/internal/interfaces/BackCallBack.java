package com.renlara.internal.interfaces;

/**
 * Carries the exit result from the back-press handling.
 */
public interface BackCallBack {
    void onResult(int result);
}
