/*
 * Unchecked exception that writes its message and its cause's message to the LogUtils error log as
 * soon as it is built. Because of this, a failure is logged even if the throw is later caught and
 * ignored.
 */
package com.renlara.sdk.common.utils_base.exception;

import com.renlara.sdk.common.utils_base.utils.LogUtils;

public class Road7Exception extends RuntimeException {
    private static final String MESSAGE = "message----：%s";
    private static final String THROWABLE = "throwable----：%s";

    /**
     * The no-argument form logs nothing.
     */
    public Road7Exception() {
        super();
    }

    /**
     * @param message 返回异常内容
     */
    public Road7Exception(String message) {
        super(message);
        LogUtils.e(String.format(MESSAGE, message));
    }


    /**
     * @param throwable 异常
     */
    public Road7Exception(Throwable throwable) {
        super(throwable);
        // Logs only the cause's message under the THROWABLE prefix; a null throwable makes this
        // line throw NullPointerException.
        LogUtils.e(String.format(THROWABLE, throwable.getMessage()));
    }

    /**
     * @param message   返回异常内容
     * @param throwable 异常
     */
    public Road7Exception(String message, Throwable throwable) {
        super(message, throwable);
        // Message and cause are logged as two separate error lines, message first.
        LogUtils.e(String.format(MESSAGE, message));
        LogUtils.e(String.format(THROWABLE, throwable.getMessage()));
    }

    /**
     * @param message            返回异常内容
     * @param throwable          异常
     * @param enableSuppression  抛出异常
     * @param writableStackTrace 写入堆栈
     */
    public Road7Exception(String message, Throwable throwable, boolean enableSuppression, boolean writableStackTrace) {
        // enableSuppression and writableStackTrace go straight to RuntimeException; logging
        // matches the two-argument form.
        super(message, throwable, enableSuppression, writableStackTrace);
        LogUtils.e(String.format(MESSAGE, message));
        LogUtils.e(String.format(THROWABLE, throwable.getMessage()));
    }

}
