/*
 * Single notice that logout completed; UnityPluginClass relays it to Unity by method name.
 */
package com.meltevia.integrate.callback;

/**
 * Logout done.
 */
public interface GameLogoutCallBack {
    void logoutSuccessCallback();
}
