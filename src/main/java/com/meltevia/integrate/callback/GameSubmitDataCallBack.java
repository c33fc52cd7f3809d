package com.meltevia.integrate.callback;

/**
 * Result of submitting role data.
 */
public interface GameSubmitDataCallBack {
    void submitDataSuccess();
    void submitDataFail();
    /**
     * AbsSDKActivity implements all three as empty methods, so native code hears nothing.
     */
    void submitDataCancel();
}
