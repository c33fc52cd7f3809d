/*
 * Returns the achievement system's outcome as type, code and message in one call.
 */
package com.meltevia.integrate.callback;

/**
 * Achievement system result.
 */
public interface OpenAchievementSystemCallback {
    void openAchievementSystemBack(int type, int code, String msg);
}
