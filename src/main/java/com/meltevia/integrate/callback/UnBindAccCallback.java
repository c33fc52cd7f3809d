/*
 * Reports an unbind attempt: the result on success, or type, code and message on failure.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.BindAccResult;

/**
 * Unbind account result.
 */
public interface UnBindAccCallback {
    void unBindSuccess(BindAccResult result);
    void unBindFail(int type, int code, String msg);
}
