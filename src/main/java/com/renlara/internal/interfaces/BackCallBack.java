package com.renlara.internal.interfaces;

/**
 * backPress carries the exit result from the back-press handling.
 */
public interface BackCallBack {
    void onResult(int backPress);
}
