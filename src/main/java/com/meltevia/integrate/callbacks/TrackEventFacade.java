/*
 * Sends tracking events to a plugin: process steps with a numeric step, page and click events
 * described by strings, and named timers. initAdapter obtains the plugin from the PluginManager
 * with a literal type number rather than a ConstantUtil constant. Each method is a no-op until
 * initAdapter has run, and every argument is passed through unchanged.
 */
package com.meltevia.integrate.callbacks;

import com.meltevia.integrate.PluginManager;
import com.meltevia.integrate.adapter.PocketTrackEventAdapter;

public final class TrackEventFacade {

    private static TrackEventFacade instance;

    private PocketTrackEventAdapter adapter;

    private TrackEventFacade() {
    }

    public static TrackEventFacade getInstance() {
        if (instance == null) {
            instance = new TrackEventFacade();
        }
        return instance;
    }

    public final void initAdapter() {
        // The plugin type is the bare number given here; the result must be a
        // PocketTrackEventAdapter, or the cast throws.
        adapter = (PocketTrackEventAdapter) PluginManager.getInstance().createPlugin(10);
    }

    public final void trackProcessEvent(int step, String step_name, String eventType, String message) {
        if (adapter == null) {
            return;
        }
        adapter.trackProcessEvent(step,step_name,eventType,message);
    }
    public final void trackPageEvent(String step, String step_eventType, String message) {
        if (adapter == null) {
            return;
        }
        adapter.trackPageEvent(step,step_eventType,message);
    }
    public final void trackClickEvent(String step, String step_target, String step_eventType, String eventType, String message) {
        if (adapter == null) {
            return;
        }
        adapter.trackClickEvent(step,step_target,step_eventType,eventType,message);
    }

    /**
     * The facade keeps no timer state; start and end pass only the name, so both calls of one
     * timer have to use the same string.
     */
    public final void trackTimerStart(String eventName) {
        if (adapter == null) {
            return;
        }
        adapter.trackTimerStart(eventName);
    }

    public final void trackTimerEnd(String eventName) {
        if (adapter == null) {
            return;
        }
        adapter.trackTimerEnd(eventName);
    }
}
