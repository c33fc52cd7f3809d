/*
 * Lazily holds the SDK's shared logger, activity handler, three package handlers, report config
 * and event-switch list, all in static fields for the life of the process. Each getter creates its
 * object on the first call and returns that same object afterwards. getDataConfig is the
 * exception: it returns whatever setDataConfig last stored. The two volatile flags let threads
 * share heartbeat state without locking.
 */
package com.renlara.sdk.data.tools;

import com.renlara.sdk.data.RDataConfig;
import com.renlara.sdk.data.bean.EventSwitch;
import com.renlara.sdk.data.handler.ActivityHandler;
import com.renlara.sdk.data.handler.CacheDataHandler;
import com.renlara.sdk.data.handler.HeartBeatHandler;
import com.renlara.sdk.data.handler.RequestEventHandler;
import com.renlara.sdk.data.interfaces.IActivityHandler;
import com.renlara.sdk.data.interfaces.ILogger;
import com.renlara.sdk.data.interfaces.IPackageHandler;

import java.util.ArrayList;
import java.util.List;

public class RDataFactory
{
    /**
     * Null until setDataConfig is called, so code that reads the config must run after that call.
     */
    private static RDataConfig dataConfig;
    
    private static ILogger              logger;
    private static IActivityHandler     activityHandler;
    private static IPackageHandler      requestEventHandler;
    private static IPackageHandler      cachePackageHandler;
    private static IPackageHandler      heartbeatPackageHandler;
    private static List<EventSwitch>    eventSwitches;
    
    /**
     * volatile makes a write visible to other threads, but a read followed by a write on these
     * flags is not atomic.
     */
    public static volatile boolean heartBeatStarted = false;
    public static volatile boolean heartBeatResume  = false;
    
    /**
     * @return ILogger (单例)
     */
    public static ILogger getLogger()
    {
        if (logger == null)
        {
            logger = new Logger();
        }
        return logger;
    }
    
    /**
     * @return IActivityHandler (单例)
     */
    public static IActivityHandler getActivityHandler()
    {
        if (activityHandler == null)
        {
            activityHandler = new ActivityHandler();
        }
        return activityHandler;
    }
    
    /**
     * @return IPackageHandler (单例)
     */
    public static IPackageHandler getRequestEventHandler()
    {
        // Request, cache and heartbeat each get their own IPackageHandler instance, even though
        // they share the interface.
        if (requestEventHandler == null)
        {
            requestEventHandler = new RequestEventHandler();
        }
        return requestEventHandler;
    }
    
    /**
     * @return IPackageHandler (单例)
     */
    public static IPackageHandler getCachePackageHandler()
    {
        if (cachePackageHandler == null)
        {
            cachePackageHandler = new CacheDataHandler();
        }
        return cachePackageHandler;
    }
    
    /**
     * @return IPackageHandler (单例)
     */
    public static IPackageHandler getHeartbeatPackageHandler()
    {
        if (heartbeatPackageHandler == null)
        {
            heartbeatPackageHandler = new HeartBeatHandler();
        }
        return heartbeatPackageHandler;
    }
    
    /**
     * @param dataConfig RDataConfig 初始化上报配置信息
     */
    public static void setDataConfig(RDataConfig dataConfig)
    {
        RDataFactory.dataConfig = dataConfig;
    }
    
    /**
     * @return RDataConfig 获取数据上报配置信息
     */
    public static RDataConfig getDataConfig()
    {
        return dataConfig;
    }
    
    /**
     * @return List<EventSwitch> 获取事件上报规则列表
     */
    public static List<EventSwitch> getEventSwitches()
    {
        if (eventSwitches == null)
        {
            // The same mutable list, starting empty, is returned on every call, so rules one
            // caller adds are seen by all callers.
            eventSwitches = new ArrayList<>();
        }
        return eventSwitches;
    }
    
}
