/*
 * Describes the init configuration request for the shared network task base: the URL is a fixed
 * relative path, and the parameters come from mergeMap and go through sign before being returned.
 * Results reach the constructor's callback typed as InitBean.
 */
package com.renlara.sdk.function.init.task;

import com.renlara.sdk.common.utils_base.net.base.BaseNetTask;
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack;
import com.renlara.sdk.function.init.bean.InitBean;

import java.util.Map;

/**
 * Description：config-sdk/road7/config/init 接口请求
 */
public class InitTask extends BaseNetTask<InitBean> {

    public InitTask(IBaseCallBack<InitBean> callback) {
        super(null, callback);
    }

    @Override
    public String getUrl() {
        return "config-sdk/road7/config/init";
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = mergeMap();
        sign(params);
        return params;
    }
}
