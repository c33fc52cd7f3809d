/*
 * Serializable holder for an account result: the user record, a token, a numeric code, an error
 * message and a login-state flag. Every field is exposed through plain getters and setters with no
 * checks.
 */
package com.renlara.sdk.function.account.bean;

import java.io.Serializable;

public class AccountBean implements Serializable {

    private UserInfo data;
    private String token;
    private int code;
    private String error_msg;
    private boolean loginState;

    /**
     * Uses the get prefix rather than is for a boolean, and returns false until it is set.
     */
    public boolean getLoginState() {
        return loginState;
    }

    public void setLoginState(boolean loginState) {
        this.loginState = loginState;
    }

    public void setData(UserInfo info) {
        this.data = info;
    }

    public UserInfo getData() {
        return data;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getError_msg() {
        return error_msg;
    }

}
