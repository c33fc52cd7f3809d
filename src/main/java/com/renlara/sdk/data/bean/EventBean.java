/*
 * Serializable event descriptor holding a name, a description and a node number. The two-argument
 * constructor gives node -1.
 */
package com.renlara.sdk.data.bean;

import java.io.Serializable;

public class EventBean implements Serializable {

    private final String name;
    private final String describe;
    /**
     * The constructor always overwrites this initializer, so node ends as the argument or as -1
     * through the delegating constructor.
     */
    private int node = -1;

    public EventBean(String name, String describe, int node) {
        this.name = name;
        this.describe = describe;
        this.node = node;
    }

    public EventBean(String name, String describe) {
        this(name, describe, -1);
    }


    public String getName() { return name; }

    public String getDescribe() {
        return describe;
    }

    public int getNode() { return node; }
}
