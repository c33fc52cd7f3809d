/*
 * Offers timer, click, page and process tracking methods that all do nothing. It implements no
 * interface, and its public no-argument constructor lets it be created directly or subclassed to
 * report events.
 */
package com.meltevia.integrate.adapter;

public class PocketTrackEventAdapter {
    public PocketTrackEventAdapter() {
    }

    public void trackTimerStart(String eventName) {
    }

    public void trackTimerEnd(String eventName) {
    }

    public void trackClickEvent(String eventName, String page, String elementId, String elementContent, String extensionInfo) {
    }

    public void trackPageEvent(String eventName, String page, String extensionInfo) {
    }

    public void trackProcessEvent(int process, String eventName, String page, String extensionInfo) {
    }
}
