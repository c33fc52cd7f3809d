/*
 * Holds one parsed reply. isSuccess compares code with ErrCode.SUCCESS, getMessage returns
 * error_msg, and getData returns the payload as parsed or as last set.
 */
package com.renlara.sdk.common.utils_base.net.base;

import com.renlara.sdk.common.utils_base.net.constant.ErrCode;

/**
 * The server's JSON envelope: {"code":200,"error_msg":"...","data":...}; success is code 200.
 */
public class BaseResponse<T> {

    private int code;
    private String error_msg;
    private T data;

    public boolean isSuccess() {
        return code == ErrCode.SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return error_msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
