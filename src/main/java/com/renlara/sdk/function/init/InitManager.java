package com.renlara.sdk.function.init;

import android.app.Activity;

import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack;
import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.common.utils_business.cache.BaseCache;
import com.renlara.sdk.common.utils_business.cache.SDKInfoCache;
import com.renlara.sdk.common.utils_business.config.KeyConfig;
import com.renlara.sdk.function.CallBackHelper;
import com.renlara.sdk.function.init.bean.InitBean;
import com.renlara.sdk.function.init.task.InitTask;

import java.util.Map;

/**
 * Loads road7_config.properties, asks the channel server for its config and keeps the answer:
 * the bean here, its switches and the init flag in BaseCache; the game hears through
 * CallBackHelper.
 */
public class InitManager {

    private static InitManager instance;

    private InitBean initBean;

    /**
     * Created on first use under the class lock, so two threads always get the same instance.
     */
    public static synchronized InitManager getInstance() {
        if (instance == null) {
            instance = new InitManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        // appId, appKey, gameUrl... go into BaseCache before the first request is signed.
        SDKInfoCache.getDefault(activity);
        new InitTask(new IBaseCallBack<InitBean>() {
            @Override
            public void onSuccess(InitBean data) {
                initBean = data;
                // A reply without a config still counts as success; only the init flag gets set.
                if (data != null && data.getConfig() != null) {
                    for (Map.Entry<String, Object> entry : data.getConfig().entrySet()) {
                        BaseCache.getInstance().put(entry.getKey(), entry.getValue());
                    }
                }
                // The flag is set before initSuccess, so code run from the callback already sees
                // init as done.
                BaseCache.getInstance().put(KeyConfig.IS_INIT, true);
                CallBackHelper.initSuccess();
            }

            @Override
            public void onFailure(int code, String errMessage) {
                LogUtils.e("init fail code:" + code + ",message:" + errMessage);
                // A failure clears the flag, even one set by an earlier successful init. initBean
                // keeps its earlier value.
                BaseCache.getInstance().put(KeyConfig.IS_INIT, false);
                CallBackHelper.initFail(errMessage);
            }
        }).execute();
    }

    public InitBean getInitBean() {
        return initBean;
    }
}
