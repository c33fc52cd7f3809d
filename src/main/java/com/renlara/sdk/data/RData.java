/*
 * Static facade that forwards initialisation, event tracking and six lifecycle callbacks to one
 * lazily created RDataInstance. Every method goes through getDataInstance, so all of them share
 * that single object.
 */
package com.renlara.sdk.data;

import com.renlara.sdk.data.bean.RDataEvent;
import com.renlara.sdk.data.tools.RDataInstance;

public class RData {
    private static RDataInstance dataInstance = null;

    /**
     * Synchronized so that concurrent first calls create only one instance. Later calls return the
     * same object.
     */
    public static synchronized RDataInstance getDataInstance() {
        if (dataInstance == null) {
            dataInstance = new RDataInstance();
        }
        return dataInstance;
    }

    /**
     * 启动sdk
     * @param rDataConfig 配置
     */
    public static void initSDK(RDataConfig rDataConfig){
        RData.getDataInstance().initSDK(rDataConfig);
    }

    /**
     * 事件上报
     * @param event 事件Model
     */
    public static void trackEvent(RDataEvent event){
        RData.getDataInstance().trackEvent(event);
    }


    public static void onCreate() {
        RData.getDataInstance().onCreate();
    }

    public static void onStart() {
        RData.getDataInstance().onStart();
    }

    public static void onResume() {
        RData.getDataInstance().onResume();
    }

    public static void onPause() {
        RData.getDataInstance().onPause();
    }

    public static void onStop() {
        RData.getDataInstance().onStop();
    }

    public static void onDestroy() {
        RData.getDataInstance().onDestroy();
    }
}
