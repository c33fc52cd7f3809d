/*
 * Reports a bind attempt: the result on success, or type, code and message on failure.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.BindAccResult;

/**
 * Bind account result.
 */
public interface BindAccCallBack {
    void bindSuccess(BindAccResult result);
    void bindFail(int type, int code, String msg);
}
