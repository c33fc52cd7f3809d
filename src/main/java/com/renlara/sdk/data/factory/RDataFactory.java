/*
 * Hands out one shared instance each of the logger, the activity handler, the three package
 * handlers and the event switch list, creating each one on its first request. Callers reach these
 * objects only through the static getters. The two volatile heartbeat flags are public and can be
 * read or set from any class.
 */
package com.renlara.sdk.data.factory;

import com.renlara.sdk.data.bean.EventSwitch;
import com.renlara.sdk.data.handler.ActivityHandler;
import com.renlara.sdk.data.handler.CacheDataHandler;
import com.renlara.sdk.data.handler.HeartBeatHandler;
import com.renlara.sdk.data.handler.RequestEventHandler;
import com.renlara.sdk.data.interfaces.IActivityHandler;
import com.renlara.sdk.data.interfaces.ILogger;
import com.renlara.sdk.data.interfaces.IPackageHandler;
import com.renlara.sdk.data.tools.Logger;

import java.util.ArrayList;
import java.util.List;

public class RDataFactory {

    private static ILogger logger = null;

	private static IActivityHandler activityHandler;
	private static IPackageHandler requestEventHandler;
	private static IPackageHandler cachePackageHandler;
	private static IPackageHandler heartbeatPackageHandler;
    private static List<EventSwitch> eventSwitches;

	/**
	 * volatile, so a change made on one thread is seen by other threads without locking; this
	 * factory itself never changes the flag.
	 */
	public volatile static boolean heartBeatStarted = false;

	public volatile static boolean heartBeatResume = false;

	/**
	 * Each getter below follows the same pattern: a null field is filled with a new instance, and
	 * later calls return that same object.
	 */
	public static ILogger getLogger() {
		if (logger == null) {
			logger = new Logger();
		}
		
		return  logger;
	}

	public static IActivityHandler getActivityHandler() {
		if (activityHandler == null) {
			activityHandler = new ActivityHandler();
		}
		return activityHandler;
	}

	public static IPackageHandler getRequestEventHandler() {
		if (requestEventHandler == null) {
			requestEventHandler = new RequestEventHandler();
		}

		return requestEventHandler;
	}

	public static IPackageHandler getCachePackageHandler() {
		if (cachePackageHandler == null) {
			cachePackageHandler = new CacheDataHandler();
		}
		return cachePackageHandler;
	}

	public static IPackageHandler getHeartbeatPackageHandler() {
		if (heartbeatPackageHandler == null) {
			heartbeatPackageHandler = new HeartBeatHandler();
		}
		return heartbeatPackageHandler;
	}

    /**
     * Returns the stored list itself, so an addition by one caller is seen by every other caller.
     */
    public static List<EventSwitch> getEventSwitches() {
        if (eventSwitches == null) {
            eventSwitches = new ArrayList<>();
        }
        return eventSwitches;
    }

}
