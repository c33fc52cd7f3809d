package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.LoginResult;

/**
 * Lets the user plug-in accept or refuse a login after the server step.
 */
public interface LoginExCallback {
    void loginExSuccess(LoginResult result);
    /**
     * Same signatures as GameLoginCallBack: failure carries loginWay, code and message.
     */
    void loginExFail(int loginWay, int code, String msg);
}
