/*
 * Immutable serializable pair of a page name and its description. Both fields are final and have
 * no setters.
 */
package com.renlara.sdk.data.bean;

import java.io.Serializable;

public class PageBean implements Serializable {

    private final String name;
    private final String describe;

    public PageBean(String name, String describe) {
        this.name = name;
        this.describe = describe;
    }

    public String getName() { return name; }

    public String getDescribe() {
        return describe;
    }
}
