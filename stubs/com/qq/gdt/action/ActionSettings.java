/*
 * Stand-in for the Tencent GDT user-action SDK's report settings (vendor SDK internal, filled from
 * GDT's server, which is not here): with no settings received, nothing is filtered.
 */
package com.qq.gdt.action;

import android.content.Context;

public class ActionSettings {

    private static final ActionSettings INSTANCE = new ActionSettings();

    public static ActionSettings getInstance(Context context) {
        return INSTANCE;
    }

    public int getJsonReportMode() {
        return -1;
    }

    public int getActionReportMode() {
        return -1;
    }

    public boolean isActionTypeAllowed(String actionType) {
        return true;
    }
}
