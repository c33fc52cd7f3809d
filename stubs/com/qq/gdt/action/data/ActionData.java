/*
 * Stand-in for the Tencent GDT user-action SDK's action record (vendor SDK internal).
 */
package com.qq.gdt.action.data;

public class ActionData {

    private final String actionType;

    public ActionData(String actionType) {
        this.actionType = actionType;
    }

    public String getActionType() {
        return actionType;
    }
}
