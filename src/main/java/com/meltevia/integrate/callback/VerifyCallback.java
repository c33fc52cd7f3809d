package com.meltevia.integrate.callback;

/**
 * Real-name verification result.
 */
public interface VerifyCallback {
    /**
     * AbsSDKActivity wraps every result, success included, as ParseErrorParams JSON.
     */
    void finish(int code, String msg);
}
