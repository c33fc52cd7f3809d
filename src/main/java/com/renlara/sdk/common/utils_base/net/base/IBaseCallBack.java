/*
 * Delivers a request's typed data on success, or an error code and message on failure.
 */
package com.renlara.sdk.common.utils_base.net.base;

public interface IBaseCallBack<T> {

    void onSuccess(T data);

    void onFailure(int code, String errMessage);
}
