package com.renlara.sdk.data.bean;

/**
 * One per-event switch from the log server's init call: isSwitch 0 turns the event off; for the event
 * "heart" the interval is the wait between heartbeats in milliseconds.
 */
public class EventSwitch {

    private String eventName;
    /**
     * For "heart", 30000 means one heartbeat every 30 seconds.
     */
    private long interval;
    private int isSwitch;

    public String getEventName() {
        return eventName;
    }

    public long getInterval() {
        return interval;
    }

    public int getIsSwitch() {
        return isSwitch;
    }
}
