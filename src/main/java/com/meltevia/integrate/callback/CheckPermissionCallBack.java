package com.meltevia.integrate.callback;

/**
 * Permission check result.
 */
public interface CheckPermissionCallBack {
    /**
     * AbsSDKActivity routes this to SDKJNI.CheckPermissionCallBack for native code.
     */
    void result(String json);
}
