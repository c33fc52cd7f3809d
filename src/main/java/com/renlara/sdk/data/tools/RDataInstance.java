/*
 * Routes analytics setup, event tracking and lifecycle callbacks to an activity handler obtained
 * from RDataFactory. initSDK stores the config and, once it validates, initialises the handler and
 * sets initStatus. Every later call first runs checkConfig against the stored config. Events
 * tracked while that check fails are buffered in rDataEvents and sent as one list with the next
 * event tracked after the check passes. eventOn separately reports whether an event name is
 * switched off by the factory's event switches.
 */
package com.renlara.sdk.data.tools;

import com.renlara.sdk.data.RDataConfig;
import com.renlara.sdk.data.bean.EventSwitch;
import com.renlara.sdk.data.bean.RDataEvent;
import com.renlara.sdk.data.factory.RDataFactory;
import com.renlara.sdk.data.interfaces.IActivityHandler;

import java.util.ArrayList;

public class RDataInstance {

    /**
     * Holds events tracked while checkConfig fails; it is created on the first buffered event and
     * cleared after each flush to the handler.
     */
    private ArrayList<RDataEvent> rDataEvents;
    private IActivityHandler activityHandler;
    /**
     * Declared volatile so that a read through initStatus() on another thread sees the value set
     * at the end of initSDK.
     */
    private volatile boolean initStatus = false;

    /**
     * 初始化数据游戏管理器
     *
     * @param dataConfig 初始化数据配置
     */
    public void initSDK(RDataConfig dataConfig) {
        if (initStatus) {
            RDataFactory.getLogger().error("RDataConfig already initialized");
            return;
        }
        if (dataConfig == null) {
            RDataFactory.getLogger().error("RDataConfig missing");
            return;
        }
        // The config is stored before isValid is checked, so getDataConfig and checkConfig see it
        // even when initialisation returns early and initStatus stays false.
        mDataConfig = dataConfig;
        if (!dataConfig.isValid()) {
            RDataFactory.getLogger().error("RDataConfig not initialized correctly");
            return;
        }
        activityHandler = RDataFactory.getActivityHandler();
        activityHandler.init(dataConfig);
        initStatus = true;
    }

    public boolean initStatus() {
        return initStatus;
    }

    private RDataConfig mDataConfig;

    /**
     * Returns false, logging the reason, when initSDK was never given a config or the stored
     * config's initState() is false.
     */
    private boolean checkConfig() {
        if (mDataConfig == null) {
            RDataFactory.getLogger().error("RDataConfig missing");
            return false;
        }
        if (!mDataConfig.initState()) {
            RDataFactory.getLogger().error("RDataConfig not initialized correctly");
            return false;
        }
        return true;
    }

    public RDataConfig getDataConfig() {
        return mDataConfig;
    }

    /**
     * 记录事件
     *
     * @param rDataEvent 事件实体类
     */
    public void trackEvent(final RDataEvent rDataEvent) {
        if (checkConfig()) {
            if (rDataEvent == null) {
                RDataFactory.getLogger().error("RDataEvent null");
            }
            activityHandler = RDataFactory.getActivityHandler();
            // Example: two events are buffered before the config is ready, then a third is tracked
            // after it is ready. The third is appended, the handler receives all three in one
            // call, and the buffer is then emptied.
            if (rDataEvents != null && !rDataEvents.isEmpty()) {
                rDataEvents.add(rDataEvent);
                activityHandler.trackEvent(rDataEvents);
                rDataEvents.clear();
            } else {
                activityHandler.trackEvent(rDataEvent);
            }
        } else {
            if (rDataEvents == null) {
                rDataEvents = new ArrayList<>();
            }
            rDataEvents.add(rDataEvent);
        }
    }

    /**
     * 返回 0 表示该事件被开关关闭，否则返回 2
     */
    public int eventOn(final RDataEvent rDataEvent) {
        if (RDataFactory.getEventSwitches().size() > 0) {
            for (EventSwitch eventSwitch : RDataFactory.getEventSwitches()) {
                if (rDataEvent.getEventName().equals(eventSwitch.getEventName())) {
                    if (eventSwitch.getIsSwitch() == 0) {
                        return 0;
                    }
                }
            }
            return 2;
        }
        return 2;
    }

    public void onCreate() {
        if (checkConfig()) {
            // Each lifecycle method fetches the handler from the factory again rather than relying
            // on the field set in initSDK.
            activityHandler = RDataFactory.getActivityHandler();
            activityHandler.onCreate();
        }
    }

    public void onStart() {
        if (checkConfig()) {
            activityHandler = RDataFactory.getActivityHandler();
            activityHandler.onStart();
        }
    }


    public void onResume() {
        if (checkConfig()) {
            activityHandler = RDataFactory.getActivityHandler();
            activityHandler.onResume();
        }
    }

    public void onPause() {
        if (checkConfig()) {
            activityHandler = RDataFactory.getActivityHandler();
            activityHandler.onPause();
        }
    }

    public void onStop() {
        if (checkConfig()) {
            activityHandler = RDataFactory.getActivityHandler();
            activityHandler.onStop();
        }
    }

    public void onDestroy() {
        if (checkConfig()) {
            activityHandler = RDataFactory.getActivityHandler();
            activityHandler.onDestroy();
        }
    }
}
