package com.meltevia.integrate.callback;

/**
 * The channel switched the account.
 */
public interface SDKSwitchCallBack {
    /**
     * AbsSDKActivity registers SDKJNI::switchListener for this only after init succeeds.
     */
    void doSwitch(boolean isLoginAfterRestart);
}
