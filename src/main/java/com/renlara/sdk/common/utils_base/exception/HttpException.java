package com.renlara.sdk.common.utils_base.exception;

import java.io.IOException;

/**
 * An IOException that also carries a numeric result code.
 */
public class HttpException extends IOException {

    private final int code;
    private final String mMessage;

    /**
     * 异常
     * @param code 返回码
     * @param message 返回异常内容
     */
    public HttpException(int code, String message)
    {
        super(message);
        this.code=code;
        this.mMessage=message;
    }

    /**
     * 异常
     * @param code 返回码
     * @param message 返回异常内容
     * @param cause 异常
     */
    public HttpException(int code, String message, Throwable cause)
    {
        super(message, cause);
        this.code=code;
        this.mMessage=message;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the message stored here, which equals the one passed to super.
     */
    @Override
    public String getMessage() {
        return mMessage;
    }
}
