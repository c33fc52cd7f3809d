package com.renlara.sdk.common.utils_base.interfaces;

/**
 * 通用结果回调接口
 * @param <T> 结果数据类型
 */
public interface CallBackListener<T> {

    /**
     * 操作成功回调
     * @param data 结果数据
     */
    void onSuccess(T data);
    /**
     * 操作失败回调
     * @param code        错误码
     * @param errMessage  错误说明
     */
    void onFailure(int code, String errMessage);
    
}
