/*
 * Pairs an event name with its value map. The map reference is stored as passed, so callers can
 * still change its contents. It has the same shape as the RDataEvent in the bean package, which
 * HeartBeatJobIntentService uses.
 */
package com.renlara.sdk.data;

import java.util.Map;

public class RDataEvent {

    public String getEventName() {
        return eventName;
    }

    private final String eventName;
    private final Map<String, Object> eventValue;

    public Map<String, Object> getEventValue() {
        return eventValue;
    }

    public RDataEvent(String eventName, Map<String,Object> eventValue) {
        this.eventName = eventName;
        this.eventValue = eventValue;
    }
}
