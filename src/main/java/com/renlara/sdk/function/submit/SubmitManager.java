/*
 * Fires one SubmitTask per event and returns at once; the outcome is only logged, so the game is
 * never told whether a report failed.
 */
package com.renlara.sdk.function.submit;

import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack;
import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.function.submit.bean.SubmitExtraDataParams;
import com.renlara.sdk.function.submit.task.SubmitTask;

/**
 * 提交游戏事件: sends each game event with its role to the channel server.
 */
public class SubmitManager {

    public static void submit(SubmitExtraDataParams params, String exInfo) {
        new SubmitTask(params.getCode(), params.getRoleParams(), exInfo, new IBaseCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(int code, String errMessage) {
                // params is read here after submit has returned; Java allows it because the
                // parameter is effectively final.
                LogUtils.e("submit " + params.getCode() + " fail code:" + code + ",message:" + errMessage);
            }
        }).execute();
    }
}
