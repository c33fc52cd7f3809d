/*
 * Labels where an event came from with the integer code that each event stores.
 */
package com.renlara.sdk.data.event.base;

public enum EventSource {
    GAME(1),
    SDK(0);


    private final int source;

    EventSource(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }
}
