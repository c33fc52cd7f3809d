package com.meltevia.integrate.callback;

/**
 * Push registration result.
 */
public interface RegisterPushCallBack {
    /**
     * Only failure is reported; success produces no call through this interface.
     */
    void onFail(int code, String msg);
}
