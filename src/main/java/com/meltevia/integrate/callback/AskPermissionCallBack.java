package com.meltevia.integrate.callback;

/**
 * Permission request result.
 */
public interface AskPermissionCallBack {
    /**
     * The whole outcome arrives as one JSON string to parse.
     */
    void result(String json);
}
