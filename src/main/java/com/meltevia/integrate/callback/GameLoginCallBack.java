package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.LoginResult;

/**
 * Login result, after the aggregation server has accepted the channel login.
 */
public interface GameLoginCallBack {
    void loginSuccess(LoginResult result);
    /**
     * AbsSDKActivity packs loginWay, code and msg into one JSON error string.
     */
    void loginFail(int loginWay, int code, String msg);
}
