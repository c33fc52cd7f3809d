/*
 * Event name plus value map. HeartBeatJobIntentService builds one named heart from the stored
 * heartbeat_info JSON. The map is kept by reference.
 */
package com.renlara.sdk.data.bean;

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
