package com.meltevia.integrate.callback;

/**
 * Back key decision: 0 the game asks the player, 1 the channel confirmed the exit.
 */
public interface BackPressedCallBack {
    /**
     * AbsSDKActivity hands this straight to SDKJNI.backPressedCallback.
     */
    void backPressedCallback(int code);
}
