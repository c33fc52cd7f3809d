/*
 * Returns the personal centre's outcome as a code and a message.
 */
package com.meltevia.integrate.callback;

/**
 * Personal centre result.
 */
public interface OpenPersonalCenterCallback {
    void openPersonalCenterBack(int code, String msg);
}
