package com.renlara.sdk.common.utils_base.net.base;

import com.renlara.sdk.common.utils_base.net.constant.ErrCode;

/**
 * Base of the beans that a custom-result task parses from the whole body: the envelope's code and
 * message beside the bean's own fields.
 */
public class BaseMsgBean {

    private int code;
    private String error_msg;

    /**
     * There are no setters: code and error_msg are fixed when built, or filled by the parser.
     */
    public BaseMsgBean(int code, String error_msg) {
        this.code = code;
        this.error_msg = error_msg;
    }

    public int getCode() {
        return code;
    }

    public String getError_msg() {
        return error_msg;
    }

    /**
     * Only the success code counts; any other code is a failure.
     */
    public boolean isSuccess() {
        return code == ErrCode.SUCCESS;
    }
}
